/*
 * Callbacks the returns presenter drives: the return list, one return, a comment update, an error
 * when no response arrived, and a message for a non-2xx reply.
 */
package com.renlario.returnorder.view;

import com.renlario.base.BaseView;
import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.MyReturns;
import com.renlario.model.MyreturnOrderResponse;

public interface MyReturnView extends BaseView {
    void bindReturnRequestOnView(MyReturns response);

    void bindDataReturnOrderById(MyreturnOrderResponse response);

    void bindDataupdateComment(ResponseSingle response);

    void getReturnOrder(MyreturnOrderResponse response);

    void sccessfullyCommentUpdation(ResponseSingle response);

    void showErrorMessage(Throwable throwable);

    void showHandelMessage();
}
