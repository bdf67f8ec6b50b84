/*
 * Actions a screen asks of its presenter, plus a teardown hook.
 */
package com.renlario.futuredeal.presenter;

public interface FutureDealPresenter {
    void getFutureDeals(String m_PageNo, String m_PageSize);

    void onDestroy();

    void getCityList();
}
