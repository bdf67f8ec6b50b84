package com.renlario.toursntravel.model;

import com.renlario.model.FutureDealsResponse;

import java.util.List;

/**
 * The category/products answer for tours: the same products as FutureDealsResponse (its
 * ItemsBean), plus the tour cities to filter by. Field names are the JSON keys.
 */
public class ToursNTravel extends FutureDealsResponse {
    private List<TourLocationFilterBean> tour_location_filter;

    public List<TourLocationFilterBean> getTour_location_filter() {
        return tour_location_filter;
    }

    /**
     * A tour city: label is shown, value is sent back as tour_city.
     */
    public static class TourLocationFilterBean {
        private String label;
        private String value;

        public String getLabel() {
            return label;
        }

        public String getValue() {
            return value;
        }
    }
}
