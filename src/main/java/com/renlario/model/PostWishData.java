/*
 * Holds a wishlist add request: the wishlist name, SKU, add-new value and wish id, all set through
 * the constructor. It also holds message and status, which the constructor leaves null and which
 * come from parsed JSON or from the setters.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class PostWishData {
    @SerializedName("wishlistName")
    private String wishlistName;
    @SerializedName("sku")
    private String sku;
    /**
     * A string rather than a boolean, so whatever text the caller passes is sent as is.
     */
    @SerializedName("addNewWishlist")
    private String addNewWishlist;
    @SerializedName("message")
    private String message;
    public String getWishId() {
        return wishId;
    }

    public void setWishId(String wishId) {
        this.wishId = wishId;
    }

    @SerializedName("status")
    private String status;
    /**
     * Has no annotation, so Gson maps it to the key wishId, its field name.
     */
    private String wishId;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Each parameter is stored as given; with Gson's default null handling, a null argument leaves
     * its key out of the JSON.
     */
    public PostWishData(String wishlistName, String sku, String addNewWishlist,String wishId) {
        this.wishlistName = wishlistName;
        this.sku = sku;
        this.addNewWishlist = addNewWishlist;
        this.wishId=wishId;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getAddNewWishlist() {
        return addNewWishlist;
    }

    public void setAddNewWishlist(String addNewWishlist) {
        this.addNewWishlist = addNewWishlist;
    }

    public String getWishlistName() {
        return wishlistName;
    }

    public void setWishlistName(String wishlistName) {
        this.wishlistName = wishlistName;
    }
}
