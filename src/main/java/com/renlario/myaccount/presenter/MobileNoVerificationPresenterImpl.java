/*
 * Runs the mobile-number verification flow through MobileVerificationInteractor: it submits a
 * number, verifies the one-time code and loads personal details. Results go to a weakly held
 * MobileVerificationView. The error paths hide progress before they show a message. The success
 * paths call the view without hiding progress. Nothing here enforces that sendOTP follows
 * sendMobileNumber.
 */
package com.renlario.myaccount.presenter;

import com.renlario.model.Mobileverification;
import com.renlario.model.OTPVerification;
import com.renlario.model.SharedResponse;
import com.renlario.myaccount.interactor.MobileVerificationInteractor;
import com.renlario.myaccount.interactor.MobileVerificationInteractorImpl;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.myaccount.view.MobileVerificationView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class MobileNoVerificationPresenterImpl implements MobileNoVerificationPresenter {
    /**
     * Weak so that listeners still pending, which capture this presenter, do not keep the view
     * alive; onDestroy sets it to null.
     */
    private WeakReference<MobileVerificationView> mView;
    private MobileVerificationInteractor mInteractor;

    public MobileNoVerificationPresenterImpl(MobileVerificationView view) {
        mView = new WeakReference<>(view);
        mInteractor = new MobileVerificationInteractorImpl();
    }

    private MobileVerificationView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void sendMobileNumber(Mobileverification mobileVerification) {
        // The listener is passed first and the number second, the same order the billing
        // interactor uses.
        mInteractor.sendMobileNoForVerification(new GenericResponseListener<SharedResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(SharedResponse response) {
                if (getView() != null) {
                    // There is no hideProgress here, so the indicator stays up unless
                    // onMobileVerificationSuccess clears it.
                    getView().onMobileVerificationSuccess(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, mobileVerification);
    }

    @Override
    public void sendOTP(OTPVerification mobileVerificationModel, String otp) {
        // The code travels as its own argument next to the verification model. Both this step and
        // sendMobileNumber yield SharedResponse, so the view can tell them apart only by the
        // method called: bindDataOnView here, onMobileVerificationSuccess there.
        mInteractor.verifyOTP(new GenericResponseListener<SharedResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(SharedResponse response) {
                if (getView() != null) {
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
        }, mobileVerificationModel, otp);
    }

    @Override
    public void getPersonalDetail() {
        // Uses the verification interactor's own getAllPersonalDetails, not
        // PersonalDetailInteractor, and on success it does not hide progress.
        mInteractor.getAllPersonalDetails(new GenericResponseListener<PersonalDetailResponse>() {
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
                    getView().onGettingCustomerDetail(response);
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
    public void onDestroy() {
        // Only clears the view reference; requests in flight still complete and their callbacks
        // find no view.
        if (mView != null) {
            mView = null;
        }
    }
}
