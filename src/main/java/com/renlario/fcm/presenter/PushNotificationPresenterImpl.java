/*
 * Sits between a PushNotificationView and the interactor: it starts each server call and routes
 * the three listener outcomes to matching view methods, hiding progress first each time. The view
 * is held weakly, and every callback checks that it is still there. A response that arrives after
 * the view is collected or after onDestroy is therefore dropped. The interactor is created in the
 * constructor, so each presenter has its own.
 */
package com.renlario.fcm.presenter;

import com.renlario.fcm.interactor.PushNotificationInteractor;
import com.renlario.fcm.interactor.PushNotificationInteractorImpl;
import com.renlario.fcm.model.AppVersionResponse;
import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.fcm.view.PushNotificationView;
import com.renlario.model.SharedResponse;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class PushNotificationPresenterImpl implements PushNotificationPresenter {
    //Presenter has weak reference to view
    //it checks view is currently not null means
    //neither it is destroyed
    private WeakReference<PushNotificationView> mView;
    private PushNotificationInteractor mInteractor;

    public PushNotificationPresenterImpl(PushNotificationView view) {
        mView = new WeakReference<>(view);
        mInteractor = new PushNotificationInteractorImpl();
    }

    /**
     * Returns null once onDestroy has cleared mView or the view has been garbage-collected; every
     * caller checks for null before use.
     */
    private PushNotificationView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void sendPushNotificationToken(DeviceTokenMain deviceToken) {
        mInteractor.sendDeviceToken(new GenericResponseListener<SharedResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView()!=null){
                    getView().hideProgress();
                    // Only the Throwable's message reaches the view, and that message can be null
                    // for some exceptions.
                    getView().onError(t.getMessage());
                }
            }

            @Override
            public void onSuccess(SharedResponse response) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().bindDataOnView(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView()!=null){
                    getView().hideProgress();
                    // An HTTP error status gives the view no message, only the signal.
                    getView().onHandleError();
                }
            }
        },deviceToken);

    }

    @Override
    public void onDestroy() {
        if (mView!=null){
            // Clearing the reference makes getView() return null, so callbacks still in flight do
            // nothing; the network calls themselves keep running.
            mView=null;
        }


    }

    @Override
    public void getAppVersionFromServer() {
        mInteractor.getAppVersionFromServer(new GenericResponseListener<AppVersionResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView()!=null){
                    getView().hideProgress();
                    // Version-check outcomes use their own view methods, so the view can tell them
                    // apart from token upload results.
                    getView().onVersionUpgradeError(t.getMessage());
                }
                
            }

            @Override
            public void onSuccess(AppVersionResponse response) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().onSuccessOfAppVersion(response);
                }

            }

            @Override
            public void onHandelError() {
                if (getView()!=null){
                    getView().hideProgress();
                    // The HTTP error path for the version check, again carrying no details.
                    getView().onHandleVersionUpgradeError();

                }

            }
        });

    }
}
