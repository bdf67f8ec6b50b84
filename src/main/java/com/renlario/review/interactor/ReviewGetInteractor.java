/*
 * Contract for loading the current product's reviews and submitting a written review, each
 * reporting back asynchronously through a GenericResponseListener.
 */
package com.renlario.review.interactor;

import com.renlario.model.ResponseReviewBody;
import com.renlario.review.model.ReviewGetData;
import com.renlario.utility.GenericResponseListener;

import java.util.List;

public interface ReviewGetInteractor {
    void getReviewData(GenericResponseListener<List<ReviewGetData>> genericResponseListener);

    void sendWriteReView(GenericResponseListener<ResponseReviewBody> genericResponseListener, String name, String comment, String email, String rating);
}
