package com.renlario.oderModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Extension attributes of a payment method: the ids of the accepted checkout agreements.
 */
public class ExtensionAttributesAgreement_ids {
    @SerializedName("agreement_ids")
    private List<String> agreementIds;

    public ExtensionAttributesAgreement_ids(List<String> agreementIds) {
        this.agreementIds = agreementIds;
    }
}
