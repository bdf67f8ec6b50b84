/*
 * Callbacks a presenter uses to tell the account screen about a logout, loaded customer details or
 * a handled message.
 */
package com.renlario.myaccount.view;

import com.renlario.base.BaseView;
import com.renlario.myaccount.model.PersonalDetailResponse;

public interface MyAccountView  extends BaseView {
    void showHandelMessage();
    void onLogoutSuccess();
    void onGettingCustomerDetail(PersonalDetailResponse myAccount);
}
