/*
 * Screen actions for returns: list them, load one by id, update a comment, detach the view.
 */
package com.renlario.returnorder.presenter;

import com.renlario.model.ReturnCommentRequest;

public interface MyReturnOrdersPresenter {
    void getReturnOrder();

    void getReturnOfrderById(int id);

    void updateComment(ReturnCommentRequest returnCommentRequest, int orederId);

    void onDestroy();
}
