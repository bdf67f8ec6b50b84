/*
 * Wraps one CartItemSingle under the cartItem key; the field and its accessors are spelled
 * cartItemSingel, but the JSON key stays cartItem.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class RequestBodySingleUpdate {
    @SerializedName("cartItem")
    private CartItemSingle cartItemSingel;
    public RequestBodySingleUpdate(CartItemSingle cartItemSingel) {
        this.cartItemSingel = cartItemSingel;

    }

    public CartItemSingle getCartItemSingel() {
        return cartItemSingel;
    }

    public void setCartItemSingel(CartItemSingle cartItemSingel) {
        this.cartItemSingel = cartItemSingel;
    }
}
