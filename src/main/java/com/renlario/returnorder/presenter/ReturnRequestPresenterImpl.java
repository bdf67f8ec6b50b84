/*
 * Drives the return-request screen: it submits a new return and loads an order's details through
 * ReturnRequestInteractor, then reports to a ReturnRequestView. Each method passes the interactor
 * an anonymous listener that, on reply, looks up the view through getView and stops if it is null.
 * Otherwise, errors hide progress and show a message, while successes bind data. The view sits
 * behind a WeakReference that onDestroy clears, so late replies after the screen goes away are
 * dropped.
 */
package com.renlario.returnorder.presenter;

import com.renlario.model.ReturnRequest;
import com.renlario.returnorder.interactor.ReturnRequestInteractor;
import com.renlario.returnorder.interactor.ReturnRequestInteractorImpl;
import com.renlario.returnorder.model.PostReturnResponse;
import com.renlario.returnorder.view.ReturnRequestView;
import com.renlario.thankyoupage.model.Example;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class ReturnRequestPresenterImpl implements ReturnRequestPresenter {

    /**
     * Weakly held so a pending request cannot keep the screen in memory.
     */
    private WeakReference<ReturnRequestView> mView;
    private ReturnRequestInteractor mInteractor;

    public ReturnRequestPresenterImpl(ReturnRequestView view) {
        mView = new WeakReference<>(view);
        mInteractor = new ReturnRequestInteractorImpl();
    }

    /**
     * Return reference to the {@link ReturnRequestView}.
     *
     * @return View reference.
     */
    private ReturnRequestView getView() {
        // Null after onDestroy or once the view has been collected.
        return mView != null ? mView.get() : null;
    }

    @Override
    public void returnRequest(ReturnRequest returnRequest) {
        mInteractor.returnRequest(new GenericResponseListener<PostReturnResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(PostReturnResponse response) {
                // Success skips hideProgress; bindReturnRequestOnView must hide it.
                if (getView() != null) {
                    getView().bindReturnRequestOnView(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, returnRequest);
    }

    @Override
    public void getCustomerReturn(int id) {
        // The id is sent as the order id of getOrderDetail, so the detail shown here is the one
        // used for the thank-you page.
        mInteractor.getOrderDetail(new GenericResponseListener<Example>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(Example response) {
                if (getView() != null) {
                    // As with submission, success leaves hiding the progress indicator to
                    // showOrderDetail.
                    getView().showOrderDetail(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, id);
    }

    @Override
    public void onDestroy() {
        // Afterwards getView yields null, and every pending callback returns without touching the
        // view.
        if (mView != null) {
            mView = null;
        }
    }
}
