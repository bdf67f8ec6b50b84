/*
 * Declares the operations a gift screen can ask for (send, update, fetch messages, fetch a stored
 * gift) together with the callbacks through which validation failures and results are reported
 * back.
 */
package com.renlario.giftfriend.presenter;

import com.renlario.giftfriend.model.GetUpDatedGiftData;
import com.renlario.giftfriend.model.GifttofriendResponse;

public interface GiftPresenter {
    /**
     * The confirmData argument is passed through to the interactor as given.
     */
    void validateCredentials(String name, String email, String phone, String massage, String confirmData);
    void onUsernameError();
    void onEmailError();
    void onPhoneError();
    void onEmailInvalid();
    void onMobileInvalid();
    void onDestroy();
    void showGetMessage();
    void onSuccess(GifttofriendResponse gifttofriendResponse);
    void onError(Throwable t);
    void updateGift(String name, String email, String phone, String massage, String confirmData, Integer itemId);
    void getUpdatedGiftData(Integer itemId);
    void onSuccessfullyGetUpdatedGiftData(GetUpDatedGiftData getUpDatedGiftData);
}
