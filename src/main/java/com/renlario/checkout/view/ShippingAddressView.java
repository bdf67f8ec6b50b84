/*
 * Defines the callbacks a shipping-address screen implements so its logic can report back to it.
 * Field validation errors arrive through one no-argument method per field. Success hooks carry
 * cart, payment-mode, order-id and billing-address data, and failure hooks take either a Throwable
 * or a resource id.
 */
package com.renlario.checkout.view;

import com.renlario.base.BaseView;
import com.renlario.cart.model.DeleteResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.model.BillingAddreshGet;
import com.renlario.model.OrderId;
import com.renlario.model.OrderIdResponse;
import com.renlario.model.PaymentDisplay;

import java.util.List;

public interface ShippingAddressView extends BaseView {
    void errorMessage(String error);
    void onFirstHouseError();
    void onSecondHouseError();
    void onPasscodeError();
    void setEmailAddress();
    void setEmailInvalid();
    void setUsernameError();
    void setMobileNumber();
    void onLastNameError();
    void setMobileInvalid();
    void onValidPasscodeError();
    /**
     * Takes a resource id rather than text, so the implementer resolves the message itself.
     */
    void onError(int resourceId);
    void cartSuccessData(ExampleGetCart data);
    void onBindDiplayPaymentMode(PaymentDisplay paymentDisplay);
    void onBindDataRayZorPay(OrderId orderId);
    void onBindDataTeachProcess(OrderId orderId);
    void onBindDataBillingAddresh(BillingAddreshGet billingBody);
    void onUpdatingBilllingAddress();
    /**
     * Receives the two house lines as the street list once every field has passed validation.
     */
    void onSuccessfulValidation(List<String> street);
    void onServerFailure(Throwable throwable);
    void bindDataOnViewRemoveItem(DeleteResponse deleteResponse);
    void showDeleteErrorMessage(Throwable throwable);
    void showErrorMessage(Throwable throwable);
    void onBindRazorPayOrderId(OrderIdResponse orderIdResponse);
    void razorPayError();
    void showHandelMessage();
    void showDeleteHandelMessage();
}
