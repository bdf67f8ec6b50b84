/*
 * Contract for loading month deal items asynchronously, with the result sent to a
 * GenericResponseListener.
 */
package com.renlario.monthdeal.interactor;

import com.renlario.model.DealListing;
import com.renlario.utility.GenericResponseListener;

import java.util.List;

public interface MonthDealInteractor {
    void getMonthDealData(GenericResponseListener<List<DealListing.ItemsBean>> genericResponseListener);
}
