/*
 * Declares the callbacks a product-details screen exposes on top of BaseView: one binds the
 * product, others receive add-to-cart, cart, cart-id, cart-badge and guest-cart-token results, and
 * several report errors or unsuccessful responses.
 */
package com.renlario.pdp.view;

import com.renlario.base.BaseView;
import com.renlario.cart.model.CartBadgeResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.CartId;
import com.renlario.pdp.model.ProductDetails;

public interface ProductDetailsView extends BaseView {

    void bindProductDetailsData(ProductDetails productDetails);

    void showErrorMessage(Throwable throwable);

    void showHandelMessage();

    void bindDataOnView(AddtoCartResponse response);

    void bindDataOnViewAddtoCart(AddtoCartResponse response);

    void onErrorResponse();

    void bindDataOnViewGetCartItem(ExampleGetCart response);

    void bindDataViewGetCartId(CartId response);

    void bindCartBadgeResponse(CartBadgeResponse response);

    void onFalseResponseSuccess(String message);

    void bindGuestCartToken(String token);
}
