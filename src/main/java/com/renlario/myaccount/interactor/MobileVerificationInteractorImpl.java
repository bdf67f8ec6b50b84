/*
 * Implements mobile verification with Retrofit calls that are enqueued. Each callback routes a 2xx
 * response to onSuccess with the body, any other status to onHandelError, and a transport failure
 * to onError. The two verification calls authorize with Utils.getAutorizedToken(), while the
 * personal-detail call uses the stored customer token as a bearer header.
 */
package com.renlario.myaccount.interactor;

import com.renlario.model.Mobileverification;
import com.renlario.model.OTPVerification;
import com.renlario.model.SharedResponse;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MobileVerificationInteractorImpl implements MobileVerificationInteractor {
    @Override
    public void sendMobileNoForVerification(final GenericResponseListener<SharedResponse> genericResponseListener, Mobileverification mobilenoObj) {
        ApiServices apiServices = RetroClass.getApiServices ();
        // Sends the stored city id along with the number object on the verification request.
        Call<SharedResponse> call = apiServices.mobileVerification (Utils.getAutorizedToken (), SharedPreferencesManager.getCityId (), mobilenoObj);
        call.enqueue (new Callback<SharedResponse>() {
            @Override
            public void onResponse(Call<SharedResponse> call, Response<SharedResponse> response) {
                if (response.isSuccessful ()) {
                    genericResponseListener.onSuccess (response.body ());
                } else {
                    // Error statuses reach the listener without the status code or error body.
                    genericResponseListener.onHandelError ();
                }
            }

            @Override
            public void onFailure(Call<SharedResponse> call, Throwable t) {
                genericResponseListener.onError (t);
            }
        });
    }

    @Override
    public void verifyOTP(final GenericResponseListener<SharedResponse> genericResponseListener, OTPVerification otpverify, String otp) {
        ApiServices apiServices = RetroClass.getApiServices ();
        // The request body is the OTPVerification object.
        Call<SharedResponse> call = apiServices.verifyOTP (Utils.getAutorizedToken (), otpverify);
        call.enqueue (new Callback<SharedResponse>() {
            @Override
            public void onResponse(Call<SharedResponse> call, Response<SharedResponse> response) {
                if (response.isSuccessful ()) {
                    genericResponseListener.onSuccess (response.body ());
                } else {
                    genericResponseListener.onHandelError ();
                }
            }

            @Override
            public void onFailure(Call<SharedResponse> call, Throwable t) {
                genericResponseListener.onError (t);
            }
        });
    }

    @Override
    public void getAllPersonalDetails(final GenericResponseListener<PersonalDetailResponse> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices ();
        // Same endpoint and header as BillingAddressInteractorImpl.getCustomerDetail.
        Call<PersonalDetailResponse> call = apiServices.getPersonalDetail ("bearer " + SharedPreferencesManager.getCustomerToken ());
        call.enqueue (new Callback<PersonalDetailResponse>() {
            @Override
            public void onResponse(Call<PersonalDetailResponse> call, Response<PersonalDetailResponse> response) {
                if (response.isSuccessful ()) {
                    genericResponseListener.onSuccess (response.body ());
                } else {
                    genericResponseListener.onHandelError ();
                }
            }

            @Override
            public void onFailure(Call<PersonalDetailResponse> call, Throwable t) {
                genericResponseListener.onError (t);
            }
        });
    }
}
