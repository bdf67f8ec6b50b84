/*
 * Contract for the gift-to-a-friend flow: two methods check recipient details and report results
 * to a GiftPresenter, while the other two fetch server data and report through a
 * GenericResponseListener. Only the edit and fetch-for-edit methods take an itemId.
 */
package com.renlario.giftfriend.interactor;

import com.renlario.giftfriend.model.GetUpDatedGiftData;
import com.renlario.giftfriend.model.GiftMessage;
import com.renlario.giftfriend.presenter.GiftPresenter;
import com.renlario.utility.GenericResponseListener;

public interface GiftInteractor {
    void sendData(String name, String email, String phone, String message, GiftPresenter giftPresenter, String confirm_data);
    void getGiftMessageData(GenericResponseListener<GiftMessage> listener);
    void uodateGiftfriend(String name, String email, String phone, String message, GiftPresenter giftPresenter, String confirm_data, Integer itemId);
    void getUpdatedGiftData(GenericResponseListener<GetUpDatedGiftData> listener,Integer itemId);
}
