/*
 * Contract the view uses to start the token upload and the version check, and to detach itself
 * through onDestroy.
 */
package com.renlario.fcm.presenter;

import com.renlario.fcm.model.DeviceTokenMain;

public interface PushNotificationPresenter {
    void sendPushNotificationToken(DeviceTokenMain deviceToken);
    void onDestroy();
    void getAppVersionFromServer();
}
