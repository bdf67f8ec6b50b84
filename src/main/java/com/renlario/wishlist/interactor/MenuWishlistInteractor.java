/*
 * Declares the wishlist menu's two asynchronous operations, loading the wishlists and sharing one
 * wishlist by id to an email, each reporting through its listener.
 */
package com.renlario.wishlist.interactor;

import com.renlario.model.SharedResponse;
import com.renlario.utility.GenericResponseListener;
import com.renlario.wishlist.model.WishListItem;

import java.util.List;

public interface MenuWishlistInteractor {
    void getWishlistData(GenericResponseListener<List<WishListItem>> genericResponseListener);

    void sendShareData(GenericResponseListener<SharedResponse> genericResponseListener, Integer wishlistId, String email);
}
