/*
 * Carries out the checkout steps declared by ShippingAddressInteractor. sendData checks the
 * shipping form locally and stops at the first failure. Every other method builds a Retrofit call
 * from RetroClass with a token and the city id taken from SharedPreferencesManager, then queues
 * it. In each callback, a successful response goes to onSuccess with its body, any other HTTP
 * response goes to onHandelError, and a transport failure goes to onError. getCartId chains into
 * getCartData, so cart contents follow a cart-id lookup.
 */
package com.renlario.checkout.interactor;

import android.text.TextUtils;

import com.renlario.cart.model.DeleteResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.checkout.presenter.ShippingAddressPresenter;
import com.renlario.model.AddressRequestBody;
import com.renlario.model.BillingAddreshGet;
import com.renlario.model.CartId;
import com.renlario.model.OrderId;
import com.renlario.model.OrderIdResponse;
import com.renlario.model.PaymentDisplay;
import com.renlario.oderModel.AdditionalData;
import com.renlario.model.paymentmodel.PaymentMainTechProcess;
import com.renlario.model.paymentmodel.PaymentMethodPost;
import com.renlario.oderModel.ExtensionAttributesAgreement_ids;
import com.renlario.oderModel.PaymentMain;
import com.renlario.oderModel.RequestBillingAddress;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShippingAddressInteractorImpl implements ShippingAddressInteractor {

    /**
     * String.matches must match the whole input, so this accepts exactly six digits: "560001"
     * passes, but "56001" and "5600012" fail.
     */
    String PasscodePattern = "[0-9]{6}";
    String MobilePattern = "[0-9]{10}";

    @Override
    public void sendData(String firstname, String lastname, String mobilenumber, String firstHouse, String secondHouse, String city, String passcode, ShippingAddressPresenter shippingAddressPresenter) {
        // The checks run in a fixed order and only the first failure is reported; city is never
        // checked.
        if (TextUtils.isEmpty(firstname)) {
            shippingAddressPresenter.onUsernameError();
        } else if (TextUtils.isEmpty(lastname)) {
            shippingAddressPresenter.onLastNameError();

        } else if (TextUtils.isEmpty(firstHouse)) {
            shippingAddressPresenter.onFirstHouseName();
        } else if (TextUtils.isEmpty(secondHouse)) {
            shippingAddressPresenter.onSecondHouse();
        }else if (TextUtils.isEmpty(passcode)) {
            shippingAddressPresenter.onPasscodeError();
        }else if (!passcode.matches(PasscodePattern)) {
            shippingAddressPresenter.onPasscodeValidError();
        }else if (TextUtils.isEmpty(mobilenumber)) {
            shippingAddressPresenter.onPhoneError();
        } else if (!mobilenumber.matches(MobilePattern)) {
            shippingAddressPresenter.onMobileInvalid();
        }
        else {
            // On success the two house lines become a two-entry street list, in the order the form
            // gives them.
            List<String> streett = new ArrayList<String>();
            streett.add(firstHouse);
            streett.add(secondHouse);

            shippingAddressPresenter.onSuccessFullValidation(streett);

        }
    }

    @Override
    public void displayAvalabelPaymentMode(final GenericResponseListener<PaymentDisplay> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        Call<PaymentDisplay> call = apiServices.displayPaymentMode(Utils.getAutorizedToken(),SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<PaymentDisplay>() {
            @Override

            public void onResponse(Call<PaymentDisplay> call, Response<PaymentDisplay>  response) {
                // Retrofit counts only 2xx codes as successful; any other status code goes to
                // onHandelError, and the body is not read in that case.
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                }else{
                    genericResponseListener.onHandelError();
                }
            }
            @Override

            public void onFailure(Call<PaymentDisplay> call, Throwable t) {
                // Reached when no HTTP response arrived at all, for example when the network is
                // unavailable.
                genericResponseListener.onError(t);
            }

        });

    }

    @Override
    public void getBillingAddresh(final GenericResponseListener<BillingAddreshGet> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Same request shape as the payment-mode call: the authorized token and the stored city
        // id.
        Call<BillingAddreshGet> call = apiServices.getBillingAdd(Utils.getAutorizedToken(),SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<BillingAddreshGet>() {
            @Override

            public void onResponse(Call<BillingAddreshGet> call, Response<BillingAddreshGet>  response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                }else{
                    genericResponseListener.onHandelError();
                }
            }
            @Override

            public void onFailure(Call<BillingAddreshGet> call, Throwable t) {
                genericResponseListener.onError(t);
            }

        });
    }

    @Override
    public void getRazorPayOrderId(final GenericResponseListener<OrderIdResponse> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Asks the server for a payment order id before payment starts; the same mapping of
        // success, HTTP error and failure applies.
        Call<OrderIdResponse> call = apiServices.getRazorPayOrderId(Utils.getAutorizedToken(),SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<OrderIdResponse>() {
            @Override

            public void onResponse(Call<OrderIdResponse> call, Response<OrderIdResponse>  response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                }else{
                    genericResponseListener.onHandelError();
                }
            }
            @Override

            public void onFailure(Call<OrderIdResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }

        });
    }

    @Override
    public void postInformationForTechProcess(final GenericResponseListener<OrderId> genericResponseListener, String city, String countryId, String first_name, String last_name, String addZip, String reigion, String reigionCode, Integer reigionId, List<String> streett, String phoneNumber, Integer saveInAddressValue) {
        // The agreement-id list always holds the single entry "1".
        List<String> street = new ArrayList<String>();
        street.add("1");
        ApiServices apiServices = RetroClass.getApiServices();
        // The method code "techprocess" goes with empty additional data, while the caller's fields
        // go into the billing address.
        PaymentMainTechProcess paymentMain=new PaymentMainTechProcess(new PaymentMethodPost("techprocess",new ExtensionAttributesAgreement_ids(street),new AdditionalData()),new RequestBillingAddress(city,countryId,first_name,last_name,addZip,reigion,reigionCode,reigionId,streett,phoneNumber,saveInAddressValue));
        // The header is built here as "bearer " followed by the stored customer token, not through
        // Utils.getAutorizedToken.
        Call<OrderId> cartIdCall = apiServices.sendpaymentInformationForTechProcess("bearer "+ SharedPreferencesManager.getCustomerToken(),SharedPreferencesManager.getCityId(),paymentMain);
        cartIdCall.enqueue(new Callback<OrderId>() {

            @Override
            public void onResponse(Call<OrderId> call, Response<OrderId> response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                }else{
                    genericResponseListener.onHandelError();
                }
            }


            @Override
            public void onFailure(Call<OrderId> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void postRayzorPaymentInformation(final GenericResponseListener<OrderId> genericResponseListener, String razor_order_id, String razor_signature, String razor_payment_id, String city, String countryId, String first_name, String last_name, String addZip, String reigion, String reigionCode, Integer reigionId, List<String> streett, String phoneNumber, Integer saveInAddressValue) {
        List<String> street = new ArrayList<String>();
        street.add("1");
        ApiServices apiServices = RetroClass.getApiServices();
        // Unlike the techprocess request, the additional data carries the gateway's order id,
        // signature and payment id, plus the fixed "Android", under the "razorpay" method code,
        // all wrapped in PaymentMain.
        PaymentMain paymentMain=new PaymentMain(new PaymentMethodPost("razorpay",new ExtensionAttributesAgreement_ids(street),new com.renlario.oderModel.AdditionalData(razor_order_id,razor_signature,razor_payment_id,"Android")),new RequestBillingAddress(city,countryId,first_name,last_name,addZip,reigion,reigionCode,reigionId,streett,phoneNumber,saveInAddressValue));
        // Goes to sendpaymentInformation, not the techprocess endpoint, with the same bearer
        // header and city id.
        Call<OrderId> cartIdCall = apiServices.sendpaymentInformation("bearer "+ SharedPreferencesManager.getCustomerToken(),SharedPreferencesManager.getCityId(),paymentMain);
        cartIdCall.enqueue(new Callback<OrderId>() {

            @Override
            public void onResponse(Call<OrderId> call, Response<OrderId> response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                }else{
                    genericResponseListener.onHandelError();
                }
            }


            @Override
            public void onFailure(Call<OrderId> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }


    @Override
    public void getCartData(final GenericResponseListener<ExampleGetCart> genericResponseListener) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Reads the cart id already held in preferences, so it returns that stored cart; getCartId
        // refreshes the stored id before calling this.
        Call<ExampleGetCart> call = apiServices.getCartdata("bearer "+SharedPreferencesManager.getCustomerToken(),SharedPreferencesManager.getCartid(),SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<ExampleGetCart>() {
            @Override
            public void onResponse(Call<ExampleGetCart> call, Response<ExampleGetCart> response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                }else{
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<ExampleGetCart> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }


    @Override
    public void deleteItem(final GenericResponseListener<DeleteResponse> genericResponseListener, int itemId) {
        ApiServices apiServices = RetroClass.getApiServices();
        // itemId picks the line to remove from the stored cart.
        Call<DeleteResponse> call = apiServices.getRemove(Utils.getAutorizedToken(), SharedPreferencesManager.getCartid(),itemId,SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<DeleteResponse>() {
            @Override
            public void onResponse(Call<DeleteResponse> call, Response<DeleteResponse> response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                }else{
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<DeleteResponse> call, Throwable t) {
                genericResponseListener.onError(t);
            }
        });
    }

    @Override
    public void postBillingAddress(final GenericResponseListener<String> genericResponseListener, AddressRequestBody addressRequestBody) {
        ApiServices apiServices = RetroClass.getApiServices();
        // Note the argument order for this endpoint: the request body comes before the city id.
        Call<String> call = apiServices.updateBillingAddresh(Utils.getAutorizedToken(),addressRequestBody,SharedPreferencesManager.getCityId());
        call.enqueue(new Callback<String>() {
            @Override

            public void onResponse(Call<String> call, Response<String>  response) {
                if (response.isSuccessful()) {
                    genericResponseListener.onSuccess(response.body());
                }else{
                    genericResponseListener.onHandelError();
                }
            }
            @Override

            public void onFailure(Call<String> call, Throwable t) {
                genericResponseListener.onError(t);
            }

        });

    }


    public static boolean isEmailValid(String email) {
        Pattern pattern;
        Matcher matcher;
        final String EMAIL_PATTERN = "^[\\w\\.-]+@([\\w\\-]+\\.)+[A-Z]{2,4}$";
        pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
        matcher = pattern.matcher(email);
        return matcher.matches();
    }

    @Override
    public void getCartId(final GenericResponseListener<ExampleGetCart> genericResponseListener) {
       ApiServices apiServices = RetroClass.getApiServices();
       // Sent as an empty string when the stored customer id is 0, otherwise as its decimal text,
       // for example 42 becomes "42".
       String customerId="";
       if(SharedPreferencesManager.getCustomerID()!=0){
            customerId=String.valueOf(SharedPreferencesManager.getCustomerID());
       }
        Call<CartId> call = apiServices.getCartId(Utils.getAutorizedToken(),SharedPreferencesManager.getCityId(),customerId);

        call.enqueue(new Callback<CartId>() {
            @Override
            public void onResponse(Call<CartId> call, Response<CartId> response) {
                CartId cartId = response.body();
                if(response.isSuccessful()) {
                    // Stores the returned id under "cart_id" and then loads the cart with the same
                    // listener, so on success the caller receives cart contents rather than the
                    // CartId.
                    SharedPreferencesManager.setPreference("cart_id",response.body().getCart_id());
                    getCartData(genericResponseListener);
                }else{
                    genericResponseListener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<CartId> call, Throwable t) {
                // A transport failure here ends the chain, so getCartData is not called.
                genericResponseListener.onError(t);
            }
        });
    }
}
