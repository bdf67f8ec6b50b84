/*
 * Callbacks a presenter uses to give a personal detail screen its loaded details, an update
 * result, errors or a handled message.
 */
package com.renlario.myaccount.view;

import com.renlario.base.BaseView;
import com.renlario.myaccount.model.MyAccount;
import com.renlario.myaccount.model.PersonalDetailResponse;

public interface PersonalDetailView extends BaseView{
    void bindDataOnView(PersonalDetailResponse response);
    void showHandelMessage();
    void  showErrorMessage(Throwable error);
    void onSuccessfulUpdation(MyAccount myAccount);
}
