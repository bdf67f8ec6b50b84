/*
 * Wraps RequestReviewData from the review module under the reviewData key, making a one-key JSON
 * object whose value is the review data.
 */
package com.renlario.model;

import com.renlario.review.model.RequestReviewData;
import com.google.gson.annotations.SerializedName;

public class RequestBodyReviewData {
    @SerializedName("reviewData")
    private RequestReviewData requestReviewData;

    public RequestBodyReviewData(RequestReviewData requestReviewData) {
        this.requestReviewData = requestReviewData;
    }

    public RequestReviewData getRequestReviewData() {
        return requestReviewData;
    }

    public void setRequestReviewData(RequestReviewData requestReviewData) {
        this.requestReviewData = requestReviewData;
    }
}
