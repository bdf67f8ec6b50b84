/*
 * Sends the return-flow requests through the shared Retrofit ApiServices and routes each reply to
 * the caller's listener. Each method builds a call with an authorization header and the city id
 * from SharedPreferencesManager, enqueues it and returns at once. The outcome arrives later in
 * exactly one listener method: onSuccess with the parsed body for a 2xx status, onHandelError for
 * any other HTTP status, or onError when no response was received. No state is kept between calls.
 */
package com.renlario.returnorder.interactor;

import com.renlario.model.ReturnRequest;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.returnorder.model.PostReturnResponse;
import com.renlario.thankyoupage.model.Example;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReturnRequestInteractorImpl implements ReturnRequestInteractor {
    @Override
    public void returnRequest(final GenericResponseListener<PostReturnResponse> genericResponseListener, ReturnRequest returnRequest) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The header comes ready-made from Utils.getAutorizedToken, whereas getOrderDetail builds
        // its own from the stored customer token.
        Call<PostReturnResponse> call = apiServices.returnRequest(Utils.getAutorizedToken(), returnRequest, SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<PostReturnResponse>() {
            @Override
            public void onResponse(Call<PostReturnResponse> call, Response<PostReturnResponse> response) {
                // onResponse also fires for HTTP error codes; those go to onHandelError.
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<PostReturnResponse> call, Throwable t) {
                // Transport failures all go through onError.
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void getOrderDetail(final GenericResponseListener<Example> responseListener, int OrderId) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Here the header is built inline as "bearer " plus the customer token, and OrderId is
        // sent unchanged.
        Call<Example> call = apiServices.getOrderDetailsOnThankYouPage("bearer " + SharedPreferencesManager.getCustomerToken(), OrderId, SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                if (response.isSuccessful()) {
                    Example orderDetail = response.body();
                    responseListener.onSuccess(orderDetail);
                } else {
                    responseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                responseListener.onError(t);
            }
        });

    }
}
