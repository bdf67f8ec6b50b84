/*
 * Implements the details-screen operations by building one Retrofit call per request and enqueuing
 * it, so each method returns at once and the listener is called later. Every call sends the city
 * id from SharedPreferencesManager. The wishlist calls use Utils.getAutorizedToken(), while the
 * cart read chooses between that token and a guest token through userguestToken(). Each callback
 * maps a 2xx status to onSuccess with the body, any other status to onHandelError, and a transport
 * failure to onError. The class holds no state, so the methods may be called in any order.
 */
package com.renlario.wishlist.interactor;

import com.renlario.cart.model.ExampleGetCart;
import com.renlario.model.MoveItem;
import com.renlario.model.RequestMoveItem;
import com.renlario.model.RequestWistListAddTocart;
import com.renlario.model.ResponseWishlistAddtocart;
import com.renlario.model.SharedResponse;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;
import com.renlario.wishlist.model.WishListItem;
import com.renlario.wishlist.model.WishListItemData;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MenuWishListDetailsInteractorImpl implements MenuWishListDetailsInteractor {

    /**
     * Chooses the token for the cart read. A signed-in user gets the stored authorized token as it
     * is. A guest gets the literal prefix "bearer " joined to the guest token, so a guest token
     * abc becomes "bearer abc".
     */
    private String userguestToken() {
        return SharedPreferencesManager.isLoggedIn()
                ? Utils.getAutorizedToken()
                : "bearer "+SharedPreferencesManager.getGuestToken();


    }

    @Override
    public void getWishListData(final GenericResponseListener<List<WishListItem>> genericResponseListener) {
        // A fresh Call is built on every invocation because a Retrofit Call can be enqueued only
        // once.
        ApiServices apiServices = RetroClass.getApiServices();
        // The city id is read when the request is built, so a value saved later in preferences
        // affects only later calls, not one already enqueued.
        Call<List<WishListItem>> call = apiServices.getWishList(Utils.getAutorizedToken(), SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<List<WishListItem>>() {
            @Override
            public void onResponse(Call<List<WishListItem>> call, Response<List<WishListItem>> response) {
                // A non-2xx response goes to onHandelError.
                if (response.isSuccessful()) genericResponseListener.onSuccess(response.body());
                else genericResponseListener.onHandelError();
            }

            @Override
            public void onFailure(Call<List<WishListItem>> call, Throwable t) {
                // Reached on network or conversion errors, not on HTTP error statuses, which
                // arrive in onResponse instead.
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void getMoveWishListItem(final GenericResponseListener<SharedResponse> genericResponseListener, String wishList_ItemId, String wish_listID) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The request body is the outer RequestMoveItem holding a MoveItem that carries the item
        // id and the target wishlist id in that order.
        RequestMoveItem requestMoveItem = new RequestMoveItem(new MoveItem(wishList_ItemId, wish_listID));
        Call<SharedResponse> call = apiServices.moveWishListItem(Utils.getAutorizedToken(), SharedPreferencesManager.getCityId(), requestMoveItem);
        call.enqueue(new Callback<SharedResponse>() {
            @Override
            public void onResponse(Call<SharedResponse> call, Response<SharedResponse> response) {
                // The body is handed over unchecked, and Retrofit gives a null body for an empty
                // 204 or 205 reply, which onSuccess would then receive.
                if (response.isSuccessful()) genericResponseListener.onSuccess(response.body());
                else genericResponseListener.onHandelError();
            }

            @Override
            public void onFailure(Call<SharedResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void removeWishListData(final GenericResponseListener<SharedResponse> genericResponseListener,
                                   String wishList_ItemId) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Unlike the move and add-to-cart calls, removal sends no request body; the item id is
        // passed as a plain argument between the token and the city id.
        Call<SharedResponse> call = apiServices.removeWishListItem(Utils.getAutorizedToken(), wishList_ItemId, SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<SharedResponse>() {
            @Override
            public void onResponse(Call<SharedResponse> call, Response<SharedResponse> response) {
                if (response.isSuccessful()) genericResponseListener.onSuccess(response.body());
                else genericResponseListener.onHandelError();
            }

            @Override
            public void onFailure(Call<SharedResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void addToCartWishListData(final GenericResponseListener<ResponseWishlistAddtocart> genericResponseListener, Integer wishList_ItemId,
                                      Integer quntity, String confirdata) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The item id, the quantity and the confirdata string travel together in WishListItemData,
        // which is wrapped in RequestWistListAddTocart to form the body.
        RequestWistListAddTocart requestWistListAddTocart = new RequestWistListAddTocart(new WishListItemData(wishList_ItemId,
                quntity, confirdata));
        Call<ResponseWishlistAddtocart> call = apiServices.getWishListAddToCart(Utils.getAutorizedToken(), SharedPreferencesManager.getCityId(),
                requestWistListAddTocart);
        call.enqueue(new Callback<ResponseWishlistAddtocart>() {
            @Override
            public void onResponse(Call<ResponseWishlistAddtocart> call, Response<ResponseWishlistAddtocart> response) {
                if (response.isSuccessful()) genericResponseListener.onSuccess(response.body());
                else genericResponseListener.onHandelError();
            }

            @Override
            public void onFailure(Call<ResponseWishlistAddtocart> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void getCartItmData(final GenericResponseListener<ExampleGetCart> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The cart is read with the token from userguestToken(), so a guest sends the prefixed
        // guest token. The cart id saved in preferences is sent alongside the city id.
        Call<ExampleGetCart> call = apiServices.getCartdata(userguestToken(), SharedPreferencesManager.getCartid()
                ,SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<ExampleGetCart>() {
            @Override
            public void onResponse(Call<ExampleGetCart> call, Response<ExampleGetCart> response) {
                // An error status goes to onHandelError.
                if (response.isSuccessful())
                {
                    genericResponseListener.onSuccess(response.body());

                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<ExampleGetCart> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }
}
