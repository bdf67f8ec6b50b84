/*
 * Asynchronous contract for the account screen's detail fetch and sign-out, with each result
 * reported through a GenericResponseListener.
 */
package com.renlario.myaccount.interactor;

import com.renlario.myaccount.model.LogoutResponse;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.utility.GenericResponseListener;

public interface MyAccountInteractor {
    void getCustomerDetail(GenericResponseListener<PersonalDetailResponse> genericResponseListener);

    void logout(GenericResponseListener<LogoutResponse> genericResponseListener);
}
