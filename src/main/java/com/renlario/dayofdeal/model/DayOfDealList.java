package com.renlario.dayofdeal.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model for a deal list; the JSON "items" array maps to dayOfDealItems.
 */
public class DayOfDealList {

    @SerializedName("items")
    private List<DayOfDealItem> dayOfDealItems = null;

    public List<DayOfDealItem> getDayOfDealItems() {
        return dayOfDealItems;
    }

    public void setDayOfDealItems(List<DayOfDealItem> dayOfDealItems) {
        this.dayOfDealItems = dayOfDealItems;
    }

}
