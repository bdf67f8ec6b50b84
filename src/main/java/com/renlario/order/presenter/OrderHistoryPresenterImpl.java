/*
 * Connects an order-history screen to OrderHistoryInteractorImpl. Each load method hands the
 * interactor an anonymous GenericResponseListener plus its own arguments, and that listener sends
 * the outcome back to the view. Every callback first resolves the view through getView, so results
 * that arrive after onDestroy, or after the view has been collected, are dropped. On success and
 * on both error paths, progress is hidden before data or a message is shown. No method here shows
 * progress, so the matching hideProgress calls pair with whatever started it on the view side.
 */
package com.renlario.order.presenter;

import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.MyReturns;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.model.ReturnCommentRequest;
import com.renlario.order.interactor.OrderHistoryInteractor;
import com.renlario.order.interactor.OrderHistoryInteractorImpl;
import com.renlario.order.model.Item;
import com.renlario.order.view.OderHistoryView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;
import java.util.List;

public class OrderHistoryPresenterImpl implements OrderHistoryPresenter {

    /**
     * Created once in the constructor and shared by all five load methods.
     */
    private OrderHistoryInteractor mInteractor;
    /**
     * Held weakly so that this presenter does not keep the screen reachable; onDestroy replaces
     * the reference with null.
     */
    private WeakReference<OderHistoryView> mView;


    /**
     * constructor for OrderHistoryPresenterImpl class
     *
     * @param view updated in view
     */
    public OrderHistoryPresenterImpl(OderHistoryView view) {
        this.mView = new WeakReference<>(view);
        this.mInteractor = new OrderHistoryInteractorImpl();
    }

    /**
     * Returns null in two cases: after onDestroy has cleared mView, or after the referent has been
     * garbage collected. For that reason every callback checks the result before it touches the
     * view.
     */
    private OderHistoryView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void loadOrderHistoryData(int pageNo,int pageSize) {
        // pageNo and pageSize are passed to the interactor unchanged, after the listener.
        mInteractor.getOrderHistriData(new GenericResponseListener<List<Item>>() {

            // A failed request hides progress, then passes the throwable to the view unchanged so
            // the view decides how to present it.
            @Override
            public void onError(Throwable error) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(error);
                }
            }

            @Override
            public void onSuccess(List<Item> response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindDataOnView(response);
                }
            }

            // This is the listener's third outcome and carries no payload, so the view shows its
            // own fixed message instead of data or a throwable.
            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        },pageNo,pageSize);
    }
    /**
     * Takes no arguments, so only the listener is forwarded; a MyReturns result goes to
     * bindDataReturnOrder.
     */
    @Override
    public void loadReturnOrder() {
        mInteractor.getReturnOrder(new GenericResponseListener<MyReturns>() {

            @Override
            public void onError(Throwable error) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(error);
                }
            }

            @Override
            public void onSuccess(MyReturns response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindDataReturnOrder(response);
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
     * The id goes to the interactor after the listener, and the MyreturnOrderResponse comes back
     * through bindDataReturnOrderById.
     */
    @Override
    public void loadReturnOrderById(int id) {
        mInteractor.getReturnOrderById(new GenericResponseListener<MyreturnOrderResponse>() {

            @Override
            public void onError(Throwable error) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(error);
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
        },id);
    }
    /**
     * The request body and the id are forwarded in that order after the listener; a ResponseSingle
     * on success goes to bindDataupdateComment.
     */
    @Override
    public void loadupdateComment(ReturnCommentRequest returnCommentRequest,int id) {
        mInteractor.updateComment(new GenericResponseListener<ResponseSingle>() {

            @Override
            public void onError(Throwable error) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(error);
                }
            }

            @Override
            public void onSuccess(ResponseSingle response) {
                if (getView() != null) {
                    getView().hideProgress();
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
        },returnCommentRequest,id);
    }
    /**
     * Once mView is null, getView returns null and all pending callbacks skip the view. Calling
     * this again has no further effect.
     */
    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * The parameters are page values, as the interface names them; they are passed in that order.
     */
    @Override
    public void loadReturnableOrder(int pageNo,int pageSize) {
        // Success uses the same List<Item> type and the same bindDataOnView as
        // loadOrderHistoryData, so the view receives both lists through one method and cannot tell
        // them apart by the call alone.
        mInteractor.getReturnableOrder(new GenericResponseListener<List<Item>>() {

            @Override
            public void onError(Throwable error) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(error);
                }
            }

            @Override
            public void onSuccess(List<Item> response) {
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
        },pageNo,pageSize);
    }



}
