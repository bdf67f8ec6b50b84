/*
 * Callbacks a presenter uses to hand the billing address screen a stored address, customer
 * details, an update result, an error or a handled message.
 */
package com.renlario.myaccount.view;

import com.renlario.base.BaseView;
import com.renlario.myaccount.model.BillingAddressData;
import com.renlario.myaccount.model.PersonalDetailResponse;

public interface BillingAddressView extends BaseView{
    void bindDataOnView(BillingAddressData response);
    void  showErrorMessage(Throwable error);
    void getCustomerDetail(PersonalDetailResponse myAccount);
    void onUpdate(BillingAddressData billingAddressData);

    void showHandelMessage();
}
