/*
 * Gson wrapper whose "items" array becomes a list of DealListing items, left null when the key is
 * absent.
 */
package com.renlario.weekdeal.model;

import com.renlario.model.DealListing;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeekOfDealList {

    @SerializedName("items")
    private List<DealListing.ItemsBean> weekOfDealItems = null;

    public List<DealListing.ItemsBean> getWeekOfDealItems() {
        return weekOfDealItems;
    }

    public void setWeekOfDealItems(List<DealListing.ItemsBean> weekOfDealItems) {
        this.weekOfDealItems = weekOfDealItems;
    }


}
