/*
 * Declares the dashboard's network operations: loading categories, logging out, getting guest
 * tokens and customer details, and registering the push-device token. It also covers adding to
 * cart and reading the cart id and badge count. Each result comes back asynchronously through a
 * GenericResponseListener, except getCartId, which takes none and so gives its caller no result.
 */
package com.renlario.dasboard.interactor;

import com.renlario.cart.model.CartBadgeResponse;
import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.CartId;
import com.renlario.model.FinalCartItem;
import com.renlario.model.SharedResponse;
import com.renlario.myaccount.model.Categories;
import com.renlario.myaccount.model.LogoutResponse;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.utility.GenericResponseListener;

import java.util.List;

public interface DashboardInteractor {
    void getCategories(GenericResponseListener<List<Categories>> genericResponseListener);
    void logout(GenericResponseListener<LogoutResponse> genericResponseListener);
    void callGuestToken(GenericResponseListener<String> genericResponseListener);
    void getCustomerDetail(GenericResponseListener<PersonalDetailResponse> genericResponseListener);
    void sendDeviceToken(GenericResponseListener<SharedResponse> genericResponseListener, DeviceTokenMain deviceToken);
    /**
     * Takes no listener; the implementation stores any returned token in preferences instead of
     * reporting back.
     */
    void getCartId();
    void postAddToCart(GenericResponseListener<AddtoCartResponse> genericResponseListener, String token, FinalCartItem body);
    void postetGuestCarts(GenericResponseListener<String> genericResponseListener);
    void getCartIdData(GenericResponseListener<CartId> genericResponseListener, String token);
    void getCartItmData(GenericResponseListener<CartBadgeResponse> genericResponseListener);
}
