/*
 * Connects the personal-details screen to PersonalDetailInteractorImpl. getPersonalDetails loads
 * the details and binds them, and updatePersonalDetails sends edits and delivers the MyAccount
 * result. On all three outcomes of both requests, the callback hides progress first. A view that
 * has been released or collected is skipped.
 */
package com.renlario.myaccount.presenter;

import com.renlario.model.UpdatePersonalDetails;
import com.renlario.myaccount.interactor.PersonalDetailInteractor;
import com.renlario.myaccount.interactor.PersonalDetailInteractorImpl;
import com.renlario.myaccount.model.MyAccount;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.myaccount.view.PersonalDetailView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class PersonalDetailPresenterImpl implements PersonalDetailPresenter {
    /**
     * Weak so that interactor listeners still pending, which capture this presenter, do not keep
     * the view alive; onDestroy sets it to null.
     */
    private WeakReference<PersonalDetailView> mView;
    private PersonalDetailInteractor mInteractor;

    public PersonalDetailPresenterImpl(PersonalDetailView view) {
        mView = new WeakReference<>(view);
        mInteractor = new PersonalDetailInteractorImpl();
    }

    private PersonalDetailView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void getPersonalDetails() {
        // The loaded PersonalDetailResponse goes to bindDataOnView, and the body may be null for
        // an empty 2xx reply.
        mInteractor.getAllPersonalDetails(new GenericResponseListener<PersonalDetailResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(PersonalDetailResponse response) {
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
    public void updatePersonalDetails(UpdatePersonalDetails updatePersonalDetails) {
        // This interactor takes the request first and the listener second, the reverse of the
        // billing and mobile interactors.
        mInteractor.updatePersonalDetails(updatePersonalDetails,new GenericResponseListener<MyAccount>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(MyAccount response) {
                if (getView() != null) {
                    getView().hideProgress();
                    // The view receives the MyAccount model the update returns, not a refreshed
                    // PersonalDetailResponse.
                    getView().onSuccessfulUpdation(response);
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
        // Only drops the view reference; a pending update still reaches the server and its
        // callback then does nothing.
        if (mView != null) {
            mView = null;
        }
    }
}
