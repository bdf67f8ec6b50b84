/*
 * Runs the two review requests with Retrofit through the shared ApiServices from RetroClass. Both
 * requests use the product SKU held statically in ProductDetailsPageActivity.getSku. Each call is
 * enqueued asynchronously. A successful HTTP response passes its body to onSuccess, any other
 * status calls onHandelError, and a transport or processing failure goes to onError. Submitting
 * wraps the form fields in a RequestBodyReviewData and authorizes the request with the customer
 * token.
 */
package com.renlario.review.interactor;

import com.renlario.model.RequestBodyReviewData;
import com.renlario.model.ResponseReviewBody;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.review.model.RatingDatum;
import com.renlario.review.model.RequestReviewData;
import com.renlario.review.model.ReviewGetData;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReviewGetInteractorImpl implements ReviewGetInteractor{

    @Override
    public void getReviewData(final GenericResponseListener<List<ReviewGetData>> genericResponseListener) {
        ApiServices apiServices= RetroClass.getApiServices();
        // The static SKU must be set before this is called; it decides which product's reviews are
        // loaded.
        Call<List<ReviewGetData>> call=apiServices.getReviewWriteData(ProductDetailsPageActivity.getSku);
        call.enqueue(new Callback<List<ReviewGetData>>() {
            @Override
            public void onResponse(Call<List<ReviewGetData>> call, Response<List<ReviewGetData>> response) {
                // A non-success HTTP status goes to onHandelError.
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }
            @Override
            public void onFailure(Call<List<ReviewGetData>> call, Throwable t) {
                // Retrofit calls this when no HTTP response was obtained, such as a network error,
                // so the Throwable goes to onError.
                genericResponseListener.onError(t);
            }
        });


    }

    @Override
    public void sendWriteReView(final GenericResponseListener<ResponseReviewBody> genericResponseListener, String name, String comment, String email, String rating) {
        List<RatingDatum> ratingData = new ArrayList<>();
        // The single star rating is sent as a one-entry list labelled "Product".
        ratingData.add(new RatingDatum("Product",rating));
        ApiServices apiServices=RetroClass.getApiServices();
        RequestBodyReviewData requestBodyReviewData = new RequestBodyReviewData(new RequestReviewData(ProductDetailsPageActivity.getSku,name,comment,email,ratingData));
        // The Authorization value is "bearer " followed by the stored customer token.
        Call<ResponseReviewBody> call=apiServices.sendWritereview("bearer "+ SharedPreferencesManager.getCustomerToken(),requestBodyReviewData);
        call.enqueue(new Callback<ResponseReviewBody>() {
            @Override
            public void onResponse(Call<ResponseReviewBody> call, Response<ResponseReviewBody> response) {
                // As with fetching, a non-success status goes to onHandelError.
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }
            @Override
            public void onFailure(Call<ResponseReviewBody> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }
}
