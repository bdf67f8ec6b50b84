/*
 * Loads the week deal listing for the stored city id through Retrofit and hands the result to the
 * listener. Items go to onSuccess, an unsuccessful status or empty body goes to onHandelError, and
 * a transport or conversion failure goes to onError.
 */
package com.renlario.weekdeal.interactor;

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

public class WeekDeallnteractorImpl implements WeekDeallnteractor {


    @Override
    public void getWeekOffDealData(final GenericResponseListener<List<DealListing.ItemsBean>> genericResponseListener) {

        ApiServices apiServices = RetroClass.getApiServices();

        // The second argument is the app's version code.
        Call<DealListing> call = apiServices.getWeekOffDeal(SharedPreferencesManager.getCityId(), BuildConfig.VERSION_CODE);

        // enqueue runs the request in the background and returns immediately; Retrofit delivers
        // the callbacks on Android's main thread by default.
        call.enqueue(new Callback<DealListing>() {
            @Override
            public void onResponse(Call<DealListing> call, Response<DealListing> response) {

                // A successful response without a body is treated as an error reply.
                if (response.isSuccessful() && response.body() != null) {

                    // The items list is passed on as returned by the body, including when it is
                    // null.
                    genericResponseListener.onSuccess(response.body().getItems());

                } else {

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
