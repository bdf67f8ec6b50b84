/*
 * Holds one of the customer's reviews: the product's name and image, the review text, when it was
 * written, its approval status and its star ratings.
 */
package com.renlario.myproductreview.model;

import java.util.List;

/**
 * One review the customer wrote; field names are the JSON keys.
 */
public class MyProductReview {
    private String product_name;
    private String product_image;
    private String detail;
    /**
     * The creation time is kept as the raw text the answer gave.
     */
    private String created_at;
    /**
     * 1 approved, anything else pending.
     */
    private int review_status;
    /**
     * Null when the answer has no ratings key. Each entry holds a single int value.
     */
    private List<RatingsBean> ratings;

    public String getProduct_name() {
        return product_name;
    }

    public String getProduct_image() {
        return product_image;
    }

    public String getDetail() {
        return detail;
    }

    public String getCreated_at() {
        return created_at;
    }

    public int getReview_status() {
        return review_status;
    }

    public List<RatingsBean> getRatings() {
        return ratings;
    }

    public static class RatingsBean {
        /**
         * An int, so a missing value reads as 0.
         */
        private int value;

        public int getValue() {
            return value;
        }
    }
}
