/*
 * Request body for editing an existing gift: it names the cart item by quoteid and itemid and
 * carries the new recipient data, with Gson writing each field under the key in its annotation.
 */
package com.renlario.giftfriend.model;

import com.google.gson.annotations.SerializedName;

public class GiftfriendUpdateRequestBody {
    @SerializedName("quoteid")
    private String quoteid;

    @SerializedName("itemid")
    private Integer itemid;
    @SerializedName("giftfrienddata")
    private Giftfrienddata giftfrienddata;

    /**
     * quoteid receives the stored cart id and itemid the item being edited; neither is checked for
     * null here.
     */
    public GiftfriendUpdateRequestBody(String quoteid, Integer itemid, Giftfrienddata giftfrienddata) {
        this.quoteid = quoteid;
        this.itemid = itemid;
        this.giftfrienddata = giftfrienddata;
    }


    public String getQuoteid() {
        return quoteid;
    }

    public void setQuoteid(String quoteid) {
        this.quoteid = quoteid;
    }

    public Integer getItemid() {
        return itemid;
    }

    public void setItemid(Integer itemid) {
        this.itemid = itemid;
    }

    public Giftfrienddata getGiftfrienddata() {
        return giftfrienddata;
    }

    public void setGiftfrienddata(Giftfrienddata giftfrienddata) {
        this.giftfrienddata = giftfrienddata;
    }
}
