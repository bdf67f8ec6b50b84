/*
 * Declares the two asynchronous server calls of the return flow, submitting a return request and
 * loading an order's details, each answered through a GenericResponseListener.
 */
package com.renlario.returnorder.interactor;

import com.renlario.model.ReturnRequest;
import com.renlario.returnorder.model.PostReturnResponse;
import com.renlario.thankyoupage.model.Example;
import com.renlario.utility.GenericResponseListener;

public interface ReturnRequestInteractor {
    void returnRequest(GenericResponseListener<PostReturnResponse> genericResponseListener, ReturnRequest returnRequest);
    void getOrderDetail(GenericResponseListener<Example> responseListener, int OrderId);
}
