package com.renlario.wishlist.presenter;

/**
 * Declares loading wish-list data, the wish-list creation request, and teardown.
 */
public interface WishlistPresenter {


    void loadWishListData();

    void showWishListCreated(String wishlistName,String sku, String addNewWishlist, String wishId);


    void onDestroy();
}
