/*
 * Declares the mobile-verification presenter, which sends a number, submits a code, loads personal
 * details and releases its view.
 */
package com.renlario.myaccount.presenter;

import com.renlario.model.Mobileverification;
import com.renlario.model.OTPVerification;

public interface MobileNoVerificationPresenter {
    void sendMobileNumber(Mobileverification mobileVerification);

    void sendOTP(OTPVerification mobileVerificationModel, String otp);

    void getPersonalDetail();

    void onDestroy();
}
