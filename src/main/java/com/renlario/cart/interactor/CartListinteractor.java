/*
 * Asynchronous cart operations, each reporting its result through the GenericResponseListener
 * passed in rather than through a return value. They cover loading the cart, removing an item,
 * lowering or raising a product's quantity, and applying or cancelling a coupon code. The
 * implementation supplies the cart, city and token state itself, so callers pass only the item id,
 * the update body or the code.
 */
package com.renlario.cart.interactor;

import com.renlario.cart.model.CouponCodeResponse;
import com.renlario.cart.model.CouponsCancleResponse;
import com.renlario.cart.model.DeleteResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.RequestBodySingleUpdate;
import com.renlario.utility.GenericResponseListener;

public interface CartListinteractor {

    void getCartData(GenericResponseListener<ExampleGetCart> genericResponseListener);

    void deleteItem(GenericResponseListener<DeleteResponse> genericResponseListener, int productNum);

    void minusUpdate(GenericResponseListener<ResponseSingle> genericResponseListener, int productId, RequestBodySingleUpdate Update);

    void PlusQuntityUpdate(GenericResponseListener<ResponseSingle> genericResponseListener, int productId, RequestBodySingleUpdate Update);

    void applyCouponCodeData(GenericResponseListener<CouponCodeResponse> genericResponseListener, String code);
    void applyCancleCouponCode(GenericResponseListener<CouponsCancleResponse> genericResponseListener);
}
