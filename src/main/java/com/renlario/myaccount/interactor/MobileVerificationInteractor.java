/*
 * Asynchronous contract for sending a mobile number for verification, checking an OTP and fetching
 * personal details, where each result reaches the caller only through a GenericResponseListener.
 */
package com.renlario.myaccount.interactor;

import com.renlario.model.Mobileverification;
import com.renlario.model.OTPVerification;
import com.renlario.model.SharedResponse;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.utility.GenericResponseListener;

public interface MobileVerificationInteractor {
    void sendMobileNoForVerification(GenericResponseListener<SharedResponse> genericResponseListener, Mobileverification mobilenoObj);

    void verifyOTP(GenericResponseListener<SharedResponse> genericResponseListener, OTPVerification otpverify, String otp);

    void getAllPersonalDetails(GenericResponseListener<PersonalDetailResponse> genericResponseListener);
}
