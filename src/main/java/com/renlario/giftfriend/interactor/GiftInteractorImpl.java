/*
 * Checks gift recipient details and sends them to the server through Retrofit calls, reporting
 * each outcome to a GiftPresenter or a GenericResponseListener. A new gift takes two chained
 * requests: sendData checks the input and builds the body with the current product sku, then
 * getCartId fetches and stores the cart, and only on success does callGiftApi post the gift. An
 * edit skips the cart lookup and sends the stored cart id with the item id. Token and city id are
 * read from stored settings at each call.
 */
package com.renlario.giftfriend.interactor;

import android.content.Context;
import android.text.TextUtils;

import com.renlario.giftfriend.model.GetUpDatedGiftData;
import com.renlario.giftfriend.model.GiftMessage;
import com.renlario.giftfriend.model.GiftfriendUpdateRequestBody;
import com.renlario.giftfriend.model.Giftfrienddata;
import com.renlario.giftfriend.model.GiftfrientdataRequest;
import com.renlario.giftfriend.model.GifttofriendResponse;
import com.renlario.giftfriend.presenter.GiftPresenter;
import com.renlario.model.CartId;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class GiftInteractorImpl implements GiftInteractor {
    /**
     * Used with String.matches, so the whole phone value must be exactly ten digits; "98765 43210"
     * or a leading plus sign fails.
     */
    String MobilePattern = "[0-9]{10}";
    Context context;
    @Override
    public void sendData(String name, String email, String phone, String message, GiftPresenter giftPresenter, String confirm_data) {

        // Checks run in a fixed order and only the first failure is reported: empty name, email,
        // phone, then email format, then phone format. A blank email gives onEmailError, never
        // onEmailInvalid, and isEmailValid never sees an empty value.
        if (TextUtils.isEmpty(name)){
            giftPresenter.onUsernameError();
        }else if (TextUtils.isEmpty(email)){
            giftPresenter.onEmailError();
        }else if (TextUtils.isEmpty(phone)){
            giftPresenter.onPhoneError();
        }
        else if (!isEmailValid(email)){
            giftPresenter.onEmailInvalid();
        }
        else if (!phone.matches(MobilePattern)){
            giftPresenter.onMobileInvalid();
        }

        else {

            // The sku is read from the static field on ProductDetailsPageActivity at this moment,
            // so it is whatever value that field holds when the user submits.
            GiftfrientdataRequest giftfrientdataRequest = new GiftfrientdataRequest(new Giftfrienddata(name,email,phone,message,confirm_data), ProductDetailsPageActivity.getSku);



            // Nothing reaches the gift endpoint here; the gift call starts only inside the cart
            // lookup's success callback.
            getCartId(giftPresenter, giftfrientdataRequest);

        }
    }

    @Override
    public void getGiftMessageData(GenericResponseListener<GiftMessage> listener) {
        ApiServices apiServices = RetroClass.getApiServices();
        Call<GiftMessage> call = apiServices.getGiftmessage();
        call.enqueue(new Callback<GiftMessage>() {
            @Override
            public void onResponse(Call<GiftMessage> call, Response<GiftMessage> response) {
                // A non-2xx response goes to onHandelError.
                if (response.isSuccessful()){
                    listener.onSuccess(response.body());
                } else {
                    listener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<GiftMessage> call, Throwable t) {
                // Network or conversion failures arrive here, apart from HTTP error codes, which
                // go to onHandelError.
                listener.onError(t);

            }
        });

   }

    @Override
    public void uodateGiftfriend(String name, String email, String phone, String message, GiftPresenter giftPresenter, String confirm_data, Integer itemId) {
        if (TextUtils.isEmpty(name)){
            giftPresenter.onUsernameError();
        }else if (TextUtils.isEmpty(email)){
            giftPresenter.onEmailError();
        }else if (TextUtils.isEmpty(phone)){
            giftPresenter.onPhoneError();
        }
        else if (!isEmailValid(email)){
            giftPresenter.onEmailInvalid();
        }
        else if (!phone.matches(MobilePattern)){
            giftPresenter.onMobileInvalid();
        }

        else {
            // No cart lookup is done first: the cart id already stored becomes quoteid, and unlike
            // a new gift no sku is sent.
            GiftfriendUpdateRequestBody giftfriendUpdateRequestBody = new GiftfriendUpdateRequestBody(SharedPreferencesManager.getCartid(),itemId,new Giftfrienddata(name,email,phone,message,confirm_data));

            ApiServices apiServices = RetroClass.getApiServices();
            Call<GifttofriendResponse> call = apiServices.UpdateGifttoFriendEdit(Utils.getAutorizedToken(),SharedPreferencesManager.getCityId(),giftfriendUpdateRequestBody);
            call.enqueue(new Callback<GifttofriendResponse>() {
                @Override
                public void onResponse(Call<GifttofriendResponse> call, Response<GifttofriendResponse> response) {
                    if (response.isSuccessful()){
                        giftPresenter.onSuccess(response.body());
                    } else {
                        // A non-2xx status is wrapped in an HttpException so the presenter
                        // receives HTTP and network failures through the same onError.
                        giftPresenter.onError(new HttpException(response));
                    }
                }

                @Override
                public void onFailure(Call<GifttofriendResponse> call, Throwable t) {
                    giftPresenter.onError(t);
                }
            });

        }


    }

    @Override
    public void getUpdatedGiftData(GenericResponseListener<GetUpDatedGiftData> listener, Integer itemId) {
        ApiServices apiServices = RetroClass.getApiServices();
        // The item is looked up within the cart whose id is stored at call time, with token and
        // city id also taken from stored settings.
        Call<GetUpDatedGiftData> call = apiServices.getUpdatedGiftData(Utils.getAutorizedToken(),itemId, SharedPreferencesManager.getCartid(),SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<GetUpDatedGiftData>() {
            @Override
            public void onResponse(Call<GetUpDatedGiftData> call, Response<GetUpDatedGiftData> response) {
                if (response.isSuccessful()){
                    listener.onSuccess(response.body());
                } else {
                    listener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<GetUpDatedGiftData> call, Throwable t) {
                listener.onError(t);
            }
        });

    }

    public static boolean isEmailValid(String email) {
        Pattern EMAIL_ADDRESS = Pattern.compile("^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$", Pattern.CASE_INSENSITIVE);
        Matcher matcher =EMAIL_ADDRESS.matcher(email);
        return matcher.matches();
    }


    public void getCartId(final GiftPresenter giftPresenter, final GiftfrientdataRequest giftfrientdataRequest) {

        ApiServices apiServices = RetroClass.getApiServices();

        // A stored customer id of 0 is sent as an empty string rather than "0".
        String customerId = "";
        if (SharedPreferencesManager.getCustomerID() != 0) {
            customerId = String.valueOf(SharedPreferencesManager.getCustomerID());
        }


        Call<CartId> call = apiServices.getCartId(Utils.getAutorizedToken(), SharedPreferencesManager.getCityId(), customerId);
        call.enqueue(new Callback<CartId>() {

            @Override
            public void onResponse(Call<CartId> call, Response<CartId> response) {
                CartId cartId = response.body();
                // The token is stored only for a logged-in user with a non-empty token.
                if (response.isSuccessful() && cartId != null && SharedPreferencesManager.isLoggedIn() && !TextUtils.isEmpty(cartId.getToken())) {
                    SharedPreferencesManager.setPreference("logged_in_token",cartId.getToken() );
                }
                // A 2xx with a null body falls to the else branch and is reported as an
                // HttpException, so callGiftApi runs only when a cart came back.
                if (response.isSuccessful() && cartId != null)
                {
                    // Stored under "cart_id" before the gift is posted; the posted body was built
                    // earlier and does not carry this id.
                    SharedPreferencesManager.setPreference("cart_id", response.body().getCart_id());
                    callGiftApi(giftPresenter,giftfrientdataRequest);


                } else {
                    giftPresenter.onError(new HttpException(response));
                }



            }


            // A failed cart lookup goes to onError, and the gift is not sent.
            @Override
            public void onFailure(Call<CartId> call, Throwable t) {
                giftPresenter.onError(t);
            }
        });


    }

    private void callGiftApi(final GiftPresenter giftPresenter, final GiftfrientdataRequest giftfrientdataRequest) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Posts the body built in sendData; the presenter gets onSuccess with the body on a 2xx,
        // or onError otherwise.
        Call<GifttofriendResponse> call = apiServices.getGifttoFriend(Utils.getAutorizedToken(),SharedPreferencesManager.getCityId(),giftfrientdataRequest);
        call.enqueue(new Callback<GifttofriendResponse>() {
            @Override
            public void onResponse(Call<GifttofriendResponse> call, Response<GifttofriendResponse> response) {
                if (response.isSuccessful()){
                    giftPresenter.onSuccess(response.body());
                } else {
                    giftPresenter.onError(new HttpException(response));
                }
            }

            @Override
            public void onFailure(Call<GifttofriendResponse> call, Throwable t) {
                giftPresenter.onError(t);
            }
        });

    }
}
