/*
 * Declares the contract between a view and the presenter for entering a shipping address and
 * starting payment steps. It has three kinds of member: a validation entry point, callbacks that
 * report an outcome for one field or the whole form, and methods that start remote requests for
 * payment modes, billing address, order ids, cart data, order posting and item removal.
 */
package com.renlario.checkout.presenter;

import com.renlario.model.AddressRequestBody;

import java.util.List;

public interface ShippingAddressPresenter {

    /**
     * The implementation forwards these seven strings, plus itself, to the interactor's sendData
     * and does no checking of its own.
     */
    void validateCredentials(String firstName, String lastName, String mobileNumber, String firstHouseName, String secondHouseName, String city, String zipCode);

    void onUsernameError();

    void onMobileInvalid();

    void onSuccessFullValidation(List<String> street);

    void onFirstHouseName();

    void onSecondHouse();

    void onError(Throwable throwable);

    void onPhoneError();

    void onPasscodeError();

    void onPasscodeValidError();

    void showDisplayPaymentMode();

    void showBillingAddresh();

    void showRazorPayOrderId();

    void showTeachProcess(String city, String countryId, String first_name, String last_name, String addZip, String reigion, String reigionCode, Integer reigionId, List<String> streett, String phoneNumber, Integer saveInAddressValue);

    void showRayZorPay(String orderId, String signature, String paymentId, String city, String countryId, String first_name, String last_name, String addZip, String reigion, String reigionCode, Integer reigionId, List<String> streett, String phoneNumber, Integer saveInAddressValue);

    void onLastNameError();

    void onError(int code);

    void getCartData();

    void postBillingAddress(AddressRequestBody addressRequestBody);

    void removeItemShow(int itemId);

    /**
     * Detaches the view, after which the implementation's null-guarded callbacks do nothing.
     */
    void onDestroy();
}
