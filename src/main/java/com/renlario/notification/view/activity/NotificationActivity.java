/*
 * Shows the notification settings screen: three alert switches and a three-column grid of cities
 * the user can tick, then sends the ticked cities and the SMS and email flags to the presenter. On
 * creation it asks the presenter for the cities, and bindDataOnView stores them and installs the
 * grid adapter. The adapter reports checkbox clicks back through onCheckBoxClicked. The select-all
 * box and the submit button both read the stored list, and the select-all box loops over
 * mServerList, which holds no cities until bindDataOnView has run. The switch handlers keep
 * boolean flags and hide the grid when no alert is on.
 */
package com.renlario.notification.view.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.Switch;

import com.renlario.R;
import com.renlario.model.NotifyCity;
import com.renlario.model.SharedResponse;
import com.renlario.model.UpdateAlertCity;
import com.renlario.notification.presenter.NotifyCityPresenter;
import com.renlario.notification.presenter.NotifyCityPresenterImpl;
import com.renlario.notification.view.NotifyCityView;
import com.renlario.notification.view.adapter.NotificationCityAdapter;
import com.renlario.utility.Utils;

import java.util.ArrayList;
import java.util.List;

public class NotificationActivity extends AppCompatActivity implements NotifyCityView , NotificationCityAdapter.NotifyCityClickListener {

    private NotifyCityPresenter notifyCityPresenter;
    private Button submit;
    private ArrayList<String> arrayList = new ArrayList<>();
    private NotificationCityAdapter adapter;
    private RecyclerView recy_city;
    /**
     * The list last handed back by the adapter on a city checkbox click; it stays null until the
     * first such click.
     */
    private List<NotifyCity.CitiesBean> mList;
    private AppCompatCheckBox appCompatCheckBox;
    private Switch rb_push_noti,rb_sms_alert,rb_email_alert;
    /**
     * These three mirror each switch: they start from the layout's initial switch state and then
     * change in the switch click handlers.
     */
    private boolean isPushNotification;
    private boolean isSMSAlert;
    private boolean isEmailAlert;
    private List<NotifyCity.CitiesBean> mResponse;
    /**
     * Cities as returned by the presenter; the select-all box rewrites their selected flags and
     * rebinds the grid over this list.
     */
    private List<NotifyCity.CitiesBean> mServerList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_settings);
        submit = findViewById(R.id.Submit);
        rb_push_noti = findViewById(R.id.rb_push_noti);
        rb_sms_alert = findViewById(R.id.rb_sms_alert);
        rb_email_alert = findViewById(R.id.rb_email_alert);
        appCompatCheckBox = findViewById(R.id.selectall_checkbox);
        recy_city = findViewById(R.id.recy_city);
        notifyCityPresenter = new NotifyCityPresenterImpl(this);
        // Starts the city load; the grid stays empty until bindDataOnView installs an adapter.
        notifyCityPresenter.getCity();
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UpdateAlertCity updateAlertCity = new UpdateAlertCity();
                // Collects the ids of every city whose selected flag is true, as strings; e.g.
                // cities 3, 7 and 9 with 7 and 9 ticked give ["7", "9"], and nothing ticked or no
                // list yet gives an empty list.
                List<String> stringList = new ArrayList<>();
                // mList is only set once a city checkbox was clicked; fall back to the loaded list
                List<NotifyCity.CitiesBean> cities = mList != null ? mList : mServerList;
                if(cities != null){
                    for(int i = 0;i<cities.size();i++){
                        if(cities.get(i).isSelected()){
                            stringList.add(String.valueOf(cities.get(i).getCity_id()));
                        }
                    }
                }

                UpdateAlertCity.AlertDataBean alertDataBean = new UpdateAlertCity.AlertDataBean();
                alertDataBean.setDeal_city(stringList);
                // The flags are sent as 1 or 0 and come from the tracked booleans, not the switch
                // widgets; the push flag is not part of the request.
                if(isSMSAlert){
                    alertDataBean.setMobile_alert(1);
                }else{
                    alertDataBean.setMobile_alert(0);
                }

                if(isEmailAlert){
                    alertDataBean.setEmail_alert(1);
                }else {
                    alertDataBean.setEmail_alert(0);
                }
               updateAlertCity.setAlertData(alertDataBean);
               notifyCityPresenter.updateCity(updateAlertCity);

            }
        });

        appCompatCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets every city's flag to match the box, then builds a fresh adapter over
                // mServerList so every row is bound again with all boxes ticked or all cleared.
                if(appCompatCheckBox.isChecked()){
                    for(int i= 0;i<mServerList.size();i++){
                        mServerList.get(i).setSelected(true);
                    }
                   getList(mServerList);
                }else {
                    for(int i= 0;i<mServerList.size();i++){
                        mServerList.get(i).setSelected(false);
                    }
                    getList(mServerList);
                }
            }
        });



       // The flags and the initial visibility come from the switches as inflated from the layout.
       isPushNotification = rb_push_noti.isChecked();
       isSMSAlert = rb_sms_alert.isChecked();
       isEmailAlert = rb_email_alert.isChecked();
       if(rb_sms_alert.isChecked() || rb_push_noti.isChecked() || rb_email_alert.isChecked()){
           recy_city.setVisibility(View.VISIBLE);
       }else {
           recy_city.setVisibility(View.GONE);
       }

        // Each switch handler updates its own flag and shows the grid if any alert is on; e.g.
        // turning SMS off while email is on keeps the grid visible, while turning off the last
        // active one hides it.
        rb_sms_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(rb_sms_alert.isChecked()){
                   isSMSAlert = true;
                   recy_city.setVisibility(View.VISIBLE);
               }else {
                   isSMSAlert = false;
                   if(!isEmailAlert && !isPushNotification){
                       recy_city.setVisibility(View.GONE);
                   }else{
                       recy_city.setVisibility(View.VISIBLE);
                   }


               }
            }
        });


        rb_email_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               if(rb_email_alert.isChecked()){
                   isEmailAlert = true;
                   recy_city.setVisibility(View.VISIBLE);
               }else {
                   isEmailAlert = false;
                   if(!isSMSAlert && !isPushNotification){
                       recy_city.setVisibility(View.GONE);
                   }else{
                       recy_city.setVisibility(View.VISIBLE);
                   }

               }
            }
        });


        rb_push_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(rb_push_noti.isChecked()){
                 isPushNotification = true;
                    recy_city.setVisibility(View.VISIBLE);
                }else {
                    isPushNotification=false;

                    if(!isEmailAlert && !isSMSAlert){
                        recy_city.setVisibility(View.GONE);
                    }else{
                        recy_city.setVisibility(View.VISIBLE);
                    }


                }
            }
        });
    }




    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void bindDataOnView(NotifyCity response) {

        // mResponse and mServerList both hold the list reference from this response.
        mResponse = response.getCities();
        mServerList = response.getCities();
        getList(response.getCities());
        GridLayoutManager manager = new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false);
        recy_city.setLayoutManager(manager);
        adapter = new NotificationCityAdapter(response.getCities());
        recy_city.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Override
    public void bindDataOnViewPushNotification(SharedResponse response) {

    }

    /**
     * Replaces the grid's adapter with a new one over the given list and attaches this activity as
     * its click listener again, so rows redraw from the beans' current selected flags.
     */
    private void getList(List<NotifyCity.CitiesBean> cities) {
        GridLayoutManager manager = new GridLayoutManager(this,3,GridLayoutManager.VERTICAL,false);
        recy_city.setLayoutManager(manager);
        adapter = new NotificationCityAdapter(cities);
        recy_city.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Override
    public void showErrorMessage(Throwable error) {

    }

    @Override
    public void showHandelMessage() {
        // Shows one fixed message whatever the cause.
        Utils.showError(this,"Something went wrong");

    }

    @Override
    public void onSuccessfulUpdation(SharedResponse sharedResponse) {

    }

    @Override
    public void onCheckBoxClicked(List<NotifyCity.CitiesBean> arrayList) {
        // Keeps the adapter's own list reference, so a later submit reads the flags the adapter
        // has just changed.
        this.mList = arrayList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        notifyCityPresenter.onDestroy();
    }
}
