/*
 * Lists the updates the gift presenter can push to the screen: field errors, progress, fetched
 * message lists, submit results, and a stored gift used to prefill the form.
 */
package com.renlario.giftfriend.view;

import com.renlario.base.BaseView;
import com.renlario.giftfriend.model.GetUpDatedGiftData;
import com.renlario.giftfriend.model.GiftMessage;
import com.renlario.giftfriend.model.GifttofriendResponse;

public interface GiftFriendView extends BaseView {
    void setUsernameError();
    void setEmailAddress();
    void setMobileNumber();
    void setEmailInvalid();
    void setMobileInvalid();
    @Override
    void hideProgress();
    @Override
    void showProgress();
    void showErrorMessage(Throwable error);
    void bindGetMessageView(GiftMessage loginResponse);
    void bindTokenDataOnView(GifttofriendResponse response);
    void showHandelMessage();
    /**
     * Receives the details of an existing gift so that the form fields can be filled in.
     */
    void onSuccessfullyGetUpdatedGiftData(GetUpDatedGiftData getUpDatedGiftData);

}
