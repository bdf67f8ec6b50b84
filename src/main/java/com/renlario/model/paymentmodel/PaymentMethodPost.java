/*
 * Payment method part of a payment request, holding a method code, agreement-id extension
 * attributes and additional data. All three are set together through the constructor.
 */
package com.renlario.model.paymentmodel;

import com.renlario.oderModel.AdditionalData;
import com.renlario.oderModel.ExtensionAttributesAgreement_ids;
import com.google.gson.annotations.SerializedName;

public class PaymentMethodPost {
    @SerializedName("method")
    private String method;
    /**
     * The Java name differs from the wire key, so the annotation is needed for Gson to map it to
     * extensionAttributes.
     */
    @SerializedName("extensionAttributes")
    private ExtensionAttributesAgreement_ids extensionAttributesAgreement_ids;
    private AdditionalData additionalData;

    public AdditionalData getAdditionalData() {
        return additionalData;
    }

    public void setAdditionalData(AdditionalData additionalData) {
        this.additionalData = additionalData;
    }

    /**
     * Stores each argument as passed, and Gson's default output drops any that are null.
     */
    public PaymentMethodPost(String method, ExtensionAttributesAgreement_ids extensionAttributesAgreement_ids, AdditionalData additionalData) {
        this.method = method;
        this.extensionAttributesAgreement_ids = extensionAttributesAgreement_ids;
        this.additionalData = additionalData;
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public ExtensionAttributesAgreement_ids getExtensionAttributesAgreement_ids() {
        return extensionAttributesAgreement_ids;
    }

    public void setExtensionAttributesAgreement_ids(ExtensionAttributesAgreement_ids extensionAttributesAgreement_ids) {
        this.extensionAttributesAgreement_ids = extensionAttributesAgreement_ids;
    }
}
