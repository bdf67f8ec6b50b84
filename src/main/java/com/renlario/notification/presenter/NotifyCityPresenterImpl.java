/*
 * Connects a NotifyCityView to NotifyCityInteractorImpl: each public method starts one request and
 * turns the listener callbacks into view calls. The view is looked up again in every callback, so
 * a result that arrives after the view was garbage collected, or after onDestroy, is dropped
 * without notice. Both error callbacks hide progress before showing a message. On success, only
 * the push-token request hides progress itself.
 */
package com.renlario.notification.presenter;

import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.model.NotifyCity;
import com.renlario.model.SharedResponse;
import com.renlario.model.UpdateAlertCity;
import com.renlario.notification.interactor.NotifyCityInteractor;
import com.renlario.notification.interactor.NotifyCityInteractorImpl;
import com.renlario.notification.view.NotifyCityView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class NotifyCityPresenterImpl implements NotifyCityPresenter {
    /**
     * Held weakly so that a pending request does not keep the view alive; onDestroy sets it to
     * null.
     */
    private WeakReference<NotifyCityView> mView;
    private NotifyCityInteractor mInteractor;

    public NotifyCityPresenterImpl(NotifyCityView notifyCityView) {
        mView = new WeakReference<>(notifyCityView);
        mInteractor = new NotifyCityInteractorImpl();
    }

    private NotifyCityView getView() {
        // Returns null both after onDestroy has cleared mView and after the referenced view has
        // been collected.
        return mView != null ? mView.get() : null;
    }

    @Override
    public void getCity() {
        mInteractor.getNotifyCity(new GenericResponseListener<NotifyCity>() {
            @Override
            public void onError(Throwable t) {
                // getView is looked up again for each view call instead of being kept in a local
                // variable.
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(NotifyCity response) {
                if (getView() != null) {
                    // There is no hideProgress call on this success path, unlike on the error
                    // paths.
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

    @Override
    public void updateCity(UpdateAlertCity alertDataBean) {
        mInteractor.updateData(new GenericResponseListener<SharedResponse>() {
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
                    getView().onSuccessfulUpdation(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, alertDataBean);
    }

    @Override
    public void setPushNotificationData(DeviceTokenMain deviceTokenMain) {
        mInteractor.sendPushNotificationToken(new GenericResponseListener<SharedResponse>() {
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
                    // This is the only success path in the presenter that hides progress before
                    // binding.
                    getView().hideProgress();
                    getView().bindDataOnViewPushNotification(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, deviceTokenMain);
    }

    @Override
    public void onDestroy() {
        // Drops the reference itself rather than clearing it, so getView returns null and any
        // callback still in flight finds no view.
        if (mView != null) {
            mView = null;
        }
    }
}
