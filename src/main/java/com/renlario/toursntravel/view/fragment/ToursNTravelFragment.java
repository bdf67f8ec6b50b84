/*
 * Hosts the tours-and-travel screen: a horizontal strip of location filters above a vertical list
 * of deals. onCreateView builds the presenter and starts the first, unfiltered request; the
 * presenter later calls bindDataOnView or an error method, which rebuilds both lists or shows a
 * message. Tapping a filter stores its value for highlighting and requests data for that city;
 * tapping a deal opens the product details screen with its sku and the stored city id.
 * showProgress, hideProgress and onPause all use the same progress dialog.
 */
package com.renlario.toursntravel.view.fragment;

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
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.toursntravel.model.ToursNTravel;
import com.renlario.toursntravel.presenter.ToursNTravelPresenter;
import com.renlario.toursntravel.presenter.ToursnTravelsPresenterImpl;
import com.renlario.toursntravel.view.ToursNTravelView;
import com.renlario.toursntravel.view.adapter.ToursCityAdapter;
import com.renlario.toursntravel.view.adapter.ToursDealAdapter;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.io.IOException;

public class ToursNTravelFragment extends Fragment implements ToursNTravelView, ToursCityAdapter.TourCityInterface, ToursDealAdapter.ToursDealClickListener {

    ToursCityAdapter adapter;
    ToursDealAdapter dealAdapter;

    private ProgressDialog dialog;
    private RecyclerView recy_city_name, recy_deals;
    /**
     * Set in onAttach from the host activity, which must implement FooterVisibility.
     */
    private FooterVisibility footerVisibility;
    private TextView list_empty;
    ToursNTravelPresenter presenter;
    /**
     * Value of the last tapped filter; it starts empty, so the first load highlights nothing.
     */
    private String cityName = "";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement FooterVisibility fails immediately here with a
        // ClassCastException.
        try {
            footerVisibility = (FooterVisibility) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement HeadlineListener");
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.fragment_tours_n_travel, container, false);
        footerVisibility.setFooterVisibility(View.GONE);

        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);

        // The dialog, presenter and views are all set up before the request starts, because the
        // response callbacks use them.
        presenter = new ToursnTravelsPresenterImpl(this);
        initView(view);
        showProgress();
        // An empty citySKU asks for the unfiltered list; of these three arguments, only the third
        // reaches the request.
        presenter.getToursNTravel("0", "100", "");

        return view;
    }

    private void initView(View view) {

        recy_city_name = view.findViewById(R.id.recycler_tours_city);
        recy_deals = view.findViewById(R.id.recy_tours_deal);
        list_empty = view.findViewById(R.id.list_empty);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
    public void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void bindDataOnView(ToursNTravel response) {
        hideProgress();
        // Both lists are rebuilt only when the location filter list is non-empty; otherwise the
        // empty message shows, and any lists already on screen stay as they were.
        if (response != null && response.getTour_location_filter() != null && !response.getTour_location_filter().isEmpty()) {
            // Each response builds fresh adapters that carry the current cityName, which is how
            // the tapped filter becomes highlighted.
            adapter = new ToursCityAdapter(response.getTour_location_filter(), getActivity(), cityName);
            LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            recy_city_name.setLayoutManager(layoutManager);
            recy_city_name.setAdapter(adapter);
            adapter.setClickListener(this);
            dealAdapter = new ToursDealAdapter(response.getItems(), getActivity());
            list_empty.setVisibility(View.GONE);
            LinearLayoutManager layoutManagerDeal = new LinearLayoutManager(getActivity());
            recy_deals.setLayoutManager(layoutManagerDeal);
            recy_deals.setAdapter(dealAdapter);
            dealAdapter.setClickListener(this);
        } else {
            list_empty.setVisibility(View.VISIBLE);

        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void showErrorMessage(Throwable error) {
        // Retrofit reports network problems as IOException, so those get the connectivity message.
        if (error instanceof IOException) {
            Toast.makeText(getActivity(), "Internet is not available", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showHandelMessage() {
        // Non-2xx responses are shown through Utils.showError with one fixed message, rather than
        // as a toast.
        Utils.showError(getContext(), "Something went wrong");
    }

    @Override
    public void onClick(View v, ToursNTravel.TourLocationFilterBean city) {
        // Stored before the request, so the adapter built from its response highlights this
        // filter.
        cityName = city.getValue();
        presenter.getToursNTravel("0", "100", city.getValue());
    }

    @Override
    public void onClick(String sku) {
        Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
        intent.putExtra("m_Sku", sku);
        intent.putExtra("city_id", SharedPreferencesManager.getCityId());
        startActivity(intent);
    }
}
