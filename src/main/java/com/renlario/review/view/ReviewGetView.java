/*
 * Contract the review screen implements so its presenter can hand over fetched reviews, the result
 * of sending a review, and errors.
 */
package com.renlario.review.view;

import com.renlario.base.BaseView;
import com.renlario.model.ResponseReviewBody;
import com.renlario.review.model.ReviewGetData;

import java.util.List;

public interface ReviewGetView extends BaseView {
    void bindDataOnView(List<ReviewGetData> response);
    void bindSendReviewDataView(ResponseReviewBody responseReviewBody);
    void showErrorMessage(Throwable error);
    void showHandelMessage();
}
