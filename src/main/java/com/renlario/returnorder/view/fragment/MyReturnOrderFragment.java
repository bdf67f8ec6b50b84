/*
 * Shows the signed-in user's return orders in a list and links to creating a return and to a
 * single return's details. onAttach takes the host as a FooterVisibility, and onCreateView hides
 * the footer, builds the progress dialog, binds the views and creates the presenter with this
 * fragment as its view. Each onResume shows the progress dialog and asks the presenter for the
 * orders. The answer comes back through the MyReturnView callbacks: bindReturnRequestOnView fills
 * the RecyclerView or shows the empty message. A tapped row comes back through clicViewReturn and
 * opens the details screen.
 */
package com.renlario.returnorder.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.MyReturns;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.returnorder.presenter.MyReturnOrdersPresenter;
import com.renlario.returnorder.presenter.MyReturnOrdersPresenterImpl;
import com.renlario.returnorder.view.MyReturnView;
import com.renlario.returnorder.view.activity.ReturnableOrderActivity;
import com.renlario.returnorder.view.activity.ViewReturnActivity;
import com.renlario.returnorder.view.adapter.MyReturnAdapter;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.Utils;

import java.util.Collections;

/**
 * Acts as the presenter's view and also as the adapter's row-click listener.
 */
public class MyReturnOrderFragment extends Fragment implements MyReturnView, MyReturnAdapter.ViewReturnListener {
    private LinearLayout llHeader;
    private TextView returnNo;
    private TextView returnDate;
    private TextView shipFrom;
    private TextView returnStatus;
    private TextView viewReturn;
    private RecyclerView recyReturnOrder;
    private MyReturnOrdersPresenter myReturnsPresenter;
    private ProgressDialog progressDialog;
    private FooterVisibility footerVisibility;
    private Button btnCreateReturns;
    private MyReturnAdapter adapter;
    private TextView list_empty;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time if the host cannot act as a FooterVisibility, because onCreateView
        // calls it without a check.
        try {
            footerVisibility = (FooterVisibility) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement HeadlineListener");
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Uses the container's context, so this expects a non-null container.
        View rootView = LayoutInflater.from(container.getContext()).inflate(com.renlario.R.layout.activity_my_return_order, container, false);
        footerVisibility.setFooterVisibility(View.GONE);
        // onPause may set this to null, and showProgress and hideProgress check for that.
        progressDialog = new ProgressDialog(getActivity(),com.renlario.R.style.MyAlertDialogStyle);
        initViews(rootView);
        // Created after initViews so the view callbacks it triggers can reach the bound widgets.
        myReturnsPresenter = new MyReturnOrdersPresenterImpl(this);
        btnCreateReturns.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent returnableOrder=new Intent(getActivity(),ReturnableOrderActivity.class);
                startActivity(returnableOrder);
            }
        });
        return rootView;
    }

    private void getReturnOrder() {
        myReturnsPresenter.getReturnOrder();
    }

    private void initViews(View view) {
        llHeader=view.findViewById(R.id.ll_header);
        returnNo=view.findViewById(R.id.return_no);
        returnDate=view.findViewById(R.id.return_date);
        shipFrom=view.findViewById(R.id.ship_from);
        returnStatus=view.findViewById(R.id.return_status);
        viewReturn=view.findViewById(R.id.view_return);
        recyReturnOrder=view.findViewById(R.id.recy_return_order);
        btnCreateReturns=view.findViewById(R.id.create_returns);
        list_empty=view.findViewById(R.id.list_empty);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the list reloads after returning from creating or viewing a
        // return.
        showProgress();
        getReturnOrder();
    }

    @Override
    public void bindReturnRequestOnView(MyReturns myReturns) {
        hideProgress();
        // A null response, null items or an empty list all show the empty message; a filled list
        // hides it.
        if (myReturns!=null&&myReturns.getItems()!=null&&!myReturns.getItems().isEmpty()) {
            list_empty.setVisibility(View.GONE);
            // Reverses the response's own list in place, so items [A, B, C] are shown as C, B, A.
            Collections.reverse(myReturns.getItems());
            // A new adapter is built on each load and replaces the previous one.
            adapter = new MyReturnAdapter(myReturns.getItems(), getActivity());
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
            recyReturnOrder.setLayoutManager(layoutManager);
            recyReturnOrder.setAdapter(adapter);
            // Registered after the adapter is created so row taps reach clicViewReturn.
            adapter.setViewReturnListener(this);
        }else{
            list_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getReturnOrder(MyreturnOrderResponse myreturnOrderResponse) {

    }

    @Override
    public void showErrorMessage(Throwable error) {
        Utils.showError(getActivity(),error.getMessage());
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
        Utils.showError(getActivity(),"Something went wrong");
    }

    @Override
    public void showProgress() {
        // Skipped when onPause has already dropped the dialog.
        if (progressDialog != null) {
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
    public void onPause() {
        super.onPause();
        // The dialog is dismissed and released only when it is showing; a dialog that is not
        // showing is kept.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog=null;
        }
    }

    @Override
    public void clicViewReturn(MyReturns.ItemsBeanX item) {
        Intent viewReturn=new Intent(getActivity(), ViewReturnActivity.class);
        // Passes only the entity id, under the key "return_order", not the whole item.
        viewReturn.putExtra("return_order", item.getEntity_id());
        startActivity(viewReturn);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Tells the presenter the fragment is going away, after the fragment's own teardown.
        myReturnsPresenter.onDestroy();
    }
}
