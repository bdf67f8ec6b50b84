/*
 * Request payload for sharing a wishlist: the wishlist id under wishlist_id and an email string
 * under shareEmail.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class ShareData {
    @SerializedName("wishlist_id")
    private Integer wishlistId;
    @SerializedName("shareEmail")
    private String shareEmail;

    public ShareData(Integer wishlistId, String shareEmail) {
        this.wishlistId = wishlistId;
        this.shareEmail = shareEmail;
    }



    public Integer getWishlistId() {
        return wishlistId;
    }

    public void setWishlistId(Integer wishlistId) {
        this.wishlistId = wishlistId;
    }

    public String getShareEmail() {
        return shareEmail;
    }

    public void setShareEmail(String shareEmail) {
        this.shareEmail = shareEmail;
    }
}
