/*
 * Fetches nearby deals for a city and reports the result to the given presenter.
 */
package com.renlario.dealsnearyou.interactor;

import com.renlario.dealsnearyou.presenter.DealNearbyPresenter;

public interface DealNearByInteractor {
   void getDealNearby(DealNearbyPresenter dealNearbyPresenter, String city_name);
}
