/*
 * Lets the user pick alert channels (SMS, email, push) and the cities those alerts cover, then
 * sends the choice to the server. onCreateView builds the views and asks NotifyCityPresenter for
 * the current settings; bindDataOnView then sets the switches, channel flags and a two-column city
 * grid from the NotifyCity response. The click listeners set up in onViewCreated keep the boolean
 * flags and the grid's visibility in step with the switches. The city list reported by the adapter
 * is held in mList. Submit turns the flags and that list into an UpdateAlertCity for the
 * presenter. Turning push on without a stored device token first fetches a Firebase token and
 * registers it through the presenter.
 */
package com.renlario.notification.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.fcm.model.DeviceTokenData;
import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.model.NotifyCity;
import com.renlario.model.SharedResponse;
import com.renlario.model.UpdateAlertCity;
import com.renlario.notification.presenter.NotifyCityPresenter;
import com.renlario.notification.presenter.NotifyCityPresenterImpl;
import com.renlario.notification.view.NotifyCityView;
import com.renlario.notification.view.adapter.NotificationCityAdapter;
import com.renlario.utility.DrawerLocker;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.FragmentCallBackListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NotificationSettingsFragment extends Fragment implements NotifyCityView, NotificationCityAdapter.NotifyCityClickListener {

    /**
     * Channel switches; their checked state is mirrored into the three boolean flags below, which
     * the submit handler reads.
     */
    private Switch rb_push_noti, rb_sms_alert, rb_email_alert;
    private Button submit;
    private NotifyCityPresenter mPresenter;
    /**
     * Set from the server response in bindDataOnView and from switch clicks; submit maps each flag
     * to 1 or 0.
     */
    private boolean isPushNotification;
    private boolean isEmailAlert;
    private boolean isSMSAlert;
    private NotificationCityAdapter adapter;
    /**
     * Receives the city list from each response, as mList and mServerList do.
     */
    private List<NotifyCity.CitiesBean> mResponse = new ArrayList<>();
    private AppCompatCheckBox appCompatCheckBox;
    /**
     * City list the submit handler reads selections from; it stays null until bindDataOnView runs,
     * and submit shows "Select the alert option" while it is null.
     */
    private List<NotifyCity.CitiesBean> mList;
    /**
     * Set true by any switch, select-all or city click; while false, submit only shows a toast and
     * sends nothing.
     */
    private boolean isDataUpdated;
    /**
     * List the select-all checkbox marks or clears before the grid is rebuilt from it.
     */
    private List<NotifyCity.CitiesBean> mServerList = new ArrayList<>();
    private String token;
    private DeviceTokenMain deviceTokenMain;
    private RecyclerView recy_city;
    private RelativeLayout selectAllRow;
    private FooterVisibility footerVisibility;
    private FragmentCallBackListener fragmentCallBackListener;
    /**
     * Fragments need a public no-argument constructor so the framework can re-create them.
     */
    public NotificationSettingsFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must supply both footer control and the callback run after a
        // successful save; onSuccessfulUpdation relies on the stored listener.
        try {
            footerVisibility = (FooterVisibility) context;
            fragmentCallBackListener = (FragmentCallBackListener) context;
        } catch (ClassCastException e) {
            // Rethrowing turns a failed cast into an error that names the host context.
            throw new ClassCastException(context.toString() + " must implement HeadlineListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.activity_notification_settings, container, false);
        ((DrawerLocker) getActivity()).setDrawerLocked(true);
        footerVisibility.setFooterVisibility( View.GONE);
        initView(view);
        // The presenter is created after initView, so bindDataOnView can populate views that
        // already exist.
        mPresenter = new NotifyCityPresenterImpl(this);
        mPresenter.getCity();
        return view;
    }

    private void initView(View view) {
        submit = view.findViewById(R.id.Submit);
        rb_push_noti = view.findViewById(R.id.rb_push_noti);
        rb_sms_alert = view.findViewById(R.id.rb_sms_alert);
        rb_email_alert = view.findViewById(R.id.rb_email_alert);
        appCompatCheckBox = view.findViewById(R.id.selectall_checkbox);

        recy_city = view.findViewById(R.id.recy_city);
        // Turns off the grid's own nested scrolling so it scrolls together with its parent.
        recy_city.setNestedScrollingEnabled(false);
        selectAllRow = view.findViewById(R.id.linearlayoutselectall);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds the payload only after the user has changed something and a city list has
                // been received.
                if (isDataUpdated) {

                    UpdateAlertCity updateAlertCity = new UpdateAlertCity();
                    List<String> cityIds = new ArrayList<>();
                    if (mList != null) {
                        // Refuses to save with active channels and zero cities. With every channel
                        // off, an empty city list passes and is sent with all flags at 0.
                        if (isCityUnselected(mList) && (isSMSAlert || isPushNotification || isEmailAlert)) {
                            Utils.showError(getActivity(), "Please Select atleast one city");
                        } else {
                            // Collects ids of selected cities as strings. Example: three cities
                            // with ids 4, 7, 9, of which 4 and 9 are selected, give ["4", "9"].
                            for (int i = 0; i < mList.size(); i++) {
                                if (mList.get(i).isSelected()) {
                                    cityIds.add(String.valueOf(mList.get(i).getCity_id()));
                                }
                            }
                            UpdateAlertCity.AlertDataBean alertDataBean = new UpdateAlertCity.AlertDataBean();
                            alertDataBean.setDeal_city(cityIds);
                            if (isSMSAlert) {
                                alertDataBean.setMobile_alert(1);
                            } else
                                alertDataBean.setMobile_alert(0);
                            if (isEmailAlert)
                                alertDataBean.setEmail_alert(1);
                            else
                                alertDataBean.setEmail_alert(0);
                            // The device token and type are sent only with push enabled; the token
                            // comes from SharedPreferencesManager, which setPushNotification fills
                            // when push is switched on without a stored token.
                            if (isPushNotification) {
                                alertDataBean.setNotification_alert(1);
                                alertDataBean.setDevice_token(SharedPreferencesManager.getDeviceToken());
                                alertDataBean.setDevice_type("Android");
                            } else
                                alertDataBean.setNotification_alert(0);


                            updateAlertCity.setAlertData(alertDataBean);
                            mPresenter.updateCity(updateAlertCity);
                        }

                    } else {
                        Toast.makeText(getActivity(), "Select the alert option", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    Toast.makeText(getActivity(), "No Notification Settings to update", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // Select-all marks or clears every city in mServerList, then rebuilds the grid from it.
        // Nothing happens to the list when it is empty.
        appCompatCheckBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDataUpdated = true;
                if (appCompatCheckBox.isChecked()) {
                    if (mServerList != null && !mServerList.isEmpty()) {
                        for (int i = 0; i < mServerList.size(); i++) {
                            mServerList.get(i).setSelected(true);
                        }
                        getList(mServerList);
                    }
                } else {
                    if (mServerList != null && !mServerList.isEmpty()) {
                        for (int i = 0; i < mServerList.size(); i++) {
                            mServerList.get(i).setSelected(false);
                        }
                        getList(mServerList);
                    }
                }
            }
        });

        // Sets the first visibility from the switches' state when the view is created, before any
        // server data arrives; bindDataOnView sets it again later.
        if (!rb_sms_alert.isChecked() && !rb_push_noti.isChecked() && !rb_email_alert.isChecked()) {
            recy_city.setVisibility(View.GONE);
            selectAllRow.setVisibility(View.GONE);
        } else {
            recy_city.setVisibility(View.VISIBLE);
            selectAllRow.setVisibility(View.VISIBLE);
        }

        // The three switch handlers share one rule: the grid and select-all row show while at
        // least one channel is on and hide once all three are off.
        rb_sms_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDataUpdated = true;
                if (rb_sms_alert.isChecked()) {
                    isSMSAlert = true;
                    recy_city.setVisibility(View.VISIBLE);
                    selectAllRow.setVisibility(View.VISIBLE);

                } else {
                    isSMSAlert = false;
                    if (!isEmailAlert && !isPushNotification) {
                        recy_city.setVisibility(View.GONE);
                        selectAllRow.setVisibility(View.GONE);
                    } else {
                        recy_city.setVisibility(View.VISIBLE);
                        selectAllRow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        rb_email_alert.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDataUpdated = true;
                if (rb_email_alert.isChecked()) {
                    isEmailAlert = true;
                    recy_city.setVisibility(View.VISIBLE);
                    selectAllRow.setVisibility(View.VISIBLE);
                } else {
                    isEmailAlert = false;
                    if (!isSMSAlert && !isPushNotification) {
                        recy_city.setVisibility(View.GONE);
                        selectAllRow.setVisibility(View.GONE);
                    } else {
                        recy_city.setVisibility(View.VISIBLE);
                        selectAllRow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

        rb_push_noti.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isDataUpdated = true;
                if (rb_push_noti.isChecked()) {
                    isPushNotification = true;
                    recy_city.setVisibility(View.VISIBLE);
                    selectAllRow.setVisibility(View.VISIBLE);
                    // An empty stored token means none is registered yet, so a new one is fetched
                    // and sent to the server.
                    if (SharedPreferencesManager.getDeviceToken().isEmpty()) {
                        setPushNotification();
                    }

                } else {
                    isPushNotification = false;
                    if (!isEmailAlert && !isSMSAlert) {
                        recy_city.setVisibility(View.GONE);
                        selectAllRow.setVisibility(View.GONE);
                    } else {
                        recy_city.setVisibility(View.VISIBLE);
                        selectAllRow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });

    }

    @Override
    public void showErrorMessage(Throwable error) {
        // IOException messages are shown as they are; any other error gets a generic text.
        if (error instanceof IOException) {
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(getContext(), "Something went wrong");
    }

    @Override
    public void onSuccessfulUpdation(SharedResponse sharedResponse) {
        // Shows the server's message, then tells the host through the listener taken in onAttach.
        Toast.makeText(getActivity(), sharedResponse.getMessage(), Toast.LENGTH_SHORT).show();
        fragmentCallBackListener.callBackFunction();
    }

    @Override
    public void bindDataOnView(NotifyCity response) {
        if (response.getSms_alert() == 1) {
            rb_sms_alert.setChecked(true);
            isSMSAlert = true;
            recy_city.setVisibility(View.VISIBLE);
            selectAllRow.setVisibility(View.VISIBLE);
        } else {
            isSMSAlert = false;
            if (!isEmailAlert && !isPushNotification) {
                recy_city.setVisibility(View.GONE);
                selectAllRow.setVisibility(View.GONE);
            } else {
                recy_city.setVisibility(View.VISIBLE);
                selectAllRow.setVisibility(View.VISIBLE);
            }
        }

        if (response.getEmail_alert() == 1) {
            rb_email_alert.setChecked(true);
            isEmailAlert = true;
            recy_city.setVisibility(View.VISIBLE);
            selectAllRow.setVisibility(View.VISIBLE);
        } else {
            isEmailAlert = false;
            if (!isSMSAlert && !isPushNotification) {
                recy_city.setVisibility(View.GONE);
                selectAllRow.setVisibility(View.GONE);
            } else {
                recy_city.setVisibility(View.VISIBLE);
                selectAllRow.setVisibility(View.VISIBLE);
            }
        }

        if (response.getNotification_alert() == 1) {
            rb_push_noti.setChecked(true);
            isPushNotification = true;
            recy_city.setVisibility(View.VISIBLE);
            selectAllRow.setVisibility(View.VISIBLE);
        } else {
            isPushNotification = false;
            if (!isEmailAlert && !isSMSAlert) {
                recy_city.setVisibility(View.GONE);
                selectAllRow.setVisibility(View.GONE);
            } else {
                recy_city.setVisibility(View.VISIBLE);
                selectAllRow.setVisibility(View.VISIBLE);
            }
        }

        mList = response.getCities();
        mResponse = response.getCities();
        mServerList = response.getCities();
        // Counts selected cities so select-all is ticked only when every city is selected. An
        // empty list gives 0 == 0, so the box is ticked.
        int count = 0;
        for (int i = 0; i < response.getCities().size(); i++) {
            if (response.getCities().get(i).isSelected()) {
                count++;
            }
        }

        if (count == response.getCities().size()) {
            appCompatCheckBox.setChecked(true);
        } else
            appCompatCheckBox.setChecked(false);


        getList(response.getCities());
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recy_city.setLayoutManager(manager);
        adapter = new NotificationCityAdapter(response.getCities());
        recy_city.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Override
    public void bindDataOnViewPushNotification(SharedResponse response) {

    }

    /**
     * Rebuilds the grid with a new two-column vertical layout manager and a new adapter, and
     * reattaches this fragment as the click listener. Each call drops the previous adapter.
     */
    private void getList(List<NotifyCity.CitiesBean> citiesBeans) {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 2, GridLayoutManager.VERTICAL, false);
        recy_city.setLayoutManager(manager);
        adapter = new NotificationCityAdapter(citiesBeans);
        recy_city.setAdapter(adapter);
        adapter.setClickListener(this);
    }

    @Override
    public void onCheckBoxClicked(List<NotifyCity.CitiesBean> cityBean) {
        mList = cityBean;
        isDataUpdated = true;
    }

    /**
     * Asks Firebase for the instance ID; if the task fails, the listener returns and nothing is
     * stored or sent.
     */
    public void setPushNotification() {
        FirebaseInstanceId.getInstance().getInstanceId()
                .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                    @Override
                    public void onComplete(@NonNull Task<InstanceIdResult> task) {
                        if (!task.isSuccessful()) {
                            return;
                        }
                        token = task.getResult().getToken();
                        if (token != null) {
                            // Saves the token under "fcm_token" before building
                            // DeviceTokenData("Android", token, "1") and handing it to the
                            // presenter.
                            SharedPreferencesManager.setPreference("fcm_token", token);
                            DeviceTokenData deviceTokenData = new DeviceTokenData("Android", token, "1");
                            deviceTokenMain = new DeviceTokenMain(deviceTokenData);
                            mPresenter.setPushNotificationData(deviceTokenMain);
                        }

                    }
                });
    }

    // True when no city in the list is selected.
    private boolean isCityUnselected(List<NotifyCity.CitiesBean> mList) {
        // Counts unselected cities and compares with the size. Example: 3 cities with none
        // selected give 3 == 3, so true. An empty list also returns true, so submit rejects it
        // whenever a channel is on.
        int count = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (!mList.get(i).isSelected()) {
                count++;
            }
        }
        return count == mList.size();
    }
}
