/*
 * Connects the thank-you screen to its data source. The constructor builds an interactor, and
 * showThankYouPage asks that interactor for the order with the given id, passing in a listener.
 * Whichever of the three callbacks fires, the presenter first hides the view's progress and then
 * shows the order, an error or a generic message. The view is held weakly and checked on each
 * callback, so a screen that has gone away gets no update.
 */
package com.renlario.thankyoupage.presenter;

import com.renlario.thankyoupage.interactor.ThankYouPageInteractor;
import com.renlario.thankyoupage.interactor.ThankYouPageInteractorImpl;
import com.renlario.thankyoupage.model.Example;
import com.renlario.thankyoupage.view.ThankYouPageView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class ThankYouPagePresenterImpl implements ThankYouPagePresenter {

    private ThankYouPageInteractor mInteractor;
    /**
     * A weak reference lets the activity be collected while a request is still pending. Once it
     * has been collected, get() returns null and the callbacks skip the view.
     */
    private WeakReference<ThankYouPageView> mView;

    public ThankYouPagePresenterImpl(ThankYouPageView view){
        mView= new WeakReference<>(view);
        mInteractor = new ThankYouPageInteractorImpl();
    }

    private ThankYouPageView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void showThankYouPage(int orderId) {
        mInteractor.getOrderDitails(new GenericResponseListener<Example>() {
            @Override
            public void onError(final Throwable t) {
                if (getView() != null){
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(Example response) {
                if (getView() != null){
                    getView().hideProgress();
                    getView().bindDataOnView(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null){
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        },orderId);

    }
}
