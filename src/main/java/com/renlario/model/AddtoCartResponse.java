package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to adding an item to the cart or buying it now; status comes as the text "true" or
 * "false", and total_cart_qty as text too.
 */
public class AddtoCartResponse {
    @SerializedName("status")
    private String status;
    @SerializedName("message")
    private String message;
    @SerializedName("total_cart_qty")
    private String total_cart_qty;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getTotal_cart_qty() {
        return total_cart_qty;
    }
}
