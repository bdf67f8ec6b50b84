/*
 * Connects an AboutUsView to the about-us interactor: getAboutUs starts the fetch, and each
 * callback hides the progress indicator before showing content or an error. The view is held
 * weakly and dropped by onDestroy, so callbacks arriving after that do nothing.
 */
package com.renlario.aboutus.presenter;

import com.renlario.aboutus.interactor.AboutUsInteractor;
import com.renlario.aboutus.interactor.AboutUsInteractorImpl;
import com.renlario.aboutus.model.AboutUs;
import com.renlario.aboutus.view.AboutUsView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class AboutUsPresenterImpl implements AboutUsPresenter {
    private AboutUsInteractor mInteractor;
    /**
     * Weak so that a pending request does not keep a destroyed view alive; the field is null after
     * onDestroy.
     */
    private WeakReference<AboutUsView> mView;

    public AboutUsPresenterImpl(AboutUsView view) {
        this.mView = new WeakReference<AboutUsView>(view);
        this.mInteractor = new AboutUsInteractorImpl();

    }

    private AboutUsView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void getAboutUs() {
        mInteractor.getAboutUsContent(new GenericResponseListener<AboutUs>() {
            @Override
            public void onError(Throwable error) {
                // Skips UI work when the view was garbage-collected or released by onDestroy.
                if (getView() == null) {
                    return;
                }
                getView().hideProgress();
                getView().showErrorMessage(error);
            }

            @Override
            public void onSuccess(AboutUs response) {
                if (getView() == null) {
                    return;
                }
                getView().hideProgress();
                getView().bindDataOnView(response);
            }

            @Override
            public void onHandelError() {
                if (getView() == null) {
                    return;
                }
                getView().hideProgress();
                getView().showHandelMessage();
            }
        });
    }
    @Override
    public void onDestroy() {
        // Clearing the reference makes getView() return null, so later callbacks return early.
        if (mView != null)
            mView = null;
    }
}
