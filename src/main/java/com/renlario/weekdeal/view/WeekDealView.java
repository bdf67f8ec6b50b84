/*
 * Callbacks a presenter uses to hand loaded week deal items to the view or report a failed load.
 */
package com.renlario.weekdeal.view;

import com.renlario.base.BaseView;
import com.renlario.model.DealListing;

import java.util.List;

public interface WeekDealView extends BaseView {
    void bindDataOnView(List<DealListing.ItemsBean> weekOfbean);

    void showErrorMessage(Throwable throwable);

    void showHandelMessage();
}
