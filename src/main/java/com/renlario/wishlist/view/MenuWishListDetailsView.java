/*
 * Declares the callbacks a presenter uses to give the wishlist-details screen its results. These
 * cover the wishlist list, the outcomes of moving, removing or adding an item to the cart, the
 * cart contents, and failures, on top of BaseView.
 */
package com.renlario.wishlist.view;

import com.renlario.base.BaseView;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.model.ResponseWishlistAddtocart;
import com.renlario.model.SharedResponse;
import com.renlario.wishlist.model.WishListItem;

import java.util.List;

public interface MenuWishListDetailsView extends BaseView {
    public void bindDataOnView(List<WishListItem> response);

    public void bindDataMoveWishListItem(SharedResponse response);

    public void bindDataRemoveWishlist(SharedResponse response);

    public void bindDataWishlistAddTocart(ResponseWishlistAddtocart response);

    public void bindDataOnViewGetCartItem(ExampleGetCart response);


    public void showErrorMessage(Throwable error);

    public void showHandelMessage();
}
