/*
 * Callbacks a wishlist-details screen receives: the loaded wishlist list, or an error or generic
 * failure.
 */
package com.renlario.wishlist.view;

import com.renlario.base.BaseView;
import com.renlario.wishlist.model.WishListItem;

import java.util.List;

public interface WishlistDetailsView extends BaseView {
    public void bindDataOnView(List<WishListItem> response);

    public void showErrorMessage(Throwable error);

    public void showHandelMessage();
}
