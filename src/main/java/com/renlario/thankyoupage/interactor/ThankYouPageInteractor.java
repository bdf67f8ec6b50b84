/*
 * Contract for fetching one order's details by id and delivering an Example to the listener.
 */
package com.renlario.thankyoupage.interactor;

import com.renlario.thankyoupage.model.Example;
import com.renlario.utility.GenericResponseListener;

public interface ThankYouPageInteractor {

    void getOrderDitails(GenericResponseListener<Example> listener, int orderId);

}
