package com.renlario.dayofdeal.interactor;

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

public class DayofDealInteractorImpl implements DayofDealInteractor {
    @Override
    public void getDayOfDealsData(final GenericResponseListener<List<DealListing.ItemsBean>> listener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The city id comes from saved preferences; the app's version code is the second request
        // argument.
        Call<DealListing> call = apiServices.getDayOffDeal(SharedPreferencesManager.getCityId(), BuildConfig.VERSION_CODE);
        // enqueue runs the request asynchronously and calls back through Retrofit's callback.
        call.enqueue(new Callback<DealListing>() {
            @Override
            public void onResponse(Call<DealListing> call, Response<DealListing> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSuccess(response.body().getItems());
                } else {
                    // Non-2xx responses and a success without a body go to onHandelError and carry
                    // no error detail.
                    listener.onHandelError();

                }

            }


            @Override
            public void onFailure(Call<DealListing> call, Throwable t) {

                listener.onError(t);
            }
        });
    }
}
