/*
 * Presenter contract: start loading product reviews and release the view.
 */
package com.renlario.myproductreview.presenter;

public interface MyProductReviewPresenter {
    public void getProductReview();

    public void onDestroy();
}
