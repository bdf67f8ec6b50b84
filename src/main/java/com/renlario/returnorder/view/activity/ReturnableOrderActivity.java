/*
 * Lists the customer's orders that can still be returned and opens the return-creation screen for
 * the order the user taps. onCreate shows the progress dialog and asks OrderHistoryPresenter for
 * orders one time. The presenter answers through bindDataOnView or showErrorMessage, and both hide
 * the dialog. bindDataOnView keeps only the orders whose extension attributes allow a return and
 * gives them to MyReturnableOrdersAdapter, whose clicks come back to onClickAction.
 */
package com.renlario.returnorder.view.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.MyReturns;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.order.model.Item;
import com.renlario.order.presenter.OrderHistoryPresenter;
import com.renlario.order.presenter.OrderHistoryPresenterImpl;
import com.renlario.order.view.OderHistoryView;
import com.renlario.returnorder.view.adapter.MyReturnableOrdersAdapter;
import com.renlario.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class ReturnableOrderActivity extends AppCompatActivity implements OderHistoryView, MyReturnableOrdersAdapter.ReturnClickListener {

    private RecyclerView recyReturnableOrder;
    private MyReturnableOrdersAdapter adapter;
    private TextView list_empty;
    private OrderHistoryPresenter orderHistoryPresenter;
    /**
     * Set to null by onPause if it was showing and never built again, so the progress methods
     * check for null.
     */
    private ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_returnable_order);

        progressDialog=new ProgressDialog(this,R.style.MyAlertDialogStyle);
        initViews();

        orderHistoryPresenter=new OrderHistoryPresenterImpl(this);
        showProgress();
        // Loaded once here and not in onResume, so the list stays as first fetched for the life of
        // the activity.
        orderHistoryPresenter.loadReturnableOrder(0,0);

        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnableOrderActivity.this.onBackPressed();
            }
        });

    }

    private void initViews() {

        recyReturnableOrder = findViewById(R.id.recy_returnable_order);
        list_empty = findViewById(R.id.list_empty);

        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ReturnableOrderActivity.this.onBackPressed();
            }
        });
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
        // Dismisses and clears only a dialog that is showing; one that is not showing is kept.
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
                progressDialog = null;
            }
        }
    }

    @Override
    public void bindDataReturnOrder(MyReturns returns) {

    }

    @Override
    public void bindDataOnView(List<Item> response) {
        hideProgress();
        // A null or empty response shows the empty-state label and leaves the recycler untouched.
        if (response != null && response.size() > 0) {

            // The orders are filtered into a new list, so the response list itself stays
            // unchanged. For example, orders X, Y and Z where only Y allows a return give one row,
            // Y. Each order's extension attributes are read with no null check, so every order
            // needs them.
            List<Item> items=new ArrayList<>();
            for (Item order:response)
            {
                if(order.getExtensionAttributes().getCan_create_return())
                {
                    items.add(order);
                }
            }
            adapter = new MyReturnableOrdersAdapter(items, this);
            list_empty.setVisibility(View.GONE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            recyReturnableOrder.setLayoutManager(layoutManager);
            recyReturnableOrder.setAdapter(adapter);

            // Taps on a row come back to onClickAction.
            adapter.setClickListener(this);
        } else {
            list_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindDataReturnOrderById(MyreturnOrderResponse response) {

    }

    @Override
    public void bindDataupdateComment(ResponseSingle responseSingle) {

    }

    @Override
    public void showErrorMessage(Throwable error) {
        hideProgress();
        // Shows the throwable's own message as a toast after hiding the progress dialog.
        Toast.makeText(this,error.getMessage(),Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showHandelMessage() {
        // Shows a fixed generic error and does not touch the progress dialog.
        Utils.showError(this,"Something went wrong");
    }

    @Override
    public void onClickAction(Item item) {
        Intent intent=new Intent(this,CreateNewReturnActivity.class);
        // Sends the order's entity id under the key "orderid" to CreateNewReturnActivity.
        intent.putExtra("orderid",item.getEntityId());
        startActivity(intent);
    }
}
