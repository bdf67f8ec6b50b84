/*
 * Requests one order's details and reports the outcome to a listener. The customer token and
 * chosen city are read from SharedPreferencesManager at the moment of the call, so a login or city
 * change made before the call is picked up. Exactly one of the listener's three methods runs per
 * call.
 */
package com.renlario.thankyoupage.interactor;

import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.thankyoupage.model.Example;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the placed order for the thank-you page with the customer's bearer token.
 */
public class ThankYouPageInteractorImpl implements ThankYouPageInteractor {

    @Override
    public void getOrderDitails(final GenericResponseListener<Example> listener, int orderId) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The Authorization value is the literal "bearer " followed by the stored token; the order
        // id and city id go as further arguments of the same request.
        Call<Example> call = apiServices.getOrderDetailsOnThankYouPage("bearer " + SharedPreferencesManager.getCustomerToken(), orderId, SharedPreferencesManager.getCityId());
        // enqueue returns at once. Retrofit on Android delivers both callbacks on the main thread,
        // so the listener may touch views.
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                // A reply outside 2xx goes to onHandelError, so the page still hides its progress.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                // This is reached on transport or conversion failures, which are kept apart from
                // replies with a non-2xx status.
                listener.onError(t);
            }
        });
    }
}
