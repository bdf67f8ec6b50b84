/*
 * Screen actions: submit a return, load an order's details, detach the view.
 */
package com.renlario.returnorder.presenter;

import com.renlario.model.ReturnRequest;

public interface ReturnRequestPresenter {

    void returnRequest(ReturnRequest returnRequest);

    void getCustomerReturn(int id);

    void onDestroy();
}
