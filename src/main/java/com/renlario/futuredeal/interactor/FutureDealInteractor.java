/*
 * Contract for asynchronous fetches of future deals, cities and order history; each method reports
 * its outcome through the given GenericResponseListener instead of returning a value.
 */
package com.renlario.futuredeal.interactor;

import com.renlario.model.FutureDealsResponse;
import com.renlario.order.model.Item;
import com.renlario.selectcity.model.CityName;
import com.renlario.utility.GenericResponseListener;

import java.util.List;

public interface FutureDealInteractor {

    void getFutureDeals(GenericResponseListener<List<FutureDealsResponse.ItemsBean>> listener, String categoryid,String cityId, String m_PageNo, String m_PageSize);


    void getCityList(GenericResponseListener<List<CityName>> listener);
    void getOrderHistriData(GenericResponseListener<List<Item>> listener);
}
