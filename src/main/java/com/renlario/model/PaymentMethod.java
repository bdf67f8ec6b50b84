package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * One payment method offered at checkout, e.g. code "razorpay" or "techprocess".
 */
public class PaymentMethod {
    @SerializedName("code")
    private String code;

    public String getCode() {
        return code;
    }
}
