/*
 * Contract a city-selection screen uses to request the city list and to detach itself.
 */
package com.renlario.selectcity.presenter;

public interface SelectCityPresenter {

    public void loadAllCityList();
    public void onDestroy ();

}
