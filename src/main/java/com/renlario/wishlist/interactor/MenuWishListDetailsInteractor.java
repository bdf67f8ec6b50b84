/*
 * Declares the asynchronous operations behind the wishlist details screen: loading the wishlists,
 * moving or removing an item, adding an item to the cart and reading the cart. Each method returns
 * nothing and reports its outcome only through the GenericResponseListener it is given.
 */
package com.renlario.wishlist.interactor;

import com.renlario.cart.model.ExampleGetCart;
import com.renlario.model.ResponseWishlistAddtocart;
import com.renlario.model.SharedResponse;
import com.renlario.utility.GenericResponseListener;
import com.renlario.wishlist.model.WishListItem;

import java.util.List;

public interface MenuWishListDetailsInteractor {
    void getWishListData(GenericResponseListener<List<WishListItem>> genericResponseListener);
    void getMoveWishListItem(GenericResponseListener<SharedResponse> genericResponseListener, String wishList_ItemId, String wish_listID);
    void removeWishListData(GenericResponseListener<SharedResponse> genericResponseListener, String wishList_ItemId);
    void addToCartWishListData(GenericResponseListener<ResponseWishlistAddtocart> genericResponseListener, Integer wishList_ItemId, Integer quntity, String confirdata);
    void getCartItmData(GenericResponseListener<ExampleGetCart> genericResponseListener);
}
