/*
 * Gson-mapped attributes for a month deal product: special price, deal end date, category icon,
 * image and stock status. The stock status field is typed as
 * All_Products_Attributes.QuantityAndStockStatus, so JSON under quantity_and_stock_status is read
 * into that class, not into the inner class declared below.
 */
package com.renlario.monthdeal.model;

import com.renlario.model.All_Products_Attributes;
import com.google.gson.annotations.SerializedName;

public class MonthAllProductsAttributes {
    /**
     * A primitive float, so a missing key reads as 0.0, and decimal prices keep only float
     * precision.
     */
    @SerializedName("special_price")
    private float special_price;
    /**
     * Raw date text; nothing here parses or checks its format.
     */
    @SerializedName("deal_to_date")
    private String deal_to_date;
    @SerializedName("category_icon")
    private String category_icon;
    @SerializedName("quantity_and_stock_status")
    private All_Products_Attributes.QuantityAndStockStatus quantityAndStockStatus;
    @SerializedName("image")
    private String image;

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
     * A non-static inner class, so any code that creates one with new needs an enclosing
     * MonthAllProductsAttributes instance. Both fields are boxed, so an absent value is null
     * rather than 0 or false.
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
