/*
 * Gson wrapper that reads the JSON items array into a list of DealListing.ItemsBean. The list
 * stays null when the response has no items key.
 */
package com.renlario.monthdeal.model;

import com.renlario.model.DealListing;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MonthDealList {
    @SerializedName("items")
    private List<DealListing.ItemsBean> monthDealItems = null;

    public List<DealListing.ItemsBean> getMonthDealItems() {
        return monthDealItems;
    }

    public void setMonthDealItems(List<DealListing.ItemsBean> monthDealItems) {
        this.monthDealItems = monthDealItems;
    }
}
