/*
 * Runs three Retrofit requests: resending a gift, fetching order details and a single-item
 * buy-now. Each is enqueued asynchronously and reports to a GenericResponseListener, and a network
 * or conversion failure always goes to onError. They differ in what counts as success. Resend also
 * needs the body's status to equal true, order details accepts any successful HTTP status, and
 * buy-now ignores the HTTP status and checks only that a body with a non-null status arrived.
 */
package com.renlario.order.interactor;

import com.renlario.model.AddtoCartResponse;
import com.renlario.model.BuyNowItem;
import com.renlario.model.CartItem;
import com.renlario.model.RequestResend;
import com.renlario.model.Resend;
import com.renlario.model.ResponseResend;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.thankyoupage.model.Example;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResendGiftInteractorImpl implements ResendGiftsInteractor {
    @Override
    public void resendGifts(final GenericResponseListener<ResponseResend> genericResponseListener, String itemId, String email, String phone, String option) {
        // Wraps the four values in a Resend and then in a RequestResend, so the body is sent as
        // that nested shape.
        RequestResend requestResend = new RequestResend(new Resend(itemId, email, phone, option));
        ApiServices apiServices = RetroClass.getApiServices();
        // Uses the bearer-prefixed customer token plus the city id, like getOrderDetails.
        Call<ResponseResend> call = apiServices.sendResendGift("bearer "+SharedPreferencesManager.getCustomerToken(), SharedPreferencesManager.getCityId(), requestResend);
        call.enqueue(new Callback<ResponseResend>() {
            @Override
            public void onResponse(Call<ResponseResend> call, Response<ResponseResend> response) {
                if (response.isSuccessful()){
                    // Only a status equal to Boolean true counts as success. Any other status
                    // value goes to onHandelError even though the HTTP call itself succeeded.
                    if (response.body().getStatus().equals(true)){
                        genericResponseListener.onSuccess(response.body());
                    }else {
                        genericResponseListener.onHandelError();
                    }
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<ResponseResend> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });

    }

    @Override
    public void getOrderDetails(Integer orderId, final GenericResponseListener<Example> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Example here is the thankyoupage model, a different type from the order model Example
        // used in OrderHistoryInteractorImpl.
        Call<Example> call = apiServices.getOrderDetailsOnThankYouPage("bearer "+ SharedPreferencesManager.getCustomerToken(), orderId, SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<Example> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void getBuynowImp(final GenericResponseListener<AddtoCartResponse> genericResponseListener, String sku) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Builds a single cart entry from the sku, with the fixed value 1 as its second argument.
        BuyNowItem buyNowItem = new BuyNowItem(new CartItem(sku, 1));
        Call<AddtoCartResponse> call = apiServices.getBuynow(Utils.getAutorizedToken(), SharedPreferencesManager.getCityId(), buyNowItem);
        call.enqueue(new Callback<AddtoCartResponse>() {
            @Override
            public void onResponse(Call<AddtoCartResponse> call, Response<AddtoCartResponse> response) {
                // Retrofit gives a null body for a non-success status, so an error response fails
                // the null check and reaches onHandelError. A successful body whose status is null
                // goes there too.
                AddtoCartResponse addtoCartResponse = response.body();
                if (addtoCartResponse!= null && addtoCartResponse.getStatus() != null){
                    genericResponseListener.onSuccess(addtoCartResponse);
                }else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<AddtoCartResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }
}
