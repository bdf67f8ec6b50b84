/*
 * Asynchronous contract for reading a customer's personal details and submitting updates to them;
 * the update reports a MyAccount result rather than a PersonalDetailResponse.
 */
package com.renlario.myaccount.interactor;

import com.renlario.model.UpdatePersonalDetails;
import com.renlario.myaccount.model.MyAccount;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.utility.GenericResponseListener;

public interface PersonalDetailInteractor {
    void getAllPersonalDetails(GenericResponseListener<PersonalDetailResponse> genericResponseListener);

    void updatePersonalDetails(UpdatePersonalDetails updatePersonalDetails, GenericResponseListener<MyAccount> genericResponseListener);
}
