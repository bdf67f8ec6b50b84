/*
 * Lists the actions the product details screen asks of its presenter, each starting an
 * asynchronous request or releasing the view.
 */
package com.renlario.pdp.presenter;

import com.renlario.model.FinalCartItem;

public interface ProductDetailsPresenter {
    void buyNow();
    void  showProductDetails();
    void showAddToCart(String token, FinalCartItem finalCartItem);
    void showGuestCart();
    void showGetCartId(String token);
    void getCartItem();
    void onDestroy();
    void getCartBadgeCount();
}
