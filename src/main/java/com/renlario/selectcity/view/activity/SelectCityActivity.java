/*
 * Lets the user choose a city, stores the choice in shared preferences, then moves on. onCreate
 * creates the presenter and starts fetching cities; once a non-empty list arrives, tapping the
 * city button opens a full-screen dialog listing them through SelectCityAdapter. Picking a row
 * saves its id and name and enables the confirm button. Confirming either broadcasts a local event
 * and closes, when opened from the dashboard, or starts DashBoardActivity.
 */
package com.renlario.selectcity.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.selectcity.model.CityName;
import com.renlario.selectcity.presenter.SelectCityPresenter;
import com.renlario.selectcity.presenter.SelectCityPresenterImpl;
import com.renlario.selectcity.view.SelectCityView;
import com.renlario.selectcity.view.adapter.SelectCityAdapter;
import com.renlario.utility.ClickListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.io.IOException;
import java.util.List;

public class SelectCityActivity extends AppCompatActivity implements View.OnClickListener, ClickListener,SelectCityView {
    private Button spinner_select_city, btn_set_city;
    /**
     * Null until bindDataOnView receives a non-empty response; the dialog's adapter and the row
     * click handler both index into this same list.
     */
    private List<CityName> list;
    private Dialog dialog;
    private SelectCityAdapter selectAdapter;
    private RecyclerView citylist;
    private String city, city_id;
    private Bundle extras;
    /**
     * Read only when both the cityName and city_id extras are present; false otherwise.
     */
    private boolean isCallFromDash;
    public static final String mypreference = "mypref";
    private SelectCityPresenter mPresenter;

    private ProgressDialog pdialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        setContentView (R.layout.activity_city_selection);
        showProgress();
        // The presenter must exist before loading; the response arrives later on the main thread,
        // after onCreate returns, so initView has already run.
        initPresenter();
        mPresenter.loadAllCityList();

        initView ();

        extras = getIntent ().getExtras ();
        if (extras != null) {
            // Both keys must be present; the button then shows the city already saved in
            // preferences rather than the name passed in the extras, and confirming is allowed
            // straight away.
            if (extras.containsKey ("cityName") && extras.containsKey ("city_id")) {
                city = extras.getString ("cityName");
                city_id = extras.getString ("city_id");
                isCallFromDash = extras.getBoolean ("CallFromDash");
                spinner_select_city.setText (SharedPreferencesManager.getCityName ());
                btn_set_city.setEnabled (true);
            }
        }
    }
    public void initPresenter(){
        mPresenter = new SelectCityPresenterImpl(this);
    }

    /**
     * Both buttons start with this activity as their click handler, whose switch has no case for
     * the city button, so tapping it does nothing until bindDataOnView installs its own listener.
     */
    private void initView() {
        spinner_select_city = findViewById (R.id.spinner_select_city);
        btn_set_city = findViewById (R.id.btn_set_city);
        spinner_select_city.setOnClickListener (this);
        btn_set_city.setOnClickListener (this);
    }


    /**
     * Notifies receivers registered with LocalBroadcastManager for this action inside the same
     * process.
     */
    private void sendMessage() {
        Intent intent = new Intent ("custom-event-name");

        intent.putExtra ("message", "This is my message!");
        LocalBroadcastManager.getInstance (this).sendBroadcast (intent);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId ();
        switch (id) {
            case R.id.btn_set_city:
                // A city counts as chosen only when the stored name is non-empty, whether from a
                // row pick or an earlier saved choice.
                if (!SharedPreferencesManager.getCityName().isEmpty()) {
                    if (isCallFromDash) {
                        sendMessage ();
                        finish ();
                    } else {
                        Intent intent = new Intent (SelectCityActivity.this, DashBoardActivity.class);
                        intent.putExtra ("cityName", SharedPreferencesManager.getCityName ());
                        intent.putExtra ("city_id", SharedPreferencesManager.getCityId ());
                        // If a DashBoardActivity is already in the task, the activities above it
                        // are cleared so it comes back to the top with this intent.
                        intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity (intent);
                        finish ();
                    }
                } else {
                    Toast.makeText (SelectCityActivity.this, "Please select the city.", Toast.LENGTH_LONG).show ();
                }

                break;
            default:
                break;
        }
    }


    private void selectCityList() {
        dialog = new Dialog (SelectCityActivity.this);
        dialog.requestWindowFeature (Window.FEATURE_NO_TITLE);
        dialog.setCancelable (false);
        dialog.setContentView (R.layout.city_list);
        DisplayMetrics metrics = new DisplayMetrics ();
        getWindowManager ().getDefaultDisplay ().getMetrics (metrics);
        int height = metrics.heightPixels;
        int wwidth = metrics.widthPixels;
        dialog.getWindow ().setLayout (wwidth, height);
        dialog.show ();
        selectAdapter = new SelectCityAdapter (this, list);
        citylist = dialog.findViewById (R.id.citylist);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager (SelectCityActivity.this);
        citylist.setLayoutManager (mLayoutManager);
        citylist.addItemDecoration (new DividerItemDecoration (this, LinearLayoutManager.VERTICAL));
        citylist.setAdapter (selectAdapter);
        selectAdapter.setClickListener (SelectCityActivity.this);


        // consume all keys; back only closes the dialog
        dialog.setOnKeyListener (new DialogInterface.OnKeyListener () {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent event) {
                // Returning true for every key keeps all key events from the dialog's default
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss ();
                }
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed ();
    }

    /**
     * Called by the adapter with the tapped row's position, which indexes list because the adapter
     * was built over that same list. The stored "city_id" and "city_name" are what the confirm
     * button checks and forwards.
     */
    @Override
    public void onClick(View view, int position) {
        CityName cityName = list.get (position);
        SharedPreferencesManager.setPreference ("city_id", cityName.getCity_id ());
        SharedPreferencesManager.setPreference ("city_name", cityName.getCity_name ());
        spinner_select_city.setText (cityName.getCity_name ());
        btn_set_city.setEnabled (true);
        dialog.dismiss ();
    }


    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * A null or empty response leaves list and the button's listener untouched, so the dialog
     * cannot be opened. Otherwise the new listener replaces this activity as the button's click
     * handler.
     */
    @Override
    public void bindDataOnView(List<CityName> response) {
        if (response != null) {
            if (response.size() > 0) {
                list = response;
                spinner_select_city.setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View v) {
                        selectCityList ();
                    }
                });
            }
        }

    }

        /**
         * IOException is how Retrofit reports connection failures, so it gets the connectivity
         * message; any other Throwable gets the generic one.
         */
        @Override
        public void showErrorMessage (Throwable error){
        // Handle error here
            if(error instanceof IOException){
                Toast.makeText (SelectCityActivity.this,"internet is not available",Toast.LENGTH_SHORT).show ();
            }else{
                Toast.makeText (SelectCityActivity.this,"something went wrong",Toast.LENGTH_SHORT).show ();

            }
        }

    @Override
    public void showHandelMessage() {
        Utils.showError (this,"Something went wrong");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy ();
    }
}
