/*
 * Shows the customer's return requests in a list and opens the screens for starting a new return
 * or viewing one. The activity is the view side of MyReturnOrdersPresenter. onResume shows the
 * progress dialog and asks the presenter for returns. The presenter answers through
 * bindReturnRequestOnView or showErrorMessage, and both hide the dialog. Because the fetch sits in
 * onResume, the list is fetched again each time the user comes back from ViewReturnActivity or
 * ReturnableOrderActivity.
 */
package com.renlario.returnorder.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.MyReturns;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.returnorder.presenter.MyReturnOrdersPresenter;
import com.renlario.returnorder.presenter.MyReturnOrdersPresenterImpl;
import com.renlario.returnorder.view.MyReturnView;
import com.renlario.returnorder.view.adapter.MyReturnAdapter;
import com.renlario.utility.Utils;

import java.util.Collections;

public class MyReturnOrderActivity extends AppCompatActivity implements MyReturnView, MyReturnAdapter.ViewReturnListener {
    private MyReturnOrdersPresenter myReturnsPresenter;
    private RecyclerView recyReturnOrder;
    private MyReturnAdapter adapter;
    private LinearLayout llHeader;
    private TextView returnNo;
    private TextView returnDate;
    private TextView shipFrom;
    private TextView returnStatus;
    private TextView viewReturn;
    private Button btnCreateReturns;
    private TextView list_empty;
    /**
     * Built once in onCreate. onPause sets it to null if it was showing, and nothing builds it
     * again, which is why showProgress and hideProgress check for null first.
     */
    private ProgressDialog progressDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_return_order);
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        initViews();
        myReturnsPresenter = new MyReturnOrdersPresenterImpl(this);
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyReturnOrderActivity.this.onBackPressed();
            }
        });
        btnCreateReturns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the list of orders that can still be returned; coming back triggers
                // onResume and so a fresh fetch.
                Intent intent = new Intent(MyReturnOrderActivity.this, ReturnableOrderActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Callers show the progress dialog before calling this, so the callback that hides it has a
     * dialog to dismiss.
     */
    private void getReturnOrder() {
        myReturnsPresenter.getReturnOrder();
    }

    private void initViews() {
        llHeader = findViewById(R.id.ll_header);
        returnNo = findViewById(R.id.return_no);
        returnDate = findViewById(R.id.return_date);
        shipFrom = findViewById(R.id.ship_from);
        returnStatus = findViewById(R.id.return_status);
        viewReturn = findViewById(R.id.view_return);
        recyReturnOrder = findViewById(R.id.recy_return_order);
        btnCreateReturns=findViewById(R.id.create_returns);
        list_empty = findViewById(R.id.list_empty);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the request is made on
        // first display and again on each return to this screen.
        showProgress();
        getReturnOrder();
    }

    @Override
    public void showProgress() {
        if (progressDialog != null) {

            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a dialog that is showing is dismissed and cleared; one that was not showing is kept
        // for later use.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void bindReturnRequestOnView(MyReturns myReturns) {
        hideProgress();
        // A null response, null items or an empty list all show the empty-state label, and the
        // recycler keeps whatever adapter it already had.
        if (myReturns != null && myReturns.getItems() != null && !myReturns.getItems().isEmpty()) {
            // Reverses the response's own list in place before the adapter gets it, so items [A,
            // B, C] display as C, B, A.
            Collections.reverse(myReturns.getItems());
            // Each successful load builds a new adapter and layout manager, which replace the
            // previous list entirely.
            adapter = new MyReturnAdapter(myReturns.getItems(),this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            recyReturnOrder.setLayoutManager(layoutManager);
            recyReturnOrder.setAdapter(adapter);
            // Row taps on the view action come back to clicViewReturn.
            adapter.setViewReturnListener(this);
            list_empty.setVisibility(View.GONE);
        } else {
            list_empty.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        hideProgress();
        // Shows the throwable's own message as a toast after hiding the progress dialog.
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }


    @Override
    public void getReturnOrder(MyreturnOrderResponse myreturnOrderResponse) {

    }

    @Override
    public void bindDataReturnOrderById(MyreturnOrderResponse response) {

    }

    @Override
    public void bindDataupdateComment(ResponseSingle responseSingle) {

    }

    @Override
    public void sccessfullyCommentUpdation(ResponseSingle response) {

    }

    @Override
    public void showHandelMessage() {
        // Shows a fixed generic error and leaves the progress dialog as it is.
        Utils.showError(this, "Something went wrong");
    }

    @Override
    public void clicViewReturn(MyReturns.ItemsBeanX item) {
        Intent intent=new Intent(this,ViewReturnActivity.class);
        // Sends the return's entity id under the key "return_order", the same key
        // ViewReturnActivity reads with getIntExtra.
        intent.putExtra("return_order",item.getEntity_id());
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is being destroyed, after the activity's own teardown has
        // run.
        myReturnsPresenter.onDestroy();
    }
}
