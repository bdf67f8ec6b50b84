/*
 * Runs the checkout screen. Through presenters it loads the city list, the saved billing address
 * and the available payment methods, then collects and validates a shipping address and posts it
 * as the billing address. It then pays through Razorpay or hands an order id to
 * TechProcessActivity. Results come back through the ShippingAddressView and SelectCityView
 * callbacks, each of which moves the flow on or shows an error dialog that leads to the dashboard.
 * For a flash deal, a socket session reserves checkout time and FDTimerService broadcasts a
 * countdown. Leaving or timing out removes the deal item from the cart and emits PaymentTimeout
 * before the screen closes.
 */
package com.renlario.checkout.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.cart.model.DeleteResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.checkout.presenter.ShippingAddressPresenter;
import com.renlario.checkout.presenter.ShippingAddressPresenterImpl;
import com.renlario.checkout.view.ShippingAddressView;
import com.renlario.checkout.view.adapter.AmountDetailsAdapter;
import com.renlario.checkout.view.adapter.SelectCitySpinnerAdapter;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.flashdeal.FDCheckoutResponse;
import com.renlario.flashdeal.FDConnectior;
import com.renlario.flashdeal.FDTimerService;
import com.renlario.flashdeal.FdCheckoutEventListener;
import com.renlario.flashdeal.FdCheckoutUtils;
import com.renlario.model.AddressRequestBody;
import com.renlario.model.BillingAddreshGet;
import com.renlario.model.ItemCheckOut;
import com.renlario.model.OrderId;
import com.renlario.model.OrderIdResponse;
import com.renlario.model.PaymentDisplay;
import com.renlario.model.PaymentMethod;
import com.renlario.model.Totals;
import com.renlario.policy.PrivacyActivity;
import com.renlario.policy.TermsOfUsesActivity;
import com.renlario.selectcity.model.CityName;
import com.renlario.selectcity.presenter.SelectCityPresenter;
import com.renlario.selectcity.presenter.SelectCityPresenterImpl;
import com.renlario.selectcity.view.SelectCityView;
import com.renlario.selectcity.view.adapter.SelectCityAdapter;
import com.renlario.thankyoupage.view.activity.ThankYouPageActivity;
import com.renlario.utility.ClickListener;
import com.renlario.utility.Constants;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.razorpay.Checkout;
import com.razorpay.PaymentData;
import com.razorpay.PaymentResultWithDataListener;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the view for both presenters, the Razorpay result listener, the city list click target
 * and the flash-deal socket event listener, so most methods here are callbacks rather than calls
 * this class makes itself.
 */
public class CheckOutActivity extends AppCompatActivity implements View.OnClickListener, ShippingAddressView,
        SelectCityView, AdapterView.OnItemSelectedListener, PaymentResultWithDataListener, ClickListener, FdCheckoutEventListener {
    private static final String TAG = CheckOutActivity.class.getSimpleName();
    /**
     * City picker that selectCityList builds anew each time it opens; a tap on a city, handled in
     * onClick(View, int), dismisses it.
     */
    private Dialog dialog_city_list;
    /**
     * Progress dialog created once in onCreate. onPause dismisses it and sets it to null, and
     * nothing creates it again, so after a pause showProgress and hideProgress do nothing for the
     * rest of this instance.
     */
    private ProgressDialog dialog;
    private Button btnBubmit, spinnerCity, button_shippingAddress, btn_proceedcheckout;
    private EditText phoneNumber, add_zip, first_name, last_name, houseName, houseAddresh;
    private ImageView icon_back;
    private Bundle extras;
    private TextView tot_amount, id_payment_txt, privacy, termUses, endTimer;
    private RadioButton radioButtonRazorPay, techprocessradioButton;
    private ShippingAddressPresenter presenter;
    private SelectCityPresenter selectCityPresenter;
    private List<CityName> list;
    private RecyclerView citylist, recyclerView;
    private SelectCitySpinnerAdapter adapter, cityAdaptr;
    private SelectCityAdapter selectAdapter;
    private RelativeLayout amountDetailBlock, shippingAddressBlock;
    private Button button_amountDetails;
    /**
     * One flag shared by the amount-details toggle and the shipping-address toggle. A tap on
     * either reads it and flips it, so the next tap on the other button sees the flipped value.
     */
    boolean isFirstTime = true;
    /**
     * Last address received in onBindDataBillingAddresh. It decides saveInAddressBook in
     * updateBillingAddress and in both payment requests: 1 when there is none or its first name is
     * null, else 0.
     */
    private BillingAddreshGet billingAddreshGet;
    /**
     * Currency symbol put in front of the rounded total in onBindDiplayPaymentMode.
     */
    private String rupee = "\u20B9";
    private AmountDetailsAdapter amountDetailsAdapter;
    private String city_id;
    private List<PaymentMethod> paymentMethodList;
    private TableRow termsRow;
    /**
     * signature and paymentId are filled from Razorpay in onPaymentSuccess. aggrement_data and
     * aggrement_policy_text come from the payment display response and go to the terms and privacy
     * screens. oderid holds the gateway order id that is sent as order_id.
     */
    private String signature, paymentId, aggrement_data, oderid, aggrement_policy_text, city;
    /**
     * Razorpay order id returned in PaymentData. The paymentInfo block in getFdFailureRequest is
     * added only when this, signature and paymentId are all set.
     */
    private String orderId;
    private String rajorPayEnable = "";
    private String techProcessEnable = "";
    private CheckBox checkBoxTermAndCon;
    /**
     * Flash-deal socket obtained from FDConnectior; it stays null if the connector throws
     * URISyntaxException in onCreate.
     */
    private Socket mSocket;
    /**
     * Reservation time in the units FDTimerService expects. It is replaced by the waitTime extra
     * when one is given, and startTimerService sends it to the service. The InitCheckout response
     * sends the server's own wait time instead.
     */
    private int waitTimer = 30000;
    /**
     * Identify the flash-deal product in every socket payload and pick out the cart line to remove
     * in cartSuccessData.
     */
    private String productSku = "", productId = "";
    /**
     * Cart line id of the flash-deal product, found by SKU in cartSuccessData and passed to
     * removeItemShow.
     */
    private int itemId;
    private boolean isFlashDeal;
    private FdCheckoutUtils fdUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.check_out_layout);

        // The socket is fetched for every checkout, but listeners are attached and a connection is
        // opened only when the intent marks a flash deal.
        try {
            mSocket = FDConnectior.getInstance().connectToFDServer();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // fdUtils gets this activity both as context and as its event listener, so socket results
        // come back through the FdCheckoutEventListener methods of this class.
        fdUtils = new FdCheckoutUtils(this, this);
        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);

        // Views are bound before the presenters start, since the presenter callbacks write into
        // these fields.
        initView();
        presenter = new ShippingAddressPresenterImpl(this);
        selectCityPresenter = new SelectCityPresenterImpl(this);
        // All three loads start on every launch; their results are handled in bindDataOnView,
        // onBindDataBillingAddresh and onBindDiplayPaymentMode.
        selectCityPresenter.loadAllCityList();
        getBillingAddresh();
        DisplayAvalabelPaymentMode();
        // city_id and city are stored, but the city button text comes from the saved preference on
        // the line below. A loaded billing address with a city later replaces that text.
        extras = getIntent().getExtras();
        if (extras != null) {
            city_id = extras.getString("city_id");
            city = extras.getString("cityName");
            productSku = getIntent().getStringExtra("sku");
            productId = getIntent().getStringExtra("productId");
            isFlashDeal = getIntent().getBooleanExtra("isCallForFlashDeal", false);
            waitTimer = getIntent().getIntExtra("waitTime", 30000);
        }
        spinnerCity.setText(SharedPreferencesManager.getCityName());

        // InitCheckout is sent only once a connection exists: at once if the socket is already
        // connected, otherwise from onConnect after connect() succeeds.
        if (isFlashDeal) {
            endTimer.setVisibility(View.VISIBLE);
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            // Disconnect and error handlers come from fdUtils. Only the connect handler is local,
            // because it must send InitCheckout with this activity's product.
            mSocket.on(Socket.EVENT_DISCONNECT, fdUtils.onDisconnect);
            mSocket.on(Socket.EVENT_CONNECT_ERROR, fdUtils.onConnectError);
            mSocket.on(Socket.EVENT_ERROR, fdUtils.onTimeOutError);
            if (!mSocket.connected()) {
                mSocket.connect();
            } else {
                fdUtils.callFDCheckOutEvents(mSocket, getFdRequest(), this, "InitCheckout");
            }
        }
    }

    /**
     * unregisterReceiver throws if br was never registered. br is registered only on an
     * InitCheckout response, which is why onDestroy wraps this call.
     */
    private void deRegister() {
        unregisterReceiver(br);
    }

    /**
     * Socket.io listeners run on the socket's own thread, so the InitCheckout emit is posted to
     * the UI thread, where fdUtils and the views are used.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    fdUtils.callFDCheckOutEvents(mSocket, getFdRequest(), CheckOutActivity.this, "InitCheckout");
                }
            });
        }
    };

    // Receives the flash deal countdown broadcasts
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast carries a countdown string, a finished marker, or both; updateGUI
            // handles each one.
            updateGUI(intent);
        }
    };

    /**
     * Builds the basic flash-deal payload: customer id as a string, product id and SKU. A
     * JSONException is only logged, so the caller may get a partly filled object.
     */
    private JSONObject getFdRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerid", String.valueOf(SharedPreferencesManager.getCustomerID()));
            jsonObject.put("productId", productId);
            jsonObject.put("sku", productSku);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Starts FDTimerService with waitTimer, which is 30000 unless the intent supplied another
     * value.
     */
    private void startTimerService() {
        Intent intent = new Intent(this, FDTimerService.class);
        intent.putExtra("waitTimer", waitTimer);
        startService(intent);
    }

    @Override
    public void fdCheckoutServerResponse(FDCheckoutResponse fdResponse) {
        // Dispatches on the event name the server returns. PaymentTimeout and any unknown name do
        // nothing.
        switch (fdResponse.getMessage().getEventName()) {
            case "InitCheckout":
                // Checkout has been granted, so the listener for CheckoutStatus is removed.
                mSocket.off("CheckoutStatus");
                try {
                    // br is registered only here, so countdown updates start with the server's
                    // grant. onDestroy unregisters it for flash deals.
                    registerReceiver(br, new IntentFilter("your_package_name.countdown_br"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The server wait time is rounded to a whole int before it goes to the timer; for
                // example 29.6 becomes 30.
                int waitTime = Math.round(fdResponse.getMessage().getCheckoutWaitTime());
                Intent intent = new Intent(this, FDTimerService.class);
                intent.putExtra("waitTimer", waitTime);
                startService(intent);
                break;
            case "PaymentTimeout":
                break;
            case "PaymentSuccessOrderFailed":
                // The socket is closed first so no more events arrive while the dialog is shown.
                mSocket.disconnect();
                showErrorDialog("Order placed successfully. Please check your order status in orders history");
                break;
        }
    }

    @Override
    public void errorMessage(String errorMessage) {
        // Reports to the server that payment went through but the order did not. The Razorpay
        // details are attached only if onPaymentSuccess has already filled them.
        if (isFlashDeal && mSocket != null) {
            mSocket.emit("PaymentSuccessOrderFailed", getFdFailureRequest());
        }
        showErrorDialog("Order placed successfully. Please check your order status in orders history");
    }

    /**
     * Same keys as getFdRequest, plus a paymentInfo object with signature, payment id, order id
     * and order_from when all three Razorpay values are non-null. Before any payment it holds only
     * the three base keys.
     */
    private JSONObject getFdFailureRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerid", String.valueOf(SharedPreferencesManager.getCustomerID()));
            jsonObject.put("productId", productId);
            jsonObject.put("sku", productSku);
            if (signature != null && paymentId != null && orderId != null) {
                JSONObject paymnentInfo = new JSONObject();
                paymnentInfo.put("rzp_signature", signature);
                paymnentInfo.put("razorpay_payment_id", paymentId);
                paymnentInfo.put("razorpay_order_id", orderId);
                paymnentInfo.put("order_from", "Android");
                jsonObject.put("paymentInfo", paymnentInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    @Override
    public void onServerFailure(Throwable t) {
        // Resets the same cart-count preference that showErrorMessage resets, then reports the
        // failure over the socket for a flash deal.
        SharedPreferencesManager.setPreference("", 0);
        if (isFlashDeal && mSocket != null) {
            mSocket.emit("PaymentSuccessOrderFailed", getFdFailureRequest());
        }
        showErrorDialog("Order placed successfully. Please check your order status in orders history");
    }

    @Override
    public void socketReconnect() {

    }

    /**
     * A countdown extra updates the timer text and shows it again if it was hidden. A finished
     * extra runs onBackPressed, which for a flash deal removes the item and closes the screen.
     */
    private void updateGUI(Intent intent) {
        if (intent.getStringExtra("countdown") != null) {
            if (endTimer.getVisibility() == View.GONE) {
                endTimer.setVisibility(View.VISIBLE);
            }
            endTimer.setText("Ends in: " + intent.getStringExtra("countdown"));
        }
        if (intent.getStringExtra("finished") != null) {
            try {
                // Wrapped so that a failure while leaving on timeout is only logged.
                onBackPressed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Binds every widget and sends its taps to onClick. The listener on spinnerCity is replaced
     * once bindDataOnView receives cities.
     */
    private void initView() {
        id_payment_txt = findViewById(R.id.id_payment_txt);
        privacy = findViewById(R.id.tv_privacy);
        termUses = findViewById(R.id.tv_terms);
        termsRow = findViewById(R.id.tableRow1);
        btn_proceedcheckout = findViewById(R.id.btn_proceedcheckout);
        recyclerView = findViewById(R.id.row_list);
        tot_amount = findViewById(R.id.tot_amount);
        radioButtonRazorPay = findViewById(R.id.razorPayradioButton);
        techprocessradioButton = findViewById(R.id.techprocessRadiobutton);
        btnBubmit = findViewById(R.id.btn_Save);
        phoneNumber = findViewById(R.id.phone_number);
        add_zip = findViewById(R.id.add_zip);
        first_name = findViewById(R.id.add_name);
        last_name = findViewById(R.id.last_add_name);
        houseName = findViewById(R.id.house_name);
        houseAddresh = findViewById(R.id.house_addresh);
        spinnerCity = findViewById(R.id.spinner_city);
        icon_back = findViewById(R.id.icon_back);
        shippingAddressBlock = findViewById(R.id.shipping_address_block);
        button_shippingAddress = findViewById(R.id.button_shippingaddress);
        button_amountDetails = findViewById(R.id.button_amount_details);
        amountDetailBlock = findViewById(R.id.amount_detail_block);
        checkBoxTermAndCon = findViewById(R.id.chk_terms);
        endTimer = findViewById(R.id.end_timer);

        icon_back.setOnClickListener(this);
        button_shippingAddress.setOnClickListener(this);
        button_amountDetails.setOnClickListener(this);
        btnBubmit.setOnClickListener(this);
        btn_proceedcheckout.setOnClickListener(this);
        radioButtonRazorPay.setOnClickListener(this);
        techprocessradioButton.setOnClickListener(this);
        spinnerCity.setOnClickListener(this);
        termUses.setOnClickListener(this);
        privacy.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Ids with no case, including spinner_city before the cities load,
        // fall to default and do nothing.
        switch (v.getId()) {
            case R.id.icon_back:
                onBackPressed();
                break;
            case R.id.btn_Save:
                // Save and proceed both run validation. When it passes, onSuccessfulValidation
                // posts the address, and that may lead on to payment.
                presenter.validateCredentials(first_name.getText().toString(), last_name.getText().toString(),
                        phoneNumber.getText().toString(), houseName.getText().toString(), houseAddresh.getText().toString()
                        , spinnerCity.getText().toString(), add_zip.getText().toString());
                break;
            case R.id.btn_proceedcheckout:
                presenter.validateCredentials(first_name.getText().toString(), last_name.getText().toString(),
                        phoneNumber.getText().toString(), houseName.getText().toString(), houseAddresh.getText().toString(),
                        spinnerCity.getText().toString(), add_zip.getText().toString());
                break;
            case R.id.button_amount_details:
                // isFirstTime starts true, so the first tap hides the block and shows the down
                // arrow. The next tap on either toggle shows it again with the up arrow.
                if (isFirstTime) {
                    isFirstTime = false;
                    amountDetailBlock.setVisibility(View.GONE);
                    button_amountDetails.setBackgroundResource(R.drawable.rounded_spinner_pink);
                    button_amountDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_down_arrow, 0);
                } else {
                    isFirstTime = true;
                    amountDetailBlock.setVisibility(View.VISIBLE);
                    button_amountDetails.setBackgroundResource(R.drawable.rounded_spinner_violet);
                    button_amountDetails.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_up_arrow, 0);
                }
                break;
            case R.id.button_shippingaddress:
                if (isFirstTime) {
                    isFirstTime = false;
                    shippingAddressBlock.setVisibility(View.GONE);
                    button_shippingAddress.setBackgroundResource(R.drawable.rounded_spinner_pink);
                    button_shippingAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_down_arrow, 0);
                } else {
                    isFirstTime = true;
                    shippingAddressBlock.setVisibility(View.VISIBLE);
                    button_shippingAddress.setBackgroundResource(R.drawable.rounded_spinner_violet);
                    button_shippingAddress.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_up_arrow, 0);
                }
                break;
            // Either payment choice shows the terms row and the proceed button. Which radio is
            // checked decides the route in onUpdatingBilllingAddress.
            case R.id.razorPayradioButton:
                termsRow.setOnClickListener(this);
                termsRow.setVisibility(View.VISIBLE);
                btn_proceedcheckout.setVisibility(View.VISIBLE);
                break;
            case R.id.techprocessRadiobutton:
                termsRow.setOnClickListener(this);
                termsRow.setVisibility(View.VISIBLE);
                btn_proceedcheckout.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_privacy:
                // The privacy and terms texts stay null until onBindDiplayPaymentMode has run, and
                // they are passed to the next screen as they are.
                Intent privacy = new Intent(this, PrivacyActivity.class);
                privacy.putExtra("privacy", aggrement_policy_text);
                startActivity(privacy);
                break;
            case R.id.tv_terms:
                Intent intent = new Intent(this, TermsOfUsesActivity.class);
                intent.putExtra("terms", aggrement_data);
                startActivity(intent);
                break;
            default:
                break;
        }

    }


    private void deleteFlashDealItem() {
        // With a SKU, the cart is fetched so cartSuccessData can remove the matching line. Without
        // one, no removal is tried, and the timeout is broadcast and reported and the timer
        // stopped at once.
        if (productSku != null) {
            presenter.getCartData();
        } else {
            sendMessage();
            mSocket.emit("PaymentTimeout", getFdRequest());
            stopService(new Intent(this, FDTimerService.class));
        }
    }

    @Override
    public void onBackPressed() {
        // For a flash deal, back does not leave at once. It shows progress and starts the item
        // removal, and the screen closes later from cartSuccessData or the remove-item callbacks.
        if (isFlashDeal) {
            showProgress();
            deleteFlashDealItem();
        } else {
            super.onBackPressed();
        }

    }

    /**
     * The validation error callbacks mark a field and move focus to it. Focusable-in-touch-mode is
     * set first so that requestFocus works in touch mode.
     */
    @Override
    public void setUsernameError() {
        first_name.setError("Enter the FirstName");
        first_name.setFocusableInTouchMode(true);
        first_name.setFocusable(true);
        first_name.requestFocus();
    }

    @Override
    public void setEmailAddress() {
    }

    @Override
    public void setMobileNumber() {
        phoneNumber.setError("Enter the MobileNumber");
        phoneNumber.setFocusableInTouchMode(true);
        phoneNumber.setFocusable(true);
        phoneNumber.requestFocus();

    }

    @Override
    public void setEmailInvalid() {
    }

    @Override
    public void setMobileInvalid() {
        phoneNumber.setError("Enter the valid Mobile Number");
        phoneNumber.setFocusableInTouchMode(true);
        phoneNumber.setFocusable(true);
        phoneNumber.requestFocus();

    }

    @Override
    public void onSuccessfulValidation(List<String> street) {
        // The address is posted only when the terms box is ticked. For a flash deal, the countdown
        // service is stopped before payment begins.
        if (checkBoxTermAndCon.isChecked()) {
            if (isFlashDeal){
                stopService(new Intent(this, FDTimerService.class));
            }
            updateBillingAddress();
        } else {
            Utils.showError(this, "Please check Terms and conditions.");
        }

    }

    @Override
    public void onPasscodeError() {
        add_zip.setError("Enter the Postal code");
        add_zip.setFocusableInTouchMode(true);
        add_zip.setFocusable(true);
        add_zip.requestFocus();

    }

    @Override
    public void onFirstHouseError() {
        houseName.setError("Enter the valid House Address");
        houseName.setFocusableInTouchMode(true);
        houseName.setFocusable(true);
        houseName.requestFocus();
    }

    @Override
    public void onSecondHouseError() {
        houseAddresh.setError("Enter the valid House Address");
        houseAddresh.setFocusableInTouchMode(true);
        houseAddresh.setFocusable(true);
        houseAddresh.requestFocus();
    }

    @Override
    public void onValidPasscodeError() {
        add_zip.setFocusableInTouchMode(true);
        add_zip.setFocusable(true);
        add_zip.requestFocus();
        add_zip.setError("Enter the valid Postal code");
    }

    @Override
    public void onLastNameError() {
        last_name.setFocusableInTouchMode(true);
        last_name.setFocusable(true);
        last_name.requestFocus();
        last_name.setError("Enter the Lastname");
    }

    @Override
    public void onError(int code) {
        showErrorDialog("Something went wrong");
    }

    /**
     * Every error path ends here. The flash-deal socket is closed, and the Ok button dismisses the
     * dialog and goes to the dashboard.
     */
    private void showErrorDialog(final String message) {
        if (isFlashDeal && mSocket != null) {
            mSocket.disconnect();
        }
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(message);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                dialogInterface.dismiss();
                moveToHomePage();
            }
        });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }

    private void moveToHomePage() {
        startActivity(new Intent(this, DashBoardActivity.class));
        // finish removes checkout from the back stack, so going back from the dashboard does not
        // return here.
        finish();
    }


    @Override
    public void razorPayError() {
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();

    }

    @Override
    public void cartSuccessData(ExampleGetCart response) {
        // Finds the flash-deal line by SKU. The last match wins, and if none matches, itemId keeps
        // its earlier value, 0 on first use. An empty or missing item list skips removal and runs
        // the release steps directly.
        if (response.getItems() != null && !response.getItems().isEmpty()) {
            for (int i = 0; i < response.getItems().size(); i++) {
                if (response.getItems().get(i).getSku().equals(productSku)) {
                    itemId = response.getItems().get(i).getItemId();
                }
            }
            presenter.removeItemShow(itemId);
        } else {
            hideProgress();
            mSocket.emit("PaymentTimeout", getFdRequest());
            stopService(new Intent(this, FDTimerService.class));
            sendMessage();
            SharedPreferencesManager.setPreference("", 0);
            // The base onBackPressed is called because this class's override would start the
            // removal again.
            super.onBackPressed();
        }
    }


    @Override
    public void onUpdatingBilllingAddress() {
        // Routes by the checked radio. Razorpay first asks for a gateway order id; TechProcess
        // posts the order at once. If neither is checked, nothing further happens.
        if (radioButtonRazorPay.isChecked()) {
            showProgress();
            RazorPayOrderId();
        } else if (techprocessradioButton.isChecked()) {
            showProgress();
            paymentInformationForTechProcess();

        }
    }

    @Override
    public void onBindDiplayPaymentMode(PaymentDisplay paymentDisplay) {
        paymentMethodList = paymentDisplay.getPaymentMethods();
        if (paymentDisplay != null) {
            aggrement_data = paymentDisplay.getAggrementData();
            aggrement_policy_text = paymentDisplay.getAggrementPolicyText();
            paymentMethodList = paymentDisplay.getPaymentMethods();
        }
        Totals totals = paymentDisplay.getTotals();
        System.out.print("responsedata" + totals.getBaseCurrencyCode());
        Double totalValue = totals.getGrandTotal();
        // The grand total is rounded to whole units; for example 1499.5 is shown as 1500.
        int totalValues = (int) Math.round(totalValue);
        tot_amount.setText("Total Amount :  " + rupee + " " + totalValues);
        List<ItemCheckOut> items = totals.getItems();
        System.out.print("listslize" + items.size());

        // With two or more methods, each code containing razorpay or techprocess shows its radio,
        // and Razorpay is preselected. With one, its radio is shown and checked; with none, no radio
        // is shown.
        if (paymentMethodList != null && paymentMethodList.size() > 1) {
            id_payment_txt.setVisibility(View.VISIBLE);
            for (int i = 0; i < paymentMethodList.size(); i++) {
                String code = paymentMethodList.get(i).getCode();
                if (code.contains("razorpay")) {
                    radioButtonRazorPay.setVisibility(View.VISIBLE);
                    radioButtonRazorPay.setChecked(true);
                }
                if (code.contains("techprocess")) {
                    techprocessradioButton.setVisibility(View.VISIBLE);
                }
            }
        } else if (paymentMethodList == null || paymentMethodList.isEmpty()) {
            // No method: no radio is shown.
        } else if (paymentMethodList.get(0).getCode().contains("razorpay")) {
            radioButtonRazorPay.setVisibility(View.VISIBLE);
            radioButtonRazorPay.setChecked(true);
        } else if (paymentMethodList.get(0).getCode().contains("techprocess")) {
            techprocessradioButton.setVisibility(View.VISIBLE);
            techprocessradioButton.setChecked(true);
        }

        // Line items from the totals fill the amount details list.
        amountDetailsAdapter = new AmountDetailsAdapter(this, items);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(amountDetailsAdapter);

    }

    @Override
    public void onBindDataBillingAddresh(BillingAddreshGet response) {
        // Prefills the form from the saved address. Street lines fill the two house fields only
        // when there are at least two of them, and a null city keeps the city text already shown.
        if (response != null) {
            billingAddreshGet = response;
            first_name.setText(billingAddreshGet.getFirstname());
            last_name.setText(billingAddreshGet.getLastname());
            if (billingAddreshGet.getStreet().size() > 1) {
                houseName.setText(billingAddreshGet.getStreet().get(0));
                houseAddresh.setText(billingAddreshGet.getStreet().get(1));
            }
            if (billingAddreshGet.getCity() != null) {
                spinnerCity.setText(billingAddreshGet.getCity());
            }
            phoneNumber.setText(billingAddreshGet.getTelephone());
            add_zip.setText(billingAddreshGet.getPostcode());
        }
    }

    @Override
    public void onBindDataTeachProcess(OrderId orderIdResponse) {
        // Once the order exists, the cart id and the coupon flag are cleared before moving to the
        // TechProcess screen.
        if (orderIdResponse != null) {
            hideProgress();
            SharedPreferencesManager.setPreference("cart_id", "");
            Constants.isCoupanApplied = false;
            moveToTechProcess(orderIdResponse.getId());
        }
    }

    @Override
    public void onBindRazorPayOrderId(OrderIdResponse responseResponse) {
        if (responseResponse.getStatus().equals(true)) {
            // The gateway order id is kept in oderid and attached as order_id when Razorpay opens.
            oderid = responseResponse.getRzpOrderId();
            startPayment();
        } else {
            hideProgress();
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBindDataRayZorPay(OrderId orderIdResponse) {
        // Last step of the Razorpay route: after the cart id and coupon flag are reset, the
        // server's order id goes to the thank-you page.
        hideProgress();
        SharedPreferencesManager.setPreference("cart_id", "");
        Constants.isCoupanApplied = false;
        moveToThankyouPage(orderIdResponse.getId());

    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    @Override
    public void showProgress() {
        if (dialog != null) {
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void bindDataOnView(List<CityName> response) {
        // A null or empty list leaves the city button on this activity's onClick, where it has no
        // case, so tapping it does nothing until cities load.
        if (response != null && response.size() > 0) {
            list = response;
            spinnerCity.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCityList();
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // After this, dialog stays null, so progress is never shown again in this instance.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void showErrorMessage(Throwable error) {
        // Clears the cart id, the item set and the cart count, then shows the error text in the
        // dialog that leads to the dashboard.
        hideProgress();
        SharedPreferencesManager.setPreference("cart_id", "");
        SharedPreferencesManager.setPreference("itemSet", new HashSet<String>());
        SharedPreferencesManager.setPreference("", 0);
        showErrorDialog(error.getMessage());

        if (error instanceof SocketTimeoutException || error instanceof ConnectException) {

        } else if (error instanceof SocketException) {
        }

    }

    @Override
    public void showHandelMessage() {
        hideProgress();
        Utils.showError(this, "Something went wrong");

    }

    @Override
    public void bindDataOnViewRemoveItem(DeleteResponse response) {
        // The flash-deal line was removed. This sends the local failure broadcast, reports
        // PaymentTimeout, stops the timer, zeroes any positive cart count and leaves through the
        // base back handling. For example, a count of 3 becomes 0, and 0 is left as it is.
        hideProgress();
        sendMessage();
        mSocket.emit("PaymentTimeout", getFdRequest());
        stopService(new Intent(this, FDTimerService.class));
        if (SharedPreferencesManager.getCartCount("") != 0 && SharedPreferencesManager.getCartCount("") >= 1) {
            SharedPreferencesManager.setPreference("", 0);
        }
        super.onBackPressed();
    }

    @Override
    public void showDeleteErrorMessage(Throwable t) {
        // If removal fails, the screen still closes, without the timeout report.
        hideProgress();
        super.onBackPressed();
    }

    @Override
    public void showDeleteHandelMessage() {
        hideProgress();
        super.onBackPressed();
    }


    /**
     * Opens Razorpay with the gateway order id, name, description and INR currency. The prefill
     * holds the account email when an address was loaded, and the typed phone number. The result
     * comes back in onPaymentSuccess or onPaymentError.
     */
    public void startPayment() {
        hideProgress();
        final Checkout checkout = new Checkout();
        checkout.setFullScreenDisable(true);

        try {
            JSONObject options = new JSONObject();
            options.put("name", "Renlario");
            options.put("description", "Purchase through Android");
            options.put("currency", "INR");
            // Without a gateway order id, checkout opens with no order_id option.
            if (oderid != null)
                options.put("order_id", oderid);

            JSONObject preFill = new JSONObject();
            if (billingAddreshGet != null) {
                preFill.put("email", billingAddreshGet.getEmail());
            }
            preFill.put("contact", phoneNumber.getText().toString());

            options.put("prefill", preFill);
            // If opening throws, the catch shows the message as a toast.
            checkout.open(this, options);
            checkout.setImage(R.mipmap.menu_logo);


        } catch (Exception e) {
            Toast.makeText(this, "Error in payment: " + e.getMessage(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

    }

    /**
     * Use this method for post order id to tech processing
     */
    private void moveToTechProcess(int id) {
        // TechProcess continues in its own screen with the order id; checkout finishes so that
        // back does not return here.
        Intent intent = new Intent(this, TechProcessActivity.class);
        intent.putExtra("orderId", id);
        startActivity(intent);
        finish();
    }


    private void DisplayAvalabelPaymentMode() {
        presenter.showDisplayPaymentMode();
    }

    private void getBillingAddresh() {
        presenter.showBillingAddresh();
    }

    @Override
    public void onPaymentSuccess(String razorPayPaymentId, PaymentData paymentData) {
        // The flash-deal socket stays open, so that a failed order can still be reported on it
        // (a closed socket only buffers the emit). The order is created only when Razorpay
        // returned a signature.
        try {
            signature = paymentData.getSignature();
            paymentId = paymentData.getPaymentId();
            orderId = paymentData.getOrderId();
            if (signature != null) {
                paymentInformation();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPaymentError(int code, String response, PaymentData paymentData) {
        // Any Razorpay error, cancelling included, shows the same message. For a flash deal it
        // also runs the back path, which removes the reserved item.
        try {
            Utils.showError(this, "Payment cancelled ");

        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isFlashDeal) {
            onBackPressed();
        }
    }


    private void RazorPayOrderId() {
        presenter.showRazorPayOrderId();
    }


    private void paymentInformation() {
        // Creates the order for a Razorpay payment. It sends the three Razorpay values, the city
        // and name fields, the two house fields as street lines, country IN, fixed region values
        // and the phone. saveInAddressBook is 1 only when no address was loaded or it has no first
        // name.
        showProgress();

        List<String> street = new ArrayList<>();
        street.add("1");
        List<String> streett = new ArrayList<>();
        streett.add(houseName.getText().toString());
        streett.add(houseAddresh.getText().toString());

        int saveInAddressValue = 0;
        if (billingAddreshGet == null || billingAddreshGet.getFirstname() == null) {
            saveInAddressValue = 1;
        } else {
            saveInAddressValue = 0;
        }
        presenter.showRayZorPay(orderId, signature, paymentId, spinnerCity.getText().toString(), "IN", first_name.getText().toString(),
                last_name.getText().toString(), add_zip.getText().toString(), "Kerala", "KL", 550, streett, phoneNumber.getText().toString(), saveInAddressValue);

    }


    private void moveToThankyouPage(int response) {
        Intent intent = new Intent(this, ThankYouPageActivity.class);
        // The thank-you page receives the numeric order id from the order response.
        intent.putExtra("orderId", response);
        finish();
        startActivity(intent);
    }

    private void paymentInformationForTechProcess() {

        // Sends the same order fields as paymentInformation, without the Razorpay values. The
        // progress dialog was already shown by onUpdatingBilllingAddress.
        int saveInAddressValue = 0;
        if (billingAddreshGet == null || billingAddreshGet.getFirstname() == null) {
            saveInAddressValue = 1;
        } else {
            saveInAddressValue = 0;
        }

        List<String> street = new ArrayList<>();
        street.add("1");
        List<String> streett = new ArrayList<>();
        streett.add(houseName.getText().toString());
        streett.add(houseAddresh.getText().toString());
        presenter.showTeachProcess(spinnerCity.getText().toString(), "IN", first_name.getText().toString(),
                last_name.getText().toString(), add_zip.getText().toString(), "Kerala", "KL", 550, streett, phoneNumber.getText().toString(), saveInAddressValue);
    }

    private void selectCityList() {
        // The dialog is built each time the picker opens and is sized to the full display width
        // and height.
        dialog_city_list = new Dialog(this);
        dialog_city_list.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog_city_list.setCancelable(false);
        dialog_city_list.setContentView(R.layout.city_list);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int wwidth = metrics.widthPixels;
        dialog_city_list.getWindow().setLayout(wwidth, height);
        dialog_city_list.show();

        // The city list and the back-key handling are set up only when cities have loaded.
        if (list != null) {
            selectAdapter = new SelectCityAdapter(this, list);
            citylist = dialog_city_list.findViewById(R.id.citylist);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            citylist.setLayoutManager(mLayoutManager);
            citylist.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
            citylist.setAdapter(selectAdapter);
            selectAdapter.setClickListener(this);
            dialog_city_list.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                     KeyEvent event) {
                    // The dialog is not cancelable, so back is handled here to dismiss it.
                    // Returning true consumes every key.
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        dialog_city_list.dismiss();
                    }
                    return true;
                }
            });
        }
    }


    @Override
    public void onClick(View view, int position) {
        if (list != null) {
            // position indexes the same list given to SelectCityAdapter. Only the city name text
            // is kept.
            CityName cityName = list.get(position);
            spinnerCity.setText(cityName.getCity_name());
            dialog_city_list.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.onDestroy();
        // Socket listeners are removed and the timer is stopped on every destroy. The receiver is
        // unregistered only for flash deals, and inside try, because it is registered only after
        // an InitCheckout response.
        mSocket.off(Socket.EVENT_CONNECT);
        mSocket.off(Socket.EVENT_DISCONNECT);
        mSocket.off(Socket.EVENT_CONNECT_ERROR);
        mSocket.off(Socket.EVENT_ERROR);
        stopService(new Intent(this, FDTimerService.class));
        if (isFlashDeal) {
            try {
                deRegister();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    private void updateBillingAddress() {
        // Builds the billing address body from the form: two street lines from the house fields,
        // country IN, a fixed region and region id, and the phone. saveInAddressBook is 1 when the
        // loaded address is missing or has no first name, else 0.
        AddressRequestBody addressRequestBody = new AddressRequestBody();
        AddressRequestBody.AddressBean addressBean = new AddressRequestBody.AddressBean();

        List<String> street = new ArrayList<>();
        street.add("1");
        List<String> streett = new ArrayList<>();
        streett.add(houseName.getText().toString());
        streett.add(houseAddresh.getText().toString());
        addressBean.setStreet(streett);
        addressBean.setCity(spinnerCity.getText().toString());
        addressBean.setFirstname(first_name.getText().toString());
        addressBean.setLastname(last_name.getText().toString());
        addressBean.setCountryId("IN");
        addressBean.setPostcode(add_zip.getText().toString());
        addressBean.setRegion("Kerala");
        addressBean.setRegionId("550");
        addressBean.setTelephone(phoneNumber.getText().toString());
        if (billingAddreshGet == null || billingAddreshGet.getFirstname() == null) {
            addressBean.setSaveInAddressBook(1);
        } else {
            addressBean.setSaveInAddressBook(0);
        }
        addressRequestBody.setAddress(addressBean);
        presenter.postBillingAddress(addressRequestBody);

    }

    private void sendMessage() {
        // Local broadcast on the fd_payment_failure action, delivered only within this app's
        // process to receivers registered for it.
        Intent intent = new Intent("fd_payment_failure");
        intent.putExtra("message", "This is my message!");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
