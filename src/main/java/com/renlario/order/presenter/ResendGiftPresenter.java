/*
 * Declares what a gift-resend screen asks of its presenter: order details, resending a gift,
 * buy-now by SKU, and passing results or errors along.
 */
package com.renlario.order.presenter;

/**
 * Presenter Class to notify changes to View.
 */

public interface ResendGiftPresenter {

    void getViewOrderDetails(Integer orderId);
    void onError(Throwable t);
    void resendGift(String itemId, String email, String phone, String option);
    void onSuccessOfResendGift(String orderId);
    void onDestroy();

    void callBuyNow(String sku);
}
