/*
 * Declares the callbacks a cart presenter uses to hand results back to the cart screen. These
 * cover the loaded cart, errors, item removal, quantity changes, and applying or cancelling a
 * coupon, plus a generic failure message and a response meaning there is no cart.
 */
package com.renlario.cart.view;

import com.renlario.base.BaseView;
import com.renlario.cart.model.CouponCodeResponse;
import com.renlario.cart.model.CouponsCancleResponse;
import com.renlario.cart.model.DeleteResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.cart.model.ResponseSingle;

/**
 * View callbacks for the cart screen
 */
public interface CartListView extends BaseView{

    void bindDataOnView(ExampleGetCart getCart);
    void showErrorMessage(Throwable cause);
    void bindDataOnViewRemoveItem(DeleteResponse deleteResponse);
    void bindDataMinusUpdate(ResponseSingle responseSingle);
    void bindDataPlusQuntity(ResponseSingle responseSingle);
    void bindDataApplyCouponCode(CouponCodeResponse couponCodeResponseResponse);
    void bindDataCancleCouponCode(CouponsCancleResponse couponsCancleResponseResponse);
    void showHandelMessage();
    void falseResponse();

}
