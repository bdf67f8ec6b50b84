/*
 * Screen-side callbacks the presenter drives: show the fetched cities, a request error, or a
 * generic failure message.
 */
package com.renlario.selectcity.view;

import com.renlario.base.BaseView;
import com.renlario.selectcity.model.CityName;

import java.util.List;

public interface SelectCityView extends BaseView {

    public void bindDataOnView(List<CityName> cityNames);
    public void showErrorMessage (Throwable error);
    public void showHandelMessage ();

}
