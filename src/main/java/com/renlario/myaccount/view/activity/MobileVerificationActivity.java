/*
 * Lets the user confirm a mobile number with a one-time code. The number comes from the
 * "mobile_number" intent extra or, when that extra is missing or empty, from the customer profile
 * that MobileNoVerificationPresenter loads and hands back through onGettingCustomerDetail. The
 * send-code button asks the presenter to send a code to that number, and
 * onMobileVerificationSuccess reports the result. The submit button sends the typed code, and
 * bindDataOnView receives the outcome. A successful check and the back button both open
 * DashBoardActivity with "mobile_call" set and finish this screen.
 */
package com.renlario.myaccount.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.base.BaseActivity;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.model.Mobileverification;
import com.renlario.model.OTPVerification;
import com.renlario.model.SharedResponse;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.myaccount.presenter.MobileNoVerificationPresenter;
import com.renlario.myaccount.presenter.MobileNoVerificationPresenterImpl;
import com.renlario.myaccount.view.MobileVerificationView;
import com.renlario.search.view.activity.SearchActivity;
import com.renlario.selectcity.view.activity.SelectCityActivity;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

public class MobileVerificationActivity extends BaseActivity implements View.OnClickListener, MobileVerificationView {

    private ImageView icon_back;
    private RelativeLayout relative_header;
    private ScrollView scroll;
    private ImageView prof_image;
    private RelativeLayout prof_image_relative_layout;
    private RelativeLayout relativeLayout;
    private RelativeLayout message_container_1;
    private TextView textView_main;
    private RelativeLayout message_container_2;
    private TextView textView_sub;
    private LinearLayout mobile_number_container;
    private TextView edEnterMobNumb;
    /**
     * Created in onCreate with this activity as its view and released in onDestroy; every network
     * request on this screen goes through it.
     */
    private MobileNoVerificationPresenter mPresenter;
    /**
     * The number passed in by the caller; when it is non-empty, the profile fetch is skipped.
     */
    private String mobileNo;
    private ImageView button_location;
    private TextView locationText;
    private FrameLayout frame_cart_num;
    private ImageView but_mycart;
    private ImageView but_search;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.mobile_verification;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());

        initView();
        mPresenter = new MobileNoVerificationPresenterImpl(this);
        // PersonalDetailsActivity passes the typed number under this key, so the field shows the
        // number just saved rather than the stored profile value.
        mobileNo = getIntent().getStringExtra("mobile_number");
        if (mobileNo != null && !mobileNo.isEmpty()) {
            edEnterMobNumb.setText(mobileNo);
        } else {
            // The field stays blank until the presenter's answer reaches onGettingCustomerDetail.
            mPresenter.getPersonalDetail();
        }
    }

    private void initView() {
        icon_back = findViewById(R.id.icon_back);
        icon_back.setVisibility(View.VISIBLE);
        icon_back.setOnClickListener(this);
        relative_header = findViewById(R.id.relative_header);
        scroll = findViewById(R.id.scroll);
        prof_image = findViewById(R.id.prof_image);
        prof_image_relative_layout = findViewById(R.id.prof_image_relative_layout);
        relativeLayout = findViewById(R.id.relativeLayout);
        message_container_1 = findViewById(R.id.message_container_1);
        textView_main = findViewById(R.id.textView_main);
        message_container_2 = findViewById(R.id.message_container_2);
        textView_sub = findViewById(R.id.textView_sub);
        mobile_number_container = findViewById(R.id.mobile_number_container);
        edEnterMobNumb = findViewById(R.id.ed_enter_mob_numb);
        findViewById(R.id.btn_send_code).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
        edEnterMobNumb.setOnClickListener(this);
        locationText = findViewById(R.id.show_location);
        but_search = findViewById(R.id.but_search);
        frame_cart_num = findViewById(R.id.frame_cart_num);
        button_location = findViewById(R.id.but_location);
        but_mycart = findViewById(R.id.but_mycart);

        // The header's location, cart and search buttons each open their screen with
        // FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of that screen in the task is brought
        // forward and the activities above it are closed.
        button_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MobileVerificationActivity.this, SelectCityActivity.class);
                intent.putExtra("cityName", SharedPreferencesManager.getCityName());
                intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                intent.putExtra("CallFromDash", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        but_mycart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cartIntent = new Intent(MobileVerificationActivity.this, AddtoCartActivity.class);
                cartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(cartIntent);
            }
        });
        but_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(MobileVerificationActivity.this, SearchActivity.class);
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(searchIntent);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs every time the screen becomes visible, so a city chosen in SelectCityActivity shows
        // here on return.
        locationText.setText(SharedPreferencesManager.getCityName());
        updateUi();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_send_code:
                showProgress();
                Mobileverification mobileverification = new Mobileverification();
                // Nothing is sent for a field without digits. The request carries the digits, without
                // any +, spaces or dashes, as a string rather than the parsed number, so a leading
                // zero is kept.
                String digits = edEnterMobNumb.getText().toString().replaceAll("[^0-9]", "");
                if (!digits.isEmpty()) {
                    long mobileNo = Long.parseLong(digits);
                    mobileverification.setMobileNumber(digits);
                    mPresenter.sendMobileNumber(mobileverification);
                }
                break;
            case R.id.btn_submit:
                OTPVerification otpVerification = new OTPVerification();
                // The emptiness check uses the raw text while the code sent is trimmed, so " 1234
                // " goes out as "1234".
                if (!getEtEnterCode().getText().toString().isEmpty()) {
                    otpVerification.setVerifyCode(getEtEnterCode().getText().toString().trim());
                    // The code is passed twice, once inside the request body and once on its own;
                    // the presenter's answer arrives in bindDataOnView.
                    mPresenter.sendOTP(otpVerification, getEtEnterCode().getText().toString().trim());
                } else {
                    Toast.makeText(this, "Please Enter the OTP", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.icon_back:
                onBackPressed();
                break;
        }
    }

    /**
     * Looked up on each call rather than kept in a field, so et_enter_code must exist in the
     * mobile_verification layout.
     */
    private EditText getEtEnterCode() {
        return findViewById(R.id.et_enter_code);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(MobileVerificationActivity.this, DashBoardActivity.class);
        i.putExtra("mobile_call", true);
        startActivity(i);
        finish();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void bindDataOnView(SharedResponse response) {
        if (response.getStatus() && response != null) {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            Intent i = new Intent(MobileVerificationActivity.this, DashBoardActivity.class);
            i.putExtra("mobile_call", true);
            startActivity(i);
            finish();
        } else {
            Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        hideProgress();
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onMobileVerificationSuccess(SharedResponse body) {
        hideProgress();
        Toast.makeText(this, body.getStatus() ? "Otp Sent successfully" : body.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onGettingCustomerDetail(PersonalDetailResponse mResponse) {
        for (int i = 0; i < mResponse.getCustom_attributes().size(); i++) {
            if (mResponse != null && mResponse.getCustom_attributes().get(i).getAttribute_code().equals("mobile_number") && mResponse.getCustom_attributes().get(i).getValue() != null && !mResponse.getCustom_attributes().get(i).getValue().isEmpty()) {
                edEnterMobNumb.setText(mResponse.getCustom_attributes().get(i).getValue());
            }
        }
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(this,"Something went wrong");
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release whatever it holds for this view once the activity is gone.
        mPresenter.onDestroy();
    }
}
