/*
 * Shows the signed-in customer's email, names, gender and mobile number for editing, saves them,
 * and decides whether the mobile number needs verifying. onCreate asks PersonalDetailPresenter for
 * the profile, and bindDataOnView fills the form and records the stored number and its
 * "is_verified" flag. Save builds an UpdatePersonalDetails request, and onSuccessfulUpdation
 * either finishes or, when the number is new or unverified, offers to open
 * MobileVerificationActivity. A TextWatcher keeps the "Verified" label in step with the typed
 * number, and one shared ProgressDialog covers the initial load and each save.
 */
package com.renlario.myaccount.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.base.BaseActivity;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.model.UpdatePersonalDetails;
import com.renlario.myaccount.model.MyAccount;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.myaccount.presenter.PersonalDetailPresenter;
import com.renlario.myaccount.presenter.PersonalDetailPresenterImpl;
import com.renlario.myaccount.view.PersonalDetailView;
import com.renlario.search.view.activity.SearchActivity;
import com.renlario.selectcity.view.activity.SelectCityActivity;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PersonalDetailsActivity extends BaseActivity implements View.OnClickListener, PersonalDetailView {

    private ImageView icon_back;
    private Button btn_save;
    private EditText mobileNumber;
    private EditText email, fName, lName;
    private RadioButton male, female;
    private PersonalDetailPresenter mPresenter;
    private String emailInput, fnameInput, lnameInput, mobileInput;
    private PersonalDetailResponse mResponse;
    private ImageView ivVerification;
    private TextView txvNotverified;
    /**
     * Set only in onActivityResult; it makes the next bindDataOnView save the form again instead
     * of filling it from the server.
     */
    private boolean isCallAfterVerification;
    private ImageView button_location;
    private TextView locationText;
    private ProgressDialog progressDialog;
    private FrameLayout frame_cart_num;
    private ImageView but_mycart;
    private ImageView but_search;
    private boolean isNotVerified;
    /**
     * The mobile number as last loaded from the server; the typed number is compared with it to
     * tell whether the number was changed.
     */
    private String updatedMobileNumber;
    /**
     * Server verification flag for updatedMobileNumber, set in bindDataOnView; any "is_verified"
     * value other than "0" counts as verified.
     */
    private boolean isVerified;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.personal_detail_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        // Created before showProgress so that the profile load is covered by the dialog; onPause
        // may later set this field to null.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        showProgress();
        mPresenter = new PersonalDetailPresenterImpl(this);
        // The request goes out before initView, while bindDataOnView writes to the views, so its
        // answer has to arrive after initView has run.
        getPersonalDetails();
        initView();
        // Default gender until the profile arrives and bindDataOnView sets the stored choice.
        male.setChecked(true);

        mobileNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The label reads "Verified" only when the server said verified and the text is
                // exactly the stored 10-character number. For example, with "9876543210" stored
                // and verified, typing "98765432101" shows "Not Verified", and deleting the last
                // digit brings "Verified" back.
                if (isVerified && !mobileNumber.getText().toString().isEmpty() && mobileNumber.getText().toString().length() == 10 &&
                        mobileNumber.getText().toString().equals(updatedMobileNumber)) {
                    txvNotverified.setText("Verified");
                    txvNotverified.setTextColor(ContextCompat.getColor(PersonalDetailsActivity.this, R.color.bg_green));
                } else {
                    txvNotverified.setText("Not Verified");
                    txvNotverified.setTextColor(ContextCompat.getColor(PersonalDetailsActivity.this, R.color.red_dark));
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on each resume, so a city picked in SelectCityActivity shows here on return.
        locationText.setText(SharedPreferencesManager.getCityName());
        updateUi();
    }

    private void getPersonalDetails() {
        mPresenter.getPersonalDetails();
    }

    private void initView() {
        email = findViewById(R.id.ed_email);
        fName = findViewById(R.id.ed_fname);
        lName = findViewById(R.id.ed_lname);
        mobileNumber = findViewById(R.id.mobileNumber);
        male = findViewById(R.id.male);
        female = findViewById(R.id.female);
        btn_save = findViewById(R.id.btn_save);
        ivVerification = findViewById(R.id.iv_verification);
        txvNotverified = findViewById(R.id.txv_notverified);
        emailInput = email.getText().toString();
        fnameInput = fName.getText().toString();
        lnameInput = lName.getText().toString();
        mobileInput = mobileNumber.getText().toString();

        icon_back = findViewById(R.id.icon_back);
        icon_back.setVisibility(View.VISIBLE);
        icon_back.setOnClickListener(this);
        btn_save.setOnClickListener(this);

        locationText = findViewById(R.id.show_location);
        but_search = findViewById(R.id.but_search);
        frame_cart_num = findViewById(R.id.frame_cart_num);
        button_location = findViewById(R.id.but_location);
        but_mycart = findViewById(R.id.but_mycart);

        button_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalDetailsActivity.this, SelectCityActivity.class);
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
                Intent cartIntent = new Intent(PersonalDetailsActivity.this, AddtoCartActivity.class);
                cartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(cartIntent);
            }
        });
        but_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(PersonalDetailsActivity.this, SearchActivity.class);
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(searchIntent);
            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_save:
                updatePersonalDetails();
                break;
            case R.id.icon_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showProgress() {
        // Guarded because onPause sets the dialog to null; after a pause, both this method and
        // hideProgress do nothing.
        if (progressDialog != null) {
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here stops the dialog from outliving the visible activity; the field is then
        // cleared, so no later call shows a dialog again.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void bindDataOnView(PersonalDetailResponse response) {
        mResponse = response;
        // Gender code 2 means female and any other value selects male, which matches
        // updatePersonalDetails sending 1 for male and 2 otherwise.
        if (mResponse.getGender() == 2) {
            female.setChecked(true);
            male.setChecked(false);
        } else {
            female.setChecked(false);
            male.setChecked(true);
        }
        if (isCallAfterVerification) {
            for (int i = 0; i < mResponse.getCustom_attributes().size(); i++) {
                if (mResponse != null && mResponse.getCustom_attributes().get(i).getAttribute_code().equals("is_verified") && mResponse.getCustom_attributes().get(i).getValue().equals("1")) {
                }
            }
            // After verification, the form's current contents are saved again rather than
            // overwritten with the fetched values.
            updatePersonalDetails();
        } else {
            email.setText(response.getEmail());
            fName.setText(response.getFirstname());
            lName.setText(response.getLastname());
            for (int i = 0; i < response.getCustom_attributes().size(); i++) {
                if (response.getCustom_attributes().get(i).getAttribute_code().equals("mobile_number")) {
                    updatedMobileNumber = response.getCustom_attributes().get(i).getValue();
                    // Setting the text fires the TextWatcher, which reads isVerified. If
                    // "mobile_number" comes before "is_verified" in the list, the watcher runs
                    // with the old flag, and the branch below then sets the final label.
                    mobileNumber.setText(response.getCustom_attributes().get(i).getValue());
                }
                if (response.getCustom_attributes().get(i).getAttribute_code().equals("is_verified")) {
                    // Only the exact string "0" marks the number as unverified.
                    if (response.getCustom_attributes().get(i).getValue().equals("0")) {
                        txvNotverified.setText("Not Verified");
                        txvNotverified.setTextColor(ContextCompat.getColor(this, R.color.red_dark));
                        isVerified = false;
                    } else {
                        isVerified = true;
                        txvNotverified.setText("Verified");
                        txvNotverified.setTextColor(ContextCompat.getColor(this, R.color.bg_green));
                    }
                }
            }
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        // An IOException is reported as no internet connection; every other error gets a generic
        // message.
        if (error instanceof IOException) {
            Toast.makeText(this, "internet is not available", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSuccessfulUpdation(MyAccount response) {
        // For example, with "9876543210" stored and verified, saving it unchanged shows a toast
        // and finishes. Saving "9123456789" instead, or saving any number while the stored one is
        // unverified, opens the verification dialog.
        hideProgress();
        if (isVerified) {
            if (mobileNumber.getText().toString().equals(updatedMobileNumber)) {
                Toast.makeText(this, "Updated Successfully", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                verifyMobileNo();
            }
        } else {
            verifyMobileNo();
        }
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(this, "Something went wrong");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void updatePersonalDetails() {
        // The request is built before validation and carries only one custom attribute,
        // "mobile_number"; email, names and gender are sent as typed.
        UpdatePersonalDetails updatePersonalDetails = new UpdatePersonalDetails();
        UpdatePersonalDetails.CustomerBean customerBean = new UpdatePersonalDetails.CustomerBean();
        customerBean.setEmail(email.getText().toString());
        customerBean.setFirstname(fName.getText().toString());
        customerBean.setLastname(lName.getText().toString());
        customerBean.setWebsite_id(1);
        if (male.isChecked())
            customerBean.setGender(1);
        else
            customerBean.setGender(2);
        UpdatePersonalDetails.CustomerBean.CustomAttributesBean customAttributesBean = new UpdatePersonalDetails.CustomerBean.CustomAttributesBean();
        customAttributesBean.setAttribute_code("mobile_number");
        customAttributesBean.setValue(mobileNumber.getText().toString());
        List<UpdatePersonalDetails.CustomerBean.CustomAttributesBean> customAttributesBeanList = new ArrayList<>();
        customAttributesBeanList.add(customAttributesBean);
        customerBean.setCustom_attributes(customAttributesBeanList);
        updatePersonalDetails.setCustomer(customerBean);
        // The request is sent only when the number is non-empty and matches
        // Utils.getMobilePattern(); otherwise the error is shown on the field and no progress
        // dialog appears.
        if (mobileNumber.getText().toString().isEmpty()) {
            mobileNumber.setError("Mobile field is Empty");
        } else if (!mobileNumber.getText().toString().matches(Utils.getMobilePattern())) {
            mobileNumber.setError("Please Enter valid Mobile Number");
        } else {
            showProgress();
            mPresenter.updatePersonalDetails(updatePersonalDetails);
        }
    }

    private void verifyMobileNo() {
        // Cancel finishes this screen without verifying. Confirm hands the typed number, not
        // updatedMobileNumber, to MobileVerificationActivity, which then shows that number instead
        // of loading the profile.
        final Dialog dialog = new Dialog(this);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.mobile_verification_dialog);
        Button btnConfirm = dialog.findViewById(R.id.dialogButtonOK);
        Button dialogButtoncancel = dialog.findViewById(R.id.dialogButtoncancel);
        dialogButtoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PersonalDetailsActivity.this, MobileVerificationActivity.class);
                intent.putExtra("mobile_number", mobileNumber.getText().toString());
                startActivity(intent);
                // This screen is finished, so pressing back on the verification screen leads to
                // the dashboard, not back here.
                finish();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 2 sets the resave flag and reloads the profile, so the next bindDataOnView
        // takes the save-again path.
        if (requestCode == 2) {
            String MESSAGE = data.getStringExtra("MESSAGE");
            isCallAfterVerification = true;
            getPersonalDetails();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release whatever it holds for this view once the activity is
        // destroyed.
        mPresenter.onDestroy();
    }
}
