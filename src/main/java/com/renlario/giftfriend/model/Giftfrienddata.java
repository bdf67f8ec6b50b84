/*
 * Holds one gift recipient's name, email, mobile and message plus a confirm_data value, and is
 * nested under "giftfrienddata" in both the new-gift and the edit request bodies. Gson writes the
 * four recipient fields under hyphenated keys such as "gift-recipient-email".
 */
package com.renlario.giftfriend.model;

import com.google.gson.annotations.SerializedName;

public class Giftfrienddata {
    @SerializedName("gift-recipient-name")
    private String giftRecipientName;

    @SerializedName("gift-recipient-email")
    private String giftRecipientEmail;
    @SerializedName("gift-recipient-mobile")
    private String giftRecipientMobile;
    @SerializedName("gift-recipient-message")
    private String giftRecipientMessage;

    /**
     * Has no SerializedName, so Gson uses the field name itself, "confirm_data", as the JSON key.
     */
    private String confirm_data;

    public String getConfirm_data() {
        return confirm_data;
    }

    public void setConfirm_data(String confirm_data) {
        this.confirm_data = confirm_data;
    }

    /**
     * Stores values as given; the interactor builds it only after its empty and format checks on
     * name, email and mobile, while message and confirm_data are passed through unchecked.
     */
    public Giftfrienddata(String giftRecipientName, String giftRecipientEmail, String giftRecipientMobile, String giftRecipientMessage, String confirm_data) {

        this.giftRecipientName = giftRecipientName;
        this.giftRecipientEmail = giftRecipientEmail;
        this.giftRecipientMobile = giftRecipientMobile;
        this.giftRecipientMessage = giftRecipientMessage;
        this.confirm_data = confirm_data;
    }

    public String getGiftRecipientName() {
        return giftRecipientName;
    }

    public void setGiftRecipientName(String giftRecipientName) {
        this.giftRecipientName = giftRecipientName;
    }

    public String getGiftRecipientEmail() {
        return giftRecipientEmail;
    }

    public void setGiftRecipientEmail(String giftRecipientEmail) {
        this.giftRecipientEmail = giftRecipientEmail;
    }

    public String getGiftRecipientMobile() {
        return giftRecipientMobile;
    }

    public void setGiftRecipientMobile(String giftRecipientMobile) {
        this.giftRecipientMobile = giftRecipientMobile;
    }

    public String getGiftRecipientMessage() {
        return giftRecipientMessage;
    }

    public void setGiftRecipientMessage(String giftRecipientMessage) {
        this.giftRecipientMessage = giftRecipientMessage;
    }
}
