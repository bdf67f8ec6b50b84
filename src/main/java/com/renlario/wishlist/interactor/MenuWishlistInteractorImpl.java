/*
 * Implements the wishlist menu operations as Retrofit calls enqueued per request. Each call sends
 * the authorized token from Utils and the city id from SharedPreferencesManager. Both methods use
 * one callback shape: a 2xx status goes to onSuccess, any other status to onHandelError, and a
 * transport failure to onError. No state is kept between calls.
 */
package com.renlario.wishlist.interactor;

import com.renlario.model.RequestBodyShareData;
import com.renlario.model.ShareData;
import com.renlario.model.SharedResponse;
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

public class MenuWishlistInteractorImpl implements MenuWishlistInteractor {
    @Override
    public void getWishlistData(final GenericResponseListener<List<WishListItem>> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Uses the same getWishList endpoint and arguments as the details and plain wishlist
        // interactors.
        Call<List<WishListItem>> call = apiServices.getWishList(Utils.getAutorizedToken(), SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<List<WishListItem>>() {
            @Override
            public void onResponse(Call<List<WishListItem>> call, Response<List<WishListItem>> response) {
                // A non-2xx response goes to onHandelError.
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<List<WishListItem>> call, Throwable t) {
                // The Throwable is passed on as it is, and no retry is made here.
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void sendShareData(final GenericResponseListener<SharedResponse> genericResponseListener, Integer wishlistId, String email) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The wishlist id and email are wrapped in ShareData inside RequestBodyShareData. Neither
        // is checked here, so a null or empty email goes to the server as given.
        RequestBodyShareData requestBodyShareData = new RequestBodyShareData(new ShareData(wishlistId, email));
        // Here the body comes before the city id in the argument order, unlike the move and
        // add-to-cart calls.
        Call<SharedResponse> call = apiServices.sharePost(Utils.getAutorizedToken(), requestBodyShareData, SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<SharedResponse>() {
            @Override
            public void onResponse(Call<SharedResponse> call, Response<SharedResponse> response) {
                // A successful status reaches onSuccess; an error status goes to onHandelError.
                if (response.isSuccessful())
                    genericResponseListener.onSuccess(response.body());
                else
                    genericResponseListener.onHandelError();
            }

            @Override
            public void onFailure(Call<SharedResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }
}
