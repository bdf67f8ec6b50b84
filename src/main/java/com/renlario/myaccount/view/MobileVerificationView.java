/*
 * Callbacks for a mobile verification screen: a presenter reports shared responses, a verification
 * success, customer details, errors or a handled message through these methods.
 */
package com.renlario.myaccount.view;

import com.renlario.base.BaseView;
import com.renlario.model.SharedResponse;
import com.renlario.myaccount.model.PersonalDetailResponse;

public interface MobileVerificationView extends BaseView{
    void bindDataOnView(SharedResponse response);
    void onMobileVerificationSuccess(SharedResponse response);

    void showErrorMessage(Throwable error);

    void showHandelMessage();
    void onGettingCustomerDetail(PersonalDetailResponse myAccount);
}
