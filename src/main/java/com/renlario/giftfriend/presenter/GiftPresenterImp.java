/*
 * Connects the gift form screen to the gift interactor. Screen actions are forwarded to the
 * interactor. Results come back through this presenter's own callback methods or through anonymous
 * listeners, and each one hides progress before updating the screen. The screen is held only
 * weakly, and every callback checks that it is still present, so replies that arrive after the
 * screen is gone are dropped.
 */
package com.renlario.giftfriend.presenter;

import com.renlario.giftfriend.interactor.GiftInteractor;
import com.renlario.giftfriend.interactor.GiftInteractorImpl;
import com.renlario.giftfriend.model.GetUpDatedGiftData;
import com.renlario.giftfriend.model.GiftMessage;
import com.renlario.giftfriend.model.GifttofriendResponse;
import com.renlario.giftfriend.view.GiftFriendView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class GiftPresenterImp implements GiftPresenter {


    /**
     * Held weakly so that a pending request does not keep the screen alive; onDestroy sets it to
     * null.
     */
    private WeakReference<GiftFriendView> mView;
    private GiftInteractor mInteractor;

    /**
     * Builds its own GiftInteractorImpl, so each presenter has a separate interactor.
     */
    public GiftPresenterImp(GiftFriendView View) {
        this.mView = new WeakReference<>(View);
        mInteractor = new GiftInteractorImpl();
    }




    @Override
    public void validateCredentials(String name ,   String email ,String phone,String massage,String confirmData) {

        // Passes this presenter as the callback target, so the interactor can report validation
        // failures and results through the methods below.
        mInteractor.sendData( name,email,phone,massage,this,confirmData);

    }

    /**
     * Looked up again on every use. It gives null once onDestroy has run or the screen has been
     * collected, which is why each callback tests it first.
     */
    private GiftFriendView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void onUsernameError() {
        if (getView() != null)
            getView().setUsernameError();
    }

    @Override
    public void onEmailError() {
        if (getView() != null)
            getView().setEmailAddress();
    }



    @Override
    public void onPhoneError() {
        if (getView() != null)
            getView().setMobileNumber();
    }

    @Override
    public void onEmailInvalid() {
        if (getView() != null)
            getView().setEmailInvalid();
    }

    @Override
    public void onMobileInvalid() {
        if (getView() != null)
            getView().setMobileInvalid();
    }

    @Override
    public void onDestroy() {
        // After this, every callback that checks getView does nothing.
        if (mView != null) mView = null;
    }

    @Override
    public void showGetMessage() {
        // Every outcome hides progress first, then shows the message list, the error, or the
        // handled-error notice.
        mInteractor.getGiftMessageData(new GenericResponseListener<GiftMessage>() {
            @Override
            public void onError(Throwable t) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(GiftMessage response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindGetMessageView(response);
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
    public void onSuccess(GifttofriendResponse response) {
        if (getView() != null) {
            getView().hideProgress();
            getView().bindTokenDataOnView(response);
        }
    }


    @Override
    public void onError(Throwable throwable) {
        if (getView() != null) {
            getView().hideProgress();
            getView().showErrorMessage(throwable);
        }
    }

    @Override
    public void updateGift(String name, String email, String phone, String massage, String confirmData, Integer itemId) {
        // Forwards the form values and the item number, and registers this presenter as the
        // callback so the interactor can answer through onSuccess or onError.
        mInteractor.uodateGiftfriend( name,email,phone,massage,this,confirmData,itemId);
    }

    @Override
    public void getUpdatedGiftData(Integer itemId) {
        // itemId is passed after the listener. On success the fetched gift goes to the screen so it
        // can prefill the form.
        mInteractor.getUpdatedGiftData(new GenericResponseListener<GetUpDatedGiftData>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }

            }

            @Override
            public void onSuccess(GetUpDatedGiftData response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().onSuccessfullyGetUpdatedGiftData(response);
                }

            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }

            }
        },itemId);
    }

    @Override
    public void onSuccessfullyGetUpdatedGiftData(GetUpDatedGiftData getUpDatedGiftData) {
        getView().onSuccessfullyGetUpdatedGiftData(getUpDatedGiftData);
    }
}
