/*
 * Callbacks for the return-request screen: the posted return's result, the loaded order detail,
 * and the two error cases.
 */
package com.renlario.returnorder.view;

import com.renlario.base.BaseView;
import com.renlario.returnorder.model.PostReturnResponse;
import com.renlario.thankyoupage.model.Example;

public interface ReturnRequestView extends BaseView {
    void bindReturnRequestOnView(PostReturnResponse response);

    void showOrderDetail(Example data);

    void showErrorMessage(Throwable throwable);

    void showHandelMessage();
}
