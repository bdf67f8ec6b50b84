/*
 * Screen listing future deals: on creation it hides the host's footer, shows a progress dialog and
 * asks FutureDealPresenterImpl for deals, then binds the returned list into a RecyclerView through
 * FutureDealsAdapter. The presenter calls back into the FuturedealsView methods here; success
 * replaces the adapter, while failures show a toast or an error from Utils. Tapping a deal opens
 * ProductDetailsPageActivity for that item's SKU. onDestroy tells the presenter to drop its view
 * reference.
 */
package com.renlario.futuredeal.view.fragment;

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
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.futuredeal.presenter.FutureDealPresenter;
import com.renlario.futuredeal.presenter.FutureDealPresenterImpl;
import com.renlario.futuredeal.view.FuturedealsView;
import com.renlario.futuredeal.view.adapter.FutureDealsAdapter;
import com.renlario.model.FutureDealsResponse;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.selectcity.model.CityName;
import com.renlario.utility.ClickListener;
import com.renlario.utility.DrawerLocker;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.io.IOException;
import java.util.List;

public class FutureDealsFragment extends Fragment implements FuturedealsView, ClickListener, FutureDealsAdapter.FutureDealClickListener {

    private TextView list_empty;
    private RecyclerView recyclerView;
    private FutureDealsAdapter adapter;
    public int mHitCount;
    private static final int NO_OF_RECORDS = 10;
    private final int START_PAGE_NUMBER = 1;
    private int pageNo = 1;
    private List<FutureDealsResponse.ItemsBean> mList;
    private LinearLayoutManager mLayoutManager;
    private int currentPosition;
    private DrawerLocker drawerLocker;
    private FooterVisibility footerVisibility;
    private ProgressDialog progressDialog;
    private FutureDealPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement both DrawerLocker and FooterVisibility; a missing
        // interface surfaces as ClassCastException here.
        drawerLocker = (DrawerLocker) context;
        {
            try {
                footerVisibility = (FooterVisibility) context;
            } catch (final ClassCastException e) {

                // The hosting activity does not implement FooterVisibility
                throw new ClassCastException(context.toString() + " must implement HeadlineListener");
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.future_deals, container, false);
        // Hides the host's footer while this screen is shown.
        footerVisibility.setFooterVisibility(View.GONE);
        presenter=new FutureDealPresenterImpl(this);



        list_empty = view.findViewById(R.id.list_empty);

        // Created before showProgress, which shows this same dialog.
        progressDialog=new ProgressDialog(getActivity(),R.style.MyAlertDialogStyle);

        showProgress();
        // The request starts before initView assigns recyclerView; bindDataOnView uses
        // recyclerView, so it must be assigned before the reply is delivered.
        presenter.getFutureDeals("","");



       initView(view);








        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);



        return view;

    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_myorderlist);


    }



    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void showProgress() {
        // Tapping outside does not cancel the dialog, so it stays until hideProgress dismisses it.
        progressDialog.setMessage("Please wait...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();

    }

    @Override
    public void bindDataOnView(List<FutureDealsResponse.ItemsBean> response) {
        // Hides the dialog here because the presenter's success path does not.
        hideProgress();
        // A null or empty list shows the list_empty message and leaves any earlier adapter in
        // place; otherwise a new adapter replaces the old one and this fragment becomes its click
        // listener.
        if (response!=null && !response.isEmpty() && response.size()>0){
            mList=response;
            adapter = new FutureDealsAdapter(response,getActivity());
            list_empty.setVisibility(View.GONE);

            recyclerView.setAdapter(adapter);
            adapter.setClickListener(this);

        }else list_empty.setVisibility(View.VISIBLE);


    }

    @Override
    public void binddataOnViewCity(List<CityName> list) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


    }

    @Override
    public void showErrorMessage(Throwable error) {

        // Retrofit reports network-level failures as IOException, so those get the connectivity
        // message and anything else gets the generic one.
        if (error instanceof IOException) {

            Toast.makeText(getActivity(),"internet is not available",Toast.LENGTH_SHORT).show();

        } else  {
            Toast.makeText(getActivity(),"something went wrong",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showHandelMessage() {
        // Shown when the server answered with a non-success status.
        Utils.showError(getContext(),"Something went wrong");
    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    public void onFutureDealClick(FutureDealsResponse.ItemsBean itemsBean) {
        // Opens the product page for the tapped deal's SKU, passing the stored city id and a flag
        // marking the future-deals origin.
        Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
        intent.putExtra("m_Sku",itemsBean.getSku());
        intent.putExtra("city_id",SharedPreferencesManager.getCityId());
        intent.putExtra("isFromFutureDeals",true);
        startActivity(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the view from the presenter so replies arriving after destruction are ignored.
        presenter.onDestroy();
    }
}
