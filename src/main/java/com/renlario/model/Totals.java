/*
 * Holds the checkout grand total, its base currency code and the line items behind it. All three
 * fields are boxed or reference types, so each is null when the answer leaves it out.
 */
package com.renlario.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Cart totals at checkout, with the lines that make them up.
 */
public class Totals {
    @SerializedName("grand_total")
    private Double grandTotal;
    @SerializedName("base_currency_code")
    private String baseCurrencyCode;
    @SerializedName("items")
    private List<ItemCheckOut> items = null;

    public Double getGrandTotal() {
        return grandTotal;
    }

    public String getBaseCurrencyCode() {
        return baseCurrencyCode;
    }

    public List<ItemCheckOut> getItems() {
        return items;
    }
}
