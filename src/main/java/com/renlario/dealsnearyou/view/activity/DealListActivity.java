/*
 * Screen that lists nearby deals for the city passed in its launching intent. onCreate reads the
 * city and an optional search term, creates the presenter and starts the request. The presenter
 * later calls bindDataOnView, which shows every returned item or, when a search term was given,
 * only the matching items. Tapping a deal opens the product details screen for its SKU, and
 * onDestroy detaches this view from the presenter.
 */
package com.renlario.dealsnearyou.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.renlario.R;
import com.renlario.dealsnearyou.presenter.DealNearbyPresenter;
import com.renlario.dealsnearyou.presenter.DealsNearByPresenterImpl;
import com.renlario.dealsnearyou.view.DealNearByView;
import com.renlario.dealsnearyou.view.adapter.DealsNearYouListAdapter;
import com.renlario.model.DealNearBy;
import com.renlario.model.UpdatedDealNearBy;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.utility.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

public class DealListActivity extends AppCompatActivity implements DealsNearYouListAdapter.DealsClickListener, DealNearByView {

    private RecyclerView recyclerView;
    private DealsNearYouListAdapter dealsNearYouListAdapter;
    private DealNearbyPresenter presenter;
    /**
     * Optional text from the "search" extra; null or empty means the list is not filtered.
     */
    private String searchData;
    private List<DealNearBy.ItemsBean> matchingDeals;
    /**
     * Holds the filtered result built by getSearchDealData.
     */
    private DealNearBy updatedResponse;
    private String mCityName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deal_list);
        recyclerView = findViewById(R.id.recy_deal_list);
        // The presenter must exist before the getDealsNearBy call below, and it keeps this
        // activity only through a weak reference.
        presenter = new DealsNearByPresenterImpl(this);
        searchData = getIntent().getStringExtra("search");
        mCityName = getIntent().getStringExtra("city");
        recyclerView = findViewById(R.id.recy_deal_list);
        presenter.getDealsNearBy(mCityName);
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    public void ondealClick(String sku) {
        // Passes the tapped SKU and the stored city id to the details screen.
        Intent intent = new Intent(this, ProductDetailsPageActivity.class);
        intent.putExtra("m_Sku", sku);
        intent.putExtra("city_id", SharedPreferencesManager.getCityId());
        startActivity(intent);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void bindDataOnView(final UpdatedDealNearBy response, DealNearBy mDealNearByResponse) {
        // With a search term, the list is rebuilt from the matching items; otherwise every item
        // from the raw response is shown.
        if (searchData != null && !searchData.isEmpty()) {
            getSearchDealData(mDealNearByResponse);
        } else {
            dealsNearYouListAdapter = new DealsNearYouListAdapter(mDealNearByResponse.getItems(), this);
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(dealsNearYouListAdapter);
            dealsNearYouListAdapter.setClickListener(this);
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {

    }

    // Keeps deals whose city, merchant or description contains the search text, ignoring case.
    private void getSearchDealData(DealNearBy mDealNearByResponse) {
        matchingDeals = new ArrayList<>();
        for (int i = 0; i < mDealNearByResponse.getItems().size(); i++) {
            // Items without a merchant name or description are excluded outright, even when their
            // city name would match. Example: the search "cafe" matches the merchant "Corner Cafe"
            // because both are upper-cased to "CAFE" and "CORNER CAFE".
            if (mDealNearByResponse.getItems().get(i).getMerchant_name() != null && mDealNearByResponse.getItems().get(i).getDeal_description() != null) {
                if (mDealNearByResponse.getItems().get(i).getCity_name().toUpperCase().contains(searchData.toUpperCase()) ||
                        mDealNearByResponse.getItems().get(i).getMerchant_name().toUpperCase().contains(searchData.toUpperCase()) ||
                        mDealNearByResponse.getItems().get(i).getDeal_description().toUpperCase().contains(searchData.toUpperCase())) {
                    matchingDeals.add(mDealNearByResponse.getItems().get(i));
                }
            }
        }
        // Wraps the matches in a fresh DealNearBy so the adapter gets the same item list type as
        // the unfiltered path; with no matches the list is empty.
        updatedResponse = new DealNearBy();
        updatedResponse.setItems(matchingDeals);
        dealsNearYouListAdapter = new DealsNearYouListAdapter(updatedResponse.getItems(), this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(dealsNearYouListAdapter);
        dealsNearYouListAdapter.setClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter drop its view reference so that late responses are ignored.
        presenter.onDestroy();
    }
}
