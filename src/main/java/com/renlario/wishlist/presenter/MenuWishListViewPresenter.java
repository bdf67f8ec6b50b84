package com.renlario.wishlist.presenter;

public interface MenuWishListViewPresenter {

    void allWishlistData();
    /**
     * Declares loading all wish lists, sharing one by email, and teardown.
     */
    void onDestroy();

    void showShareData(Integer wishListID,String emailaddress);

}
