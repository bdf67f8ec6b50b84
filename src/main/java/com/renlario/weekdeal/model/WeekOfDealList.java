package com.renlario.weekdeal.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WeekOfDealList {

    /**
     * Stays null when the JSON has no items key.
     */
    @SerializedName("items")
    private List<WeekOfDealItem> weekOfDealItems = null;

    public List<WeekOfDealItem> getWeekOfDealItems() {
        return weekOfDealItems;
    }

    public void setWeekOfDealItems(List<WeekOfDealItem> weekOfDealItems) {
        this.weekOfDealItems = weekOfDealItems;
    }


}
