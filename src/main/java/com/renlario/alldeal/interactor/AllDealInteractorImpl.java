/*
 * Issues the deal-listing and category requests through the shared Retrofit service and reports
 * each result to a GenericResponseListener. Every call adds the city id stored in shared
 * preferences, and both listing calls also send the app's version code. Replies arrive
 * asynchronously. Success, HTTP error and transport failure each go to a different listener
 * method.
 */
package com.renlario.alldeal.interactor;

import android.support.annotation.NonNull;

import com.renlario.BuildConfig;
import com.renlario.model.DealListing;
import com.renlario.myaccount.model.Categories;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AllDealInteractorImpl implements AllDealInteractor {
    @Override
    public void getAllDealsData(final GenericResponseListener<DealListing> listener, String sortOrder, String dealcategory, String price, String currentPageNo, String setPageSize) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Besides the caller's filter and paging strings, the request sends the stored all-deal
        // category id, the city id, an empty string and BuildConfig.VERSION_CODE, which is 45 in
        // this build.
        Call<DealListing> call = apiServices.getAllDealData(SharedPreferencesManager.getAllDealCategoryid(), sortOrder, dealcategory, price, currentPageNo, setPageSize,SharedPreferencesManager.getCityId(),"",BuildConfig.VERSION_CODE);
        call.enqueue(new Callback<DealListing>() {
            @Override
            public void onResponse(@NonNull Call<DealListing> call, @NonNull Response<DealListing> response) {
                // Unlike postdata, a 2xx reply with no body still reaches onSuccess, with null.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onHandelError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DealListing> call, @NonNull Throwable t) {
                // Retrofit calls onFailure for I/O errors and for replies it could not convert.
                listener.onError(t);
            }
        });
    }

    @Override
    public void getCategories(final GenericResponseListener<List<Categories>> listener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Categories depend only on the stored city id, so no token or version is sent.
        Call<List<Categories>> call = apiServices.getCategories(SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<List<Categories>>() {
            @Override
            public void onResponse(@NonNull Call<List<Categories>> call, @NonNull Response<List<Categories>> response) {
                // As with the listing, a 2xx reply may pass a null list to onSuccess.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onHandelError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<Categories>> call, @NonNull Throwable t) {
                listener.onError(t);
            }
        });
    }

    @Override
    public void postdata(final GenericResponseListener<DealListing> listener, String mValue) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Uses the stored category id from getCategoryid, not the all-deal id that getAllDealsData
        // sends, together with the caller's single value.
        Call<DealListing> call=apiServices.getAllDealWithFillterSort(SharedPreferencesManager.getCategoryid(),SharedPreferencesManager.getCityId(),mValue,BuildConfig.VERSION_CODE);
        call.enqueue(new Callback<DealListing>() {
            @Override
            public void onResponse(@NonNull Call<DealListing> call, @NonNull Response<DealListing> response) {
                // An HTTP error reply or a success without a body goes to onHandelError.
                if (response.isSuccessful() && response.body() != null) {
                    DealListing productList = response.body();
                    productList.getItems();
                    listener.onSuccess(productList);
                } else {
                    listener.onHandelError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<DealListing> call, @NonNull Throwable t) {
                listener.onError(t);
            }
        });
    }
}
