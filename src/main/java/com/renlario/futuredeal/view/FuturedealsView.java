/*
 * Callbacks the presenter uses to push results to the screen: list binding on success, and
 * separate displays for transport failures and non-success replies.
 */
package com.renlario.futuredeal.view;

import com.renlario.base.BaseView;
import com.renlario.model.FutureDealsResponse;
import com.renlario.selectcity.model.CityName;

import java.util.List;

public interface FuturedealsView extends BaseView {
    void bindDataOnView(List<FutureDealsResponse.ItemsBean> response);
    void binddataOnViewCity(List<CityName> list);
    void showErrorMessage(Throwable error);

    void showHandelMessage();
}
