/*
 * Drives the cart screen. It asks CartListPresenterImpl for the cart, renders the items in a
 * RecyclerView through AddToCartAdapter, and shows the payable, discount and savings figures. Row
 * taps (delete, plus, minus, gift) and button taps (apply or cancel coupon, checkout, continue
 * shopping, back) become presenter calls or navigation. Every successful change re-requests the
 * whole cart, so bindDataOnView is where the list and totals are redrawn. The static
 * Constants.isCoupanApplied flag and SharedPreferencesManager entries carry coupon and cart state
 * between screens, and the progress dialog is shown before each request and hidden on failure
 * paths.
 */
package com.renlario.cart.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.cart.model.CouponCodeResponse;
import com.renlario.cart.model.CouponsCancleResponse;
import com.renlario.cart.model.DeleteResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.cart.model.ResponseSingle;
import com.renlario.cart.presenter.CartListPresenter;
import com.renlario.cart.presenter.CartListPresenterImpl;
import com.renlario.cart.view.CartListView;
import com.renlario.cart.view.adapter.AddToCartAdapter;
import com.renlario.checkout.view.activity.CheckOutActivity;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.giftfriend.view.activity.GiftAFriendActivity;
import com.renlario.login.LoginWebClient;
import com.renlario.model.CartItemGetData;
import com.renlario.model.CartItemSingle;
import com.renlario.model.RequestBodySingleUpdate;
import com.renlario.model.TotalSegment;
import com.renlario.utility.ClickListener;
import com.renlario.utility.Constants;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.io.IOException;
import java.util.HashSet;
import java.util.List;

/**
 * This class is represents for add to cart screen
 */
public class AddtoCartActivity extends AppCompatActivity implements CartListView, View.OnClickListener,
        ClickListener,FooterVisibility {

    private EditText dishcountCodeInput;
    /**
     * Rupee sign placed in front of every amount shown.
     */
    private String rupee = "\u20B9";
    /**
     * Shared by showProgress and hideProgress; onPause dismisses it and sets it to null, after
     * which both methods do nothing because of their null checks.
     */
    private ProgressDialog dialog;
    private ImageView icon_back;
    private LinearLayout emty_field;
    private RecyclerView list_mycartlist;
    private CartListPresenter mPresenter;
    /**
     * Set at checkout when any item's product status is false; each checkout tap re-checks the
     * current list.
     */
    private boolean isOutOfStock;
    private Button btnContShopping, btnShopping;
    private TextView totalPayment, discount_values, save_values, discount_text;
    private String itemId;
    private Button btn_apply, btn_CancelCoupon, btn_submit;
    private Bundle extras;
    private String CodeInput;
    /**
     * Row last tapped in the list, set in the row click handler; the delete confirmation removes
     * this item rather than using the dialog's position argument.
     */
    private CartItemGetData cartItemGetData;
    private AddToCartAdapter addToCartAdapter;
    /**
     * Items from the latest cart response; null until bindDataOnView first runs.
     */
    private List<CartItemGetData> list;
    private String GiftItem;
   private int state = 1;
    /**
     * Set after a successful plus or minus so that the next cart refresh shows qtyUpdateMsg once;
     * it is cleared there.
     */
    private boolean isQtyUpdated;
    private String qtyUpdateMsg = "";


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_cart_layout);

        /**
         * Calling api
         * Show progress bar
         * Initializing views
         */
        mPresenter = new CartListPresenterImpl(this);
        // The cart request goes out before the progress dialog and the views are created in the
        // lines below.
        mPresenter.getCartData();
        // Get bundle
        extras = getIntent().getExtras();
        dialog = new ProgressDialog(this,R.style.MyAlertDialogStyle);
        showProgress();
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // initialize view
    private void initView() {
        discount_text = findViewById(R.id.discount_text);
        totalPayment = findViewById(R.id.pay_values_text);
        discount_values = findViewById(R.id.discount_values_text);
        save_values = findViewById(R.id.save_values_text);
        btn_CancelCoupon = findViewById(R.id.btn_cancle);
        btn_apply = findViewById(R.id.btn_apply);
        dishcountCodeInput = findViewById(R.id.edittext_dishcount_code);
        btn_submit = findViewById(R.id.btn_submit);
        btnContShopping = findViewById(R.id.btnContShopping);
        btnShopping = findViewById(R.id.btnShopping);
        list_mycartlist = findViewById(R.id.list_mycartlist);
        icon_back = findViewById(R.id.icon_back);
        emty_field = findViewById(R.id.rl_empty);

        btn_CancelCoupon.setOnClickListener(this);
        btn_apply.setOnClickListener(this);
        btn_submit.setOnClickListener(this);
        btnContShopping.setOnClickListener(this);
        btnShopping.setOnClickListener(this);
        icon_back.setOnClickListener(this);
        CodeInput = dishcountCodeInput.getText().toString();
        // On a fresh start list is still null, so this only shows the empty panel if a cart was
        // already bound as empty.
        if (list != null && list.size() == 0) {
            emty_field.setVisibility(View.VISIBLE);
            dialog.hide();
        }

        // Constants.isCoupanApplied is static, so a coupon applied on an earlier visit restores
        // the locked input, the cancel button and the stored code here.
        if (Constants.isCoupanApplied){
            btn_apply.setVisibility(View.GONE);
            btn_CancelCoupon.setVisibility(View.VISIBLE);
            dishcountCodeInput.setText(SharedPreferencesManager.getCoupon_code());
            dishcountCodeInput.setEnabled(false);
            discount_text.setVisibility(View.VISIBLE);
            discount_values.setVisibility(View.VISIBLE);
        }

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
    protected void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog=null;
        }
    }

    @Override
    public void bindDataOnView(ExampleGetCart cart) {

        list = cart.getItems();
        String saveValues = "";
        if (list != null && !list.isEmpty()) {
            // Records the cart's total quantity in preferences, parsed from its string form.
            SharedPreferencesManager.setPreference("", Integer.parseInt(cart.getTotal_cart_qty()));
            Double values = 0.0;
            Double discountValues = 0.0;
            String coupon_code = "";
            List<TotalSegment> totalSegments = cart.getTotalSegments();
            // Two passes keep the result independent of segment order: the subtotal is found
            // first, then any discount segment (a negative value) is added to it.
            for (int i = 0; i < totalSegments.size(); i++) {
                if (totalSegments.get(i).getCode().equals("subtotal")) {
                    values = totalSegments.get(i).getValue();

                }
            }
            for (int i = 0; i < totalSegments.size(); i++) {
                if(totalSegments.get(i).getCode().equals("discount")){
                    // Example: subtotal 1000.0 and discount -150.0 give values 850.0 and
                    // discountValues -150.0, and coupon_code is taken from the cart.
                    values = values + totalSegments.get(i).getValue();
                    discountValues = totalSegments.get(i).getValue();
                    coupon_code = cart.getCoupon_code();
                }
                saveValues = cart.getSavings();
            }

            // list view and adapter
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            list_mycartlist.setLayoutManager(mLayoutManager);
            addToCartAdapter = new AddToCartAdapter(this, list);
            list_mycartlist.setAdapter(addToCartAdapter);
            addToCartAdapter.setClickListener(this);
            // Savings arrive as a string and are rounded to whole rupees, so "123.6" is shown as ₹
            // 124.
            int insave = Math.round(Float.parseFloat(saveValues));
            save_values.setText(rupee + " " + String.valueOf(insave));
           int inValues =(int) Math.round(values);

           // Negates the discount for display: -150.0 becomes 150.0 and is shown as -₹150, next to
           // a payable amount of ₹ 850.
           Double discountPositiveValues = 0.0 - discountValues;
            totalPayment.setText(rupee + " " + String.valueOf(inValues));
            // The discount row text is only set when the response carries a non-empty coupon code;
            // otherwise it keeps its previous text.
            if (discountValues != null && coupon_code != null && !coupon_code.isEmpty()) {
                discount_text.setText("Discount :(" + coupon_code + ")");
                discount_values.setText("-" + rupee + String.valueOf(Math.round(discountPositiveValues)));
            }

            // Shows the server message from the last quantity change once, then clears the flag so
            // later refreshes stay silent.
            if (isQtyUpdated && !qtyUpdateMsg.isEmpty()) {
                isQtyUpdated = false;
                Utils.showError(this, qtyUpdateMsg);
            }
        }else {
            // A null or empty item list counts as an empty cart: the coupon flag is cleared and
            // the stored cart id, item set and quantity count are reset.
            emty_field.setVisibility(View.VISIBLE);
            Constants.isCoupanApplied = false;
            SharedPreferencesManager.setPreference("cart_id","");
            SharedPreferencesManager.setPreference("itemSet",new HashSet<String>());
            SharedPreferencesManager.setPreference("",0);
        }
    }


    @Override
    public void showErrorMessage(Throwable cause) {
        // An IOException is reported as no internet; any other throwable gets a generic message.
        if (cause instanceof IOException) {
            Utils.showError(this, "Internet is not available");
        } else {
            Utils.showError(this, "Something went wrong");
        }
    }


    @Override
    public void bindDataOnViewRemoveItem(DeleteResponse deleteResponse) {
        // On success the whole cart is re-fetched and the out-of-stock flag is reset, so checkout
        // re-checks the new list.
        if (deleteResponse.getStatus().equals(true)) {
            isOutOfStock=false;
            mPresenter.getCartData();
        } else {
            // The failure path hides the progress dialog here because no refresh follows.
            hideProgress();
            Utils.showError(this, deleteResponse.getMessage());
        }
    }

    /**
     * Handles the response of a quantity decrease.
     *
     * @param responseSingle the responseSingle
     */
    @Override
    public void bindDataMinusUpdate(ResponseSingle responseSingle) {
        if (responseSingle.getStatus().equals(true)) {
            mPresenter.getCartData();
            // The message is kept for bindDataOnView, which shows it after the refreshed cart is
            // drawn.
            isQtyUpdated = true;
            qtyUpdateMsg = responseSingle.getMessage();
        } else {
            hideProgress();
            Utils.showError(this, responseSingle.getMessage());
        }
    }

    @Override
    public void bindDataPlusQuntity(ResponseSingle responseSingle) {
        if (responseSingle.getStatus().equals(true)) {
            mPresenter.getCartData();
            qtyUpdateMsg = responseSingle.getMessage();
            isQtyUpdated = true;
        } else {
            hideProgress();
            Utils.showError(this, responseSingle.getMessage());
        }
    }

    @Override
    public void bindDataApplyCouponCode(CouponCodeResponse couponCodeResponseResponse) {

        // On success the input is locked and the typed code is saved under couponcode, so the code
        // shown on later visits matches what was applied.
        if (couponCodeResponseResponse!=null && couponCodeResponseResponse.getStatus()!=null && couponCodeResponseResponse.getStatus().equals(true)) {
            mPresenter.getCartData();
            Utils.showError(this, couponCodeResponseResponse.getMessage());
            Constants.isCoupanApplied = true;
            btn_apply.setVisibility(View.GONE);
            btn_CancelCoupon.setVisibility(View.VISIBLE);
            discount_text.setVisibility(View.VISIBLE);
            discount_values.setVisibility(View.VISIBLE);
            dishcountCodeInput.setEnabled(false);
            SharedPreferencesManager.setPreference("couponcode", dishcountCodeInput.getText().toString());
        } else {
            hideProgress();
            Utils.showError(this, couponCodeResponseResponse != null ? couponCodeResponseResponse.getMessage() : "Something went wrong");
        }
    }

    @Override
    public void bindDataCancleCouponCode(CouponsCancleResponse couponsCancleResponseResponse) {

        // On success the screen returns to the no-coupon state: apply visible, input editable,
        // discount rows hidden and the global flag cleared, followed by a cart refresh.
        if (couponsCancleResponseResponse.getStatus().equals(true)) {
            mPresenter.getCartData();
            Utils.showError(this, couponsCancleResponseResponse.getMessage());
            Constants.isCoupanApplied = false;

            btn_apply.setVisibility(View.VISIBLE);
            btn_CancelCoupon.setVisibility(View.GONE);
            dishcountCodeInput.setEnabled(true);
            discount_text.setVisibility(View.GONE);
            discount_values.setVisibility(View.GONE);

        } else {
            hideProgress();
            Utils.showError(this, couponsCancleResponseResponse.getMessage());
        }
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(this, "Something went wrong");
    }

    @Override
    public void falseResponse() {
        // Treats the response as no cart: hides progress, shows the empty panel and resets the
        // same stored cart state that an empty list does.
        hideProgress();
        emty_field.setVisibility(View.VISIBLE);
        SharedPreferencesManager.setPreference("cart_id","");
        SharedPreferencesManager.setPreference("itemSet",new HashSet<String>());
        SharedPreferencesManager.setPreference("",0);


    }

    /**
     * Footer visibility requests are ignored on this screen.
     */
    @Override
    public void setFooterVisibility(int visibility) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passes destruction on to the presenter along with the activity.
        mPresenter.onDestroy();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

    }

    // click listener
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Both continue-shopping buttons open the dashboard with the stored city;
            // FLAG_ACTIVITY_CLEAR_TOP reuses a dashboard already in the back stack and closes the
            // activities above it.
            case R.id.btnContShopping:
                Intent intent = new Intent(AddtoCartActivity.this, DashBoardActivity.class);

                intent.putExtra("cityName", SharedPreferencesManager.getCityName());
                intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            case R.id.btnShopping:
                Intent dashboardIntent = new Intent(AddtoCartActivity.this, DashBoardActivity.class);
                dashboardIntent.putExtra("cityName", SharedPreferencesManager.getCityName());
                dashboardIntent.putExtra("city_id", SharedPreferencesManager.getCityId());
                dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(dashboardIntent);
                break;

            case R.id.btn_apply:
                // An empty code is rejected here with a centred toast, and no request is sent.
                if(dishcountCodeInput.getText().toString().isEmpty()){
                    Toast toast = Toast.makeText(AddtoCartActivity.this, "Please enter coupon code", Toast.LENGTH_LONG);
                    toast.setGravity(Gravity.CENTER,0,0);
                    toast.show();
                }else {
                    applyCouponCode(dishcountCodeInput.getText().toString());
                }

                break;
            case R.id.btn_cancle:
                cancleCouponCode();
                break;
            case R.id.btn_submit:
                // Checkout needs a login and a loaded list; any item whose product status is false
                // marks the cart as out of stock and blocks checkout.
                if (SharedPreferencesManager.isLoggedIn() && list != null) {
                    isOutOfStock=false;
                    for (int i = 0; i < list.size(); i++){
                        if(!list.get(i).getExtensionAttributesCartId().isProduct_status()){
                            isOutOfStock=true;
                        }
                    }
                    if(isOutOfStock){
                        Toast.makeText(this, "Some of the deals in cart is expired/sold out, please remove it from cart",Toast.LENGTH_SHORT).show();
                    }
                    else {
                        Intent checkout = new Intent(AddtoCartActivity.this, CheckOutActivity.class);
                        checkout.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(checkout);
                        finish();
                    }
                } else {
                    // Without a login or a list, a LoginWebClient fragment is added over the cart
                    // in the mrl container, with a CartList argument set.
                    Bundle bundle = new Bundle();
                    bundle.putString("CartList", "cart page!");
                    FrameLayout cartContent=findViewById(R.id.mrl);
                    // setElevation exists only from API 21, hence the version check.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        cartContent.setElevation(5.0f);
                    }
                    Fragment fragment = new LoginWebClient();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    fragment.setArguments(bundle);
                    ft.add(R.id.mrl, fragment);
                    ft.commit();
                }
                break;

            case R.id.icon_back:
                onBackPressed();
                break;

        }
    }
    /**
     * Apply the coupon code.
     *
     * @param couponCode the couponCode
     */
    private void applyCouponCode(String couponCode){
        // Progress is shown before each coupon request; the callbacks hide it on failure.
        showProgress();
        mPresenter.showApplyCouponCode(couponCode);
    }

    /**
     * Cancel the applied coupon code.
     */
    private void cancleCouponCode(){
        showProgress();
        mPresenter.showCouponsCancle();
    }

    // CLICK LISTENER
    @Override
    public void onClick(View view, int position) {
        // Called by AddToCartAdapter, registered through setClickListener, with the tapped view
        // and its row position.
        int id = view.getId();
        if (list != null) {
            // The tapped row is remembered for the delete confirmation and the gift action.
            cartItemGetData = list.get(position);

            HashSet<String> hashSetSKUIds = new HashSet<>();

            for (int i = 0; i < list.size(); i++) {

                hashSetSKUIds.add(list.get(i).getSku());

            }

            switch (id) {
                case R.id.btn_delete_image_button:
                    removeDailog(position);
                    break;

                case R.id.image_to_minus:
                        minusQuntity(position);
                    break;

                case R.id.image_to_plus:
                        plusQuntity(position);
                    break;

                // Opens the gift screen for this row's item id with a GIFT marker.
                case R.id.tex_edit_gift:
                    if (cartItemGetData!=null) {
                        Intent giftAFriend = new Intent(this, GiftAFriendActivity.class);
                        giftAFriend.putExtra("ITEM", cartItemGetData.getItemId());
                        giftAFriend.putExtra("GIFT", "GIFT");
                        giftAFriend.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(giftAFriend);
                    }
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * Increase the item quantity by one.
     *
     * @param postion the position
     */

    private void plusQuntity(int postion) {

        // Sends the row's current quantity plus one (qty 2 is sent as 3), together with the stored
        // cart id and the item id.
        RequestBodySingleUpdate singleUpdate = new RequestBodySingleUpdate(new CartItemSingle(
                SharedPreferencesManager.getCartid(),
                list.get(postion).getItemId(),
                list.get(postion).getQty() + 1));
        if (list != null) {
            showProgress();
            mPresenter.showPlusQuntity(list.get(postion).getItemId(), singleUpdate);
            // The adapter is redrawn at once, but the new quantity only appears after the success
            // callback re-fetches the cart.
            addToCartAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Decrease the item quantity by one.
     *
     * @param postion the position
     */
    private void minusQuntity(int postion) {
        // Sends the quantity minus one (2 is sent as 1); no lower bound is applied here, so qty 1
        // is sent as 0.
        RequestBodySingleUpdate singleUpdate = new RequestBodySingleUpdate(new CartItemSingle(
                SharedPreferencesManager.getCartid(),
                list.get(postion).getItemId(),
                list.get(postion).getQty() - 1));
        if (list != null) {
            showProgress();
            mPresenter.showMinusUpdate(list.get(postion).getItemId(), singleUpdate);
            addToCartAdapter.notifyDataSetChanged();
        }
    }

    // remove dailog
    private void removeDailog(final int position) {
        // This local dialog hides the progress dialog field of the same name; it cannot be
        // cancelled, so the user must pick yes or no.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.item_remove);
        TextView no = dialog.findViewById(R.id.textid_no);
        TextView yes = dialog.findViewById(R.id.textid_yes);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirmation removes cartItemGetData, the row stored by the last row tap, after
                // showing progress; the dialog closes either way.
                if (list != null && list.size() > 0) {
                    if (cartItemGetData!=null) {
                        showProgress();
                        mPresenter.removeItemShow(cartItemGetData.getItemId());
                    }
                }
                dialog.dismiss();
            }
        });

        dialog.show();
    }
}
