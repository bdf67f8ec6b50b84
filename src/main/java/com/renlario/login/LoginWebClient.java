/*
 * Runs the in-app login: the fragment loads the server's mobile login page in a WebView and checks
 * the query string of every page start for the result. A token parameter means success. The login
 * flags and the token go into shared preferences, a personal-details call stores the customer id,
 * and getNavigation then picks the next screen from the arguments read in onCreateView. An error
 * parameter with no token opens the dashboard instead. The footer is hidden through the host
 * activity cast in onAttach, so onAttach must run before onCreateView.
 */
package com.renlario.login;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.renlario.BuildConfig;
import com.renlario.R;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.review.view.activity.ReviewActivity;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.SharedPreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginWebClient extends Fragment {
    /**
     * token holds the raw value from the last page start that carried one; finalToken is the same
     * value with the "bearer " prefix.
     */
    String token,finalToken;
    ProgressBar progressBar;
    private WebView wvLogin;
    /**
     * Only null versus non-null matters for these three: each holds the string argument of its
     * key, and getNavigation checks them in a fixed order.
     */
    private String cartActivity,buyNow,review;
    private ProgressDialog dialog;
    /**
     * The host activity, cast in onAttach. onCreateView calls it with no null check, so the
     * fragment must be attached to an activity that implements the utility FooterVisibility
     * interface.
     */
    private FooterVisibility footerVisibility;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time with ClassCastException when the host does not implement the
        // interface, rather than with a NullPointerException later in onCreateView.
        try {
            footerVisibility=(FooterVisibility)context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()
                    + " must implement HeadlineListener");
        }
    }
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.login_client, container, false);
        // Hides the footer while login is shown; nothing in this class shows it again.
        footerVisibility.setFooterVisibility(View.GONE);
        // With no arguments all three fields stay null, so navigation after login falls through to
        // the dashboard.
        if (getArguments()!=null){
            cartActivity = getArguments().getString("CartList");
            buyNow =getArguments().getString("buynow");
            review =getArguments().getString("reviewComment");
        }
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }
    @SuppressLint("JavascriptInterface")
    private void initView(View view) {
        // The dialog stays up until the first page start, where the client dismisses it.
        dialog = new ProgressDialog(getActivity(),R.style.MyAlertDialogStyle);
        dialog.setMessage("Please wait...");
        dialog.show();
        wvLogin = view.findViewById(R.id.webview);
        wvLogin.getSettings().setJavaScriptEnabled(true);
        // The system property renlario.base.url overrides BuildConfig.BASE_URL, and the guest
        // token becomes the gtoken path segment. For example, guest token g1 gives
        // <base>customer/account/mobilelogin/device_type/Android/gtoken/g1, so the base must end
        // with a slash.
        String url = System.getProperty("renlario.base.url", BuildConfig.BASE_URL) + "customer/account/mobilelogin/device_type/Android/" + "gtoken/" + SharedPreferencesManager.getGuestToken();
        wvLogin.loadUrl(url);
        wvLogin.reload();
        wvLogin.setWebViewClient(new
                                         WebViewClient() {
                                             @Override
                                             public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                                 super.onPageStarted(view, url, favicon);
                                                 // The login page redirects with either a token or an error in the query string
                                                 Uri uri=Uri.parse(url);
                                                 token = uri.getQueryParameter("token");
                                                 String error=uri.getQueryParameter("error");
                                                 dialog.dismiss();
                                                 if (token != null) {
                                                     // For token abc, finalToken is "bearer abc" while
                                                     // logged_in_token stores the raw abc, and the guest
                                                     // token is replaced by a single space.
                                                     finalToken="bearer "+token;
                                                     SharedPreferencesManager.setPreference("Logged_in", true);
                                                     SharedPreferencesManager.setPreference("logged_in_token", token);
                                                     SharedPreferencesManager.setPreference("guest_token", " ");
                                                     // The personal-details request decides where to go
                                                     // next; its callbacks run after this method has
                                                     // returned.
                                                     getCustomerToken(token);

                                                 }else {
                                                     // With an error and no token, the dashboard opens
                                                     // without the isFromLogin extra and the host
                                                     // activity is not finished, unlike the fallback in
                                                     // getNavigation.
                                                     if (error!=null){
                                                         Intent intent = new Intent(getActivity(), DashBoardActivity.class);
                                                         startActivity(intent);

                                                     }
                                                 }
                                             }
                                              @Override
                                              public void onPageFinished(WebView view, String url) {
                                                super.onPageFinished(view, url);

                                            }
                                         });

    }
    /**
     * Picks the next screen from whichever argument was set, checked in order: cart, buy now,
     * review, else dashboard. Once the user has left this screen, it opens none.
     */
    private void getNavigation(){
        if (getActivity() == null) {
            return;
        }
        if (cartActivity!=null){
            Intent intent = new Intent(getActivity(), AddtoCartActivity.class);
            // CLEAR_TOP reuses a cart activity already in the back stack and closes the activities
            // above it, instead of stacking a second one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }else if (buyNow!=null){
            Intent intent=new Intent(getActivity(), ProductDetailsPageActivity.class);
            // The SKU comes from a static field of ProductDetailsPageActivity, so it is whatever
            // that class last stored there, not a value passed to this fragment.
            intent.putExtra("m_Sku", ProductDetailsPageActivity.getSku);
            intent.putExtra("isFromLogin",true);
            intent.putExtra("city_id",SharedPreferencesManager.getCityId());
            startActivity(intent);
            // Only the buy-now branch and the dashboard fallback finish the host activity, so Back
            // does not return to login from them.
            getActivity().finish();

        }else if (review!=null){
            Intent intent=new Intent(getActivity(), ReviewActivity.class);
            intent.putExtra("m_Sku", ProductDetailsPageActivity.getSku);
            intent.putExtra("city_id",SharedPreferencesManager.getCityId());
            startActivity(intent);

        } else {
            Intent intent = new Intent(getActivity(), DashBoardActivity.class);
            intent.putExtra("isFromLogin",true);
            startActivity(intent);
            getActivity().finish();
        }
    }
    /**
     * Sends the token as the message extra of a local intent with the action pdpCall; only
     * receivers registered for that action with LocalBroadcastManager get it.
     */
    private void sendMessage(String token) {
        Intent intent = new Intent("pdpCall");
        intent.putExtra("message",  token);
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }
    /**
     * Builds the bearer header from the raw token (abc becomes "bearer abc") and enqueues the
     * call, so Retrofit later delivers onResponse or onFailure, on the main thread on Android.
     */
    private void getCustomerToken(String token){
        ApiServices apiServices= RetroClass.getApiServices();
        Call<PersonalDetailResponse> call=apiServices.getPersonalDetail("bearer "+token);
        call.enqueue(new Callback<PersonalDetailResponse>() {
            @Override
            public void onResponse(Call<PersonalDetailResponse> call, Response<PersonalDetailResponse> response) {
                // Only a successful HTTP status stores customer_id and navigates; any other status
                // leaves the user on this screen and nothing further happens.
                if (response.isSuccessful()){
                    SharedPreferencesManager.setPreference("customer_id",response.body().getId());
                    getNavigation();
                }

            }

            @Override
            public void onFailure(Call<PersonalDetailResponse> call, Throwable t) {
                // A network or parsing failure still navigates onward, but customer_id is not
                // stored.
                getNavigation();

            }
        });
    }
}
