/*
 * Gson model for a product's attribute JSON: stock status, special price, deal end date, category
 * icon and image. Price and date stay as the raw strings from the response, and any missing key
 * leaves its field null.
 */
package com.renlario.weekdeal.model;

import com.renlario.model.All_Products_Attributes;
import com.google.gson.annotations.SerializedName;

public class WeekAllProductsAttributes {

    /**
     * Typed with the QuantityAndStockStatus from All_Products_Attributes, not the inner class
     * declared in this file.
     */
    @SerializedName("quantity_and_stock_status")
    private All_Products_Attributes.QuantityAndStockStatus quantityAndStockStatus;
    @SerializedName("special_price")
    private String special_price;
    @SerializedName("deal_to_date")
    private String deal_to_date;
    @SerializedName("category_icon")
    private String category_icon;
    @SerializedName("image")
    private String image;

    public All_Products_Attributes.QuantityAndStockStatus getQuantityAndStockStatus() {
        return quantityAndStockStatus;
    }

    public void setQuantityAndStockStatus(All_Products_Attributes.QuantityAndStockStatus quantityAndStockStatus) {
        this.quantityAndStockStatus = quantityAndStockStatus;
    }

    public String getSpecial_price() {
        return special_price;
    }

    public void setSpecial_price(String special_price) {
        this.special_price = special_price;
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
     * Maps is_in_stock and qty; boxed types let absent keys stay null instead of defaulting to
     * false or zero.
     */
    public class QuantityAndStockStatus {
        @SerializedName("is_in_stock")
        private Boolean isInStock;
        @SerializedName("qty")
        private Integer qty;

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
