/*
 * Screen callbacks for error and handled-error messages, binding a deal listing and receiving
 * categories.
 */
package com.renlario.alldeal.view;

import com.renlario.base.BaseView;
import com.renlario.model.DealListing;
import com.renlario.myaccount.model.Categories;

import java.util.List;

public interface AllDealView extends BaseView {
    void showErrorMessage(Throwable t);

    void bindDataOnView(DealListing response);

    void getCategories(List<Categories> categories);

    void showHandelMessage();
}
