/*
 * Request body that sends a CartItems object under cartItems together with the cart id under
 * cartid.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class RequestBodyCartUpdate {
    @SerializedName("cartItems")
    private CartItems cartItems;

    public String getCartid() {
        return cartid;
    }

    public void setCartid(String cartid) {
        this.cartid = cartid;
    }

    /**
     * The key is the lowercase cartid, unlike the camel-case cartItems, so changing the annotation
     * changes the wire format.
     */
    @SerializedName("cartid")
    private String cartid;
    public RequestBodyCartUpdate(CartItems cartItems, String cartid) {
        this.cartItems = cartItems;
        this.cartid=cartid;
    }
    public CartItems getCartItems() {
        return cartItems;
    }

    public void setCartItems(CartItems cartItems) {
        this.cartItems = cartItems;
    }
}
