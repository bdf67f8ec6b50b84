/*
 * Declares the checkout steps behind the shipping-address screen: checking the entered address and
 * talking to the server about cart, billing address, payment modes and order placement. Form
 * checking reports back through ShippingAddressPresenter callbacks and returns nothing. Every
 * other method is asynchronous and hands its result to the GenericResponseListener it is given.
 */
package com.renlario.checkout.interactor;

import com.renlario.cart.model.DeleteResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.checkout.presenter.ShippingAddressPresenter;
import com.renlario.model.AddressRequestBody;
import com.renlario.model.BillingAddreshGet;
import com.renlario.model.OrderId;
import com.renlario.model.OrderIdResponse;
import com.renlario.model.PaymentDisplay;
import com.renlario.utility.GenericResponseListener;

import java.util.List;

public interface ShippingAddressInteractor {

    /**
     * Reports the first invalid field, or the street lines on success, through the presenter
     * rather than a return value.
     */
    void sendData(String firstname,String lastname,String mobilenumber,
                                    String firstHouse,String secondHouse,String  city,
                                    String passcode, ShippingAddressPresenter shippingAddressPresenter);

    /**
     * itemId names the cart line to remove; the result arrives as a DeleteResponse.
     */
    void deleteItem(GenericResponseListener<DeleteResponse> genericResponseListener, int itemId);

    void getCartData(GenericResponseListener<ExampleGetCart> genericResponseListener);

    /**
     * The billing fields here come in the same order as the last eleven parameters of
     * postRayzorPaymentInformation; streett holds the street lines.
     */
    void postInformationForTechProcess(GenericResponseListener<OrderId> genericResponseListener,
                                       String city,
                                       String countryId,
                                       String first_name,
                                       String last_name,
                                       String addZip,
                                       String reigion,
                                       String reigionCode,
                                       Integer reigionId,
                                       List<String> streett,
                                       String phoneNumber,
                                       Integer saveInAddressValue);

    /**
     * Takes the three values returned by the payment gateway first, then the same billing fields,
     * in the same order, as postInformationForTechProcess.
     */
    void postRayzorPaymentInformation(GenericResponseListener<OrderId> genericResponseListener,
                                       String razor_order_id,
                                       String razor_signature,
                                       String razor_payment_id,
                                       String city,
                                       String countryId,
                                       String first_name,
                                       String last_name,
                                       String addZip,
                                       String reigion,
                                       String reigionCode,
                                       Integer reigionId,
                                       List<String> streett,
                                       String phoneNumber,
                                       Integer saveInAddressValue);
    void getBillingAddresh(GenericResponseListener<BillingAddreshGet> genericResponseListener);

    void getRazorPayOrderId(GenericResponseListener<OrderIdResponse> genericResponseListener);

    /**
     * Delivers an ExampleGetCart like getCartData, not a bare id, so callers can treat both
     * results the same way.
     */
    void getCartId(GenericResponseListener<ExampleGetCart> genericResponseListener);

    /**
     * The server's reply reaches the listener as a plain String.
     */
    void postBillingAddress(GenericResponseListener<String> genericResponseListener, AddressRequestBody addressRequestBody);

    void displayAvalabelPaymentMode(GenericResponseListener<PaymentDisplay> genericResponseListener);
}
