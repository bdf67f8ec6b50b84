/*
 * Declares the wish-list detail actions a view can request: cart and list loading, move, remove,
 * add-to-cart, and teardown.
 */
package com.renlario.wishlist.presenter;

public interface MenuWishListDetailsPresenter {

    void getCartItem();

    void getWishList();

    void showMoveWishListItem(String wishList_ItemId, String wish_listID);

    void showRemoveWishList(String wishList_ItemId);

    void showAddToCartWishList(Integer wishList_ItemId,Integer quntity,String confirdata);


    void onDestroy();
}
