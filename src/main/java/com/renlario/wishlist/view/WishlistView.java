/*
 * Callbacks for the wishlist screen: the loaded wishlists, the result of creating a wishlist, and
 * error or generic-failure notices.
 */
package com.renlario.wishlist.view;

import com.renlario.base.BaseView;
import com.renlario.model.PostWishData;
import com.renlario.wishlist.model.WishListItem;

import java.util.List;

public interface WishlistView extends BaseView {
    public void bindDataOnView(List<WishListItem> response);

    public void binddataWishListCreated(PostWishData response);

    public void showErrorMessage(Throwable error);

    public void showHandelMessage();
}
