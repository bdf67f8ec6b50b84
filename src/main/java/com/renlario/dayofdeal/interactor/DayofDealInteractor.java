/*
 * Contract for fetching the day-of-deal item list, reported to a GenericResponseListener of
 * DealListing.ItemsBean.
 */
package com.renlario.dayofdeal.interactor;

import com.renlario.model.DealListing;
import com.renlario.utility.GenericResponseListener;

import java.util.List;

public interface DayofDealInteractor {
    void getDayOfDealsData(GenericResponseListener<List<DealListing.ItemsBean>> listener);
}
