/*
 * Contract for fetching the user's product reviews and reporting the outcome through a
 * GenericResponseListener.
 */
package com.renlario.myproductreview.interactor;

import com.renlario.myproductreview.model.MyProductReview;
import com.renlario.utility.GenericResponseListener;

import java.util.List;

public interface MyProductReviewInteractor {

    public void getReviewData(GenericResponseListener<List<MyProductReview>> listener);
}
