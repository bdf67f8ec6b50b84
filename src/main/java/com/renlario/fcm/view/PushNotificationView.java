/*
 * Callbacks the presenter drives: the token upload result, failure and HTTP error, then the same
 * three for the version check. hideProgress, which precedes each of them, comes from BaseView.
 */
package com.renlario.fcm.view;

import com.renlario.base.BaseView;
import com.renlario.fcm.model.AppVersionResponse;
import com.renlario.model.SharedResponse;

public interface PushNotificationView extends BaseView {
    void bindDataOnView(SharedResponse response);
    void onError(String message);

    void onHandleError();
    void onVersionUpgradeError(String message);
    void onHandleVersionUpgradeError();
    void onSuccessOfAppVersion(AppVersionResponse appVersionResponse);
}
