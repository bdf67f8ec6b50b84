/*
 * Callbacks for a wishlist menu screen: toggling progress, binding the wishlist list or a share
 * result, and reporting errors.
 */
package com.renlario.wishlist.view;

import com.renlario.model.SharedResponse;
import com.renlario.wishlist.model.WishListItem;

import java.util.List;

public interface MenuWishListView {
    void showProgress();

    void hideProgress();

    void bindDataOnView(List<WishListItem> response);

    void bindDataonShareView(SharedResponse response);

    void showErrorMessage(Throwable error);

    void showHandelMessage();
}
