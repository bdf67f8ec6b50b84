package com.renlario.cart.model;

import com.google.gson.annotations.SerializedName;

/**
 * Status and message answered by the cart, coupon, gift and return calls.
 */
public class ResponseSingle {
    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
