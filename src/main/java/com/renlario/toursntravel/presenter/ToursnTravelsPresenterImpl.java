/*
 * Connects the view to the interactor: getToursNTravel passes the paging and city arguments to the
 * interactor and routes each of its three outcomes back to the view. Every outcome hides the
 * progress dialog first, then shows the data, an exception message or a generic error.
 */
package com.renlario.toursntravel.presenter;

import com.renlario.toursntravel.interactor.ToursNTravelInteractor;
import com.renlario.toursntravel.interactor.ToursNTravelsInteractorImpl;
import com.renlario.toursntravel.model.ToursNTravel;
import com.renlario.toursntravel.view.ToursNTravelView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class ToursnTravelsPresenterImpl implements ToursNTravelPresenter {

    private ToursNTravelInteractor mInteractor;
    /**
     * Held weakly so that a pending network call does not keep a destroyed view alive.
     */
    private WeakReference<ToursNTravelView> mView;

    public ToursnTravelsPresenterImpl(ToursNTravelView view) {
        mView = new WeakReference<>(view);
        mInteractor = new ToursNTravelsInteractorImpl();
    }

    private ToursNTravelView getView() {
        // Returns null after onDestroy or once the view has been garbage-collected; every callback
        // checks for this and then drops the result.
        return mView != null ? mView.get() : null;
    }

    @Override
    public void getToursNTravel(String pageNo, String pageSize, String citySKU) {
        mInteractor.getToursNTravelsDetails(new GenericResponseListener<ToursNTravel>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);

                }
            }

            @Override
            public void onSuccess(ToursNTravel response) {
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
        }, pageNo, pageSize, citySKU);
    }

    /**
     * Once mView is cleared, getView returns null, so any response that arrives later is ignored.
     */
    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }
}
