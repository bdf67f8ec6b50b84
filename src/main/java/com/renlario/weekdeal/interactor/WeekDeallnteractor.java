/*
 * Contract for loading week deal listing items and reporting the outcome to a listener.
 */
package com.renlario.weekdeal.interactor;

import com.renlario.model.DealListing;
import com.renlario.utility.GenericResponseListener;

import java.util.List;

public interface WeekDeallnteractor {


    void getWeekOffDealData(GenericResponseListener<List<DealListing.ItemsBean>> listener);

}
