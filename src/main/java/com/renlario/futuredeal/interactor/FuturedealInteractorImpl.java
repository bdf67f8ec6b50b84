/*
 * Fetches order history, future deals and the city list from ApiServices with Retrofit's
 * asynchronous enqueue, so each method returns at once and the outcome reaches the listener later.
 * Every method splits outcomes the same way: a 2xx reply goes to onSuccess, any other HTTP status
 * to onHandelError, and a transport failure to onError. No state is kept between calls; a fresh
 * ApiServices reference is fetched each time.
 */
package com.renlario.futuredeal.interactor;

import com.renlario.model.FutureDealsResponse;
import com.renlario.order.model.Example;
import com.renlario.order.model.Item;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.selectcity.model.CityName;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FuturedealInteractorImpl implements FutureDealInteractor {


    @Override
    public void getOrderHistriData(final GenericResponseListener<List<Item>> listener) {
        ApiServices mRetrofitClient = RetroClass.getApiServices();
        // The request carries the authorization token from Utils and the city id stored in
        // SharedPreferencesManager.
        Call<Example> mCall = mRetrofitClient.getOrderHistory(Utils.getAutorizedToken(), SharedPreferencesManager.getCityId(), 0, 0);
        mCall.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                // isSuccessful is true only for 2xx codes; the items list inside the Example body
                // is handed on, not the wrapper.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body().getItems());
                } else {
                    listener.onHandelError();
                }

            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                // Retrofit calls onFailure when no HTTP response is received, such as on a network
                // error, so the Throwable is passed on unchanged.
                listener.onError(t);

            }
        });
    }

    @Override
    public void getFutureDeals(final GenericResponseListener<List<FutureDealsResponse.ItemsBean>> listener, String categoryid, String cityId, String m_PageNo, String m_PageSize) {

        ApiServices mRetrofitClient = RetroClass.getApiServices();
        // The request is built from the stored future-deals value and city id, with page "1" and
        // page size "100" sent as literals.
        Call<FutureDealsResponse> mCall = mRetrofitClient.getFutureDeals(
                SharedPreferencesManager.getFutureDeals(),SharedPreferencesManager.getCityId(),"1","100");

        mCall.enqueue(new Callback<FutureDealsResponse>() {
            @Override
            public void onResponse(Call<FutureDealsResponse> call, Response<FutureDealsResponse> response) {
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body().getItems());
                } else {
                    listener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<FutureDealsResponse> call, Throwable t) {
                listener.onError(t);
            }
        });

    }

    @Override
    public void getCityList(GenericResponseListener<List<CityName>> listener) {
        ApiServices mRetrofitClient = RetroClass.getApiServices();
        Call<List<CityName>> mCall = mRetrofitClient.getCityNameData();

        mCall.enqueue(new Callback<List<CityName>>() {
            @Override
            public void onResponse(Call<List<CityName>> call, Response<List<CityName>> response) {
                if (response.isSuccessful()) {
                    // The whole body is the city list, so it goes straight to onSuccess.
                    listener.onSuccess(response.body());
                } else {
                    listener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<List<CityName>> call, Throwable t) {
                listener.onError(t);
            }
        });

    }
}
