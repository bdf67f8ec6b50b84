/*
 * Implements those operations with Retrofit, building and enqueuing one call per request with the
 * authorized token and the stored city id. The list load matches the other interactors' request.
 * The post sends a PostWishData built from the four strings and receives a PostWishData back.
 * Nothing is stored between calls, so the two methods can run in any order or overlap.
 */
package com.renlario.wishlist.interactor;

import com.renlario.model.PostWishData;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;
import com.renlario.wishlist.model.WishListItem;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The same callback rule as the other interactors: onSuccess only on a 2xx status, onHandelError on
 * any other status, onError only on transport failure.
 */
public class WishlistInteractorImpl implements WishlistInteractor {
    @Override
    public void getWishlistData(final GenericResponseListener<List<WishListItem>> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Every call goes to the server and no result is cached, so each repeated load costs one
        // request.
        Call<List<WishListItem>> call = apiServices.getWishList(Utils.getAutorizedToken(), SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<List<WishListItem>>() {
            @Override
            public void onResponse(Call<List<WishListItem>> call, Response<List<WishListItem>> response) {
                // An error status goes to onHandelError.
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<List<WishListItem>> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void postWishListCreated(final GenericResponseListener<PostWishData> genericResponseListener, String wi_wish_list_name, String prodcut_sku,
                                    String wishlist_name, String catalog_wishlist_id) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The four strings are placed into PostWishData in parameter order. Swapping
        // wi_wish_list_name and wishlist_name at the call site would therefore swap them in the
        // request without any error.
        Call<PostWishData> call = apiServices.getSendPostWishList(Utils.getAutorizedToken(), new PostWishData(wi_wish_list_name,
                prodcut_sku,
                wishlist_name,
                catalog_wishlist_id), SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<PostWishData>() {
            @Override
            public void onResponse(Call<PostWishData> call, Response<PostWishData> response) {
                if (response.isSuccessful()) {
                    // The reply is deserialized into the same PostWishData type that was sent. A
                    // null body from an empty 2xx reply is passed through as null.
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<PostWishData> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

}
