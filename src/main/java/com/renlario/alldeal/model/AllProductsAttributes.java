/*
 * Holds one product's attributes as Gson fills them from a JSON reply: deal, merchant, pricing,
 * text and stock fields, exposed through plain getters and setters with no checks or conversions.
 * Fields declared after the accessors are still ordinary instance fields, so their position in the
 * class has no effect.
 */
package com.renlario.alldeal.model;

import com.renlario.model.All_Products_Attributes.QuantityAndStockStatus;
import com.google.gson.annotations.SerializedName;

public class AllProductsAttributes {

    /**
     * These have no SerializedName, so with Gson's default naming each JSON key must match the
     * field name exactly as spelled, including merchant_longitue.
     */
    private String flash_deal,merchant_name,merchant_id,merchant_address,merchant_business_description,merchant_latitude,merchant_longitue;

    public String getFlash_deal() {
        return flash_deal;
    }

    public void setFlash_deal(String flash_deal) {
        this.flash_deal = flash_deal;
    }

    /**
     * Coordinates are kept as strings, so callers that need numbers must parse them and handle
     * null when the key is absent.
     */
    public String getMerchant_latitude() {
        return merchant_latitude;
    }

    public void setMerchant_latitude(String merchant_latitude) {
        this.merchant_latitude = merchant_latitude;
    }

    public String getMerchant_longitue() {
        return merchant_longitue;
    }

    public void setMerchant_longitue(String merchant_longitue) {
        this.merchant_longitue = merchant_longitue;
    }

    public String getMerchant_business_description() {
        return merchant_business_description;
    }

    public void setMerchant_business_description(String merchant_business_description) {
        this.merchant_business_description = merchant_business_description;
    }

    public String getMerchant_address() {
        return merchant_address;
    }

    public void setMerchant_address(String merchant_address) {
        this.merchant_address = merchant_address;
    }

    public String getMerchant_id() {
        return merchant_id;
    }

    public void setMerchant_id(String merchant_id) {
        this.merchant_id = merchant_id;
    }

    public String getMerchant_name() {
        return merchant_name;
    }

    public void setMerchant_name(String merchant_name) {
        this.merchant_name = merchant_name;
    }

    /**
     * Returns null when the reply has no is_returnable key.
     */
    public String getIs_returnable() {
        return is_returnable;
    }

    public void setIs_returnable(String is_returnable) {
        this.is_returnable = is_returnable;
    }

    /**
     * Returns 0.0 when the key is absent, so a missing price cannot be told apart from a zero
     * price.
     */
    public float getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(float special_price) {
        this.special_price = special_price;
    }

    /**
     * The end date is kept as a raw string, and no format is checked or parsed here.
     */
    public String getDeal_to_date() {
        return deal_to_date;
    }

    public void setDeal_to_date(String deal_to_date) {
        this.deal_to_date = deal_to_date;
    }

    /**
     * The JSON key image maps here, and the annotation keeps the key fixed if the field is
     * renamed.
     */
    @SerializedName("image")
    private String image;

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }
    @SerializedName("category_icon")
    private String category_icon;
    @SerializedName("deal_to_date")
    private String deal_to_date;
    /**
     * Because the field is a float, a non-numeric JSON value makes Gson parsing fail with an
     * exception.
     */
    @SerializedName("special_price")
    private float special_price;
    @SerializedName("is_returnable")
    private String is_returnable;
    public String getCategory_icon() {
        return category_icon;
    }
    public void setCategory_icon(String category_icon) {
        this.category_icon = category_icon;
    }


    /**
     * Long text fields are stored exactly as received, with no trimming or unescaping.
     */
    @SerializedName("description")
    private String description;
    @SerializedName("terms_conditions")
    private String terms_conditions;
    @SerializedName("deal_highlights")
    private String deal_highlights;
    /**
     * A nested JSON object is parsed into its own QuantityAndStockStatus instance, and the field
     * is null when the key is absent.
     */
    @SerializedName("quantity_and_stock_status")
    private QuantityAndStockStatus quantityAndStockStatus;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTerms_conditions() {
        return terms_conditions;
    }

    public void setTerms_conditions(String terms_conditions) {
        this.terms_conditions = terms_conditions;
    }

    public String getDeal_highlights() {
        return deal_highlights;
    }

    public void setDeal_highlights(String deal_highlights) {
        this.deal_highlights = deal_highlights;
    }

    public QuantityAndStockStatus getQuantityAndStockStatus() {
        return quantityAndStockStatus;
    }

    public void setQuantityAndStockStatus(QuantityAndStockStatus quantityAndStockStatus) {
        this.quantityAndStockStatus = quantityAndStockStatus;
    }
}
