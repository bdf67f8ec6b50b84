/*
 * Actions a notification-city screen asks of its presenter; onDestroy ends the presenter's link to
 * the view.
 */
package com.renlario.notification.presenter;

import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.model.UpdateAlertCity;

public interface NotifyCityPresenter {
    void getCity();
    void updateCity(UpdateAlertCity alertDataBean);
    void onDestroy();
    void setPushNotificationData(DeviceTokenMain deviceTokenMain);
}
