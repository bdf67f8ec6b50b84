/*
 * Connects the billing-address view to BillingAddressInteractor by turning each presenter call
 * into an interactor request. Each of the three outcomes is mapped to view updates. Every callback
 * first hides the progress indicator and then shows the result or an error message. The view is
 * held weakly and looked up again in every callback, so once onDestroy has run or the view has
 * been collected, late results are dropped.
 */
package com.renlario.myaccount.presenter;

import com.renlario.model.BillingAddressRequest;
import com.renlario.myaccount.interactor.BillingAddressInteractor;
import com.renlario.myaccount.interactor.BillingAddressInteractorImpl;
import com.renlario.myaccount.model.BillingAddressData;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.myaccount.view.BillingAddressView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class BillingAddressPresenterImpl implements BillingAddressPresenter {
    /**
     * The reference is weak because pending interactor listeners capture this presenter, and a
     * strong reference here would keep the view alive through them; onDestroy nulls the field.
     */
    private WeakReference<BillingAddressView> mView;
    private BillingAddressInteractor mInteractor;

    public BillingAddressPresenterImpl(BillingAddressView view) {
        mView = new WeakReference<>(view);
        mInteractor = new BillingAddressInteractorImpl();
    }

    /**
     * Returns null in two cases: after onDestroy has cleared the field, and after the view object
     * has been garbage-collected.
     */
    private BillingAddressView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void updateBillingAddress(BillingAddressRequest billingAddressRequest) {
        // The listener comes first and the request second; the saved address goes to onUpdate,
        // which is separate from bindDataOnView used by showBillingAddresh.
        mInteractor.updateBillingAddress(new GenericResponseListener<BillingAddressData>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(BillingAddressData response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().onUpdate(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    // onHandelError carries no details, so the view can only show a generic
                    // message.
                    getView().showHandelMessage();
                }
            }
        }, billingAddressRequest);
    }

    @Override
    public void getCustomerDetail() {
        // The details are fetched through the billing interactor, and the response goes to the
        // view's getCustomerDetail method.
        mInteractor.getCustomerDetail(new GenericResponseListener<PersonalDetailResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(PersonalDetailResponse response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().getCustomerDetail(response);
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

    /**
     * Passes details the caller already has straight to the view, with no network call and no
     * hideProgress, unlike getCustomerDetail.
     */
    @Override
    public void onGettingCustomerDetail(PersonalDetailResponse myAccount) {
        if (getView() != null) {
            getView().getCustomerDetail(myAccount);
        }
    }

    @Override
    public void onDestroy() {
        // Nothing here cancels requests in flight; their callbacks still run but find no view and
        // do nothing.
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void showBillingAddresh() {
        // Loads the stored billing address for display; the result is bound through bindDataOnView
        // rather than onUpdate.
        mInteractor.getBillingAddress(new GenericResponseListener<BillingAddressData>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(BillingAddressData response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindDataOnView(response);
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
}
