package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * Buy-now request body: the cart item under the "cartItem" key, as FinalCartItem sends it.
 */
public class BuyNowItem {
    @SerializedName("cartItem")
    private CartItem cartItem;

    public BuyNowItem(CartItem cartItem) {
        this.cartItem = cartItem;
    }
}
