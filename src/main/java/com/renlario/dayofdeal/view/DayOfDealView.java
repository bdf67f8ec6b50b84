package com.renlario.dayofdeal.view;

import com.renlario.base.BaseView;
import com.renlario.model.DealListing;

import java.util.List;

/**
 * Callbacks the presenter uses to push deal data, progress and failures to the screen.
 */
public interface DayOfDealView extends BaseView {

    /**
     * set dayOfDeals Data on view
     *
     * @param ItemsList
     */
    void bindDataOnView(List<DealListing.ItemsBean> ItemsList);

    /**
     * show toast message for any failure
     *
     * @param errorMessage
     */
    void onError(String errorMessage);

    /**
     * Receives the raw failure so the view can pick a message by exception type.
     */
    void showErrorMessage(Throwable t);

    /**
     * Called on the interactor's handled-error path, which carries no throwable.
     */
    void showHandelMessage();

}
