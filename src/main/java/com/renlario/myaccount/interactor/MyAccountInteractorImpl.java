/*
 * Implements the account contract with enqueued Retrofit calls that authenticate with the stored
 * customer token. Each callback maps a 2xx response to onSuccess, any other status to
 * onHandelError, and a transport failure to onError, so the listener receives exactly one of the
 * three per call.
 */
package com.renlario.myaccount.interactor;

import com.renlario.myaccount.model.LogoutResponse;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyAccountInteractorImpl implements MyAccountInteractor {

    @Override
    public void getCustomerDetail(final GenericResponseListener<PersonalDetailResponse> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The header is built from the token stored at call time.
        Call<PersonalDetailResponse> call = apiServices.getPersonalDetail("bearer " + SharedPreferencesManager.getCustomerToken());
        call.enqueue(new Callback<PersonalDetailResponse>() {
            @Override
            public void onResponse(Call<PersonalDetailResponse> call, Response<PersonalDetailResponse> response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<PersonalDetailResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void logout(final GenericResponseListener<LogoutResponse> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Sign-out sends the current customer token in its header.
        Call<LogoutResponse> call = apiServices.doSignOut("Bearer " + SharedPreferencesManager.getCustomerToken());

        call.enqueue(new Callback<LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<LogoutResponse> response) {
                if (response.isSuccessful()) {
                    // The body may be null on a success status, and it is passed on unchanged.
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }
}
