/*
 * Implements each order history and return operation by building a Retrofit call from
 * RetroClass.getApiServices() and enqueueing it. Each method therefore returns at once, and the
 * listener is called later from the Retrofit callback. Every callback maps outcomes the same way:
 * a successful HTTP status passes the body on to onSuccess, any other status calls onHandelError,
 * and a network or conversion failure calls onError with the Throwable. The authorization header
 * comes from Utils.getAutorizedToken() or from the stored customer token with a "bearer " prefix.
 * The listing calls also send the stored city id.
 */
package com.renlario.order.interactor;

import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.MyReturns;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.model.ReturnCommentRequest;
import com.renlario.order.model.Example;
import com.renlario.order.model.Item;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderHistoryInteractorImpl implements OrderHistoryInteractor {
    @Override
    public void getOrderHistriData(final GenericResponseListener<List<Item>> genericResponseListener, int pageNo, int pageSize) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Sends the token, the city id and the caller's page number and page size.
        Call<Example> call = apiServices.getOrderHistory(Utils.getAutorizedToken(), SharedPreferencesManager.getCityId(), pageNo, pageSize);
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                if (response.isSuccessful()){
                    Example example = response.body();
                    // Only the item list inside the Example wrapper reaches the listener, so any
                    // other field of the response is dropped here.
                    genericResponseListener.onSuccess(example.getItems());
                } else {
                    // Reached for any status outside the success range; the error body is not
                    // read.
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
    public void getReturnOrder(final GenericResponseListener<MyReturns> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Builds the header from the customer token with a lowercase bearer prefix, instead of
        // calling Utils.getAutorizedToken() as the other methods here do.
        Call<MyReturns> call = apiServices.getReturnOrders("bearer "+ SharedPreferencesManager.getCustomerToken());
        call.enqueue(new Callback<MyReturns>() {
            @Override
            public void onResponse(Call<MyReturns> call, Response<MyReturns> response) {
                if (response.isSuccessful()){
                    // The whole MyReturns body is passed on unchanged.
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<MyReturns> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void getReturnOrderById(final GenericResponseListener<MyreturnOrderResponse> genericResponseListener,int id) {
        ApiServices apiServices = RetroClass.getApiServices();
        // id selects the single return whose details are fetched.
        Call<MyreturnOrderResponse> call = apiServices.getReturnOrderById(Utils.getAutorizedToken(),id );
        call.enqueue(new Callback<MyreturnOrderResponse>() {
            @Override
            public void onResponse(Call<MyreturnOrderResponse> call, Response<MyreturnOrderResponse> response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<MyreturnOrderResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void updateComment(final GenericResponseListener<ResponseSingle> genericResponseListener, ReturnCommentRequest returnCommentRequest,int entity_id) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Sends the comment body together with entity_id; the listener receives the ResponseSingle
        // from the server.
        Call<ResponseSingle> call = apiServices.updateComment(Utils.getAutorizedToken(),returnCommentRequest,entity_id);
        call.enqueue(new Callback<ResponseSingle>() {
            @Override
            public void onResponse(Call<ResponseSingle> call, Response<ResponseSingle> response) {
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<ResponseSingle> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }
    
    @Override
    public void getReturnableOrder(final GenericResponseListener<List<Item>> genericResponseListener, int pageNo, int pageSize) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The pageNo and pageSize arguments are not used here, because the request always sends 0
        // for both.
        Call<Example> call = apiServices.fetchReturnableOrder(Utils.getAutorizedToken(), SharedPreferencesManager.getCityId(), 0, 0 );
        call.enqueue(new Callback<Example>() {
            @Override
            public void onResponse(Call<Example> call, Response<Example> response) {
                if (response.isSuccessful()){
                    Example example = response.body();
                    // As in getOrderHistriData, only the item list is forwarded.
                    genericResponseListener.onSuccess(example.getItems());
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
   
}
