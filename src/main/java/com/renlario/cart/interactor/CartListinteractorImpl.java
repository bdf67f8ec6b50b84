/*
 * Retrofit implementation of the cart interactor. Each method builds a call from
 * RetroClass.getApiServices and fills in a token plus the cart id and city id stored in
 * SharedPreferencesManager. It then enqueues the call and forwards the body to onSuccess or the
 * Throwable to onError. Loading the cart is a two-step chain: getCartId asks the server for a cart
 * id (and a refreshed token when logged in) and stores them, and only then does callGetCartApi
 * fetch the cart with that id. Every other operation reads whatever cart id that chain last
 * stored.
 */
package com.renlario.cart.interactor;

import com.renlario.cart.model.CouponCodeResponse;
import com.renlario.cart.model.CouponsCancleResponse;
import com.renlario.cart.model.DeleteResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.CartId;
import com.renlario.model.RequestBodySingleUpdate;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CartListinteractorImpl implements CartListinteractor {

    @Override
    public void getCartData(final GenericResponseListener<ExampleGetCart> genericResponseListener) {
        // Goes through getCartId so the stored cart id is refreshed before the cart itself is
        // requested.
        getCartId(genericResponseListener);
    }


    @Override
    public void deleteItem(final GenericResponseListener<DeleteResponse> genericResponseListener, int itemId) {
        ApiServices apiServices = RetroClass.getApiServices();
        Call<DeleteResponse> call = apiServices.getRemove(Utils.getAutorizedToken(), SharedPreferencesManager.getCartid(),
                itemId, SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<DeleteResponse>() {
            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                // A non-successful response goes to onHandelError, as in the other calls below.
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });

    }

    @Override
    public void minusUpdate(final GenericResponseListener<ResponseSingle> genericResponseListener, int productId, RequestBodySingleUpdate Update) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The RequestBodySingleUpdate body carries the change for productId. PlusQuntityUpdate
        // issues this same getSingleUpdate call, so the body alone decides the direction of the
        // change.
        Call<ResponseSingle> call = apiServices.getSingleUpdate(Utils.getAutorizedToken(),
                SharedPreferencesManager.getCartid(), productId,SharedPreferencesManager.getCityId(),  Update);
        call.enqueue(new Callback<ResponseSingle>() {
            @Override
            public void onResponse(Call<ResponseSingle> call, Response<ResponseSingle> response) {
                if (response.isSuccessful()) {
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
    public void PlusQuntityUpdate(final GenericResponseListener<ResponseSingle> genericResponseListener, int productId, RequestBodySingleUpdate Update) {
        ApiServices apiServices = RetroClass.getApiServices();
        // This is the same request as minusUpdate; only the body the caller builds differs.
        Call<ResponseSingle> call = apiServices.getSingleUpdate(Utils.getAutorizedToken(), SharedPreferencesManager.getCartid(), productId,SharedPreferencesManager.getCityId(), Update);
        call.enqueue(new Callback<ResponseSingle>() {


            @Override
            public void onResponse(Call<ResponseSingle> call, Response<ResponseSingle> response) {
                if (response.isSuccessful()) {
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
    public void applyCouponCodeData(final GenericResponseListener<CouponCodeResponse> genericResponseListener, String codeInpute) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The code is sent exactly as given; nothing here trims it or checks it for emptiness.
        Call<CouponCodeResponse> call = apiServices.applyCouponCode(Utils.getAutorizedToken(), SharedPreferencesManager.getCartid(),
                codeInpute,SharedPreferencesManager.getCityId());

        call.enqueue(new Callback<CouponCodeResponse>() {
            @Override
            public void onResponse(Call<CouponCodeResponse> call, Response<CouponCodeResponse> response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<CouponCodeResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void applyCancleCouponCode(final GenericResponseListener<CouponsCancleResponse> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // No code is sent: the cancellation is identified only by the cart id and the city id.
        Call<CouponsCancleResponse> call = apiServices.cancleRemove(Utils.getAutorizedToken(), SharedPreferencesManager.getCartid(),SharedPreferencesManager.getCityId());

        call.enqueue(new Callback<CouponsCancleResponse>() {
            @Override
            public void onResponse(Call<CouponsCancleResponse> call, Response<CouponsCancleResponse> response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<CouponsCancleResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }


    /**
     * Fetches the cart with the id that getCartId has just stored. It uses userguestToken, so
     * guests can load a cart too. A non-successful response reaches the listener through
     * onHandelError.
     */
    private void callGetCartApi(final GenericResponseListener<ExampleGetCart> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        Call<ExampleGetCart> call = apiServices.getCartdata(userguestToken(), SharedPreferencesManager.getCartid()
                , SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<ExampleGetCart>() {
            @Override
            public void onResponse(Call<ExampleGetCart> call, Response<ExampleGetCart> response) {

                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                }else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<ExampleGetCart> call, Throwable t) {

                genericResponseListener.onError(t);
            }
        });
    }

    // Fetches the cart id (and a fresh token when logged in), then loads the cart
    public void getCartId(final GenericResponseListener<ExampleGetCart> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();

        // A stored customer id of 0 is treated as absent and sent as an empty string. Any other
        // value, for example 42, is sent as "42".
        String customerId = "";
        if (SharedPreferencesManager.getCustomerID() != 0) {
            customerId = String.valueOf(SharedPreferencesManager.getCustomerID());
        }
        Call<CartId> call = apiServices.getCartId(userguestToken(), SharedPreferencesManager.getCityId(), customerId);
        call.enqueue(new Callback<CartId>() {
            @Override
            public void onResponse(Call<CartId> call, Response<CartId> response) {

                // The body is read before the success check but is only used inside the success
                // branch. A non-successful response goes to onHandelError with no cart request.
                CartId cartid = response.body();

                if (response.isSuccessful()) {

                    // Only logged-in users have their stored token replaced, and only when the
                    // server returns a non-empty one; guests keep their guest token.
                    if (SharedPreferencesManager.isLoggedIn()) {
                        if (!cartid.getToken().isEmpty()) {
                            SharedPreferencesManager.setPreference("logged_in_token", cartid.getToken());
                        }
                    }
                    // The cart id is saved before callGetCartApi runs, because that call reads the
                    // cart id back from preferences.
                    SharedPreferencesManager.setPreference("cart_id", response.body().getCart_id());
                    callGetCartApi(genericResponseListener);

                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<CartId> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }


    /**
     * Logged-in users send Utils.getAutorizedToken(); guests send "bearer " followed by the stored
     * guest token, so a guest token abc becomes "bearer abc".
     */
    private String userguestToken() {
        String token;
        if (SharedPreferencesManager.isLoggedIn()) {
            token = Utils.getAutorizedToken();
        } else {
            token = "bearer " + SharedPreferencesManager.getGuestToken();
        }
        return token;
    }
}
