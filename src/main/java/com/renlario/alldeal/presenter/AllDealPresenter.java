/*
 * Contract for loading deal listings, posting a filter value and releasing the view.
 */
package com.renlario.alldeal.presenter;

public interface AllDealPresenter {

    void getAllDeal(String dealsString, String sortValue, String price, String mPageNext, String pageSize);
    void postFillterData(String mValue);
    void onDestroy();
}
