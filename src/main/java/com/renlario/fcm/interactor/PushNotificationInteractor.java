/*
 * Declares the two asynchronous server calls for push setup, posting a device token and fetching
 * the app version, each reporting back through a GenericResponseListener.
 */
package com.renlario.fcm.interactor;

import com.renlario.fcm.model.AppVersionResponse;
import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.model.SharedResponse;
import com.renlario.utility.GenericResponseListener;

public interface PushNotificationInteractor {
    void sendDeviceToken(GenericResponseListener<SharedResponse> genericResponseListener,DeviceTokenMain deviceToken);
    void getAppVersionFromServer(GenericResponseListener<AppVersionResponse> genericResponseListener);
}
