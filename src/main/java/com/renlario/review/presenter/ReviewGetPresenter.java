/*
 * Operations the review screen asks for: load, submit, and detach.
 */
package com.renlario.review.presenter;

public interface ReviewGetPresenter {
    void getReviewData();

    void sendReviewDataShow(String name, String comment, String email, String rating);

    void onDestroy();
}
