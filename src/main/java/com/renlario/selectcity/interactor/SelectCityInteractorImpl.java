/*
 * Fetches the city list from the remote API asynchronously and reports it to a
 * GenericResponseListener. Retrofit queues the request, and the callback then maps a successful
 * HTTP response to onSuccess, an error status to onHandelError and a network or parsing failure
 * to onError.
 */
package com.renlario.selectcity.interactor;

import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.selectcity.model.CityName;
import com.renlario.utility.GenericResponseListener;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SelectCityInteractorImpl implements SelectCityInteractor {
    @Override
    public void getAllCityList(final GenericResponseListener<List<CityName>> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();

        Call<List<CityName>> cityList = apiServices.getCityNameData ();
        // Returns at once; on Android, Retrofit runs these callback methods on the main thread
        // after the call finishes.
        cityList.enqueue (new Callback<List<CityName>> () {
            @Override
            public void onResponse(Call<List<CityName>> call, Response<List<CityName>> response) {
               if(response.isSuccessful ()){
                   genericResponseListener.onSuccess (response.body ());
               } else {
                   genericResponseListener.onHandelError ();
               }
            }

            @Override
            public void onFailure(Call<List<CityName>> call, Throwable t) {
                genericResponseListener.onError (t);
            }
        });

    }
}
