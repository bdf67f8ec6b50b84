/*
 * Wraps a ShareData object in a JSON object under the shareData key.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class RequestBodyShareData {
    @SerializedName("shareData")
    private ShareData shareData;

    public RequestBodyShareData(ShareData shareData) {
        this.shareData = shareData;
    }

    public ShareData getShareData() {
        return shareData;
    }

    public void setShareData(ShareData shareData) {
        this.shareData = shareData;
    }
}
