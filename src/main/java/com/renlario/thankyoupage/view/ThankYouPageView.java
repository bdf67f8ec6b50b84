/*
 * Screen-side contract the presenter drives: progress on and off, then exactly one of three
 * outcomes.
 */
package com.renlario.thankyoupage.view;

import com.renlario.thankyoupage.model.Example;

public interface ThankYouPageView {
    void showProgress();
    void hideProgress();
    void bindDataOnView(Example response);
    void showErrorMessage(Throwable t);
    void showHandelMessage();
}
