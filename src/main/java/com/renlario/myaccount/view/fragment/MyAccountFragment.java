/*
 * Shows the signed-in user's account screen and routes its taps to the personal details, billing
 * address and mobile verification screens, or to logout. onAttach casts the host activity to
 * FooterVisibility, and onCreateView then hides the footer, so onAttach must run first.
 * onCreateView also builds the presenter, wires the widgets and asks for the customer detail. The
 * presenter answers through onGettingCustomerDetail, which stores the mobile number that the
 * verification tap checks later, and through onLogoutSuccess, which clears the stored session and
 * returns to the dashboard.
 */
package com.renlario.myaccount.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.myaccount.presenter.MyAccountPresenter;
import com.renlario.myaccount.presenter.MyAccountPresenterImpl;
import com.renlario.myaccount.view.MyAccountView;
import com.renlario.myaccount.view.activity.BillingAddressActivity;
import com.renlario.myaccount.view.activity.MobileVerificationActivity;
import com.renlario.myaccount.view.activity.PersonalDetailsActivity;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

public class MyAccountFragment extends Fragment implements View.OnClickListener, MyAccountView {
    private TextView txt_Name, personalDetail, billingAddress, mobVerification;
    private MyAccountPresenter mPresenter;
    private Button btn_signout;
    private ImageView prof_image;
    private String updatedMobileNumber;
    LinearLayout billingaddressl, personelDetailLinear, mobilenumverificationL;
    FooterVisibility footerVisibility;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = LayoutInflater.from(container.getContext())
            .inflate(R.layout.myaccount_layout, container, false);
            // footerVisibility is assigned in onAttach, which Android calls before onCreateView,
            // so it is set by this point.
            footerVisibility.setFooterVisibility(View.GONE);
        mPresenter = new MyAccountPresenterImpl(this);
        initView(view);
        // The reply arrives later through onGettingCustomerDetail. Until then updatedMobileNumber
        // stays null, so a mobile verification tap takes the "no number" branch.
        mPresenter.getCustomerDetail();
        return view;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement FooterVisibility. A failed cast is rethrown with
            // the context's text added to the message.
            footerVisibility = (FooterVisibility) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement HeadlineListener");
        }
    }

    /**
     * Method help to initialize the widgets of views
     */
    private void initView(View view) {
        mobilenumverificationL = view.findViewById(R.id.mobilenumverification);
        personelDetailLinear = view.findViewById(R.id.personel_detail);
        billingaddressl = view.findViewById(R.id.billingaddress_container);
        txt_Name = view.findViewById(R.id.txt_Name);
        personalDetail = view.findViewById(R.id.ed_personal_detail);
        billingAddress = view.findViewById(R.id.txt_billing_address);
        mobVerification = view.findViewById(R.id.txt_mobVerification);
        prof_image = view.findViewById(R.id.prof_image);
        btn_signout = view.findViewById(R.id.btn_signout);
        personalDetail.setOnClickListener(this);
        personelDetailLinear.setOnClickListener(this);
        billingaddressl.setOnClickListener(this);
        mobilenumverificationL.setOnClickListener(this);
        btn_signout.setOnClickListener(this);
        // The name comes from shared preferences, so it shows at once without waiting for the
        // network call.
        txt_Name.setText(SharedPreferencesManager.getName());
    }

    /**
     * Click event Here
     *
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        // Dispatch is by view id; a clicked view whose id has no case here does nothing.
        switch (v.getId()) {
            case R.id.ed_personal_detail:
                Intent pesonalDetails = new Intent(getActivity(),
                        PersonalDetailsActivity.class);
                startActivity(pesonalDetails);
                break;
            case R.id.billingaddress_container:
                Intent billingAddress = new Intent(getActivity(), BillingAddressActivity.class);
                startActivity(billingAddress);
                break;
            case R.id.btn_signout:
                mPresenter.callingLogout();
                break;
            case R.id.mobilenumverification:
                // A number is needed only once the customer detail has arrived with a non-empty
                // mobile_number attribute.
                if (updatedMobileNumber!=null && !updatedMobileNumber.isEmpty() ) {
                    FragmentManager fm = getActivity().getSupportFragmentManager();
                    // The count is read before each pop and popBackStack is queued, so one pop is
                    // queued for each entry on the back stack when the loop starts.
                    for (int i = 0; i < fm.getBackStackEntryCount(); ++i) {
                        fm.popBackStack();
                    }
                    Intent intent = new Intent(getActivity(), MobileVerificationActivity.class);
                    startActivity(intent);
                } else {
                    // With no number on record, the user is sent to personal details to add one
                    // instead of to verification.
                    Toast.makeText(getActivity(),"No number is associated to the account.Please update Mobile number",Toast.LENGTH_SHORT).show();
                    Intent personalDetailsIntent = new Intent(getActivity(),
                            PersonalDetailsActivity.class);
                    startActivity(personalDetailsIntent);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onLogoutSuccess() {
        Toast.makeText(getActivity(), "User Logout Successfully", Toast.LENGTH_SHORT).show();
        // Clears the session tokens, cart and customer id and marks the user as logged out, so the
        // next start is treated as a guest.
        SharedPreferencesManager.setPreference("logged_in_token", "");
        SharedPreferencesManager.setPreference("guest_token", "");
        SharedPreferencesManager.setPreference("cart_id", "");
        SharedPreferencesManager.setPreference("customer_id", 0);
        SharedPreferencesManager.setPreference("", 0);
        SharedPreferencesManager.setPreference("Logged_in", false);
        getActivity().startActivity(new Intent(getActivity(), DashBoardActivity.class));
        // Finishing the host activity after starting the dashboard keeps Back from returning to
        // this account screen.
        getActivity().finish();
    }

    @Override
    public void onGettingCustomerDetail(PersonalDetailResponse response) {
        // Every custom attribute is scanned. If several carry the mobile_number code, the last one
        // wins. If none does, updatedMobileNumber keeps its previous value.
        for (int i = 0; i < response.getCustom_attributes().size(); i++) {
            if (response.getCustom_attributes().get(i).getAttribute_code().equals("mobile_number")) {
                updatedMobileNumber = response.getCustom_attributes().get(i).getValue();
            }
        }
    }
    @Override
    public void showHandelMessage() {
        // Shows a fixed generic error text through Utils.showError.
        Utils.showError(getContext(), "Something went wrong");
    }




}
