/*
 * Runs the notification-city requests with Retrofit. Each method gets ApiServices from RetroClass,
 * builds a call and enqueues it, so the method returns at once and the outcome arrives later on
 * the listener. A successful HTTP response goes to onSuccess, an unsuccessful response goes to
 * onHandelError, and a call that fails without any response goes to onError with its Throwable.
 */
package com.renlario.notification.interactor;

import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.model.NotifyCity;
import com.renlario.model.SharedResponse;
import com.renlario.model.UpdateAlertCity;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NotifyCityInteractorImpl implements NotifyCityInteractor {
    @Override
    public void getNotifyCity(final GenericResponseListener<NotifyCity> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The request carries the authorization token and the device token stored in
        // SharedPreferencesManager.
        Call<List<NotifyCity>> call = apiServices.getNotifyCity(Utils.getAutorizedToken(), SharedPreferencesManager.getDeviceToken());
        call.enqueue(new Callback<List<NotifyCity>>() {
            @Override
            public void onResponse(Call<List<NotifyCity>> call, Response<List<NotifyCity>> response) {
                List<NotifyCity> notifyCity = response.body();
                // The server answers with a list, but only its first element is passed on. For
                // example, a two-element list yields its first entry, while a null or empty body
                // is handled like an HTTP error and goes to onHandelError.
                if (response.isSuccessful() && notifyCity != null && !notifyCity.isEmpty()) {
                    genericResponseListener.onSuccess(notifyCity.get(0));
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<List<NotifyCity>> call, Throwable t) {
                // Only transport-level failures such as no connection reach onFailure.
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void updateData(final GenericResponseListener<SharedResponse> genericResponseListener, UpdateAlertCity alertDataBean) {
        ApiServices apiServices = RetroClass.getApiServices();
        Call<SharedResponse> call = apiServices.updateCity(Utils.getAutorizedToken(), alertDataBean);
        call.enqueue(new Callback<SharedResponse>() {
            @Override
            public void onResponse(Call<SharedResponse> call, Response<SharedResponse> response) {
                if (response.isSuccessful()) {
                    // Unlike in getNotifyCity, the body is passed on with no null or content
                    // check.
                    genericResponseListener.onSuccess(response.body());
                } else {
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
    public void sendPushNotificationToken(final GenericResponseListener<SharedResponse> genericResponseListener, DeviceTokenMain deviceTokenMain) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Only the DeviceTokenMain body is sent; this call does not add the authorization token
        // that the other two requests use.
        Call<SharedResponse> call = apiServices.getPushNotification(deviceTokenMain);
        call.enqueue(new Callback<SharedResponse>() {
            @Override
            public void onResponse(Call<SharedResponse> call, Response<SharedResponse> response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<SharedResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }
}
