/*
 * Backs the account screen by loading customer details and logging out through
 * MyAccountInteractor, reporting to a weakly held MyAccountView. It declares no onDestroy, so the
 * view reference clears only when the view itself is collected. Callbacks check for the view
 * before each use and drop the result if it is gone.
 */
package com.renlario.myaccount.presenter;

import com.renlario.myaccount.interactor.MyAccountInteractor;
import com.renlario.myaccount.interactor.MyAccountInteractorImpl;
import com.renlario.myaccount.model.LogoutResponse;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.myaccount.view.MyAccountView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class MyAccountPresenterImpl implements MyAccountPresenter {
    private WeakReference<MyAccountView> mView;
    private MyAccountInteractor mInteractor;

    public MyAccountPresenterImpl(MyAccountView view) {
        mView = new WeakReference<>(view);
        mInteractor = new MyAccountInteractorImpl();
    }

    private MyAccountView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void callingLogout() {
        // Only an HTTP error status leaves the user signed in with a message; a transport failure
        // and a success both end in onLogoutSuccess.
        mInteractor.logout(new GenericResponseListener<LogoutResponse>() {
            @Override
            public void onError(Throwable t) {
                // A logout request that gets no answer is still reported as a successful logout,
                // so the user is signed out on the device.
                if (getView() != null) {
                    getView().hideProgress();
                    getView().onLogoutSuccess();
                }
            }

            @Override
            public void onSuccess(LogoutResponse response) {
                if (getView() != null) {
                    // The success path does not call hideProgress, unlike the failure path above.
                    getView().onLogoutSuccess();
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
    public void getCustomerDetail() {
        mInteractor.getCustomerDetail(new GenericResponseListener<PersonalDetailResponse>() {
            @Override
            public void onError(Throwable t) {
                // A transport failure here only hides progress and shows nothing, so a failed
                // detail load leaves the screen silent.
                if (getView() != null) {
                    getView().hideProgress();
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
                    // An HTTP error status does show the generic message, unlike a transport
                    // failure.
                    getView().showHandelMessage();
                }
            }
        });
    }
}
