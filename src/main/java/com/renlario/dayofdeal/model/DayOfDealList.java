/*
 * Gson model wrapping the JSON "items" array as DealListing.ItemsBean objects; the list stays null
 * when the key is absent from the reply.
 */
package com.renlario.dayofdeal.model;

import com.renlario.model.DealListing;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DayOfDealList {

    @SerializedName("items")
    private List<DealListing.ItemsBean> dayOfDealItems = null;

    public List<DealListing.ItemsBean> getDayOfDealItems() {
        return dayOfDealItems;
    }

    public void setDayOfDealItems(List<DealListing.ItemsBean> dayOfDealItems) {
        this.dayOfDealItems = dayOfDealItems;
    }

}
