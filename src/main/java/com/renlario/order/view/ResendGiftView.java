/*
 * Declares the callbacks ResendGiftsPresenterImpl uses to deliver order details, resend results,
 * buy-now responses, messages and errors; hideProgress comes from BaseView.
 */
package com.renlario.order.view;

import com.renlario.base.BaseView;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.ResponseResend;
import com.renlario.thankyoupage.model.Example;

/**
 * Abstract way to pass data to and from Presenter.
 */

public interface ResendGiftView extends BaseView {
    void showErrorMessage(Throwable error);

    void onError(String msg);

    void bindDataOnView(Example response);

    void binddataonResendView(ResponseResend response);

    void onSuccess(String status);

    void showHandelMessage();

    void onBuyNowSuccess(AddtoCartResponse response);
}
