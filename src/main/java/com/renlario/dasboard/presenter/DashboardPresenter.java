/*
 * Contract the dashboard screen calls to start cart, guest-token, customer, category, logout and
 * push-token requests; onDestroy detaches the screen so later results reach nothing.
 */
package com.renlario.dasboard.presenter;

import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.model.FinalCartItem;

public interface DashboardPresenter {
    void showAddToCart(String token, FinalCartItem finalCartItem);

    void showGetCartId();

    void getCartId();

    void showGuestCart();

    void getCustomerDetail();

    void callingLogout();

    void callguestToken();

    void getGuestToken(String body);

    void getCartItem();

    void getCategoryId();

    void sendPushNotificationToken(DeviceTokenMain deviceTokenMain);

    void onDestroy();
}
