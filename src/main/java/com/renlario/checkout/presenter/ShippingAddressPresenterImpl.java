/*
 * Connects a view, held only weakly, to an interactor that the presenter creates itself. Field and
 * validation callbacks go straight to the matching view method. Each request method passes the
 * interactor an anonymous GenericResponseListener that sends its result back to the view. Most
 * listeners hide progress only on onError and onHandelError. On success they hand over the
 * response and do not call hideProgress. Every listener checks getView() for null, so a response
 * that arrives after onDestroy, or after the view has been collected, is dropped.
 */
package com.renlario.checkout.presenter;

import com.renlario.cart.model.DeleteResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.checkout.interactor.ShippingAddressInteractor;
import com.renlario.checkout.interactor.ShippingAddressInteractorImpl;
import com.renlario.checkout.view.ShippingAddressView;
import com.renlario.model.AddressRequestBody;
import com.renlario.model.BillingAddreshGet;
import com.renlario.model.OrderId;
import com.renlario.model.OrderIdResponse;
import com.renlario.model.PaymentDisplay;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class ShippingAddressPresenterImpl implements ShippingAddressPresenter {
    /**
     * The weak reference keeps this presenter from holding the view in memory. It is set to null
     * by onDestroy.
     */
    private WeakReference<ShippingAddressView> mView;
    /**
     * Created once per presenter in the constructor. Every remote call and the form validation go
     * through it.
     */
    private ShippingAddressInteractor mInteractor;

    public ShippingAddressPresenterImpl(ShippingAddressView view) {
        this.mView = new WeakReference<>(view);
        mInteractor = new ShippingAddressInteractorImpl();
    }

    /**
     * Returns null in two cases: after onDestroy has cleared mView, or once the garbage collector
     * has cleared the referent.
     */
    private ShippingAddressView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void validateCredentials(String firstName, String lastName, String mobileNumber, String firstHouseName, String secondHouseName, String city, String zipCode) {
        // Passes this presenter as the target, so the results of sendData can arrive through the
        // callback methods below.
        mInteractor.sendData(firstName, lastName, mobileNumber, firstHouseName, secondHouseName, city, zipCode, this);
    }

    @Override
    public void onUsernameError() {
        if (getView() != null) {
            getView().setUsernameError();
        }
    }

    @Override
    public void onPhoneError() {
        // A phone error is reported through setMobileNumber, not through a method with an error
        // name.
        if(getView() != null) {
            getView().setMobileNumber();
        }
    }

    @Override
    public void onMobileInvalid() {
        if (getView() != null) {
            getView().setMobileInvalid();
        }
    }

    @Override
    public void onDestroy() {
        // After this, getView() returns null. Guarded callbacks become no-ops, but the unguarded
        // ones below must not run after this point.
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * Unlike the guarded callbacks, this calls getView() directly. It needs the view to be
     * attached when it is invoked.
     */
    @Override
    public void onSuccessFullValidation(List<String> street) {
        getView().onSuccessfulValidation(street);
    }

    /**
     * Also unguarded, so it relies on the view being attached.
     */
    @Override
    public void onPasscodeError() {
        getView().onPasscodeError();
    }

    /**
     * Unguarded, like the other field-error callbacks.
     */
    @Override
    public void onFirstHouseName() {
        getView().onFirstHouseError();
    }

    @Override
    public void onSecondHouse() {
        getView().onSecondHouseError();
    }

    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            getView().showErrorMessage(throwable);
        }
    }

    /**
     * Unguarded. It reports a passcode that is present but not valid, which is separate from
     * onPasscodeError.
     */
    @Override
    public void onPasscodeValidError() {
        getView().onValidPasscodeError();
    }

    @Override
    public void showDisplayPaymentMode() {
        // Failure paths hide progress before reporting. The success path only binds the
        // PaymentDisplay.
        mInteractor.displayAvalabelPaymentMode(new GenericResponseListener<PaymentDisplay>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(PaymentDisplay response) {
                if (getView() != null) {
                    getView().onBindDiplayPaymentMode(response);
                }
            }

            // This callback carries no Throwable, so the view can only show its generic
            // handled-error message.
            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        });
    }

    @Override
    public void showBillingAddresh() {
        // Follows the same listener pattern, with BillingAddreshGet as the response type.
        mInteractor.getBillingAddresh(new GenericResponseListener<BillingAddreshGet>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(BillingAddreshGet response) {
                if (getView() != null) {
                    getView().onBindDataBillingAddresh(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        });
    }

    @Override
    public void showRazorPayOrderId() {
        // Follows the same listener pattern. On success, the OrderIdResponse goes to
        // onBindRazorPayOrderId.
        mInteractor.getRazorPayOrderId(new GenericResponseListener<OrderIdResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(OrderIdResponse response) {
                if (getView() != null) {
                    getView().onBindRazorPayOrderId(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        });

    }

    @Override
    public void showTeachProcess(String city, String countryId, String first_name, String last_name, String addZip, String reigion, String reigionCode, Integer reigionId, List<String> streett, String phoneNumber, Integer saveInAddressValue) {
        // The listener comes first, and the eleven address and phone values follow it unchanged in
        // the same order.
        mInteractor.postInformationForTechProcess(new GenericResponseListener<OrderId>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(OrderId response) {
                if (getView() != null) {
                    getView().onBindDataTeachProcess(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, city, countryId, first_name, last_name, addZip, reigion, reigionCode, reigionId, streett, phoneNumber, saveInAddressValue);

    }

    @Override
    public void showRayZorPay(String orderId, String signature, String paymentId, String city, String countryId, String first_name, String last_name, String addZip, String reigion, String reigionCode, Integer reigionId, List<String> streett, String phoneNumber, Integer saveInAddressValue) {
        // On failure, this uses onServerFailure rather than showErrorMessage. A handled error
        // shows a fixed text, not showHandelMessage. The three payment values come before the same
        // address values that showTeachProcess takes.
        mInteractor.postRayzorPaymentInformation(new GenericResponseListener<OrderId>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().onServerFailure(t);
                }
            }

            @Override
            public void onSuccess(OrderId response) {
                if (getView() != null) {
                    getView().onBindDataRayZorPay(response);

                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    // The message text is fixed here and is not read from resources.
                    getView().errorMessage("Something went wrong. Please try again.");
                }
            }
        }, orderId, signature, paymentId, city, countryId, first_name, last_name, addZip, reigion, reigionCode, reigionId, streett, phoneNumber, saveInAddressValue);

    }

    @Override
    public void onLastNameError() {
        // Unguarded, so it relies on the view being attached.
        getView().onLastNameError();
    }

    @Override
    public void onError(int code) {
        // Passes the numeric code through unchanged and without a null check on the view.
        getView().onError(code);
    }

    @Override
    public void getCartData() {
        // Failures here are reported through the delete-specific view methods,
        // showDeleteErrorMessage and showDeleteHandelMessage.
        mInteractor.getCartId(new GenericResponseListener<ExampleGetCart>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showDeleteErrorMessage(t);

                }
            }

            @Override
            public void onSuccess(ExampleGetCart response) {
                // A null response is dropped silently. Progress is not hidden and no error is
                // shown.
                if (getView() != null && response != null) {
                    getView().cartSuccessData(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showDeleteHandelMessage();

                }
            }
        });
    }

    @Override
    public void postBillingAddress(AddressRequestBody addressRequestBody) {
        // The String result is not used. Only whether the request succeeded matters.
        mInteractor.postBillingAddress(new GenericResponseListener<String>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);

                }
            }

            @Override
            public void onSuccess(String response) {
                // This is the one success path in this class that hides progress before notifying
                // the view.
                if (getView() != null) {
                    getView().hideProgress();
                    getView().onUpdatingBilllingAddress();

                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();

                }
            }
        }, addressRequestBody);
    }

    @Override
    public void removeItemShow(int itemId) {
        // The item id is passed after the listener.
        mInteractor.deleteItem(new GenericResponseListener<DeleteResponse>() {

            @Override
            public void onError(Throwable t) {
                // Unlike onHandelError below, this path does not call hideProgress.
                if (getView() != null) {
                    getView().showDeleteErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(DeleteResponse response) {
                if (getView() != null) {
                    getView().bindDataOnViewRemoveItem(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showDeleteHandelMessage();

                }
            }
        },itemId);
    }

}
