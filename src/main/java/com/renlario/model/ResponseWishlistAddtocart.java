package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to moving a wishlist item to the cart: status and message, and the cart's new item count
 * as text.
 */
public class ResponseWishlistAddtocart extends SharedResponse {
    @SerializedName("total_cart_qty")
    private String total_cart_qty;

    public String getTotal_cart_qty() {
        return total_cart_qty;
    }
}
