/*
 * Fetches tours-and-travel data through the Retrofit ApiServices and passes the outcome to the
 * listener the caller supplies. The request is queued asynchronously, so the method returns at
 * once and the listener is called later.
 */
package com.renlario.toursntravel.interactor;

import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.toursntravel.model.ToursNTravel;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ToursNTravelsInteractorImpl implements ToursNTravelInteractor {

    @Override
    public void getToursNTravelsDetails(final GenericResponseListener<ToursNTravel> genericResponseListener, String currentPage, String pageSixe, String citySKU) {
        ApiServices apiServices = RetroClass.getApiServices();

        // Of the arguments, only citySKU reaches the request; the other values come from
        // SharedPreferencesManager, and the page "1" and size "100" are fixed.
        Call<ToursNTravel> call = apiServices.getToursNTravels(SharedPreferencesManager.getToursNTravel(), SharedPreferencesManager.getCityId(), citySKU, "1", "100");

        call.enqueue(new Callback<ToursNTravel>() {
            @Override

            public void onResponse(Call<ToursNTravel> call, Response<ToursNTravel> response) {

                // A non-2xx HTTP status goes to onHandelError; a transport failure such as no
                // network reaches onFailure instead.
                if (response.isSuccessful()) {

                    genericResponseListener.onSuccess(response.body());

                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<ToursNTravel> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }


}
