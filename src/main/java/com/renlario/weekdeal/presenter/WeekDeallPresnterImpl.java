/*
 * Connects a WeekDealView to the week deal interactor. loadWeekOffDealData starts the request, and
 * each outcome hides progress and then shows the items, the error, or the handled message. The
 * view is held weakly and dropped by onDestroy, so callbacks arriving later find no view and do
 * nothing. The presenter never shows progress itself; it only hides it.
 */
package com.renlario.weekdeal.presenter;

import com.renlario.model.DealListing;
import com.renlario.utility.GenericResponseListener;
import com.renlario.weekdeal.interactor.WeekDeallnteractor;
import com.renlario.weekdeal.interactor.WeekDeallnteractorImpl;
import com.renlario.weekdeal.view.WeekDealView;

import java.lang.ref.WeakReference;
import java.util.List;

public class WeekDeallPresnterImpl  implements WeekDeallPresnter {
    
    /**
     * Weak so a pending request does not keep a closed screen in memory.
     */
    private WeakReference<WeekDealView> mView;

    private WeekDeallnteractor mInteractor;

    public WeekDeallPresnterImpl(WeekDealView view) {
        this.mView = new WeakReference<>(view);
        this.mInteractor = new WeekDeallnteractorImpl();
    }

    /**
     * Null after onDestroy or once the view has been garbage collected.
     */
    private WeekDealView getView() {
        return this.mView != null ? this.mView.get() : null;
    }

    @Override
    public void loadWeekOffDealData() {
        this.mInteractor.getWeekOffDealData(new GenericResponseListener<List<DealListing.ItemsBean>>() {
            @Override
            public void onError(Throwable t) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(List<DealListing.ItemsBean> response) {

                if (getView() != null) {

                    getView().hideProgress();

                    getView().bindDataOnView(response);

                }
            }

            @Override
            public void onHandelError() {
                
                if (getView() != null) {

                    getView().hideProgress();

                    getView().showHandelMessage();
                }

            }
        });


    }

    /**
     * The request is not cancelled; clearing the reference only makes its later callbacks skip the
     * view.
     */
    @Override
    public void onDestroy() {
        if (this.mView != null) {
            this.mView = null;
        }
    }
}
