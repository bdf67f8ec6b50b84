/*
 * Screen operations the month deal presenter drives: toggling progress, showing failures and
 * handled errors, and binding the loaded deal items.
 */
package com.renlario.monthdeal.view;

import com.renlario.model.DealListing;

import java.util.List;

public interface MonthDealView {
    void showProgress();

    void hideProgress();

    void showErrorMessage(Throwable error);

    void showHandelMessage();

    void bindDataOnView(List<DealListing.ItemsBean> items);
}
