/*
 * Request body that pairs an address, under the address key, with a useForShipping flag.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class BillingAddreshUpdateRequestBody {
    @SerializedName("address")
    private AddressRequestBody addressRequestBody;
    @SerializedName("useForShipping")
    private Boolean useForShipping;
    /**
     * A new instance has both fields null until the setters run, and callers fill it only through
     * those setters.
     */
    public BillingAddreshUpdateRequestBody() {
        this.addressRequestBody = addressRequestBody;
        this.useForShipping = useForShipping;
    }

    public AddressRequestBody getAddressRequestBody() {
        return addressRequestBody;
    }

    public void setAddressRequestBody(AddressRequestBody addressRequestBody) {
        this.addressRequestBody = addressRequestBody;
    }

    public Boolean getUseForShipping() {
        return useForShipping;
    }

    public void setUseForShipping(Boolean useForShipping) {
        this.useForShipping = useForShipping;
    }
}
