/*
 * Declares the order history and return operations. Each one returns nothing and reports its
 * result later through the GenericResponseListener it is given.
 */
package com.renlario.order.interactor;

import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.MyReturns;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.model.ReturnCommentRequest;
import com.renlario.order.model.Item;
import com.renlario.utility.GenericResponseListener;

import java.util.List;

public interface OrderHistoryInteractor {
    /**
     * pageNo and pageSize choose which page of past orders to ask for.
     */
    void getOrderHistriData(GenericResponseListener<List<Item>> genericResponseListener, int pageNo, int pageSize);
    void getReturnOrder(GenericResponseListener<MyReturns> genericResponseListener);

    void getReturnOrderById(GenericResponseListener<MyreturnOrderResponse> genericResponseListener, int id );
    /**
     * entity_id identifies the return that receives the comment in returnCommentRequest.
     */
    void updateComment(GenericResponseListener<ResponseSingle> genericResponseListener, ReturnCommentRequest returnCommentRequest,int entity_id );
    /**
     * Takes the same paging arguments as getOrderHistriData.
     */
    void getReturnableOrder(GenericResponseListener<List<Item>> genericResponseListener, int pageNo, int pageSize);
}
