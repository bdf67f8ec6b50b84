/*
 * Fetches the user's product reviews with Retrofit and reports each outcome to the given listener.
 * The call is queued with enqueue, so the request runs in the background and the listener is
 * called later, not before getReviewData returns. A successful response with a body reaches
 * onSuccess. Any other HTTP answer goes to onHandelError, and transport failures go to onError.
 */
package com.renlario.myproductreview.interactor;

import com.renlario.myproductreview.model.MyProductReview;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MyProductReviewInteractorImpl implements MyProductReviewInteractor {

    @Override
    public void getReviewData(final GenericResponseListener<List<MyProductReview>> listener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Both the authorization token and the city id are read fresh from app storage on every
        // call.
        Call<List<MyProductReview>> call = apiServices.getProductReviewData(Utils.getAutorizedToken(), SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<List<MyProductReview>>() {
            @Override
            public void onResponse(Call<List<MyProductReview>> call, Response<List<MyProductReview>> response) {
                // A non-2xx response, or a 2xx one with no body, goes to onHandelError.
                if (response.isSuccessful() && response.body() != null) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<List<MyProductReview>> call, Throwable t) {
                // Only failures without an HTTP answer land here, such as no connection or an
                // unreadable body.
                listener.onError(t);
            }
        });
    }
}
