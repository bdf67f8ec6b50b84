/*
 * Presenter between the cart screen and a CartListinteractorImpl that it creates itself. Each
 * action passes an anonymous GenericResponseListener to the interactor and, when the response
 * arrives, routes it to the matching CartListView method. Success goes to a bind method and
 * failure to showErrorMessage. A handled error goes to showHandelMessage, or to falseResponse for
 * the cart load. The view is read again through getView at callback time, so results that arrive
 * after the screen is gone or after onDestroy are dropped.
 */
package com.renlario.cart.presenter;

import com.renlario.cart.interactor.CartListinteractor;
import com.renlario.cart.interactor.CartListinteractorImpl;
import com.renlario.cart.model.CouponCodeResponse;
import com.renlario.cart.model.CouponsCancleResponse;
import com.renlario.cart.model.DeleteResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.cart.model.ResponseSingle;
import com.renlario.cart.view.CartListView;
import com.renlario.model.RequestBodySingleUpdate;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class CartListPresenterImpl implements CartListPresenter {

    /**
     * Weak so that pending network callbacks do not keep the view alive; onDestroy sets it to
     * null.
     */
    private WeakReference<CartListView> mView;
    private CartListinteractor mInteractor;

    public CartListPresenterImpl(CartListView View) {
        mView = new WeakReference<>(View);
        mInteractor = new CartListinteractorImpl();
    }

    /**
     * Returns null both after onDestroy and once the referenced view has been garbage-collected,
     * which is why every callback checks it before touching the view.
     */
    private CartListView getView() {
        return mView != null ? mView.get() : null;
    }


    @Override
    public void removeItemShow(int productNum) {

        // In this listener only onHandelError calls hideProgress; onError and onSuccess hand
        // straight to the view.
        mInteractor.deleteItem(new GenericResponseListener<DeleteResponse>() {
            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().showErrorMessage(throwable);

                }
            }

            @Override
            public void onSuccess(DeleteResponse datum) {
                if (getView() != null) {

                    getView().bindDataOnViewRemoveItem(datum);
                }

            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, productNum);

    }

    @Override
    public void showMinusUpdate(int productId, RequestBodySingleUpdate Update) {
        mInteractor.minusUpdate(new GenericResponseListener<ResponseSingle>() {

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(ResponseSingle datum) {
                if (getView() != null) {

                    // The progress indicator is not hidden before binding here or in
                    // showPlusQuntity, whereas the coupon and cart-load paths hide it first.
                    getView().bindDataMinusUpdate(datum);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, productId, Update);

    }

    @Override
    public void showPlusQuntity(int productId, RequestBodySingleUpdate Update) {
        mInteractor.PlusQuntityUpdate(new GenericResponseListener<ResponseSingle>() {
            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(ResponseSingle datum) {
                if (getView() != null) {

                    getView().bindDataPlusQuntity(datum);
                }

            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, productId, Update);


    }

    @Override
    public void showApplyCouponCode(String code) {
        // The code is passed to the interactor unchanged; the result arrives later through
        // bindDataApplyCouponCode or one of the error paths.
        mInteractor.applyCouponCodeData(new GenericResponseListener<CouponCodeResponse>() {

            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(CouponCodeResponse datum) {
                if (getView() != null) {
                    getView().hideProgress();

                    getView().bindDataApplyCouponCode(datum);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, code);
    }

    @Override
    public void showCouponsCancle() {
        mInteractor.applyCancleCouponCode(new GenericResponseListener<CouponsCancleResponse>() {
            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(CouponsCancleResponse datum) {

                if (getView() != null) {

                    getView().hideProgress();
                    getView().bindDataCancleCouponCode(datum);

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
    public void getCartData() {

        // The interactor first refreshes the cart id and then loads the cart, so onSuccess and
        // onHandelError fire only after the second request. onError fires when either request
        // fails outright.
        mInteractor.getCartData(new GenericResponseListener<ExampleGetCart>() {
            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(ExampleGetCart datum) {
                if (getView() != null) {

                    getView().hideProgress();
                    getView().bindDataOnView(datum);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {

                    getView().hideProgress();
                    // A non-successful cart load calls falseResponse rather than
                    // showHandelMessage, so the view gets a separate signal for a cart that did
                    // not load.
                    getView().falseResponse();
                }
            }
        });

    }


    /**
     * Drops the view reference so that later callbacks find getView() null. Nothing here cancels
     * requests that are already enqueued.
     */
    @Override
    public void onDestroy() {

        if (mView != null) {
            mView = null;
        }
    }
}
