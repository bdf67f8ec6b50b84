/*
 * Fetches and updates the customer's personal details over the remote API, sending the stored
 * customer token as a bearer header on each request. Both methods build a call from the service
 * returned by RetroClass and enqueue it, so the request runs asynchronously and the method returns
 * at once. The outcome goes to the caller's GenericResponseListener: an HTTP success status goes
 * to onSuccess with the parsed body, any other status goes to onHandelError, and a thrown failure
 * goes to onError. The class keeps no state between calls.
 */
package com.renlario.myaccount.interactor;

import com.renlario.model.UpdatePersonalDetails;
import com.renlario.myaccount.model.MyAccount;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PersonalDetailInteractorImpl implements PersonalDetailInteractor {

    @Override
    public void getAllPersonalDetails(final GenericResponseListener<PersonalDetailResponse> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The header is the literal "bearer " plus the token, read again on every call, so a token
        // saved after login is used without rebuilding anything.
        Call<PersonalDetailResponse> call = apiServices.getPersonalDetail("bearer " + SharedPreferencesManager.getCustomerToken());
        call.enqueue(new Callback<PersonalDetailResponse>() {
            @Override
            public void onResponse(Call<PersonalDetailResponse> call, Response<PersonalDetailResponse> response) {
                // Retrofit counts only 2xx codes as successful; any other status, for example 401,
                // reaches onHandelError with no status or error body attached.
                if (response.isSuccessful()) {
                    // For a 2xx response with no content, such as 204, body() is null and is
                    // passed on unchanged.
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<PersonalDetailResponse> call, Throwable t) {
                // Only transport failures, such as no network or a parse error, arrive here.
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void updatePersonalDetails(UpdatePersonalDetails updatePersonalDetails, final GenericResponseListener<MyAccount> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Uses the same bearer header as the fetch, and the request object is handed to the
        // service method as given.
        Call<MyAccount> call = apiServices.updatePersonalDetails("bearer " + SharedPreferencesManager.getCustomerToken(), updatePersonalDetails);
        call.enqueue(new Callback<MyAccount>() {
            @Override
            public void onResponse(Call<MyAccount> call, Response<MyAccount> response) {
                if (response.isSuccessful()) {
                    // The success result is typed MyAccount, not PersonalDetailResponse, so
                    // callers get a different model after an update than after a fetch.
                    genericResponseListener.onSuccess(response.body());
                } else {
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<MyAccount> call, Throwable t) {
                // As in the fetch, only transport or parse failures reach this callback; HTTP
                // error statuses go to onHandelError instead.
                genericResponseListener.onError(t);
            }
        });
    }
}
