/*
 * Wraps a Resend object under the resend key as a one-field JSON object.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class RequestResend {
    @SerializedName("resend")
    private Resend resend;

    public RequestResend(Resend resend) {
        this.resend = resend;
    }

    public Resend getResend() {
        return resend;
    }

    public void setResend(Resend resend) {
        this.resend = resend;
    }
}
