package com.renlario.dayofdeal.presenter;

/**
 * the DayOfDealPresenter  to interact with View level
 */


public interface DayOfDealPresenter {

    /**
     * get  DayOfDeals data across interactor level
     *
     */
    void loadDayOfDealsData();

    /**
     * Drops the presenter's hold on the view, so later interactor callbacks reach no view.
     */
    void onDestroy();

}
