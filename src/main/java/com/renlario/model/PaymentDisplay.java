package com.renlario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Payment information for checkout: the payment methods offered, the cart totals and the texts of
 * the terms and privacy pages.
 */
public class PaymentDisplay {
    @SerializedName("payment_methods")
    private List<PaymentMethod> paymentMethods = null;
    @SerializedName("totals")
    private Totals totals;
    @SerializedName("aggrement_data")
    private String aggrementData;
    @SerializedName("aggrement_policy_text")
    private String aggrementPolicyText;

    public List<PaymentMethod> getPaymentMethods() {
        return paymentMethods;
    }

    public Totals getTotals() {
        return totals;
    }

    public String getAggrementData() {
        return aggrementData;
    }

    public String getAggrementPolicyText() {
        return aggrementPolicyText;
    }
}
