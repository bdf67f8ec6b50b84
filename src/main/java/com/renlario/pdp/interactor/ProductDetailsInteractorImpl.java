/*
 * Implements the product details operations as Retrofit calls built from
 * RetroClass.getApiServices() and sent with enqueue, so each method returns at once and answers
 * later through its listener. Most request inputs come from shared state rather than parameters:
 * the SKU from the static ProductDetailsPageActivity.getSku, and the city id, customer id, cart id
 * and tokens from SharedPreferencesManager and Utils. Every onFailure forwards the throwable to
 * onError, while the handling of an unsuccessful HTTP status differs from method to method. The
 * badge count is the one chained flow, where a cart-id request feeds its result into a second,
 * badge request.
 */
package com.renlario.pdp.interactor;

import com.renlario.cart.model.CartBadgeResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.BuyNowItem;
import com.renlario.model.CartId;
import com.renlario.model.CartItem;
import com.renlario.model.FinalCartItem;
import com.renlario.pdp.model.ProductDetails;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProductDetailsInteractorImpl implements ProductDetailsInteractor {


    /**
     * Sends a buy-now request for one unit of the SKU held in ProductDetailsPageActivity.getSku,
     * authorized with the logged-in token and scoped to the stored city id.
     */
    @Override
    public void getBuynowImp(final GenericResponseListener<AddtoCartResponse> genericResponseListener){

        ApiServices apiService = RetroClass.getApiServices();
        BuyNowItem buyNowItem = new BuyNowItem(new CartItem(ProductDetailsPageActivity.getSku,1));
        Call<AddtoCartResponse> call = apiService.getBuynow(Utils.getAutorizedToken(),SharedPreferencesManager.getCityId(),buyNowItem);
        call.enqueue(new Callback<AddtoCartResponse>() {
            @Override
            public void onResponse(Call<AddtoCartResponse> call, Response<AddtoCartResponse> response) {
                AddtoCartResponse addtoCartResponse=response.body();

                // Both branches call onSuccess, so a body whose status does not contain "true",
                // and a null body, are delivered the same way as a success, and the listener
                // receives the raw response to inspect.
                if(addtoCartResponse!=null && addtoCartResponse.getStatus().contains("true")){
                    genericResponseListener.onSuccess(addtoCartResponse);
                }else {
                    genericResponseListener.onSuccess(addtoCartResponse);
                }
            }

            @Override
            public void onFailure(Call<AddtoCartResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    /**
     * Fetches details for the current SKU, and a non-2xx reply is routed to onHandelError, kept
     * apart from transport errors, which go to onError.
     */
    @Override
    public void getProductDetails(final GenericResponseListener<ProductDetails> genericResponseListener) {
        ApiServices apiService = RetroClass.getApiServices();
        Call<ProductDetails> call = apiService.getProductData(ProductDetailsPageActivity.getSku,Utils.getAutorizedToken(),SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<ProductDetails>() {
            @Override
            public void onResponse(Call<ProductDetails> call, Response<ProductDetails> response) {
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                }else {
                    genericResponseListener.onHandelError();
                }

            }

            @Override
            public void onFailure(Call<ProductDetails> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    /**
     * Chooses the authorization value: the logged-in token when SharedPreferencesManager reports a
     * login, otherwise the stored guest token prefixed with "bearer ". Cart reads and both steps
     * of the badge flow use it.
     */
    private String userguestToken(){
        return SharedPreferencesManager.isLoggedIn() ? Utils.getAutorizedToken() : "bearer "+ SharedPreferencesManager.getGuestToken();
    }

    /**
     * Posts the cart item with the caller's token and the stored city id. Only a successful
     * response produces a callback, and a non-2xx reply calls neither onSuccess nor onHandelError,
     * so the caller hears nothing in that case.
     */
    @Override
    public void postAddToCart(final GenericResponseListener<AddtoCartResponse> genericResponseListener, String token, FinalCartItem finalCartItem) {
        ApiServices apiService = RetroClass.getApiServices();
        Call<AddtoCartResponse> cartItemCall = apiService.getCartItem(token,SharedPreferencesManager.getCityId(),finalCartItem);
        cartItemCall.enqueue(new Callback<AddtoCartResponse>() {
            @Override
            public void onResponse(Call<AddtoCartResponse> call, Response<AddtoCartResponse> response) {
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<AddtoCartResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    /**
     * Requests a new guest cart and passes the response string on unchanged, and a non-2xx reply
     * produces no callback.
     */
    @Override
    public void postetGuestCarts(final GenericResponseListener<String> genericResponseListener) {
        ApiServices apiService = RetroClass.getApiServices();
        Call<String> call = apiService.getGuestCarts();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void getCartIdData(final GenericResponseListener<CartId> genericResponseListener, String token) {
        ApiServices apiService = RetroClass.getApiServices();
        // A stored customer id of 0 is sent as an empty string, and any other value as its decimal
        // text, so 42 is sent as "42".
        String customerId = "";
        if (SharedPreferencesManager.getCustomerID() != 0){
            customerId = String.valueOf(SharedPreferencesManager.getCustomerID());
        }
        Call<CartId> call = apiService.getCartId(token,SharedPreferencesManager.getCityId(),customerId);
        call.enqueue(new Callback<CartId>() {
            @Override
            public void onResponse(Call<CartId> call, Response<CartId> response) {
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<CartId> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void getCartItmData(final GenericResponseListener<ExampleGetCart> genericResponseListener) {
        ApiServices apiService = RetroClass.getApiServices();

        // Reads whichever cart id is currently stored in SharedPreferencesManager, with a guest or
        // user token chosen by userguestToken.
        Call<ExampleGetCart> call = apiService.getCartdata(userguestToken(),SharedPreferencesManager.getCartid(),SharedPreferencesManager.getCityId());

        call.enqueue(new Callback<ExampleGetCart>() {

            @Override
            public void onResponse(Call<ExampleGetCart> call, Response<ExampleGetCart> response) {
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                }
            }

            @Override
            public void onFailure(Call<ExampleGetCart> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });

    }

    /**
     * Public entry for the badge count, which delegates to getCartCountData so the cart id is
     * resolved before the count is requested.
     */
    @Override
    public void getCartBadgeCount(GenericResponseListener<CartBadgeResponse> genericResponseListener) {
        getCartCountData(genericResponseListener);
    }
    public void getCartCountData(final GenericResponseListener<CartBadgeResponse> genericResponseListener){
        ApiServices apiService = RetroClass.getApiServices();
        String customerId = "";
        if (SharedPreferencesManager.getCustomerID() != 0){
            customerId = String.valueOf(SharedPreferencesManager.getCustomerID());
        }

        // Resolve the cart id first, then fetch the badge count for it
        Call<CartId> call = apiService.getCartId(userguestToken(),SharedPreferencesManager.getCityId(),customerId);
        call.enqueue(new Callback<CartId>() {
            @Override
            public void onResponse(Call<CartId> call, Response<CartId> response) {
                // The badge request is sent only when the cart-id reply is 2xx with a non-null
                // body and cart_id. Otherwise the flow stops and the listener is never called.
                if (response.isSuccessful() && response.body() != null && response.body().getCart_id() !=null){
                    getCartBadgeCount(genericResponseListener,response.body().getCart_id());
                }
            }

            @Override
            public void onFailure(Call<CartId> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    /**
     * Private overload that takes an already resolved cart id and shares its name with the public
     * interface method, told apart by the extra String parameter. Unlike the cart-id step, a
     * non-2xx reply here goes to onHandelError.
     */
    private void getCartBadgeCount(final GenericResponseListener<CartBadgeResponse> genericResponseListener , String cart_id) {
        ApiServices apiService = RetroClass.getApiServices();
        Call<CartBadgeResponse> call = apiService.getBadgeCount(userguestToken(),cart_id,SharedPreferencesManager.getCityId(),1);
        call.enqueue(new Callback<CartBadgeResponse>() {

            @Override
            public void onResponse(Call<CartBadgeResponse> call, Response<CartBadgeResponse> response) {
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                }else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<CartBadgeResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });

    }

}
