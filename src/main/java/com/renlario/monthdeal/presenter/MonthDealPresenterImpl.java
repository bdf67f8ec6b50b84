/*
 * Links a MonthDealView to the month deal interactor. loadMonthDealsData asks the interactor for
 * items, and each of the three callbacks first hides progress and then shows the items, an error,
 * or a handled-error message. The view is held through a WeakReference and cleared in onDestroy,
 * so a callback that arrives late finds no view and does nothing.
 */
package com.renlario.monthdeal.presenter;

import com.renlario.model.DealListing;
import com.renlario.monthdeal.interactor.MonthDealInteractor;
import com.renlario.monthdeal.interactor.MonthDealInteractorImpl;
import com.renlario.monthdeal.view.MonthDealView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class MonthDealPresenterImpl implements MonthDealPresenter {

    private MonthDealInteractor mInteractor;

    /**
     * Weak, so a pending request does not keep the view alive; getView returns null both after
     * onDestroy and after the view has been collected.
     */
    private WeakReference<MonthDealView> mView;

    public MonthDealPresenterImpl(MonthDealView view) {
        mView = new WeakReference<>(view);
        this.mInteractor = new MonthDealInteractorImpl();
    }

    private MonthDealView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void loadMonthDealsData() {
        // Nothing here calls showProgress; this method only hides progress once a result arrives.
        mInteractor.getMonthDealData(new GenericResponseListener<List<DealListing.ItemsBean>>() {

            @Override
            public void onError(Throwable error) {
                // getView is read again on each call, and this check skips all view work once the
                // view is gone.
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(error);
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

    @Override
    public void onDestroy() {
        // The field itself is set to null, so getView's null check on mView makes every later
        // callback a no-op.
        if (mView != null) {
            mView = null;
        }
    }
}
