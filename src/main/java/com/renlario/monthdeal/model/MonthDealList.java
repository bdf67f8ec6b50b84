package com.renlario.monthdeal.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Wraps the items array of a month deal response; null when the key is missing.
 */
public class MonthDealList {
    @SerializedName("items")
    private List<MonthDealItem> monthDealItems = null;

    public List<MonthDealItem> getMonthDealItems() {
        return monthDealItems;
    }

    public void setMonthDealItems(List<MonthDealItem> monthDealItems) {
        this.monthDealItems = monthDealItems;
    }
}
