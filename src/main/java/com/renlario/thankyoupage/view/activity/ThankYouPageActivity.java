/*
 * Shows the order that was just placed. onCreate makes the presenter, opens a progress dialog and
 * requests the order whose id came in the launching intent, then looks up the layout's views. When
 * the presenter hands back the order, bindDataOnView fills in the header, totals and payment text
 * and lists the items through ThankYouAdapter. Tapping an item's download icon opens a dialog that
 * lists its vouchers through VoucherAdapter, and tapping a voucher opens its link in another app.
 * The home, back and my-order buttons leave for the dashboard or the order view and finish this
 * screen.
 */
package com.renlario.thankyoupage.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.order.view.activity.ViewOrderActivity;
import com.renlario.thankyoupage.model.Example;
import com.renlario.thankyoupage.model.Item;
import com.renlario.thankyoupage.presenter.ThankYouPagePresenter;
import com.renlario.thankyoupage.presenter.ThankYouPagePresenterImpl;
import com.renlario.thankyoupage.view.ThankYouPageView;
import com.renlario.thankyoupage.view.adapter.ThankYouAdapter;
import com.renlario.thankyoupage.view.adapter.VoucherAdapter;
import com.renlario.utility.ClickListener;
import com.renlario.utility.DateUtility;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.io.File;
import java.util.List;

/**
 * Implements both adapters' listener interfaces so that row and voucher taps call back into this
 * activity, and implements ThankYouPageView so the presenter can drive it.
 */
public class ThankYouPageActivity extends AppCompatActivity implements View.OnClickListener, ClickListener, VoucherAdapter.VoucherListListener, ThankYouAdapter.VoucherListener, ThankYouPageView {
    private RecyclerView recyclerView;
    private ThankYouAdapter adapter;
    private ImageView icon_back;
    private TextView order_id, payment_methoed_name, date_value, details_description;
    private TextView totalAmount, amountText, netAmount, priceTitel;
    /**
     * Rupee sign placed before every amount and column heading on the screen.
     */
    private String rupee = "\u20B9";
    /**
     * Last order passed to bindDataOnView. It stays null until a response arrives, which the
     * order-page buttons check before leaving.
     */
    Example orderDetails;
    /**
     * Order id read from the launching intent and reused as the extra when opening the order view.
     */
    private int mOrderId;
    private Button home, my_order;
    private ThankYouPagePresenter presenter;
    /**
     * Non-null while a dialog exists; only onPause sets it back to null.
     */
    private ProgressDialog progressDialog;
    private String pdf_Url;
    private VoucherAdapter voucherAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.thank_you_layout);
        presenter = new ThankYouPagePresenterImpl(this);
        // The request starts before init has found the views, and bindDataOnView writes to those
        // views, so the result must arrive after init has run.
        getOrderDitails();
        SharedPreferencesManager.setPreference("", 0);

        init();

    }

    private void init() {
        recyclerView = findViewById(R.id.row_list);
        order_id = findViewById(R.id.order_id);
        payment_methoed_name = findViewById(R.id.payment_methoed_name);
        date_value = findViewById(R.id.date_value);
        details_description = findViewById(R.id.details_description);
        icon_back = findViewById(R.id.icon_back);
        totalAmount = findViewById(R.id.textView10);
        netAmount = findViewById(R.id.textView9);
        home = findViewById(R.id.home);
        my_order = findViewById(R.id.my_order);
        priceTitel = findViewById(R.id.textView3);
        amountText = findViewById(R.id.textView4);
        icon_back.setOnClickListener(this);
        my_order.setOnClickListener(this);
        home.setOnClickListener(this);
        priceTitel.setText("Price " + rupee);
        amountText.setText("Amount " + rupee);


    }

    @Override
    public void showProgress() {
        // Builds and shows a dialog only when none is held. After hideProgress the field stays
        // set, so a later call shows nothing until onPause has cleared it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses and forgets the dialog when the screen pauses, so the next showProgress builds
        // a fresh one.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;

        }

    }

    @Override
    public void bindDataOnView(Example response) {
        // A null response leaves the screen as it was, and orderDetails stays unchanged.
        if (response != null) {
            orderDetails = response;
            List<Item> list = response.getItems();
            order_id.setText("Order # " + response.getIncrementId());
            date_value.setText(DateUtility.getDate(response.getCreatedAt()));
            // intValue drops the fraction instead of rounding, so a grand total of 499.99 shows as
            // 499; the net amount below works the same way.
            totalAmount.setText("Total amount " + rupee + " " + response.getGrandTotal().intValue());
            netAmount.setText("Net amount " + rupee + " " + response.getSubtotal().intValue());
            // A new adapter is built for each response and wired to this activity for both item
            // taps and voucher taps.
            adapter = new ThankYouAdapter(list, this);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            adapter.setClickListener(this);
            adapter.setVoucherClickListener(this);
            // The payment method text is the first entry of the payment's additional information.
            payment_methoed_name.setText(response.getPayment().getAdditionalInformation().get(0));
        }

    }

    @Override
    public void showErrorMessage(Throwable t) {

    }

    @Override
    public void showHandelMessage() {
        Utils.showError(this, "Something went wrong");
    }

    private void getOrderDitails() {
        showProgress();
        // Defaults to 0 when the intent carries no orderId extra, and that 0 is then sent to the
        // presenter.
        mOrderId = getIntent().getIntExtra("orderId",0);
        presenter.showThankYouPage(mOrderId);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The home button and the back icon both lead to the dashboard.
            case R.id.home:
                moveToHomePage();
                break;
            case R.id.icon_back:
                moveToHomePage();
                break;
            case R.id.my_order:
                moveToOrderDetailPage();
                break;
        }
    }

    private void moveToOrderDetailPage(){
        // Leaves only once the order has loaded with both a status and an entity id; otherwise the
        // tap does nothing. The id passed on is the one from the intent, not the entity id.
        if(orderDetails!=null && orderDetails.getStatus()!=null && orderDetails.getEntityId()!= null) {
            Intent intent = new Intent(this, ViewOrderActivity.class);
            intent.putExtra("status", orderDetails.getStatus());
            intent.putExtra("orderid", mOrderId);
            startActivity(intent);
            // Finishing keeps this page off the back stack, so pressing back in the order view
            // does not return here.
            finish();
        }
    }

    private void moveToHomePage() {
        // A new dashboard is started and this page is finished, so the thank-you page cannot be
        // reached again with back.
        startActivity(new Intent(this, DashBoardActivity.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    public void showPdf() {
        // Builds a file path under external storage and asks the system to open it as a PDF in
        // whichever app handles that type.
        File file = new File(Environment.getExternalStorageDirectory() + "/pdf/" + "Read.pdf");
        PackageManager packageManager = getPackageManager();
        Intent testIntent = new Intent(Intent.ACTION_VIEW);
        testIntent.setType("application/pdf");
        packageManager.queryIntentActivities(testIntent, PackageManager.MATCH_DEFAULT_ONLY);
        Intent pdfIntent = new Intent();
        pdfIntent.setAction(android.content.Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(file);
        pdfIntent.setDataAndType(uri, "application/pdf");
        startActivity(pdfIntent);
    }


    @Override
    public void onClick(View view, int position) {
        switch (view.getId()) {
            case R.id.home:
                Intent intent = new Intent(this, DashBoardActivity.class);
                startActivity(intent);
                finish();
                break;
            case R.id.my_order:
                // Unlike moveToOrderDetailPage, this only checks that the order has loaded, not
                // its status or entity id.
                if (orderDetails != null) {
                    Intent orderDetailIntent = new Intent(this, ViewOrderActivity.class);
                    orderDetailIntent.putExtra("status", orderDetails.getStatus());
                    orderDetailIntent.putExtra("orderid", mOrderId);
                    startActivity(orderDetailIntent);
                    finish();
                }
                break;
        }
    }

    private void showListOfVoucher(Item item) {
        // Builds the dialog only while the activity is not destroyed, because a dialog needs a
        // live window to show.
        if (this != null && !isDestroyed()) {
            final Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.voucher_dialog);
            final RecyclerView recyclerView = dialog.findViewById(R.id.recy_vouchers);
            // The dialog lists the vouchers from the item's extension attributes, and this
            // activity receives the voucher taps.
            voucherAdapter = new VoucherAdapter(item.getExtensionAttributes().getVouchersData(), this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            voucherAdapter.setVoucherListClickListener(this);
            recyclerView.setAdapter(voucherAdapter);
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
        // Treats the voucher string as a URI and asks the system for an app to view it. An
        // ActivityNotFoundException means no such app is installed, and a toast reports this
        // instead of a crash.
        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(voucher));
        try {
            startActivity(browserIntent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "No Application available to view pdf", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onVoucherClick(Item item) {
        showListOfVoucher(item);
    }
}
