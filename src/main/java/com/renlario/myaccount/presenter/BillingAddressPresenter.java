/*
 * Declares the billing-address presenter, which updates and shows the address, loads customer
 * details or passes them on, and releases its view.
 */
package com.renlario.myaccount.presenter;

import com.renlario.model.BillingAddressRequest;
import com.renlario.myaccount.model.PersonalDetailResponse;

public interface BillingAddressPresenter {
    void updateBillingAddress(BillingAddressRequest billingAddressData);

    void getCustomerDetail();

    void onGettingCustomerDetail(PersonalDetailResponse myAccount);

    void onDestroy();

    void showBillingAddresh();
}
