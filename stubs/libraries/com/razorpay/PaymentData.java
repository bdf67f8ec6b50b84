// A stand-in for Razorpay's payment data, for running the app here: no payment is ever made, so
// it carries only the order id the checkout was opened with.
package com.razorpay;

public class PaymentData {

    private final String orderId;

    PaymentData(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentId() {
        return null;
    }

    public String getSignature() {
        return null;
    }
}
