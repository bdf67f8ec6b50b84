/*
 * Declares the requests an order-history screen makes of its presenter: paged order and
 * returnable-order lists, returns overall or by id, updating a return comment, and teardown
 * through onDestroy.
 */
package com.renlario.order.presenter;

import com.renlario.model.ReturnCommentRequest;

/**
 * Presenter Class to notify changes to View.
 */

public interface OrderHistoryPresenter {

    void loadOrderHistoryData(int pageNo, int pageSize);
    void loadReturnOrderById(int id);
    void loadReturnOrder();
    void loadupdateComment(ReturnCommentRequest returnCommentRequest,int id);
    void onDestroy();
    void loadReturnableOrder(int pageNo, int pageSize);
}
