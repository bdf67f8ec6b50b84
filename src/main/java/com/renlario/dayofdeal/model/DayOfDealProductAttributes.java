/*
 * Gson model for a deal product's attributes: a price, image and category icon fields, two deal
 * date strings and a stock status. Dates stay unparsed strings, and the getters and setters only
 * copy fields.
 */
package com.renlario.dayofdeal.model;

import com.renlario.model.All_Products_Attributes;
import com.google.gson.annotations.SerializedName;

public class DayOfDealProductAttributes {

    /**
     * Primitive float, so a reply without special_price reads as 0 rather than null.
     */
    @SerializedName("special_price")
    private float special_price;
    @SerializedName("image")
    private String image;
    private String deal_end_date;
    @SerializedName("imgcategory")
    private String imgcategory;
    @SerializedName("deal_to_date")
    private String deal_to_date;
    /**
     * Typed as All_Products_Attributes.QuantityAndStockStatus, not as the nested class declared
     * below, so parsing fills that other type.
     */
    @SerializedName("quantity_and_stock_status")
    private All_Products_Attributes.QuantityAndStockStatus quantityAndStockStatus;
    @SerializedName("category_icon")
    private String category_icon;

    public All_Products_Attributes.QuantityAndStockStatus getQuantityAndStockStatus() {
        return quantityAndStockStatus;
    }

    public void setQuantityAndStockStatus(All_Products_Attributes.QuantityAndStockStatus quantityAndStockStatus) {
        this.quantityAndStockStatus = quantityAndStockStatus;
    }

    public float getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(float special_price) {
        this.special_price = special_price;
    }

    public String getDeal_end_date() {
        return deal_end_date;
    }

    public void setDeal_end_date(String deal_end_date) {
        this.deal_end_date = deal_end_date;
    }

    public String getImgcategory() {
        return imgcategory;
    }

    public void setImgcategory(String imgcategory) {
        this.imgcategory = imgcategory;
    }

    public String getDeal_to_date() {
        return deal_to_date;
    }

    public void setDeal_to_date(String deal_to_date) {
        this.deal_to_date = deal_to_date;
    }

    public String getCategory_icon() {
        return category_icon;
    }

    public void setCategory_icon(String category_icon) {
        this.category_icon = category_icon;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    /**
     * Boxed fields, so qty and is_in_stock read as null, not 0 or false, when their keys are
     * missing.
     */
    public class QuantityAndStockStatus {

        @SerializedName("qty")
        private Integer qty;
        @SerializedName("is_in_stock")
        private Boolean isInStock;

        public Boolean getIsInStock() {
            return isInStock;
        }

        public void setIsInStock(Boolean isInStock) {
            this.isInStock = isInStock;
        }

        public Integer getQty() {
            return qty;
        }

        public void setQty(Integer qty) {
            this.qty = qty;
        }

    }
}
