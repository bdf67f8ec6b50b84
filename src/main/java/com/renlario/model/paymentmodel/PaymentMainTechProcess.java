/*
 * Payment request body that pairs a payment method with a billing address, which Gson writes under
 * the keys paymentMethod and billing_address. Both parts come through the only constructor, and
 * the setters can replace them later.
 */
package com.renlario.model.paymentmodel;

import com.renlario.oderModel.RequestBillingAddress;
import com.google.gson.annotations.SerializedName;

public class PaymentMainTechProcess {
    @SerializedName("paymentMethod")
    private PaymentMethodPost paymentMethodPost;
    @SerializedName("billing_address")
    private RequestBillingAddress requestBillingAddress;

    /**
     * No null checks: a null argument is stored as is, and Gson by default leaves null fields out
     * of the JSON.
     */
    public PaymentMainTechProcess(PaymentMethodPost paymentMethodPost, RequestBillingAddress requestBillingAddress) {
        this.paymentMethodPost = paymentMethodPost;
        this.requestBillingAddress = requestBillingAddress;
    }

    public PaymentMethodPost getPaymentMethodPost() {
        return paymentMethodPost;
    }

    public void setPaymentMethodPost(PaymentMethodPost paymentMethodPost) {
        this.paymentMethodPost = paymentMethodPost;
    }

    public RequestBillingAddress getRequestBillingAddress() {
        return requestBillingAddress;
    }

    public void setRequestBillingAddress(RequestBillingAddress requestBillingAddress) {
        this.requestBillingAddress = requestBillingAddress;
    }
}
