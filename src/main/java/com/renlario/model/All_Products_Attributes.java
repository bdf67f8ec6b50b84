/*
 * Gson model for product attributes: each field is filled from the JSON key named in its
 * SerializedName annotation, and stock data sits in the nested QuantityAndStockStatus object.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

public class All_Products_Attributes {
    @SerializedName("quantity_and_stock_status")
    private QuantityAndStockStatus quantityAndStockStatus;
    @SerializedName("special_price")
    private float special_price;
    @SerializedName("deal_to_date")
    private String deal_to_date;
    @SerializedName("category_icon")
    private String category_icon;
    @SerializedName("image")
    private String image;

    public QuantityAndStockStatus getQuantityAndStockStatus() {
        return quantityAndStockStatus;
    }

    public void setQuantityAndStockStatus(QuantityAndStockStatus quantityAndStockStatus) {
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
     * An inner, non-static class, so creating one with new needs an enclosing instance, as in
     * outer.new QuantityAndStockStatus().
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
