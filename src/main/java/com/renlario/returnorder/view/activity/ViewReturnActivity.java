/*
 * Shows one return request in detail (status, ids, request date, billing address, items and
 * comments) and lets the customer post a comment on it. onCreate reads the return id from the
 * "return_order" extra and asks MyReturnOrdersPresenter for that return. bindDataReturnOrderById
 * fills the views and stores the response in mResponse, and sendComment takes from it the entity
 * id that the comment is posted to. After a comment is accepted, the activity fetches the return
 * again by the same id so that the comment list is rebuilt.
 */
package com.renlario.returnorder.view.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.MyReturns;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.model.ReturnCommentRequest;
import com.renlario.returnorder.presenter.MyReturnOrdersPresenter;
import com.renlario.returnorder.presenter.MyReturnOrdersPresenterImpl;
import com.renlario.returnorder.view.MyReturnView;
import com.renlario.returnorder.view.adapter.CommentsAdapter;
import com.renlario.returnorder.view.adapter.RequestedReurnItemAdapter;
import com.renlario.utility.ClickListener;
import com.renlario.utility.DateUtility;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.io.IOException;

public class ViewReturnActivity extends AppCompatActivity implements MyReturnView, ClickListener {
    private TextView txtStatus;
    private TextView value_return;
    private TextView txtCustomerEmail;
    private TextView txtId;
    private TextView txtAddress;
    private TextView txtDate;
    private TextView txtContactEmail;
    private RecyclerView recyItem;
    private RecyclerView recyComment;
    private EditText et_comment;
    private TextView txtSubmit;
    private RequestedReurnItemAdapter adapter;
    private CommentsAdapter commentAdapter;
    private MyReturnOrdersPresenter myReturnsPresenter;
    /**
     * Set to null by onPause if it was showing and never built again, after which showProgress and
     * hideProgress do nothing.
     */
    private ProgressDialog dialog;
    /**
     * Holds the last loaded return; sendComment does nothing until it is set, so a tap before the
     * first load returns silently.
     */
    private MyreturnOrderResponse mResponse;
    private TextView txtOrderid;
    private TextView txt_contact_email_label;
    /**
     * The return id from the launching intent, or 0 when the extra is missing. It is reused for
     * each reload after a comment.
     */
    private int mReturnOrderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_return);
        initViews();
        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        myReturnsPresenter = new MyReturnOrdersPresenterImpl(this);
        mReturnOrderNo = getIntent().getIntExtra("return_order", 0);
        showProgress();
        // The progress dialog is already up, and bindDataReturnOrderById or showErrorMessage hides
        // it.
        myReturnsPresenter.getReturnOfrderById(mReturnOrderNo);
        txtSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendComment();

            }
        });

        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViewReturnActivity.this.onBackPressed();
            }
        });
    }

    private void initViews() {
        txtStatus = findViewById(R.id.txt_status);
        value_return = findViewById(R.id.value_return);
        txtCustomerEmail = findViewById(R.id.textView17);
        txtId = findViewById(R.id.txt_id);
        txtOrderid = findViewById(R.id.txt_orderid);
        txtDate = findViewById(R.id.txt_date);
        txtAddress = findViewById(R.id.textView20);
        txtContactEmail = findViewById(R.id.txt_contact_email);
        recyItem = findViewById(R.id.recy_item);
        recyComment = findViewById(R.id.recy_comment);
        txtSubmit = findViewById(R.id.textView15);
        et_comment = findViewById(R.id.et_comment);
        txt_contact_email_label=findViewById(R.id.txt_contact_email_label);
    }


    /**
     * Posts the typed text as a comment marked both to notify the customer and to be visible on
     * the front end. The loaded return's entity id goes both into the request body and into the
     * call argument.
     */
    private void sendComment() {
        ReturnCommentRequest returnCommentRequest = new ReturnCommentRequest();
        if (mResponse != null) {
            ReturnCommentRequest.DataBean dataBean = new ReturnCommentRequest.DataBean();
            dataBean.setComment(et_comment.getText().toString());
            dataBean.setCustomer_notified(true);
            dataBean.setVisible_on_front(true);
            dataBean.setRma_entity_id(mResponse.getEntity_id());

            returnCommentRequest.setData(dataBean);
            // Only a zero-length comment is refused. The text is not trimmed, so a comment made
            // only of spaces is still sent.
            if (!et_comment.getText().toString().isEmpty()) {
                showProgress();
                myReturnsPresenter.updateComment(returnCommentRequest,mResponse.getEntity_id());
            } else {
                Toast.makeText(this, "Please enter the comment", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onClick(View view, int position) {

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
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismisses and clears only a dialog that is showing; one that is not showing is kept.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    @Override
    public void bindReturnRequestOnView(MyReturns myReturns) {

    }

    @Override
    public void showErrorMessage(Throwable error) {

        hideProgress();
        // An IOException gets the connectivity message and any other throwable gets the generic
        // one. The throwable's own message is never shown here.
        if (error instanceof IOException) {
            Toast.makeText(this, "internet is not available", Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(this, "something went wrong", Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void getReturnOrder(MyreturnOrderResponse myreturnOrderResponse) {

    }

    @Override
    public void bindDataReturnOrderById(MyreturnOrderResponse myreturnOrderResponse) {
        hideProgress();
        // Stored even when null, so a null result leaves sendComment doing nothing until a later
        // load succeeds.
        mResponse = myreturnOrderResponse;
        if (mResponse != null) {
            txtStatus.setText(myreturnOrderResponse.getStatus());
            // The increment id fills both the id field and the return value field.
            txtId.setText(String.valueOf(myreturnOrderResponse.getIncrement_id()));
            value_return.setText(String.valueOf(myreturnOrderResponse.getIncrement_id()));
            txtOrderid.setText(String.valueOf(myreturnOrderResponse.getOrder_increment_id()));
            txtDate.setText(DateUtility.getDate(myreturnOrderResponse.getDate_requested()));
            // The contact-email label is only ever made visible here and never hidden. It
            // therefore stays shown once any load has carried a non-empty custom email.
            if(myreturnOrderResponse.getCustomer_custom_email()!=null&&!myreturnOrderResponse.getCustomer_custom_email().isEmpty())
            {
                txt_contact_email_label.setVisibility(View.VISIBLE);
                txtContactEmail.setText(myreturnOrderResponse.getCustomer_custom_email());
            }
            // The customer email comes from stored preferences and not from the response.
            txtCustomerEmail.setText(SharedPreferencesManager.getEmail());

            // Expects a non-null billing address; its street lines are joined, one a line. A null
            // part prints as "null".
            String address = myreturnOrderResponse.getBilling_address().getFirstname() + " " +
                    myreturnOrderResponse.getBilling_address().getLastname() + "\n" +
                    TextUtils.join("\n", myreturnOrderResponse.getBilling_address().getStreet()) + "\n" +
                    myreturnOrderResponse.getBilling_address().getCity() + ", " +
                    myreturnOrderResponse.getBilling_address().getRegion() + ", \n" +
                    myreturnOrderResponse.getBilling_address().getPostcode() + "\n" +
                    myreturnOrderResponse.getBilling_address().getTelephone();

            txtAddress.setText(address);

            // Both recyclers get new adapters and layout managers on every load, so the reload
            // after a comment replaces both lists entirely.
            adapter = new RequestedReurnItemAdapter(myreturnOrderResponse.getItems());
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyItem.setLayoutManager(layoutManager);
            recyItem.setAdapter(adapter);

            commentAdapter = new CommentsAdapter(myreturnOrderResponse.getComments());
            LinearLayoutManager commentLayoutManager = new LinearLayoutManager(this);
            recyComment.setLayoutManager(commentLayoutManager);
            recyComment.setAdapter(commentAdapter);

        }
    }

    @Override
    public void bindDataupdateComment(ResponseSingle response) {


        // On success the input is cleared and the return is fetched again while the progress
        // dialog stays up, and the reload's callback hides it. On failure the dialog is hidden
        // here, because no further request follows.
        if (response.getStatus()) {
            et_comment.setText("");
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            myReturnsPresenter.getReturnOfrderById(mReturnOrderNo);

        } else {
            hideProgress();
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void sccessfullyCommentUpdation(ResponseSingle response) {
        // Hides the dialog before checking the status, so on success the reload runs with no
        // progress shown.
        hideProgress();
        if (response.getStatus()) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();

            myReturnsPresenter.getReturnOfrderById(mReturnOrderNo);

        } else {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();

        }
    }

    @Override
    public void showHandelMessage() {
        // Shows a fixed generic error and leaves the progress dialog as it is.
        Utils.showError(this,"Something went wrong");
    }


}
