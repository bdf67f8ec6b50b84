/*
 * Fetches the about-us content through the shared Retrofit service and forwards the outcome to the
 * caller's listener, with one listener method per outcome.
 */
package com.renlario.aboutus.interactor;

import android.support.annotation.NonNull;

import com.renlario.aboutus.model.AboutUs;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AboutUsInteractorImpl implements AboutUsInteractor {
    @Override
    public void getAboutUsContent(final GenericResponseListener<AboutUs> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The request carries the authorization token and the city id, both read at call time, the
        // city id from shared preferences.
        Call<AboutUs> call = apiServices.getAboutUsData(Utils.getAutorizedToken(),SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<AboutUs>() {
            @Override
            public void onResponse(@NonNull Call<AboutUs> call, @NonNull Response<AboutUs> response) {
                // Any non-2xx reply maps to onHandelError, while a 2xx reply passes body(), which
                // may be null, to onSuccess.
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(@NonNull Call<AboutUs> call, @NonNull Throwable t) {
                // Retrofit calls this for network errors and for replies it could not convert, so
                // there is no HTTP response here.
                genericResponseListener.onError(t);
            }
        });
    }
}
