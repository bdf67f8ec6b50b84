/*
 * Links a MyProductReviewView to the review interactor. getProductReview starts the fetch, and
 * each of the three listener outcomes hides progress before passing data or an error to the view.
 * The view is held weakly and is dropped entirely by onDestroy, so late callbacks are silently
 * ignored.
 */
package com.renlario.myproductreview.presenter;

import com.renlario.myproductreview.interactor.MyProductReviewInteractor;
import com.renlario.myproductreview.interactor.MyProductReviewInteractorImpl;
import com.renlario.myproductreview.model.MyProductReview;
import com.renlario.myproductreview.view.MyProductReviewView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class MyProductReviewPresenterImpl implements MyProductReviewPresenter {
    /**
     * A weak reference stops a pending network callback from keeping a destroyed view alive.
     */
    private WeakReference<MyProductReviewView> mView;
    private MyProductReviewInteractor mInteractor;

    public MyProductReviewPresenterImpl(MyProductReviewView view) {
        this.mView = new WeakReference<MyProductReviewView>(view);
        this.mInteractor = new MyProductReviewInteractorImpl();
    }

    private MyProductReviewView getView() {
        // Returns null both after onDestroy has cleared mView and after the view has been garbage
        // collected.
        return this.mView != null ? mView.get() : null;
    }

    @Override
    public void getProductReview() {
        mInteractor.getReviewData(new GenericResponseListener<List<MyProductReview>>() {
            @Override
            public void onError(Throwable t) {
                // The view is looked up again on each use rather than cached, so every callback
                // rechecks for null first.
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(List<MyProductReview> response) {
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
        // Once mView is null, getView returns null and any reply still in flight updates nothing.
        if (mView != null) {
            mView = null;
        }
    }
}
