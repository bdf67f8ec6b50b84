/*
 * Shows deals near the device on a map and lets the user filter them by text. On creation the
 * device location is reverse-geocoded to a city, the presenter is asked for that city's deals, and
 * its answer comes back through bindDataOnView, which caches two forms of it. One form drives the
 * text search, and the other drives the marker popups. Each redraw first clears the map through
 * onMapReady, then adds markers through updateMapInfo. A tapped marker opens a dialog listing that
 * merchant's deals, and a deal tap opens the product details page.
 */
package com.renlario.dealsnearyou.view.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.dealsnearyou.presenter.DealNearbyPresenter;
import com.renlario.dealsnearyou.presenter.DealsNearByPresenterImpl;
import com.renlario.dealsnearyou.view.DealNearByView;
import com.renlario.dealsnearyou.view.activity.DealListActivity;
import com.renlario.dealsnearyou.view.adapter.DealsNearYouAdapter;
import com.renlario.model.DealNearBy;
import com.renlario.model.UpdatedDealNearBy;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.GPSTracker;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Acts as its own presenter view, map-ready callback and adapter click listener, so callbacks from
 * all three land on the fields below.
 */
public class DealsnearYouFragment extends Fragment implements DealNearByView, OnMapReadyCallback, FooterVisibility, DealsNearYouAdapter.ListItemClickListener {


    private DealsNearYouAdapter adapter;
    private Geocoder geocoder;
    SupportMapFragment mapFragment;
    private EditText et_search;
    private ImageButton btn_search;
    GoogleMap mMap;
    private DealNearbyPresenter presenter;
    /**
     * The converted response holds per-merchant coordinates and deals. It is what showListOfItem
     * searches when a marker is tapped.
     */
    private UpdatedDealNearBy mResponse;
    /**
     * The raw response, kept so getSearchDealData can filter it again without a new request.
     */
    private DealNearBy mDealNearByResponse;
    private ProgressDialog progressDialog;
    private RelativeLayout rl_deal_list;
    private double mLatitude;
    private double mLongitude;
    FooterVisibility footerVisibility;
    /**
     * Starts empty and stays empty if geocoding fails. It can become null when the address has no
     * locality.
     */
    private String mCityName = "";
    private TextView deal_size;
    private DealNearBy updatedResponse;
    /**
     * Rebuilt on every search. It holds only the items of mDealNearByResponse that matched the
     * text.
     */
    private List<DealNearBy.ItemsBean> matchingDeals;


    public static DealsnearYouFragment newInstance() {
        return new DealsnearYouFragment();
    }

    @Override
    public void onAttach(Context context) {
        // The cast makes the host supply FooterVisibility. onCreate calls it right away, so a host
        // without it fails here rather than later.
        super.onAttach(context);
        try {
            footerVisibility = (FooterVisibility) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement HeadlineListener");
        }


    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created here, before onCreateView, because onCreateView may call showProgress during its
        // location lookup.
        progressDialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        footerVisibility.setFooterVisibility(View.GONE);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext())
                .inflate(R.layout.deal_near_by, container, false);
        // The map is looked up in the activity's fragment manager, not a child manager. That is
        // why onDestroyView removes it from the activity explicitly.
        mapFragment = (SupportMapFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.map);
        geocoder = new Geocoder(getActivity());
        rl_deal_list = view.findViewById(R.id.rl_deal_list);
        deal_size = view.findViewById(R.id.deal_size);
        et_search = view.findViewById(R.id.et_search);
        btn_search = view.findViewById(R.id.btn_search);
        presenter = new DealsNearByPresenterImpl(this);
        GPSTracker gps = new GPSTracker(getActivity(), getActivity());
        // A request is sent only when a location, an address and a non-null locality are all
        // obtained. Otherwise the map stays empty until the receiver or a search acts.
        if (gps.canGetLocation()) {
            mLatitude = gps.getLatitude();
            mLongitude = gps.getLongitude();
            gps.getLatitude();
            Geocoder geocoder = new Geocoder(getActivity(), Locale.getDefault());
            List<Address> addresses = null;
            try {
                // At most one address is asked for, and its locality becomes the city sent to the
                // presenter.
                addresses = geocoder.getFromLocation(mLatitude, mLongitude, 1);
            } catch (IOException e) {
                e.printStackTrace();
            }

            if (addresses != null && !addresses.isEmpty()) {
                mCityName = addresses.get(0).getLocality();
                if (mCityName != null) {
                    showProgress();
                    presenter.getDealsNearBy(mCityName);
                }
            }
        }
        rl_deal_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the full list with the current search text. The city is added only when it
                // is not null, so an empty string can still be passed.
                Intent intent = new Intent(getActivity(), DealListActivity.class);
                intent.putExtra("search", et_search.getText().toString());
                if(mCityName!=null){
                    intent.putExtra("city", mCityName);
                }

                startActivity(intent);
            }
        });
        // Registered here and unregistered in onDestroy. A broadcast with this action triggers a
        // refetch for the current city.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));
        btn_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                getSearchDealData();
            }
        });
        return view;
    }

    /**
     * Matching is a case-insensitive substring test against city, merchant name and description.
     * For example, "piz" matches a merchant named "Pizza Hub". An item missing any of the three
     * fields never matches. Empty search text matches every item that has all three fields,
     * because every string contains the empty string.
     */
    private void getSearchDealData() {
        matchingDeals = new ArrayList<>();
        if (mDealNearByResponse != null && mDealNearByResponse.getItems() != null) {
            for (int i = 0; i < mDealNearByResponse.getItems().size(); i++) {
                if (mDealNearByResponse.getItems().get(i).getMerchant_name() != null && mDealNearByResponse.getItems().get(i).getDeal_description() != null && mDealNearByResponse.getItems().get(i).getCity_name() != null && (mDealNearByResponse.getItems().get(i).getCity_name().toUpperCase().contains(et_search.getText().toString().toUpperCase()) || mDealNearByResponse.getItems().get(i).getMerchant_name().toUpperCase().contains(et_search.getText().toString().toUpperCase()) || mDealNearByResponse.getItems().get(i).getDeal_description().toUpperCase().contains(et_search.getText().toString().toUpperCase()))) {
                    matchingDeals.add(mDealNearByResponse.getItems().get(i));
                }
            }
        }
        // The count is shown even when it is zero, so an empty result displays 0 next to the
        // toast.
        deal_size.setText(String.valueOf(matchingDeals.size()));
        updatedResponse = new DealNearBy();
        updatedResponse.setItems(matchingDeals);
        if (!(matchingDeals.isEmpty()) && updatedResponse != null) {
            // The clearing callback is requested before the drawing callback, so old markers are
            // removed and only the matches are drawn.
            mapFragment.getMapAsync(this);
            // The filtered items are converted by Utils.getUpdatedDealNearBy into the shape
            // updateMapInfo reads.
            updateMapInfo(Utils.getUpdatedDealNearBy(updatedResponse), "search");
        } else {
            // When nothing matches, the map keeps whatever markers it already had.
            Toast.makeText(getActivity(), "No Deals Available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void showProgress() {
        progressDialog.setMessage("Please wait...");
        // Tapping outside does not dismiss the dialog, so it stays up until hideProgress is called
        // from bindDataOnView.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        progressDialog.dismiss();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // commitAllowingStateLoss lets the removal go through even if the activity has already
        // saved its state during teardown.
        getActivity().getSupportFragmentManager().beginTransaction().remove(mapFragment).commitAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        // This pairs with the registration in onCreateView. A receiver left registered would keep
        // calling the presenter for a destroyed fragment, and a late answer must not reach it.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        presenter.onDestroy();
        super.onDestroy();
    }

    @Override
    public void bindDataOnView(UpdatedDealNearBy response, DealNearBy dealNearBy) {
        hideProgress();
        mResponse = response;
        mDealNearByResponse = dealNearBy;
        // When search text is already present, the fresh data is filtered again so the count and
        // markers match what the user typed, and the full list is not drawn over them.
        if (!(et_search.getText().toString() == null) && !et_search.getText().toString().isEmpty() && et_search.getText().toString().length() > 0) {
            getSearchDealData();
            return;
        } else {
            // With no search text, the count covers every returned item.
            deal_size.setText(String.valueOf(dealNearBy.getItems().size()));
        }
        mapFragment.getMapAsync(this);
        updateMapInfo(response, "response");
    }

    /**
     * The search argument does not affect the drawing. Every call draws the given items as red
     * markers and replaces the marker click listener.
     */
    private void updateMapInfo(final UpdatedDealNearBy response, final String search) {
        mapFragment.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                mMap = googleMap;
                mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                if ((response != null) && (response.getItems() != null) && (!response.getItems().isEmpty())) {
                    for (int i = 0; i < response.getItems().size(); i++) {
                        googleMap.addMarker(new MarkerOptions()
                                .position(new LatLng(response.getItems().get(i).getMerchant_latitude(), response.getItems().get(i).getMerchant_longitude()))
                                .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED))
                        );
                    }
                    // The camera centres at zoom 10 on the first item's merchant.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(response.getItems().get(0).getMerchant_latitude(), response.getItems().get(0).getMerchant_longitude()), 10));
                } else {
                    // With no items, the camera falls back to the device position. That position
                    // is 0,0 when GPS gave no location, since the fields keep their default
                    // values.
                    mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude), 10));
                }

                mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                    @Override
                    public boolean onMarkerClick(Marker marker) {
                        showListOfItem(marker.getPosition().latitude, marker.getPosition().longitude);
                        // Returning false keeps the map's default marker behaviour in addition to
                        // the popup.
                        return false;
                    }
                });
            }
        });

    }

    /**
     * Finds merchants by exact double equality between the tapped marker's position and each
     * item's coordinates. It always searches mResponse, the last full response, even when the
     * markers came from a search. Each matching item opens its own dialog, so two merchants at the
     * same coordinates give two dialogs.
     */
    private void showListOfItem(double latitude, double longitude) {
        if ((mResponse != null) && (mResponse.getItems() != null) && (!mResponse.getItems().isEmpty())) {
            for (int i = 0; i < mResponse.getItems().size(); i++) {
                if (mResponse.getItems().get(i).getMerchant_latitude() == latitude && mResponse.getItems().get(i).getMerchant_longitude() == longitude) {
                    final Dialog dialog = new Dialog(getActivity());
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(true);
                    dialog.setContentView(R.layout.items_deal_near_ypu_popup);
                    TextView txt_merchant_address = dialog.findViewById(R.id.txt_merchant_address);
                    // Builds the address as the street line, a newline, the city, then " PIN:" and
                    // the zip code.
                    String merchantAddress = mResponse.getItems().get(i).getMerchant_address() + "\n" + mResponse.getItems().get(i).getCity_name() + " PIN:" + mResponse.getItems().get(i).getZip_code();
                    if (merchantAddress != null) {
                        txt_merchant_address.setText(merchantAddress);
                    }
                    // The adapter field is replaced for each dialog. This fragment receives its
                    // clicks through onItemClick.
                    adapter = new DealsNearYouAdapter(mResponse.getItems().get(i).getDeals(), getActivity());
                    RecyclerView recyclerView = dialog.findViewById(R.id.recy_return_item);
                    final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    adapter.setListItemClickListener(this);
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        // Only an IOException is reported as a connectivity problem. Any other error gets the
        // generic message.
        if (error instanceof IOException) {
            Toast.makeText(getActivity(), "internet is not available", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void setFooterVisibility(int value) {

    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // Registered through getMapAsync(this) before each redraw, so clearing every marker and
        // overlay gives updateMapInfo an empty map.
        googleMap.clear();
    }


    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            // Skips the refetch while the city is empty or null. No progress dialog is shown for
            // this refetch.
            if (mCityName != null && !mCityName.isEmpty()) {
                presenter.getDealsNearBy(mCityName);
            }
        }
    };

    @Override
    public void onItemClick(String sku) {
        // Passes the tapped deal's sku and the stored city id to the product details page.
        Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
        intent.putExtra("m_Sku", sku);
        intent.putExtra("city_id", SharedPreferencesManager.getCityId());
        startActivity(intent);
    }

}
