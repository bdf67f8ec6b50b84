/*
 * Actions a cart screen asks its presenter for. Each one starts a request whose outcome comes back
 * through the view, and onDestroy detaches that view.
 */
package com.renlario.cart.presenter;

import com.renlario.model.RequestBodySingleUpdate;

public interface CartListPresenter {

    void getCartData();

    void onDestroy();

    void removeItemShow(int productNum);

    void showMinusUpdate(int productId, RequestBodySingleUpdate Update);
    void showPlusQuntity(int productId, RequestBodySingleUpdate Update);

    void showApplyCouponCode(String code);
    void showCouponsCancle();
}
