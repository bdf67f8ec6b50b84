/*
 * Declares the personal-details presenter, which loads details, sends edits and releases its view.
 */
package com.renlario.myaccount.presenter;

import com.renlario.model.UpdatePersonalDetails;

public interface PersonalDetailPresenter {
    void updatePersonalDetails(UpdatePersonalDetails updatePersonalDetails);

    void getPersonalDetails();

    void onDestroy();
}
