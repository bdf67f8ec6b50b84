/*
 * Asynchronous contract for reading and updating the billing address and reading customer details,
 * where every result reaches the caller through a GenericResponseListener instead of a return
 * value.
 */
package com.renlario.myaccount.interactor;

import com.renlario.model.BillingAddressRequest;
import com.renlario.myaccount.model.BillingAddressData;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.utility.GenericResponseListener;

public interface BillingAddressInteractor {
    void getBillingAddress(GenericResponseListener<BillingAddressData> genericResponseListener);

    void updateBillingAddress(GenericResponseListener<BillingAddressData> genericResponseListener,
                              BillingAddressRequest billingAddressRequest);

    void getCustomerDetail(GenericResponseListener<PersonalDetailResponse> genericResponseListener);
}
