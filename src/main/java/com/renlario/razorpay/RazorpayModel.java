/*
 * Holds the order id, mobile number and email that RazorPayHandler.startPayment reads, each added
 * to the checkout options only when non-empty; the constructor also sets fixed name and currency
 * values, which have no getters.
 */
package com.renlario.razorpay;

import android.support.annotation.NonNull;

public class RazorpayModel {
    private String currency;
    private String name;

    private String emailAddress;
    private String orderId;
    private String mobileNumber;

    public RazorpayModel(@NonNull String orderId, @NonNull String mobileNumber, @NonNull String emailAddress) {
        this.orderId = orderId;
        this.mobileNumber = mobileNumber;
        this.emailAddress = emailAddress;

        name = "Renlario";
        currency = "INR";

    }

    public String getOrderId() {
        return orderId;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getEmailAddress() {
        return emailAddress;
    }
}
