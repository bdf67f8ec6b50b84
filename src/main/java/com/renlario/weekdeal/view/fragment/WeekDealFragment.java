/*
 * Shows the week's deals as a scaled carousel, or an empty message when there are none. When a
 * cached JSON listing is stored, view creation draws from it; otherwise it shows a progress dialog
 * and asks the presenter to load. The presenter answers through bindDataOnView, which caches the
 * items and runs updateData and then setAdapter. A local broadcast triggers a fresh load at any
 * time, and onAttach requires the host activity to implement FooterVisibility.
 */
package com.renlario.weekdeal.view.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.model.DealListing;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;
import com.renlario.weekdeal.presenter.WeekDeallPresnter;
import com.renlario.weekdeal.presenter.WeekDeallPresnterImpl;
import com.renlario.weekdeal.view.WeekDealView;
import com.renlario.weekdeal.view.adapter.CarouselPagerAdapterWeek;
import com.google.gson.Gson;

import java.net.ConnectException;
import java.util.List;

/*
  It will Display the week of deal list.
 */

public class WeekDealFragment extends Fragment implements WeekDealView {

    private WeekDeallPresnter mPresenter;
    private CarouselPagerAdapterWeek adapterCaLinear;
    private FooterVisibility footerVisibility;
    private ProgressDialog dialog;
    /**
     * Public so the carousel adapter can read the pager's id when it rebuilds page fragment tags.
     */
    public ViewPager pager;
    private TextView emty;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.week_deal_layout, container, false);

        //set footer visibility(show) when fragment is initialized.
        footerVisibility.setFooterVisibility(View.VISIBLE);

        // Registered here and unregistered in onDestroy. Each broadcast reloads through the
        // presenter without showing the progress dialog.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("custom-event-name"));

        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        pager = view.findViewById(R.id.view_pager);
        emty = view.findViewById(R.id.emty);
        pager = view.findViewById(R.id.view_pager);
        emty = view.findViewById(R.id.emty);
        initPresenter();

        // A stored listing is shown straight away, and no network load is started.
        if (!SharedPreferencesManager.getWeekDeal().equals("")) {

            DealListing weekOfDealList = new Gson().fromJson(SharedPreferencesManager.getWeekDeal(), DealListing.class);
            updateData(weekOfDealList);

        } else {
            showProgress();
            mPresenter.loadWeekOffDealData();
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initPresenter() {
        mPresenter = new WeekDeallPresnterImpl(this);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // onAttach runs before onCreateView, so footerVisibility is set by the time the footer is
        // shown. A host without FooterVisibility gets a ClassCastException.
        try {
            footerVisibility = (FooterVisibility) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement HeadlineListener");
        }
    }

    public void setAdapter(List<DealListing.ItemsBean> response) {
        if (isAdded()) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            // A negative margin of a quarter of the screen width pulls neighbouring cards under
            // the current one, so a 1080-pixel-wide screen gives -270. Without an activity the
            // metrics stay zero and the margin is 0.
            int pageMargin = ((metrics.widthPixels / 4));
            pager.setPageMargin(-pageMargin);
            // Each call builds a new adapter. It gets this fragment so it can reach the pager, and
            // the child fragment manager so its cards live inside this fragment.
            adapterCaLinear = new CarouselPagerAdapterWeek(this, getActivity(), getChildFragmentManager(), response);
            pager.setAdapter(adapterCaLinear);
            adapterCaLinear.notifyDataSetChanged();
            pager.addOnPageChangeListener(adapterCaLinear);
            pager.setCurrentItem(0, true);
            // Keeps three pages on each side alive, so the adapter can still find neighbouring
            // card fragments by tag while it scales them.
            pager.setOffscreenPageLimit(3);
        }
    }

    @Override
    public void showProgress() {
        if (dialog == null)
            return;

        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
    }

    @Override
    public void hideProgress() {

        if (dialog == null)
            return;

        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dropped on pause, so later showProgress and hideProgress calls hit the
        // null guard and do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    private void updateData(DealListing weekOfDealList) {
        List<DealListing.ItemsBean> response = weekOfDealList.getItems();
        // Null or empty items show the empty message and hide the pager.
        if (response != null && !response.isEmpty()) {
            if (response.size() > 0) {
                emty.setVisibility(View.GONE);
                pager.setVisibility(View.VISIBLE);
                setAdapter(response);
            }
        } else {
            emty.setVisibility(View.VISIBLE);
            pager.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindDataOnView(List<DealListing.ItemsBean> response) {
        DealListing weekOfDealList = new DealListing();
        weekOfDealList.setItems(response);
        // Stores the items as JSON under the week_deal preference before showing them.
        SharedPreferencesManager.setPreference("week_deal", new Gson().toJson(weekOfDealList));
        updateData(weekOfDealList);
    }

    @Override
    public void showErrorMessage(Throwable t) {
        // Only a ConnectException gets the connectivity message; every other error gets the
        // generic one.
        if (t instanceof ConnectException) {
            Utils.showError(getContext(), "Internet is not available");
        } else {
            Utils.showError(getContext(), "Something went wrong");
        }
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(getContext(), "Something went wrong");
    }

    /**
     * Reloads the week deals when the local broadcast arrives.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            mPresenter.loadWeekOffDealData();
        }
    };

    @Override
    public void onDestroy() {
        // Unregistering stops further broadcasts from reaching the presenter. The presenter's own
        // cleanup runs last.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
