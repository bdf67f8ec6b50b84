/*
 * Contract for loading an order by its id and showing it on the thank-you page.
 */
package com.renlario.thankyoupage.presenter;

public interface ThankYouPagePresenter {
 void showThankYouPage(int orderId);

}
