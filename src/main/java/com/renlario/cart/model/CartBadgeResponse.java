package com.renlario.cart.model;

import com.google.gson.annotations.SerializedName;

/**
 * Badge-count form of the cart answer (cart_batch=1).
 */
public class CartBadgeResponse {
    /**
     * A string; callers parse it as an int.
     */
    @SerializedName("total_cart_qty")
    private String total_cart_qty;

    public String getTotal_cart_qty() {
        return total_cart_qty;
    }
}
