/*
 * Gson model for a cart item's extension attributes: the image URL, returnable and gift-cart
 * values held as strings, and a product status flag.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class ExtensionAttributesCartId {
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("is_returnable")
    private String is_returnable;
    /**
     * Has no SerializedName, so Gson uses the field name product_status as the key; as a primitive
     * boolean it reads false when the key is absent.
     */
    private boolean product_status;

    public boolean isProduct_status() {
        return product_status;
    }

    public void setProduct_status(boolean product_status) {
        this.product_status = product_status;
    }

    public String getIs_returnable() {
        return is_returnable;
    }

    public void setIs_returnable(String is_returnable) {
        this.is_returnable = is_returnable;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getIsGiftcart() {
        return isGiftcart;
    }

    public void setIsGiftcart(String isGiftcart) {
        this.isGiftcart = isGiftcart;
    }
    /**
     * Declared after the accessors; Gson binds it through the annotation, so where it sits in the
     * class doesn't matter.
     */
    @SerializedName("is_giftcart")
    private String isGiftcart;
}
