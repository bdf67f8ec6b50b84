/*
 * View contract the presenter drives: binding both forms of the deal response, or showing an
 * error.
 */
package com.renlario.dealsnearyou.view;

import com.renlario.base.BaseView;
import com.renlario.model.DealNearBy;
import com.renlario.model.UpdatedDealNearBy;

public interface DealNearByView extends BaseView {
    void bindDataOnView(UpdatedDealNearBy response, DealNearBy mDealNearByResponse);
    void showErrorMessage(Throwable error);
}
