/*
 * Declares the operations the view triggers and the callbacks the interactor uses to deliver a
 * deal response or an error.
 */
package com.renlario.dealsnearyou.presenter;

import com.renlario.model.DealNearBy;
import com.renlario.model.UpdatedDealNearBy;

public interface DealNearbyPresenter {
    void getDealsNearBy();
    void getDealsNearBy(String city_name);
    void onSuccess(UpdatedDealNearBy dealNearBy, DealNearBy mDealNearByResponse);
    void onError(Throwable throwable);
    void onDestroy();
}
