package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to checkout/cart/getcartid: the cart id and the customer token that goes with it.
 */
public class CartId {
    @SerializedName("cart_id")
    private String cart_id;
    @SerializedName("token")
    private String token;

    public String getCart_id() {
        return cart_id;
    }

    public String getToken() {
        return token;
    }
}
