/*
 * Sends deal-listing and filter requests to an interactor and delivers each asynchronous result to
 * a weakly held view. Both requests use the same listener shape: every outcome hides progress,
 * then shows an error, binds the listing, or shows a handled-error message. Each callback looks up
 * the view again, so results that arrive after onDestroy, or after the view is collected, are
 * dropped.
 */
package com.renlario.alldeal.presenter;

import com.renlario.alldeal.interactor.AllDealInteractor;
import com.renlario.alldeal.interactor.AllDealInteractorImpl;
import com.renlario.alldeal.view.AllDealView;
import com.renlario.model.DealListing;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class AllDealPresenterImpl implements AllDealPresenter {

    private AllDealInteractor mInteractor;
    /**
     * Weak so that a pending request does not keep the view alive.
     */
    private WeakReference<AllDealView> mView;

    public AllDealPresenterImpl(AllDealView view) {
        this.mView = new WeakReference<>(view);
        this.mInteractor = new AllDealInteractorImpl();

    }

    @Override
    public void getAllDeal(String dealsString, String sortValue, String price, String mPageNext, String pageSize) {
        // Arguments pass through unchanged; progress is never shown here, only hidden when a
        // result arrives.
        mInteractor.getAllDealsData(new GenericResponseListener<DealListing>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(DealListing response) {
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
        }, dealsString, sortValue, price, mPageNext,pageSize);
    }

    /**
     * Returns null once onDestroy has cleared the reference or the view has been collected, which
     * is why each callback checks it first.
     */
    private AllDealView getView() {
        if (mView != null) {
            return mView.get();
        } else {
            return null;
        }
    }

    @Override
    public void postFillterData(String mValue) {
        // Handled like getAllDeal, so a filter result rebinds the listing the same way.
        mInteractor.postdata(new GenericResponseListener<DealListing>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(DealListing response) {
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
        }, mValue);
    }

    @Override
    public void onDestroy() {
        // After this, getView returns null and callbacks still in flight leave the view alone.
        if (mView != null) {
            mView = null;
        }
    }
}
