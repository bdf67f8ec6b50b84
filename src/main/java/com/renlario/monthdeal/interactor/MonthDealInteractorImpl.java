package com.renlario.monthdeal.interactor;

import com.renlario.BuildConfig;
import com.renlario.model.DealListing;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches month deals for the stored city id, with the app's version code as the second argument.
 */
public class MonthDealInteractorImpl implements MonthDealInteractor {
    @Override
    public void getMonthDealData(final GenericResponseListener<List<DealListing.ItemsBean>> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        Call<DealListing> call = apiServices.getMonthOffDeal(SharedPreferencesManager.getCityId(), BuildConfig.VERSION_CODE);
        call.enqueue(new Callback<DealListing>() {
            @Override
            public void onResponse(Call<DealListing> call, Response<DealListing> response) {
                // Only a success code with a body reaches onSuccess.
                if (response.isSuccessful() && response.body() != null) {
                    genericResponseListener.onSuccess(response.body().getItems());
                } else {
                    // Non-2xx responses and a bodiless success go to onHandelError, while
                    // transport failures go to onError.
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<DealListing> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }
}
