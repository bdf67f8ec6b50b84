package com.renlario.myaccount.presenter;

import com.renlario.model.Mobileverification;
import com.renlario.model.OTPVerification;

/**
 * Phone verification flow: send the number, then confirm the OTP.
 */
public interface MobileNoVerificationPresenter {
    void sendMobileNumber(Mobileverification mobileVerification);

    /**
     * The second argument is the OTP itself, despite its name here.
     */
    void sendOTP(OTPVerification mobileVerificationModel, String token);

    void getPersonalDetail();

    void onDestroy();
}
