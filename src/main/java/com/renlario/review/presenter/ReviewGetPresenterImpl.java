/*
 * Connects the review view to ReviewGetInteractorImpl and turns each network outcome into calls on
 * the view. The view is held through a WeakReference, so a request still in flight does not keep
 * the screen alive. Each listener callback checks getView, hides progress, then shows data, the
 * error or the generic failure message. Showing progress is left to the view. After onDestroy the
 * reference is null, and late callbacks do nothing.
 */
package com.renlario.review.presenter;

import com.renlario.model.ResponseReviewBody;
import com.renlario.review.interactor.ReviewGetInteractor;
import com.renlario.review.interactor.ReviewGetInteractorImpl;
import com.renlario.review.model.ReviewGetData;
import com.renlario.review.view.ReviewGetView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class ReviewGetPresenterImpl implements ReviewGetPresenter{
    /**
     * Set to null by onDestroy; getView handles both that and a collected view.
     */
    private WeakReference<ReviewGetView> mView;
    private ReviewGetInteractor mInteractor;

    public ReviewGetPresenterImpl(ReviewGetView view) {
        this.mView = new WeakReference<>(view);
        this.mInteractor = new ReviewGetInteractorImpl();
    }

    private ReviewGetView getView() {
        // Returns null once detached or after the view has been garbage-collected.
        return this.mView != null?this.mView.get():null;
    }


    @Override
    public void getReviewData() {
        mInteractor.getReviewData(new GenericResponseListener<List<ReviewGetData>>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }
            @Override
            public void onSuccess(List<ReviewGetData> response) {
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
    public void sendReviewDataShow(String name, String comment, String email, String rating) {
        // The listener comes first and the form fields follow, matching the order of the
        // interactor's parameters.
        mInteractor.sendWriteReView(new GenericResponseListener<ResponseReviewBody>() {
            @Override
            public void onError(Throwable t) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(ResponseReviewBody response) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().bindSendReviewDataView(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        },name,comment,email,rating);
    }

    @Override
    public void onDestroy() {
        // Drops the view so callbacks that arrive later see a null view and skip all UI work.
        if (mView != null) {
            mView = null;
        }

    }
}
