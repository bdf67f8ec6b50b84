/*
 * Connects the day-of-deal view to an interactor. loadDayOfDealsData hands the interactor a
 * listener, and each of its three outcomes first hides the progress indicator and then binds the
 * deals, shows the error, or shows the general failure message. Every callback checks the view
 * first, so results that arrive after onDestroy, or after the view has been collected, are
 * dropped.
 */
package com.renlario.dayofdeal.presenter;

import com.renlario.dayofdeal.interactor.DayofDealInteractor;
import com.renlario.dayofdeal.interactor.DayofDealInteractorImpl;
import com.renlario.dayofdeal.view.DayOfDealView;
import com.renlario.model.DealListing;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * the DayOfDealPresenterImpl
 */


public class DayOfDealPresenterImpl implements DayOfDealPresenter {

    /**
     * Held weakly so that a request still running does not keep the view alive.
     */
    private WeakReference<DayOfDealView> mView;

    private DayofDealInteractor mInteractor;

    public DayOfDealPresenterImpl(DayOfDealView view) {
        mView = new WeakReference<>(view);
        mInteractor = new DayofDealInteractorImpl();
    }

    private DayOfDealView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void loadDayOfDealsData() {
        mInteractor.getDayOfDealsData(new GenericResponseListener<List<DealListing.ItemsBean>>() {
            @Override
            public void onError(Throwable t) {
                if (null != getView()) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(List<DealListing.ItemsBean> response) {
                if (null != getView()) {
                    getView().hideProgress();
                    getView().bindDataOnView(response);
                }
            }

            @Override
            public void onHandelError() {
                if (null != getView()) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        });


    }

    @Override
    public void onDestroy() {
        // After this, each pending callback sees a null view and does nothing.
        if (mView != null)
            mView = null;
    }
}
