/*
 * Implements both calls with Retrofit: each builds a Call from RetroClass's ApiServices, enqueues
 * it, and maps the outcome onto the listener's three callbacks. A 2xx response goes to onSuccess
 * with the parsed body, any other HTTP status goes to onHandelError, and a transport failure goes
 * to onError with its Throwable. The class keeps no state, so calls are independent of each other.
 */
package com.renlario.fcm.interactor;

import com.renlario.fcm.model.AppVersionResponse;
import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.model.SharedResponse;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PushNotificationInteractorImpl implements PushNotificationInteractor {

    @Override
    public void sendDeviceToken(final GenericResponseListener<SharedResponse> genericResponseListener, DeviceTokenMain deviceToken) {
        ApiServices apiServices = RetroClass.getApiServices();
        Call<SharedResponse> call = apiServices.getPushNotification(deviceToken);
        // enqueue returns at once and runs the request in the background; the Callback fires
        // later, on the Android main thread by Retrofit's default.
        call.enqueue(new Callback<SharedResponse>() {
            @Override
            public void onResponse(Call<SharedResponse> call, Response<SharedResponse> response) {
                if (response.isSuccessful()){
                    // body() can be null even on success, for example a 204 with no content, so
                    // onSuccess may receive null.
                    genericResponseListener.onSuccess(response.body());
                }else {
                    // A non-2xx status passes no body or error details on, only the signal.
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<SharedResponse> call, Throwable t) {
                genericResponseListener.onError(t);

            }
        });
    }

    @Override
    public void getAppVersionFromServer(final GenericResponseListener<AppVersionResponse> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Same success and error mapping as sendDeviceToken, here for the version check.
        Call<AppVersionResponse> call = apiServices.getAppVersion();
        call.enqueue(new Callback<AppVersionResponse>() {
            @Override
            public void onResponse(Call<AppVersionResponse> call, Response<AppVersionResponse> response) {
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                }else{
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<AppVersionResponse> call, Throwable t) {
                genericResponseListener.onError(t);

            }
        });

    }
}
