/*
 * Declares the gift resend, order detail and buy-now operations. Their results come back through
 * the GenericResponseListener argument, not as return values.
 */
package com.renlario.order.interactor;

import com.renlario.model.AddtoCartResponse;
import com.renlario.model.ResponseResend;
import com.renlario.thankyoupage.model.Example;
import com.renlario.utility.GenericResponseListener;

public interface ResendGiftsInteractor {
    void resendGifts(GenericResponseListener<ResponseResend> genericResponseListener, String itemId, String email, String phone, String option);
    void getOrderDetails(Integer orderId, GenericResponseListener<Example> genericResponseListener);
    /**
     * sku names the one product the buy-now request is built from.
     */
    void getBuynowImp(GenericResponseListener<AddtoCartResponse> genericResponseListener, String sku);
}
