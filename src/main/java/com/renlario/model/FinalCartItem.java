/*
 * Wraps a cart item under the cartItem key together with a confirmData string.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class FinalCartItem {
    @SerializedName("cartItem")
    private CartItem cartItem;
    /**
     * Has no annotation, so it serializes under its field name, confirmData, next to cartItem.
     */
    private String confirmData;

    public String getConfirmData() {
        return confirmData;
    }

    public void setConfirmData(String confirmData) {
        this.confirmData = confirmData;
    }

    public FinalCartItem(CartItem cartItem, String confirmData) {
        this.cartItem = cartItem;
        this.confirmData = confirmData;
    }
    public CartItem getCartItem() {
        return cartItem;
    }

    public void setCartItem(CartItem cartItem) {
        this.cartItem = cartItem;
    }
}
