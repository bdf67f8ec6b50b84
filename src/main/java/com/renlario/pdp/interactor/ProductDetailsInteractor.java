/*
 * Declares the asynchronous data operations behind the product details screen: loading a product,
 * buy-now, adding to the cart, creating a guest cart, resolving a cart id, reading cart items and
 * fetching the cart badge count. Each method returns nothing and reports its outcome through the
 * GenericResponseListener it is given.
 */
package com.renlario.pdp.interactor;

import com.renlario.cart.model.CartBadgeResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.CartId;
import com.renlario.model.FinalCartItem;
import com.renlario.pdp.model.ProductDetails;
import com.renlario.utility.GenericResponseListener;

public interface ProductDetailsInteractor {


    void getProductDetails(GenericResponseListener<ProductDetails> genericResponseListener);
    /**
     * The caller supplies the authorization token for this request and the item to post.
     */
    void postAddToCart(GenericResponseListener<AddtoCartResponse> genericResponseListener, String token, FinalCartItem finalCartItem);
    void postetGuestCarts(GenericResponseListener<String> genericResponseListener);
    void getCartIdData(GenericResponseListener<CartId> genericResponseListener,String token);
    void getCartItmData(GenericResponseListener<ExampleGetCart> genericResponseListener);
    void getCartBadgeCount(GenericResponseListener<CartBadgeResponse> genericResponseListener);
    void getBuynowImp(GenericResponseListener<AddtoCartResponse> genericResponseListener);
}
