/*
 * Declares the callbacks OrderHistoryPresenterImpl uses to deliver order, return and comment
 * results; hideProgress, which the presenter calls, comes from BaseView.
 */
package com.renlario.order.view;

import com.renlario.base.BaseView;
import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.MyReturns;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.order.model.Item;

import java.util.List;

/**
 * Abstract way to pass data to and from Presenter.
 */

public interface OderHistoryView extends BaseView {
    void showErrorMessage(Throwable error);

    /**
     * Receives the lists from both the order-history load and the returnable-order load.
     */
    void bindDataOnView(List<Item> response);

    void showHandelMessage();

    void bindDataReturnOrderById(MyreturnOrderResponse myreturnOrderResponse);
    void bindDataReturnOrder(MyReturns myReturns);
    void bindDataupdateComment(ResponseSingle response);
}
