/*
 * Sends the nearby-deals request asynchronously through Retrofit and routes the outcome to the
 * presenter passed in. A successful HTTP response goes to onSuccess with both a transformed copy
 * and the raw body, while non-2xx responses and transport failures both go to onError.
 */
package com.renlario.dealsnearyou.interactor;

import com.renlario.dealsnearyou.presenter.DealNearbyPresenter;
import com.renlario.model.DealNearBy;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class DealNearbyInteractorImpl implements DealNearByInteractor {

    @Override
    public void getDealNearby(final DealNearbyPresenter dealNearbyPresenter, String cityname) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The request combines the auth token, the city id stored in preferences and the caller's
        // city name.
        Call<DealNearBy> call = apiServices.getDealNearBy(Utils.getAutorizedToken(), SharedPreferencesManager.getCityId(), cityname);
        call.enqueue(new Callback<DealNearBy>() {
            @Override
            public void onResponse(Call<DealNearBy> call, Response<DealNearBy> response) {
                if(response.isSuccessful()){
                    DealNearBy dealNearBy = response.body();
                    dealNearbyPresenter.onSuccess(Utils.getUpdatedDealNearBy(dealNearBy), dealNearBy);
                }else{
                    // Wrapping the response in HttpException lets the presenter handle HTTP errors
                    // and network failures through one Throwable path.
                    dealNearbyPresenter.onError(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<DealNearBy> call, Throwable t) {
                dealNearbyPresenter.onError(t);
            }
        });
    }
}
