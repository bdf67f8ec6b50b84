/*
 * Shows one past order and lets the user act on its items: resend a gift voucher, buy an item
 * again, or open its vouchers. onCreate reads the order id and status from the launching intent,
 * shows a blocking progress dialog and asks the presenter for the order. The presenter answers
 * through the ResendGiftView callbacks: bindDataOnView fills the address, totals and item list. It
 * then wires the item adapter's listeners back to this activity. Each item action goes to the
 * presenter or opens a dialog, and the outcome returns through binddataonResendView,
 * onBuyNowSuccess or one of the error callbacks, each of which closes the progress dialog first.
 */
package com.renlario.order.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.checkout.view.activity.CheckOutActivity;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.ResponseResend;
import com.renlario.order.presenter.ResendGiftPresenter;
import com.renlario.order.presenter.ResendGiftsPresenterImpl;
import com.renlario.order.view.ResendGiftView;
import com.renlario.order.view.adapter.ViewOrderItemAdapter;
import com.renlario.thankyoupage.model.Example;
import com.renlario.thankyoupage.model.Item;
import com.renlario.thankyoupage.view.adapter.VoucherAdapter;
import com.renlario.utility.DateUtility;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

/**
 * One object plays view, click handler and listener for every adapter callback, so all results
 * come back to the same activity.
 */
public class ViewOrderActivity extends AppCompatActivity implements ViewOrderItemAdapter.ResendGiftListener, ResendGiftView, View.OnClickListener, ViewOrderItemAdapter.BuyItAgainListener, ViewOrderItemAdapter.VoucherListener, VoucherAdapter.VoucherListListener {

    /**
     * Created once in onCreate; onPause sets it to null if it was showing, and after that
     * showProgress and hideProgress both do nothing.
     */
    private ProgressDialog progressDialog;
    private ResendGiftPresenter mPresenter;
    private TextView btn_resendGift, txt_telphone, txt_country, txpayment_mode, order_date, txv_order_id, txt_name, txt_city, txt_addresh, txt_addresh1, txt_payment_mode, txt_Subtotal, txt_GrandTotal_values;
    private ImageView icon_back, imageDeal;
    private RecyclerView recyclerView;
    private ViewOrderItemAdapter adapter;
    /**
     * The Indian rupee sign, put in front of the rounded totals.
     */
    private String rupee = "\u20B9";
    /**
     * option holds the delivery choice of the open resend dialog ("email", "sms" or "both"); it is
     * shared with the dialog's listeners, and every new dialog resets it to "email".
     */
    private String option = "", statusMode;
    /**
     * Left null when the intent has no extras; Bundle.getInt gives 0 when the key is absent.
     */
    private Integer orderId;
    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    /**
     * Exactly ten digits and nothing else, so "9876543210" passes while "98765 43210" or
     * "+919876543210" fail.
     */
    private String MobilePattern = "[0-9]{10}", email = " ";
    Bundle extras;
    private AddtoCartResponse addtoCartResponse;
    private VoucherAdapter voucherAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_order_layout);
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        mPresenter = new ResendGiftsPresenterImpl(this);
        // Extras are read before init() because init() formats statusMode into a header text.
        extras = getIntent().getExtras();
        if (extras != null) {
            statusMode = extras.getString("status");
            orderId = extras.getInt("orderid");
        }
        init();
        // The dialog stays up until a presenter callback calls hideProgress, and it cannot be
        // cancelled, which blocks input while the order loads.
        showProgress();
        mPresenter.getViewOrderDetails(orderId);

    }

    private void init() {
        btn_resendGift = findViewById(R.id.btn_resendGift);
        txt_telphone = findViewById(R.id.txt_telphone);
        txt_country = findViewById(R.id.txt_country);
        txt_addresh = findViewById(R.id.txt_addresh);
        txt_addresh1 = findViewById(R.id.txt_addresh1);
        txt_city = findViewById(R.id.txt_city);
        txt_name = findViewById(R.id.txt_name);
        txpayment_mode = findViewById(R.id.payment_mode);
        order_date = findViewById(R.id.txv_order_date);
        txv_order_id = findViewById(R.id.txv_order_id);
        txt_payment_mode = findViewById(R.id.txt_payment_mode);
        txt_Subtotal = findViewById(R.id.txt_subtotal_value);
        icon_back = findViewById(R.id.icon_back);
        imageDeal = findViewById(R.id.img_deal_pic);
        txt_GrandTotal_values = findViewById(R.id.txt_GrandTotal_values);
        recyclerView = findViewById(R.id.recy_item);
        icon_back.setOnClickListener(this);

        // Sentence-cases the status passed in by the caller, e.g. "COMPLETE" becomes "Complete"; a
        // null status leaves the view as the layout set it.
        String statusCaps = statusMode;
        if (statusCaps != null) {
            statusCaps = statusCaps.substring(0, 1).toUpperCase() + statusCaps.substring(1).toLowerCase();
            txpayment_mode.setText(statusCaps);
        }

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.icon_back:
                onBackPressed();
                break;
        }
    }


    /**
     * Builds a fresh dialog for each request, so the EditTexts and radio listeners belong to this
     * item only. On a valid resend tap the entered values go to the presenter and the dialog
     * closes; any error stays on the field and the dialog remains open for correction.
     */
    private void resendWindow(final Item item) {

        // Showing a dialog on a destroyed activity would fail because its window is gone, so
        // nothing is built in that case.
        if (!isDestroyed()) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.resend_gift_layout);
            ImageView close = dialog.findViewById(R.id.close);
            TextView resend = dialog.findViewById(R.id.btn_resendGift);
            final EditText ed_email = dialog.findViewById(R.id.ed_email);
            final EditText phone = dialog.findViewById(R.id.ed_phone);
            final RadioButton radioButtonEmail = dialog.findViewById(R.id.email);
            final RadioButton radioButtonSms = dialog.findViewById(R.id.sms);
            final RadioButton radioButtonBoth = dialog.findViewById(R.id.both);
            // Resets the shared choice so a choice left from an earlier dialog does not carry
            // over.
            option = "email";

            radioButtonEmail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed_email.setVisibility(View.VISIBLE);
                    phone.setVisibility(View.GONE);
                    option = "email";
                    // Pre-fills the address saved with the gift item only when one exists, leaving
                    // any text the user typed otherwise.
                    if (item.getExtensionAttributes().getGiftItemData().getEmail() != null) {
                        ed_email.setText(item.getExtensionAttributes().getGiftItemData().getEmail().toString());
                    }

                }
            });

            radioButtonSms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed_email.setVisibility(View.GONE);
                    phone.setVisibility(View.VISIBLE);
                    // Choosing SMS hides the email field but keeps its text, and that text is
                    // still sent to the presenter along with the phone.
                    if (item.getExtensionAttributes().getGiftItemData().getMobile() != null) {
                        phone.setText(item.getExtensionAttributes().getGiftItemData().getMobile().toString());
                    }
                    option = "sms";

                }
            });

            radioButtonBoth.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ed_email.setVisibility(View.VISIBLE);
                    phone.setVisibility(View.VISIBLE);
                    if (item.getExtensionAttributes().getGiftItemData().getEmail() != null) {
                        ed_email.setText(item.getExtensionAttributes().getGiftItemData().getEmail().toString());
                    }
                    if (item.getExtensionAttributes().getGiftItemData().getMobile() != null) {
                        phone.setText(item.getExtensionAttributes().getGiftItemData().getMobile().toString());
                    }
                    option = "both";

                }
            });

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            resend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checks run in order and stop at the first failure, so the user sees one
                    // error at a time, e.g. for "both" an invalid email is reported before an
                    // empty phone.
                    switch (option) {
                        case "email":

                            if (TextUtils.isEmpty(ed_email.getText().toString())) {
                                ed_email.setError("Enter the Email");

                            } else if (!ed_email.getText().toString().matches(emailPattern)) {
                                ed_email.setError("Please Enter Valid Email Address");

                            } else {

                                // Both fields and the option are always passed, whichever option
                                // is chosen.
                                mPresenter.resendGift(String.valueOf(item.getItemId()), ed_email.getText().toString(), phone.getText().toString(), option);
                                dialog.dismiss();
                            }
                            break;

                        case "sms":

                            if (TextUtils.isEmpty(phone.getText().toString())) {
                                phone.setError("Enter the phone number");

                            } else if (!phone.getText().toString().matches(MobilePattern)) {
                                phone.setError("Please enter valid 10 digit phone number");

                            } else {

                                mPresenter.resendGift(String.valueOf(item.getItemId()), ed_email.getText().toString(), phone.getText().toString(), option);
                                dialog.dismiss();
                            }
                            break;

                        case "both":

                            if (TextUtils.isEmpty(ed_email.getText().toString())) {
                                ed_email.setError("Enter the Email");

                            } else if (!ed_email.getText().toString().matches(emailPattern)) {
                                ed_email.setError("Please Enter Valid Email Address");

                            } else if (TextUtils.isEmpty(phone.getText().toString())) {
                                phone.setError("Enter the phone number");

                            } else if (!phone.getText().toString().matches(MobilePattern)) {
                                phone.setError("Please enter valid 10 digit phone number");

                            } else {

                                mPresenter.resendGift(String.valueOf(item.getItemId()), ed_email.getText().toString(), phone.getText().toString(), option);
                                dialog.dismiss();
                            }
                            break;
                    }

                }
            });
            dialog.show();
        }


    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void showProgress() {

        // Guards against the null set by onPause.
        if (progressDialog != null) {
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            // Dismissing only when showing lets the error and success callbacks call this freely,
            // even when no progress was shown.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the activity's window.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    /**
     * Receives the loaded order and fills every view. Its nested getters are read without null
     * checks, apart from the street and payment-information lists.
     */
    @Override
    public void bindDataOnView(Example example) {
        hideProgress();
        txv_order_id.setText("Order # " + example.getIncrementId());
        order_date.setText(example.getCreatedAt());
        // The displayed date is the DateUtility form of getCreatedAt.
        order_date.setText(DateUtility.getDate(example.getCreatedAt()));
        // Totals are rounded to whole rupees, e.g. 499.5 shows as "₹ 500"; the grand total has no
        // space after the sign, e.g. "₹500".
        txt_Subtotal.setText(rupee + " " + String.valueOf(Math.round(example.getSubtotal().doubleValue())));
        txt_GrandTotal_values.setText(rupee + String.valueOf(Math.round(example.getGrandTotal().doubleValue())));
        txt_name.setText(example.getBillingAddress().getFirstname() + " " + example.getBillingAddress().getLastname());
        txt_city.setText(example.getBillingAddress().getCity() + ", " + example.getBillingAddress().getRegion() + ", " + example.getBillingAddress().getPostcode());
        // Street lines map to the two address views: with ["12 Main Rd", "Near Park"] both are
        // shown; with one line the second view is hidden; an empty or null list leaves both
        // untouched.
        if (example.getBillingAddress().getStreet() != null && !example.getBillingAddress().getStreet().isEmpty()) {
            if (example.getBillingAddress().getStreet().size() > 1) {
                txt_addresh.setText(example.getBillingAddress().getStreet().get(0));
                txt_addresh1.setText(example.getBillingAddress().getStreet().get(1));
            } else {
                txt_addresh.setText(example.getBillingAddress().getStreet().get(0));
                txt_addresh1.setVisibility(View.GONE);
            }

        }
        // The country is fixed text, not read from the order.
        txt_country.setText("India");
        txt_telphone.setText("T:" + example.getBillingAddress().getTelephone());

        // Only the first entry of the payment's additional information is shown as the payment
        // mode.
        if (example.getPayment().getAdditionalInformation() != null && !example.getPayment().getAdditionalInformation().isEmpty()) {
            txt_payment_mode.setText(example.getPayment().getAdditionalInformation().get(0));

        }

        // A new adapter is made per load; listeners are set right after, so the item actions reach
        // this activity.
        adapter = new ViewOrderItemAdapter(example.getItems(), this, example.getSubtotal());
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setClickListener(this);
        adapter.setBuyItAgainClickListener(this);
        adapter.setVoucherClickListener(this);
    }

    @Override
    public void binddataonResendView(ResponseResend responseResend) {
        hideProgress();
        // The resend call does not show progress, but hiding is still harmless because
        // hideProgress checks isShowing.
        Toast.makeText(ViewOrderActivity.this, responseResend.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showErrorMessage(Throwable error) {
        hideProgress();
        // Errors get a modal dialog, unlike onError, which uses a short toast.
        showErrorDialog(error.getMessage());
    }

    @Override
    public void onSuccess(String message) {
        Toast.makeText(ViewOrderActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBuyNowSuccess(AddtoCartResponse response) {

        // addtoCartResponse keeps the latest buy-again result.
        hideProgress();
        addtoCartResponse = response;
        if (response.getStatus() != null) {

            // Treats any status containing "true" as success; a null status does nothing at all.
            if (response.getStatus().contains("true")) {

                Intent intent = new Intent(ViewOrderActivity.this, CheckOutActivity.class);
                // Checkout gets the city id stored in shared preferences, and CLEAR_TOP reuses an
                // existing checkout screen in the back stack.
                intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Toast.makeText(ViewOrderActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }

        }

    }


    @Override
    public void showHandelMessage() {
        Utils.showError(ViewOrderActivity.this, "Something went wrong");
    }

    @Override
    public void onError(String error) {
        hideProgress();
        Toast.makeText(ViewOrderActivity.this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onClick(Item item) {
        resendWindow(item);
    }

    @Override
    public void onBuyItAgainClick(Item item) {
        // Progress stays up until onBuyNowSuccess or an error callback hides it.
        showProgress();
        mPresenter.callBuyNow(item.getSku());
    }

    @Override
    public void onVoucherClick(Item item) {

        showListOfVoucher(item);
    }

    /**
     * Lists the item's vouchers in a dialog; tapping one calls onVoucherItem through the adapter's
     * list listener.
     */
    private void showListOfVoucher(Item item) {
        if (!isDestroyed()) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.voucher_dialog);
            RecyclerView recyclerView = dialog.findViewById(R.id.recy_vouchers);
            // The adapter is kept in a field, so opening another voucher dialog replaces the
            // earlier reference.
            voucherAdapter = new VoucherAdapter(item.getExtensionAttributes().getVouchersData(), this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            voucherAdapter.setVoucherListClickListener(this);
            recyclerView.setAdapter(voucherAdapter);
            Button cancel = dialog.findViewById(R.id.dialogButtoncancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }
    }

    @Override
    public void onVoucherItem(String voucher) {
        // The voucher string is used as a URI and opened by whatever app handles ACTION_VIEW for
        // it.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(voucher));

        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(ViewOrderActivity.this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
        }

    }

    private void showErrorDialog(String message) {
        // Error callbacks can arrive after the activity is gone, so the dialog is built only while
        // it still has a window.
        if (!isDestroyed()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage(message);
            alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is told after the activity's own teardown, passing the end of this screen
        // on to it.
        mPresenter.onDestroy();
    }
}
