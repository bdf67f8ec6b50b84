/*
 * Drives a gift-resend screen through ResendGiftInteractorImpl. getViewOrderDetails, resendGift
 * and callBuyNow each hand the interactor an anonymous GenericResponseListener, whose callbacks
 * forward the result to the view held in the weak reference. onSuccessOfResendGift and onError
 * make no interactor call; they pass a message or a throwable straight to the view. After
 * onDestroy, getView returns null and every forwarding step is skipped.
 */
package com.renlario.order.presenter;

import com.renlario.model.AddtoCartResponse;
import com.renlario.model.ResponseResend;
import com.renlario.order.interactor.ResendGiftInteractorImpl;
import com.renlario.order.interactor.ResendGiftsInteractor;
import com.renlario.order.view.ResendGiftView;
import com.renlario.thankyoupage.model.Example;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class ResendGiftsPresenterImpl implements ResendGiftPresenter {

    /**
     * Created in the constructor and used by the three request methods.
     */
    private ResendGiftsInteractor mInteractor;
    /**
     * Weak, so this presenter does not keep the screen reachable; it is cleared in onDestroy.
     */
    private WeakReference<ResendGiftView> mView;

    /**
     * constructor for ResendGiftsPresenterImpl class
     *
     * @param view updated in view Interface
     */
    public ResendGiftsPresenterImpl(ResendGiftView view) {
        this.mView = new WeakReference<>(view);
        this.mInteractor = new ResendGiftInteractorImpl();
    }

    /**
     * Returns null once onDestroy has run or the view has been collected, so callers must check
     * for null before use.
     */
    private ResendGiftView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void getViewOrderDetails(Integer orderId) {
        // Unlike the other calls, the order id comes before the listener here.
        mInteractor.getOrderDetails(orderId, new GenericResponseListener<Example>() {

            @Override
            public void onError(Throwable error) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(error);
                }
            }

            // On success, the Example response is bound to the view; this path makes no
            // hideProgress call.
            @Override
            public void onSuccess(Example response) {
                if (getView() != null) {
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
    public void resendGift(String itemId, String email, String phone, String option) {
        // The item, email, phone and option are passed in that order after the listener.
        mInteractor.resendGifts(new GenericResponseListener<ResponseResend>() {

            // On failure, progress is hidden first, then the throwable is handed to the view.
            @Override
            public void onError(Throwable error) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(error);

                }
            }

            // The ResponseResend is passed as-is to binddataonResendView after progress is hidden.
            @Override
            public void onSuccess(ResponseResend response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().binddataonResendView(response);

                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, itemId, email, phone, option);
    }

    /**
     * No request is made; the string is forwarded directly to the view's onSuccess.
     */
    @Override
    public void onSuccessOfResendGift(String message) {
        if (getView() != null) {
            getView().onSuccess(message);
        }
    }

    /**
     * Clearing mView makes every later getView return null, so responses still in flight no longer
     * reach the screen.
     */
    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    /**
     * The SKU is forwarded after the listener, and an AddtoCartResponse on success goes to
     * onBuyNowSuccess.
     */
    @Override
    public void callBuyNow(String sku) {
        mInteractor.getBuynowImp(new GenericResponseListener<AddtoCartResponse>() {

            @Override
            public void onError(Throwable error) {
                if (getView() != null) {
                    getView().showErrorMessage(error);
                }
            }

            @Override
            public void onSuccess(AddtoCartResponse response) {
                if (getView() != null) {
                    getView().onBuyNowSuccess(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, sku);
    }

    /**
     * Forwards the throwable to showErrorMessage without calling hideProgress.
     */
    @Override
    public void onError(Throwable error) {
        if (getView() != null) {
            getView().showErrorMessage(error);
        }
    }
}
