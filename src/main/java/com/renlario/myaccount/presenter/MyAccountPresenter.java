/*
 * Declares the account screen's two actions: loading customer details and logging out.
 */
package com.renlario.myaccount.presenter;

public interface MyAccountPresenter {

    void getCustomerDetail();

    void callingLogout();

}
