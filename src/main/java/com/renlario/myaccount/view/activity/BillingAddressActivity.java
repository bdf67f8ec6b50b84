/*
 * Screen for editing the customer's default address. On creation it asks one presenter for the
 * stored address and customer details and another for the city list, and the callbacks fill the
 * fields and turn on city picking. Save checks the billing fields, then builds a request from
 * typed text and from values kept from the earlier address and customer callbacks, and passes it
 * to the presenter. A full-screen dialog lists the cities, and a tapped row's position is looked
 * up in the stored list. The update callback closes the screen on success.
 */
package com.renlario.myaccount.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.base.BaseActivity;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.model.BillingAddressRequest;
import com.renlario.myaccount.model.BillingAddressData;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.myaccount.presenter.BillingAddressPresenter;
import com.renlario.myaccount.presenter.BillingAddressPresenterImpl;
import com.renlario.myaccount.view.BillingAddressView;
import com.renlario.search.view.activity.SearchActivity;
import com.renlario.selectcity.model.CityName;
import com.renlario.selectcity.presenter.SelectCityPresenter;
import com.renlario.selectcity.presenter.SelectCityPresenterImpl;
import com.renlario.selectcity.view.SelectCityView;
import com.renlario.selectcity.view.activity.SelectCityActivity;
import com.renlario.selectcity.view.adapter.SelectCityAdapter;
import com.renlario.utility.ClickListener;
import com.renlario.utility.SharedPreferencesManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for both the billing address presenter and the city presenter.
 * View.OnClickListener handles the Save, back and checkbox taps, and ClickListener receives city
 * row taps from the adapter.
 */
public class BillingAddressActivity extends BaseActivity implements View.OnClickListener, ClickListener, BillingAddressView, SelectCityView {
    private ImageView icon_back;
    private Dialog dialog;
    private CheckBox checkBox;
    private Button spinner;
    private LinearLayout personal_block_container;
    /**
     * The ...Shipp fields and phoneNumberShipp are filled by bindDataOnView but never read when
     * saving. The request uses only houseName, streetAddress, zipCode, phone_number and the text
     * of the spinner button.
     */
    private EditText zipCode,phone_number, streetAddress, houseName, houseNameShipp, streetAddressShipp, zipCodeShipp,phoneNumberShipp;
    private Button btnSave, spinnerShip;
    private RecyclerView citylist;
    private SelectCityAdapter selectAdapter;
    private SelectCityPresenter selectCityPresenter;
    /**
     * Holds the city list from the last non-empty city callback. The dialog adapter and the
     * row-click handler both index into it.
     */
    private List<CityName> list;
    /**
     * Stays null until the address callback arrives. While it is null, saving falls back to fixed
     * country and region literals.
     */
    private BillingAddressData mBillingDataResponse;
    /**
     * Set only by getCustomerDetail. Saving reads the names and id from it, so until that callback
     * has brought them, Save only shows an error.
     */
    private PersonalDetailResponse mCustomerResponse;
    private BillingAddressPresenter mPresenter;
    private ProgressDialog progressDialog;
    /**
     * String.matches needs the whole input to fit, so this means exactly six digits: 123456
     * passes, while 12345 and 1234567 fail.
     */
    private String  PasscodePattern="[0-9]{6}";
    private TextView locationText;
    private ImageView but_search;
    private FrameLayout frame_cart_num;
    private ImageView button_location;
    private ImageView but_mycart;
    /**
     * Exactly ten digits with nothing else, so a leading + or any spaces make the check fail.
     */
    String MobilePattern = "[0-9]{10}";


    @Override
    protected int getLayoutResourceId() {
        return R.layout.billing_address_layout;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());
        initView();
        // Created before showProgress, which skips showing anything while the field is null.
        progressDialog = new ProgressDialog(BillingAddressActivity.this, R.style.MyAlertDialogStyle);
        showProgress();
        // Starts three loads: the stored address, the city list and the customer details. Their
        // results come back through bindDataOnView (both overloads) and getCustomerDetail.
        mPresenter = new BillingAddressPresenterImpl(this);
        mPresenter.showBillingAddresh();
        selectCityPresenter = new SelectCityPresenterImpl(this);
        selectCityPresenter.loadAllCityList();
        mPresenter.getCustomerDetail();
    }

    private void initView() {
        spinnerShip = findViewById(R.id.spinner_district);
        houseNameShipp = findViewById(R.id.ed_house_name);
        streetAddressShipp = findViewById(R.id.ed_street_address);
        zipCodeShipp = findViewById(R.id.ed_postoffice);

        spinner = findViewById(R.id.spinner_district_2);
        zipCode = findViewById(R.id.ed_postoffice_2);
        streetAddress = findViewById(R.id.ed_street_address_2);
        houseName = findViewById(R.id.ed_house_name_2);
        personal_block_container = findViewById(R.id.personal_block_container);

        btnSave = findViewById(R.id.btn_save);
        checkBox = findViewById(R.id.rb_same_address);
        tv_cart_num = findViewById(R.id.tv_cart_num);
        phone_number = findViewById(R.id.phone_number);
        checkBox.setOnClickListener(this);
        icon_back = findViewById(R.id.icon_back);
        icon_back.setVisibility(View.VISIBLE);

        icon_back.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        locationText = findViewById(R.id.show_location);
        but_search = findViewById(R.id.but_search);
        frame_cart_num = findViewById(R.id.frame_cart_num);
        button_location = findViewById(R.id.but_location);
        but_mycart = findViewById(R.id.but_mycart);

        phoneNumberShipp= findViewById(R.id.phone_number2);

        // Opens the city picker and passes it the current city name and id from preferences plus
        // the CallFromDash flag. FLAG_ACTIVITY_CLEAR_TOP brings back an existing instance and
        // removes the activities above it.
        button_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(BillingAddressActivity.this, SelectCityActivity.class);
                intent.putExtra("cityName", SharedPreferencesManager.getCityName());
                intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                intent.putExtra("CallFromDash", true);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });

        but_mycart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cartIntent = new Intent(BillingAddressActivity.this, AddtoCartActivity.class);
                cartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(cartIntent);
            }
        });

        but_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent searchIntent = new Intent(BillingAddressActivity.this, SearchActivity.class);
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(searchIntent);
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the city name on every resume, so a city chosen in SelectCityActivity shows up
        // on return.
        locationText.setText(SharedPreferencesManager.getCityName());
        updateUi();
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateUi();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_save:
                // The checks stop at the first failing field, so each tap shows at most one error.
                // The street and shipping fields are never checked.
                if (houseName.getText().toString().isEmpty()) {
                    houseName.setError("House address is empty");
                } else if (zipCode.getText().toString().isEmpty()) {
                    zipCode.setError("Zip Code is empty");
                } else if (!zipCode.getText().toString().matches(PasscodePattern)) {
                    zipCode.setError("Enter valid zip code");
                } else if (phone_number.getText().toString().isEmpty()) {
                    phone_number.setError("Enter Mobile Number");
                } else if (!phone_number.getText().toString().matches(MobilePattern)) {
                    phone_number.setError("Enter valid Mobile Number");
                } else if (mCustomerResponse == null) {
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                } else {
                    updateBBillingShippingAddress();
                }
                break;
            case R.id.icon_back:
                onBackPressed();
                break;
            case R.id.rb_same_address:
                // When the box is checked, the branch below hides personal_block_container; when
                // it is unchecked, the container is shown.
                personal_block_container.setVisibility(View.VISIBLE);
                if (checkBox.isChecked()) {
                    personal_block_container.setVisibility(View.GONE);
                } else {
                    personal_block_container.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Builds the same kind of request as updateBBillingShippingAddress, but takes every value that
     * is not typed, the telephone included, from mBillingDataResponse. It therefore needs both the
     * address and the customer callbacks to have arrived.
     */
    private void updateBillingShippingAddress() {
        BillingAddressRequest billingAddressRequest = new BillingAddressRequest();
        BillingAddressRequest.CustomerBean customerBean = new BillingAddressRequest.CustomerBean();
        List<BillingAddressRequest.CustomerBean.AddressesBean> addressessBean = new ArrayList<BillingAddressRequest.CustomerBean.AddressesBean>();
        customerBean.setEmail(SharedPreferencesManager.getEmail());
        customerBean.setWebsite_id(1);
        customerBean.setFirstname(mCustomerResponse.getFirstname());
        customerBean.setLastname(mCustomerResponse.getLastname());
        BillingAddressRequest.CustomerBean.AddressesBean addressesBean = new BillingAddressRequest.CustomerBean.AddressesBean();
        addressesBean.setCity(spinner.getText().toString());
        addressesBean.setCustomer_id(mCustomerResponse.getId());
        addressesBean.setId(mBillingDataResponse.getId());
        addressesBean.setCountry_id(mBillingDataResponse.getCountryId());
        addressesBean.setFirstname(mCustomerResponse.getFirstname());
        addressesBean.setLastname(mCustomerResponse.getLastname());
        addressesBean.setMiddlename(mBillingDataResponse.getMiddlename());
        List<String>address= new ArrayList<>();
        address.add(houseName.getText().toString());
        address.add(streetAddress.getText().toString());
        addressesBean.setStreet(address);
        addressesBean.setDefault_billing(true);
        addressesBean.setDefault_shipping(true);
        addressesBean.setPrefix(mBillingDataResponse.getPrefix());
        addressesBean.setPostcode(zipCode.getText().toString());
        BillingAddressRequest.CustomerBean.AddressesBean.RegionBean reagionBean=new BillingAddressRequest.CustomerBean.AddressesBean.RegionBean();

        reagionBean.setRegion(mBillingDataResponse.getRegion().getRegion());
        reagionBean.setRegion_code(mBillingDataResponse.getRegion().getRegionCode());
        reagionBean.setRegion_id(mBillingDataResponse.getRegion().getRegionId());
        addressesBean.setRegion(reagionBean);
        addressesBean.setRegion_id(mBillingDataResponse.getRegionId());
        addressesBean.setTelephone(mBillingDataResponse.getTelephone());

        addressessBean.add(addressesBean);
        customerBean.setAddresses(addressessBean);
        billingAddressRequest.setCustomer(customerBean);
        mPresenter.updateBillingAddress(billingAddressRequest);
    }

    /**
     * Runs after validation passes. It builds a customer request holding a single address marked
     * as default billing and shipping. The city comes from the spinner button's text, and the
     * street is a two-item list of house text, then street text.
     */
    private void updateBBillingShippingAddress() {
        BillingAddressRequest billingAddressRequest = new BillingAddressRequest();
        BillingAddressRequest.CustomerBean customerBean = new BillingAddressRequest.CustomerBean();
        List<BillingAddressRequest.CustomerBean.AddressesBean> addressessBean = new ArrayList<BillingAddressRequest.CustomerBean.AddressesBean>();
        customerBean.setEmail(SharedPreferencesManager.getEmail());
        // Website id is always sent as 1.
        customerBean.setWebsite_id(1);
        customerBean.setFirstname(mCustomerResponse.getFirstname());
        customerBean.setLastname(mCustomerResponse.getLastname());
        BillingAddressRequest.CustomerBean.AddressesBean addressesBean = new BillingAddressRequest.CustomerBean.AddressesBean();
        addressesBean.setCity(spinner.getText().toString());
        addressesBean.setCustomer_id(mCustomerResponse.getId());
        // With a loaded address, its id, middle name, country, prefix and region are copied into
        // the request. Otherwise the id is 0 and the country and region are fixed literals.
        if (mBillingDataResponse != null) {
            addressesBean.setId(mBillingDataResponse.getId());
            addressesBean.setMiddlename(mBillingDataResponse.getMiddlename());
            addressesBean.setCountry_id(mBillingDataResponse.getCountryId());
            addressesBean.setPrefix(mBillingDataResponse.getPrefix());
            BillingAddressRequest.CustomerBean.AddressesBean.RegionBean reagionBean = new BillingAddressRequest.CustomerBean.AddressesBean.RegionBean();
            reagionBean.setRegion(mBillingDataResponse.getRegion().getRegion());
            reagionBean.setRegion_code(mBillingDataResponse.getRegion().getRegionCode());
            reagionBean.setRegion_id(mBillingDataResponse.getRegion().getRegionId());
            addressesBean.setRegion(reagionBean);
            addressesBean.setRegion_id(mBillingDataResponse.getRegionId());
            // The telephone always comes from the typed phone_number field, in both branches.
            addressesBean.setTelephone(phone_number.getText().toString());
            addressesBean.setPrefix(mBillingDataResponse.getPrefix());
        }else {
            addressesBean.setId(0);
            addressesBean.setMiddlename("");
            addressesBean.setCountry_id("IN");
            addressesBean.setPrefix("");
            BillingAddressRequest.CustomerBean.AddressesBean.RegionBean reagionBean = new BillingAddressRequest.CustomerBean.AddressesBean.RegionBean();
            reagionBean.setRegion("Kerala");
            reagionBean.setRegion_code("KL");
            reagionBean.setRegion_id(550);
            addressesBean.setRegion(reagionBean);
            addressesBean.setRegion_id(550);
            addressesBean.setTelephone(phone_number.getText().toString());
        }
        addressesBean.setFirstname(mCustomerResponse.getFirstname());
        addressesBean.setLastname(mCustomerResponse.getLastname());
        // Middle name is sent empty whichever branch ran, replacing any value copied above.
        addressesBean.setMiddlename("");
        List<String> address = new ArrayList<>();
        address.add(houseName.getText().toString());
        address.add(streetAddress.getText().toString());
        addressesBean.setStreet(address);
        addressesBean.setDefault_billing(true);
        addressesBean.setDefault_shipping(true);
        addressesBean.setPostcode(zipCode.getText().toString());
        addressessBean.add(addressesBean);
        customerBean.setAddresses(addressessBean);
        billingAddressRequest.setCustomer(customerBean);
        // The result comes back through onUpdate.
        mPresenter.updateBillingAddress(billingAddressRequest);
    }

    @Override
    public void showProgress() {
        // Does nothing once onPause has set progressDialog to null.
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
        // The dialog is dismissed and dropped only if it is showing; a dialog that is not showing
        // keeps its reference.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }




    @Override
    public void bindDataOnView(List<CityName> response) {
        // A null or empty list leaves the two city buttons without listeners, so tapping them does
        // not open the picker.
        if (response != null && response.size() > 0) {
            list = response;
            spinner.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCityList();
                }
            });
            spinnerShip.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectCityList();
                }
            });
        }
    }

    @Override
    public void bindDataOnView(BillingAddressData response) {
        if (response != null){
            mBillingDataResponse=response;
            // Reads street index 0 with no size check, so the address needs at least one street
            // line. Index 1 is read only when it exists.
            houseNameShipp.setText(response.getStreet().get(0));
            houseName.setText(response.getStreet().get(0));
            if (response.getStreet().size()>1){
                streetAddress.setText(response.getStreet().get(1));
                streetAddressShipp.setText(response.getStreet().get(1));
            }
            // Both the billing set and the shipping set of fields get the same postcode and city.
            zipCode.setText(response.getPostcode());
            spinner.setText(response.getCity());
            zipCodeShipp.setText(response.getPostcode());
            spinnerShip.setText(response.getCity());
            mBillingDataResponse=response;
            houseName.setText(response.getStreet().get(0));
            if (response.getStreet().size()>1){
            streetAddress.setText(response.getStreet().get(1));}
            zipCode.setText(response.getPostcode());
            spinner.setText(response.getCity());
            // A null telephone leaves both phone fields as they were.
            if (response.getTelephone()!= null) {
                phone_number.setText(response.getTelephone());
                phoneNumberShipp.setText(response.getTelephone());
            }
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        // Only an IOException produces a toast; any other Throwable shows nothing.
        if (error instanceof IOException) {
            Toast.makeText(this, "internet is not available", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getCustomerDetail(PersonalDetailResponse myAccount) {
        // Stores the details only; nothing on screen changes until Save reads them.
        mCustomerResponse = myAccount;
    }

    @Override
    public void onUpdate(BillingAddressData billingAddressData) {
        // A null result counts as failure and keeps the screen open. A non-null result finishes
        // the activity, returning to the previous screen.
        if (billingAddressData != null){
            Toast.makeText(this, "Address Updated Successfully", Toast.LENGTH_SHORT).show();
            finish();
        }else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }
    private void selectCityList() {
        // Builds a new dialog on every call and replaces the dialog field, which the close button,
        // back key and row click then dismiss.
        dialog = new Dialog(BillingAddressActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Not cancelable, so taps outside do nothing, and the back key is handled by the key
        // listener below.
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.billingaddresh_citylist);

        // Sizes the dialog to the full display width and height in pixels.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height=metrics.heightPixels;
        int wwidth = metrics.widthPixels;
        dialog.getWindow().setLayout(wwidth, height);
        dialog.show();

        // The adapter reads the stored list, and setting this activity as its ClickListener sends
        // row taps to onClick(View, int).
        selectAdapter = new SelectCityAdapter(BillingAddressActivity.this, list);

        citylist = dialog.findViewById(R.id.citylist);
        ImageView imageView = dialog.findViewById(R.id.img_close);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(BillingAddressActivity.this);
        citylist.setLayoutManager(mLayoutManager);
        citylist.addItemDecoration(new DividerItemDecoration(BillingAddressActivity.this, LinearLayoutManager.VERTICAL));
        citylist.setAdapter(selectAdapter);
        selectAdapter.setClickListener(this);

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dialog.dismiss();
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode,
                                 KeyEvent event) {
                // Returns true for every key, so the dialog swallows all key events; only back
                // closes it.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return true;
            }
        });
    }
    @Override
    public void onClick(View view, int position) {
        // The position indexes the same list the adapter shows. The chosen name goes into both the
        // billing and the shipping city buttons.
        CityName cityName = list.get(position);
        spinner.setText(cityName.getCity_name());
        dialog.dismiss();
        spinnerShip.setText(cityName.getCity_name());
        dialog.dismiss();
    }

    @Override
    public void showHandelMessage() {
        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its resources once the activity is being destroyed.
        mPresenter.onDestroy();
    }
}
