/*
 * Declares the three notification-city network operations: fetching the city setting, updating it
 * and registering the device's push token. Each one reports its outcome through a
 * GenericResponseListener rather than returning a value.
 */
package com.renlario.notification.interactor;

import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.model.NotifyCity;
import com.renlario.model.SharedResponse;
import com.renlario.model.UpdateAlertCity;
import com.renlario.utility.GenericResponseListener;

public interface NotifyCityInteractor {
    void getNotifyCity(final GenericResponseListener<NotifyCity> responseListener);
    void updateData(final GenericResponseListener<SharedResponse> responseListener, UpdateAlertCity alertDataBean);
    void sendPushNotificationToken(final GenericResponseListener<SharedResponse> responseListener, DeviceTokenMain deviceTokenMain);
}
