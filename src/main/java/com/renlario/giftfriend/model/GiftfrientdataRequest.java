/*
 * Body for posting a new gift: the recipient data under "giftfrienddata" next to the product
 * "sku".
 */
package com.renlario.giftfriend.model;

import com.google.gson.annotations.SerializedName;

public class GiftfrientdataRequest {
    @SerializedName("giftfrienddata")
    private Giftfrienddata giftfrienddata;

    @SerializedName("sku")
    private String sku;

    /**
     * The sku is stored as given, with no check for null or empty.
     */
    public GiftfrientdataRequest(Giftfrienddata giftfrienddata, String sku) {
        this.giftfrienddata = giftfrienddata;
        this.sku = sku;
    }

    public Giftfrienddata getGiftfrienddata() {
        return giftfrienddata;
    }

    public void setGiftfrienddata(Giftfrienddata giftfrienddata) {
        this.giftfrienddata = giftfrienddata;
    }

    public String getSku() {
        return sku;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }


}
