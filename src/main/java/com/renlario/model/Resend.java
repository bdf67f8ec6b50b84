package com.renlario.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gift resend request, sent under "resend" by RequestResend; option is "email", "sms" or "both".
 */
public class Resend {
    @SerializedName("item_id")
    private String itemId;
    @SerializedName("email")
    private String email;
    @SerializedName("phone")
    private String phone;
    @SerializedName("option")
    private String option;

    public Resend(String itemId, String email, String phone, String option) {
        this.itemId = itemId;
        this.email = email;
        this.phone = phone;
        this.option = option;
    }
}
