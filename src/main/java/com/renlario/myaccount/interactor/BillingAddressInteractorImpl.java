/*
 * Implements the billing contract with Retrofit. Each method builds a call carrying a bearer
 * header from the stored customer token and enqueues it, so the result arrives later in a
 * callback. A successful response goes to onSuccess with the body, a non-2xx response goes to
 * onHandelError, and a transport or conversion failure goes to onError with the throwable.
 * getBillingAddress alone also treats 404 as a success.
 */
package com.renlario.myaccount.interactor;

import com.renlario.model.BillingAddressRequest;
import com.renlario.myaccount.model.BillingAddressData;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BillingAddressInteractorImpl implements BillingAddressInteractor {
    @Override
    public void getBillingAddress(final GenericResponseListener<BillingAddressData> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices ();
        // The token is read at call time, so the header reflects whatever token is stored when the
        // request starts.
        Call<BillingAddressData> call = apiServices.getBillingAddress ("bearer " + SharedPreferencesManager.getCustomerToken ());
        call.enqueue (new Callback<BillingAddressData>() {
            @Override
            public void onResponse(Call<BillingAddressData> call, Response<BillingAddressData> response) {
                // 404 means the customer has no billing address yet: onSuccess gets a null body.
                if (response.isSuccessful () || response.code () == 404) {
                    genericResponseListener.onSuccess (response.body ());
                } else {
                    genericResponseListener.onHandelError ();
                }
            }

            @Override
            public void onFailure(Call<BillingAddressData> call, Throwable t) {
                genericResponseListener.onError (t);
            }
        });
    }

    @Override
    public void updateBillingAddress(final GenericResponseListener<BillingAddressData> genericResponseListener, BillingAddressRequest billingAddressRequest) {
        ApiServices apiServices = RetroClass.getApiServices ();
        // Sends the request object as the body; unlike getBillingAddress, only a 2xx status counts
        // as success here.
        Call<BillingAddressData> call = apiServices.updateBillingAddress ("bearer " + SharedPreferencesManager.getCustomerToken (), billingAddressRequest);
        call.enqueue (new Callback<BillingAddressData>() {
            @Override
            public void onResponse(Call<BillingAddressData> call, Response<BillingAddressData> response) {
                if (response.isSuccessful ()) {
                    genericResponseListener.onSuccess (response.body ());
                } else {
                    genericResponseListener.onHandelError ();
                }
            }

            @Override
            public void onFailure(Call<BillingAddressData> call, Throwable t) {
                genericResponseListener.onError (t);
            }
        });
    }

    @Override
    public void getCustomerDetail(final GenericResponseListener<PersonalDetailResponse> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices ();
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
