/*
 * Implements the dashboard network operations with Retrofit. Each method gets the service from
 * RetroClass, builds a call from values in SharedPreferencesManager, and enqueues it so it runs
 * off the calling thread. Most callbacks send a 2xx response to onSuccess with the parsed body, a
 * non-2xx status to onHandelError, and a transport or parsing failure to onError. getCartId
 * reports nothing and instead writes a token back into shared preferences. Authorization headers
 * are built per call from the customer token, the authorized token, or the guest token via
 * userguestToken.
 */
package com.renlario.dasboard.interactor;

import com.renlario.cart.model.CartBadgeResponse;
import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.CartId;
import com.renlario.model.FinalCartItem;
import com.renlario.model.SharedResponse;
import com.renlario.myaccount.model.Categories;
import com.renlario.myaccount.model.LogoutResponse;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DashboardInteractorImpl implements DashboardInteractor {
    @Override
    public void getCategories(final GenericResponseListener<List<Categories>> genericResponseListener) {
        ApiServices apiServices= RetroClass.getApiServices();
        // Categories are scoped by the city id currently saved in preferences, so the result
        // follows the selected city.
        Call<List<Categories>> call= apiServices.getCategories(SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<List<Categories>>() {
            @Override
            public void onResponse(Call<List<Categories>> call, Response<List<Categories>> response) {
                // isSuccessful is true only for 2xx codes; a 401 or 500 goes to onHandelError
                // without its body, while network errors reach onFailure below.
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                }else{
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<List<Categories>> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void logout(final GenericResponseListener<LogoutResponse> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The customer token is sent with a capitalised Bearer prefix, whereas getCustomerDetail
        // below uses lowercase bearer.
        Call<com.renlario.myaccount.model.LogoutResponse> call=apiServices.doSignOut("Bearer "+SharedPreferencesManager.getCustomerToken());
        call.enqueue(new Callback<com.renlario.myaccount.model.LogoutResponse>() {
            @Override
            public void onResponse(Call<LogoutResponse> call, Response<com.renlario.myaccount.model.LogoutResponse> response) {
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                }else{
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<LogoutResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void callGuestToken(final GenericResponseListener<String> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Same endpoint as postetGuestCarts; both hand the returned String to the listener
        // unchanged.
        Call<String> call = apiServices.getGuestCarts();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Each branch is a single braceless statement, so adding a line under either
                // branch needs braces.
                if (response.isSuccessful())
                genericResponseListener.onSuccess(response.body());
                else
                genericResponseListener.onHandelError();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void getCustomerDetail(final GenericResponseListener<PersonalDetailResponse> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        Call<com.renlario.myaccount.model.PersonalDetailResponse> call=apiServices.
                getPersonalDetail("bearer "+SharedPreferencesManager.getCustomerToken());
        call.enqueue(new Callback<com.renlario.myaccount.model.PersonalDetailResponse>() {
            @Override
            public void onResponse(Call<PersonalDetailResponse> call, Response<com.renlario.myaccount.model.PersonalDetailResponse> response) {
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                }
                else{
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<PersonalDetailResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    //cartID call in dashboard
    @Override
    public void getCartId() {
        ApiServices apiServices = RetroClass.getApiServices();
        // A stored customer id of 0 is treated as no customer, so a guest request sends customerId
        // as empty text rather than 0.
        String customerId = "";
        if(SharedPreferencesManager.getCustomerID()!=0){
            customerId = String.valueOf(SharedPreferencesManager.getCustomerID());
        }
        // Unlike getCartIdData, this always prefixes bearer to the authorized token, whether or
        // not the user is logged in.
        Call<CartId> call = apiServices.getCartId("bearer "+ Utils.getAutorizedToken(), SharedPreferencesManager.getCityId(),customerId);
        call.enqueue(new Callback<CartId>() {
            @Override
            public void onResponse(Call<CartId> call, Response<CartId> response) {
                // body() is read before the status check; it is null for a non-2xx response, which
                // is why it is only dereferenced inside the success branch.
                CartId cartId = response.body();
                if(response.isSuccessful()) {
                    // The token is saved under logged_in_token only when the user is logged in and
                    // the server returned a non-empty value, so a guest response or empty token
                    // never overwrites a stored one.
                    if(SharedPreferencesManager.isLoggedIn() && cartId.getToken()!=null && !cartId.getToken().isEmpty())
                        SharedPreferencesManager.setPreference("logged_in_token", cartId.getToken());
                }
            }

            // Failures are dropped: nothing is reported and no preference changes, so the previous
            // logged_in_token stays in place.
            @Override
            public void onFailure(Call<CartId> call, Throwable t) {

            }
        });
    }

    //Device token send to backend
    @Override
    public void sendDeviceToken(final GenericResponseListener<SharedResponse> genericResponseListener, DeviceTokenMain deviceToken) {
        ApiServices apiServices=RetroClass.getApiServices();
        // Only the DeviceTokenMain body is passed to the service method; no token or city id is
        // added here.
        Call<SharedResponse> call=apiServices.getPushNotification(deviceToken);
        call.enqueue(new Callback<SharedResponse>() {
            @Override
            public void onResponse(Call<SharedResponse> call, Response<SharedResponse> response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                }  else{
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<SharedResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });

    }

    /**
     * Picks the authorization header: a logged-in user gets Utils.getAutorizedToken() as returned,
     * and a guest gets bearer plus the stored guest token. Used by getCartIdData and
     * getCartItmData.
     */
    private String userguestToken(){
        return SharedPreferencesManager.isLoggedIn()?Utils.getAutorizedToken():"bearer "+SharedPreferencesManager.getGuestToken();
    }

    //for add to cart
    @Override
    public void postAddToCart(final GenericResponseListener<AddtoCartResponse> genericResponseListener, String token, FinalCartItem body) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The caller supplies the header token here instead of userguestToken, so it must already
        // carry any prefix the server expects; the city id still comes from preferences.
        Call<AddtoCartResponse> call = apiServices.getCartItem(token, SharedPreferencesManager.getCityId(), body);
        call.enqueue(new Callback<AddtoCartResponse>() {
            @Override
            public void onResponse(Call<AddtoCartResponse> call, Response<AddtoCartResponse> response) {
                if (response.isSuccessful())
                genericResponseListener.onSuccess(response.body());
                else
                genericResponseListener.onHandelError();
            }

            @Override
            public void onFailure(Call<AddtoCartResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void postetGuestCarts(final GenericResponseListener<String> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        Call<String> call = apiServices.getGuestCarts();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                if (response.isSuccessful())
                genericResponseListener.onSuccess(response.body());
                else
                genericResponseListener.onHandelError();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void getCartIdData(final GenericResponseListener<CartId> genericResponseListener, String token) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Same empty-for-zero customer id rule as getCartId.
        String customerId = "";
        if(SharedPreferencesManager.getCustomerID()!=0){
            customerId = String.valueOf(SharedPreferencesManager.getCustomerID());
        }
        // The header comes from userguestToken, so a guest gets a cart id for the guest token, and
        // the result is handed to the listener rather than stored.
        Call<CartId> call = apiServices.getCartId(userguestToken(), SharedPreferencesManager.getCityId(),customerId);
        call.enqueue(new Callback<CartId>() {
            @Override
            public void onResponse(Call<CartId> call, Response<CartId> response) {
                if (response.isSuccessful()){
                    genericResponseListener.onSuccess(response.body());
                }else{
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<CartId> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void getCartItmData(final GenericResponseListener<CartBadgeResponse> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Reads the cart id and city id from preferences, so the count reflects whatever cart id
        // was last saved there; the last argument is a fixed 1.
        Call<CartBadgeResponse> call = apiServices.getBadgeCount(userguestToken(), SharedPreferencesManager.getCartid(), SharedPreferencesManager.getCityId(),1);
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
