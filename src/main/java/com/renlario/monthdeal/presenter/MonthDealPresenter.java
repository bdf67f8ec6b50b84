/*
 * Presenter contract: start a month deal load, and tear down on destroy.
 */
package com.renlario.monthdeal.presenter;

public interface MonthDealPresenter {
    void loadMonthDealsData();

    void onDestroy();
}
