/*
 * Declares the single operation for fetching the full city list, reporting the outcome through a
 * callback.
 */
package com.renlario.selectcity.interactor;

import com.renlario.selectcity.model.CityName;
import com.renlario.utility.GenericResponseListener;

import java.util.List;

public interface SelectCityInteractor {

    void getAllCityList(GenericResponseListener<List<CityName>> genericResponseListener);
}
