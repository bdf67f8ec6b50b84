/*
 * Screen callbacks that the notification-city presenter drives: progress control, binding fetched
 * or updated results, and separate messages for failed calls and unsuccessful responses.
 */
package com.renlario.notification.view;

import com.renlario.model.NotifyCity;
import com.renlario.model.SharedResponse;

public interface NotifyCityView {
    void showProgress();

    void hideProgress();

    void bindDataOnView(NotifyCity response);

    void showErrorMessage(Throwable error);

    void onSuccessfulUpdation(SharedResponse response);

    void showHandelMessage();

    void bindDataOnViewPushNotification(SharedResponse response);
}
