// A stand-in for Razorpay's payment data, for running the app here: no payment is ever made, so
// the checkout hands on only the order id it was opened with; the payment id and signature that
// a completed payment would carry stay unset.
package com.razorpay;

public class PaymentData {

    private final String orderId;
    private String paymentId;
    private String signature;

    PaymentData(String orderId) {
        this.orderId = orderId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPaymentId() {
        return paymentId;
    }

    public String getSignature() {
        return signature;
    }
}
