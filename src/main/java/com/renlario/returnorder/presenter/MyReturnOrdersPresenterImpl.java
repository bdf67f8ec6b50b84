/*
 * Loads a customer's return orders and a single return, and updates comments, through
 * OrderHistoryInteractor, then pushes each result to a MyReturnView. Each public method hands the
 * interactor an anonymous listener. When the reply arrives, the listener fetches the view through
 * getView and does nothing if it is gone; otherwise it hides progress and either binds the data or
 * shows an error. The view is held only weakly, and onDestroy drops even that, so replies that
 * arrive after the screen is destroyed are ignored.
 */
package com.renlario.returnorder.presenter;

import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.MyReturns;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.model.ReturnCommentRequest;
import com.renlario.order.interactor.OrderHistoryInteractor;
import com.renlario.order.interactor.OrderHistoryInteractorImpl;
import com.renlario.returnorder.view.MyReturnView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class MyReturnOrdersPresenterImpl implements MyReturnOrdersPresenter {

    /**
     * Weak so that a pending network call does not keep the screen alive; set to null by
     * onDestroy.
     */
    private WeakReference<MyReturnView> mView;
    private OrderHistoryInteractor mInteractor;

    public MyReturnOrdersPresenterImpl(MyReturnView view) {
        mView = new WeakReference<>(view);
        mInteractor = new OrderHistoryInteractorImpl();
    }

    /**
     * Return reference to the {@link MyReturnView}.
     *
     * @return View reference.
     */
    private MyReturnView getView() {
        // Null once onDestroy has run or the view has been garbage-collected, which is why every
        // callback checks it first.
        return mView != null ? mView.get() : null;
    }

    @Override
    public void getReturnOrder() {
        mInteractor.getReturnOrder(new GenericResponseListener<MyReturns>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    // Transport failure with no HTTP response, as opposed to onHandelError, which
                    // covers a non-2xx reply.
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(MyReturns response) {
                if (getView() != null) {
                    getView().hideProgress();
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
        });
    }

    @Override
    public void getReturnOfrderById(int id) {
        mInteractor.getReturnOrderById(new GenericResponseListener<MyreturnOrderResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(MyreturnOrderResponse response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindDataReturnOrderById(response);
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
    public void updateComment(ReturnCommentRequest returnCommentRequest, int orederId) {

        mInteractor.updateComment(new GenericResponseListener<ResponseSingle>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(ResponseSingle response) {
                if (getView() != null) {
                    // This is the only success path in this class that skips hideProgress, so
                    // bindDataupdateComment has to hide it if it was shown.
                    getView().bindDataupdateComment(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, returnCommentRequest, orederId);

    }


    @Override
    public void onDestroy() {
        // With the reference gone, getView returns null and callbacks still in flight become
        // no-ops.
        if (mView != null) {
            mView = null;
        }
    }
}
