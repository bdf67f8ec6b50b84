/*
 * Runs the app's main screen as a drawer shell that swaps fragments into one container. Four
 * toggle buttons switch between day, week, month and all-deal listings, and the navigation drawer
 * opens account, order, wishlist and other screens. On creation it binds views and the presenter,
 * then starts presenter calls whose view callbacks hand off to each other: a guest token leads to
 * a cart-id request, a cart id leads to a cart-item request, and the item count is written to
 * preferences before the UI refresh. Login state, city, tokens and cart data reach other screens
 * only through SharedPreferencesManager, and cached deal listings there are blanked whenever the
 * activity pauses or stops.
 */
package com.renlario.dasboard.view.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.customtabs.CustomTabsIntent;
import android.support.design.internal.NavigationMenuView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DividerItemDecoration;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlario.R;
import com.renlario.aboutus.view.fragment.AboutUsFragment;
import com.renlario.alldeal.view.fragment.AllDealFragment;
import com.renlario.base.BaseActivity;
import com.renlario.cart.model.CartBadgeResponse;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.dasboard.presenter.DashboardPresenter;
import com.renlario.dasboard.presenter.DashboardPresenterImpl;
import com.renlario.dasboard.view.DashboardView;
import com.renlario.dayofdeal.view.fragment.DayOfDealFragment;
import com.renlario.dealsnearyou.view.fragment.DealsnearYouFragment;
import com.renlario.fcm.model.DeviceTokenData;
import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.futuredeal.view.fragment.FutureDealsFragment;
import com.renlario.login.LoginWebClient;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.CartId;
import com.renlario.monthdeal.view.fragment.MonthDealFragment;
import com.renlario.myaccount.model.Categories;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.myaccount.view.fragment.MyAccountFragment;
import com.renlario.myproductreview.view.fragment.MyReviewFragment;
import com.renlario.navigationdrawer.NavMenuModel;
import com.renlario.notification.view.fragment.NotificationSettingsFragment;
import com.renlario.order.view.fragment.MyOrdersListFragment;
import com.renlario.returnorder.view.fragment.MyReturnOrderFragment;
import com.renlario.search.view.activity.SearchActivity;
import com.renlario.selectcity.view.activity.SelectCityActivity;
import com.renlario.toursntravel.view.fragment.ToursNTravelFragment;
import com.renlario.utility.DrawerLocker;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.FragmentCallBackListener;
import com.renlario.utility.SharedPreferenceConstant;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;
import com.renlario.weekdeal.view.fragment.WeekDealFragment;
import com.renlario.wishlist.view.fragment.MyWishListFragment;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view for DashboardPresenter and as the drawer, footer and callback target for the
 * fragments it hosts, so a fragment can lock the drawer, toggle the footer or send the user back
 * to day deals.
 */
public class DashBoardActivity extends BaseActivity implements
        View.OnClickListener,
        NavigationView.OnNavigationItemSelectedListener,
        DrawerLocker, DashboardView, FooterVisibility, FragmentCallBackListener {


    /**
     * menu_icon opens the drawer through this activity's onClick, while button_location gets its
     * own listener in initView.
     */
    private ImageView
            menu_icon,
            button_location;

    /**
     * Shows the saved city name, and is re-read from preferences on every resume so the text
     * follows the stored city.
     */
    private TextView locationText;

    /**
     * Behave as a radio group: onClick and dayOfDealNavigation keep one of them checked, matching
     * the deal fragment shown in the container.
     */
    private ToggleButton
            toggle_day,
            toggle_week,
            toggle_month,
            toggle_all;

    /**
     * fragment holds the last screen opened from the drawer or the mobile-call path. The other
     * four hold the latest instance of each deal tab, and each switch builds a new instance rather
     * than reusing the old one.
     */
    private Fragment fragment, dayOfDeal, weekDeal, monthdeal, allDeal;

    private DrawerLayout drawer;

    /**
     * Last cart id received from the presenter, also written to the "cart_id" preference.
     */
    private String cartId;

    private NavigationView navigationView;

    private ImageView
            icon_back,
            but_mycart,
            but_search;

    /**
     * True when the launching intent carries the boolean extra "mobile_call", which makes onCreate
     * open the account screen instead of day deals.
     */
    private boolean isCallFromMobile = false;

    /**
     * for open city intent
     */

    private String city;

    private String city_id;
    /**
     * Created in initView, so initView has to run before any presenter call in onCreate or the
     * callbacks below.
     */
    private DashboardPresenter mPresenter;
    /**
     * set profile Image
     */
    private String profileImage = "";
    @SuppressWarnings("FieldCanBeLocal")
    private RelativeLayout show_location_inner_layout;
    private FrameLayout frame_cart_num;
    private ArrayList<NavMenuModel> menu;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_main;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initView, because every findViewById lookup there
        // depends on it.
        setContentView(getLayoutResourceId());
        initView();
        // A logged-out user without a stored guest token fetches one first, and getGuestToken then
        // asks for the cart id. In the other two branches the cart id is requested directly.
        if (!(SharedPreferencesManager.isLoggedIn())) {
            if (SharedPreferencesManager.getGuestToken().isEmpty()) {
                mPresenter.callguestToken();
            } else {
                mPresenter.showGetCartId();
            }
        } else {
            mPresenter.showGetCartId();
        }
        // The category keys are handled by getCategories, which stores them under fixed preference
        // keys.
        mPresenter.getCategoryId();
        // A fresh push token is requested only when a stored token exists and is empty; a null
        // stored token skips the request entirely.
        if (SharedPreferencesManager.getDeviceToken() != null) {
            if (SharedPreferencesManager.getDeviceToken().isEmpty()) {
                getNotificationToken();
            }
        }
        isCallFromMobile = getIntent().getBooleanExtra("mobile_call", false);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // Both extras must be present. Even then, the visible city text comes from
            // preferences, not from the passed name.
            if (extras.containsKey("cityName") && extras.containsKey("city_id")) {
                city = extras.getString("cityName");
                city_id = extras.getString("city_id");
                locationText.setText(SharedPreferencesManager.getCityName());
            }
        }
        // The mobile-call path replaces the container without a back-stack entry and leaves the
        // toggles unchanged. Otherwise day deals open with the day toggle checked.
        if (isCallFromMobile) {
            fragment = new MyAccountFragment();
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.replace(R.id.container, fragment);
            fragmentTransaction.commit();
        } else {
            dayOfDealNavigation();
        }
    }

    /**
     * get notification token
     */
    private void getNotificationToken() {
        try {
            // Deleting the instance ID first invalidates the current token, so the following
            // request returns a newly issued one. An IOException is only logged, and the token
            // request still goes ahead.
            FirebaseInstanceId.getInstance().deleteInstanceId();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The token arrives asynchronously. On success with a non-null token it is saved under
        // "fcm_token" and sent to the presenter, wrapped with "Android" and the string "1". A
        // failed task is ignored, so the stored token stays as it was.
        FirebaseInstanceId.getInstance().getInstanceId().addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
            @Override
            public void onComplete(@NonNull Task<InstanceIdResult> task) {

                if (task.isSuccessful()) {
                    if (task.getResult().getToken() != null) {
                        DeviceTokenMain deviceTokenMain = new DeviceTokenMain(
                                new DeviceTokenData("Android", task.getResult().getToken(), "1"));

                        SharedPreferencesManager.setPreference("fcm_token", task.getResult().getToken());
                        mPresenter.sendPushNotificationToken(deviceTokenMain);
                    }
                }

            }
        });


    }

    @Override
    protected void onStart() {
        super.onStart();
        // onResume and the cart badge callback call updateUi as well, so it runs on every start,
        // resume and stored quantity change.
        updateUi();
    }

    /**
     * Binds views and listeners: the toggles and the menu icon share this activity's onClick,
     * while location, cart and search each get their own anonymous listener.
     */
    private void initView() {
        drawer = findViewById(R.id.main_drawer);
        navigationView = findViewById(R.id.nav_view);
        // The first child of a NavigationView is its internal NavigationMenuView, a RecyclerView,
        // which is why a vertical divider decoration can be added between menu rows.
        NavigationMenuView navMenuView = (NavigationMenuView) navigationView.getChildAt(0);
        navMenuView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        navigationView.setNavigationItemSelectedListener(this);
        mPresenter = new DashboardPresenterImpl(this);
        // R.id.icon_more matches no case in displaySelectedScreen, so this call only looks up the
        // drawer and closes it. That is why it can run before the toolbar views below are bound.
        displaySelectedScreen(R.id.icon_more);
        menu_icon = findViewById(R.id.icon_more);
        menu_icon.setVisibility(View.VISIBLE);
        toggle_day = findViewById(R.id.toggle_day);
        toggle_week = findViewById(R.id.toggle_week);
        toggle_month = findViewById(R.id.toggle_month);
        toggle_all = findViewById(R.id.toggle_all);
        menu_icon.setOnClickListener(this);
        toggle_day.setOnClickListener(this);
        toggle_week.setOnClickListener(this);
        toggle_month.setOnClickListener(this);
        toggle_all.setOnClickListener(this);
        locationText = findViewById(R.id.show_location);
        but_search = findViewById(R.id.but_search);
        frame_cart_num = findViewById(R.id.frame_cart_num);
        button_location = findViewById(R.id.but_location);
        but_mycart = findViewById(R.id.but_mycart);

        show_location_inner_layout = findViewById(R.id.show_location_inner_layout);
        // Finishes the dashboard before opening city selection with CallFromDash false, so the
        // dashboard is removed from the task while the city list is shown.
        button_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(DashBoardActivity.this, SelectCityActivity.class);
                intent.putExtra("cityName", SharedPreferencesManager.getCityName());
                intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                intent.putExtra("CallFromDash", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
            }
        });
        // Cart and search open as separate activities. FLAG_ACTIVITY_CLEAR_TOP makes an instance
        // already in the task come forward, with the activities above it closed.
        but_mycart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cartIntent = new Intent(DashBoardActivity.this, AddtoCartActivity.class);
                cartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(cartIntent);
            }
        });

        but_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(DashBoardActivity.this, SearchActivity.class);
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(searchIntent);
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
    public void onLogoutSuccess() {
        // Resets the drawer header to the guest state, clears the session preferences, requests a
        // new guest token and reopens day deals.
        hideProgress();
        Toast.makeText(this, "User Logout Successfully", Toast.LENGTH_SHORT).show();
        TextView userName = findViewById(R.id.name);
        TextView email = findViewById(R.id.email);
        ImageView user_icon = findViewById(R.id.user_icon);
        // The header views are looked up each time because they belong to the drawer header and
        // can be missing, and the destroyed check keeps a torn-down activity from being touched.
        if (!isDestroyed()) {
            if (user_icon != null && userName != null) {
                user_icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pro_pic_male));
                userName.setText("Guest");
                email.setText("");
            }
        }
        // Clears the login flag, tokens, cart id, customer id, and the entry that
        // bindDataOnViewGetCartItem writes the cart quantity to.
        SharedPreferencesManager.setPreference("Logged_in", false);
        SharedPreferencesManager.setPreference("logged_in_token", "");
        SharedPreferencesManager.setPreference("guest_token", "");
        SharedPreferencesManager.setPreference("cart_id", "");
        SharedPreferencesManager.setPreference("customer_id", 0);
        SharedPreferencesManager.setPreference("", 0);
        // A new guest token is needed because the old one was just cleared, and its callback goes
        // on to request a cart id.
        mPresenter.callguestToken();
        dayOfDealNavigation();
    }

    @Override
    public void getGuestToken(String body) {
        // Stores the new guest token and continues the startup chain with the cart-id request.
        SharedPreferencesManager.setPreference("guest_token", body);
        mPresenter.showGetCartId();
    }

    @Override
    public void bindDataOnViewAddtoCart(AddtoCartResponse addtoCartResponseResponse) {

    }

    @Override
    public void onGettingCustomerDetail(PersonalDetailResponse myAccount) {
        // Scans every custom attribute. If several are profile_image the last one wins, and if
        // none is, profileImage keeps the value from an earlier call.
        for (int i = 0; i < myAccount.getCustom_attributes().size(); i++) {
            if (myAccount.getCustom_attributes().get(i).getAttribute_code().equals("profile_image")) {
                profileImage = myAccount.getCustom_attributes().get(i).getValue();
            }
        }
        // These views are only found while the drawer header is inflated, so all three must be
        // present before anything is updated.
        ImageView user_icon = findViewById(R.id.user_icon);
        TextView userName = findViewById(R.id.name);
        TextView email = findViewById(R.id.email);
        if (userName != null && email != null && user_icon != null) {
            if (!isDestroyed()) {
                if (profileImage != null) {
                    if (!profileImage.isEmpty()) {
                        // Glide first shows a half-size thumbnail and cross-fades to the full
                        // image. It caches both the source and the resized data on disk, and shows
                        // the male avatar while loading.
                        Glide.with(this)
                                .load(profileImage)
                                .thumbnail(0.5f)
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.ic_pro_pic_male)
                                .into(user_icon);
                    }
                }
            }

            // The name is set twice. The final text joins first and last name with a space, e.g.
            // firstname "X" and lastname "Y" give "X Y", which is also stored under "name".
            if (myAccount != null) {
                SharedPreferencesManager.setPreference("customer_id", myAccount.getId());
                if (myAccount.getFirstname() != null) {
                    userName.setText(myAccount.getFirstname());
                    SharedPreferencesManager.setPreference("email", myAccount.getEmail());
                    SharedPreferencesManager.setPreference("name", myAccount.getFirstname() + " " + myAccount.getLastname());
                    userName.setText(myAccount.getFirstname() + " " + myAccount.getLastname());
                    email.setText(myAccount.getEmail());
                }
            }
        }
    }


    @Override
    public void bindGuestCartToken(String response) {
        // Stores the token under the same "guest_token" key as getGuestToken, then asks the
        // presenter for the cart id through getCartId rather than showGetCartId.
        SharedPreferencesManager.setPreference("guest_token", response);
        mPresenter.getCartId();
    }

    private String userguestToken() {
        return SharedPreferencesManager.isLoggedIn() ? Utils.getAutorizedToken() : "bearer " + SharedPreferencesManager.getGuestToken();
    }

    public void getCartId() {
    }

    @Override
    public void bindDataViewGetCartId(CartId response) {
        // A null response is ignored and leaves the stored cart id untouched. Otherwise the id is
        // saved and the cart item count is requested next.
        if (response != null) {
            cartId = response.getCart_id();
            SharedPreferencesManager.setPreference("cart_id", cartId);
            mPresenter.getCartItem();
        }
    }

    /**
     * For cart item api methods
     *
     * @param response
     */
    @Override
    public void bindDataOnViewGetCartItem(CartBadgeResponse response) {
        // The total quantity string must parse as a decimal integer, e.g. "3" stores 3, and
        // updateUi runs only after the write. A null response stores 0 without refreshing the UI.
        if (response != null) {
            SharedPreferencesManager.setPreference("", Integer.parseInt(response.getTotal_cart_qty()));
            updateUi();
        } else {
            SharedPreferencesManager.setPreference("", 0);
        }
    }

    @Override
    public void onGettingErrorInCustomerDetail() {
        ImageView user_icon = findViewById(R.id.user_icon);
        TextView userName = findViewById(R.id.name);
        TextView email = findViewById(R.id.email);
        // Falls back to the guest header, and the try block absorbs the NullPointerException
        // raised when the header views are not inflated.
        try {
            user_icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pro_pic_male));
            userName.setText("Guest");
            email.setText("");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.but_location:
                FragmentManager manager = getSupportFragmentManager();
                Fragment currentFragment = manager.findFragmentById(R.id.container);
                if (currentFragment != null && currentFragment.getTag() != null && currentFragment.getTag().equals("map")) {
                    Intent intent = new Intent(this, SelectCityActivity.class);
                    intent.putExtra("cityName", SharedPreferencesManager.getCityName());
                    intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                    intent.putExtra("CallFromDash", true);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(this, SelectCityActivity.class);
                    intent.putExtra("cityName", SharedPreferencesManager.getCityName());
                    intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                    intent.putExtra("CallFromDash", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }
                break;

            case R.id.icon_more:
                // Fetches fresh customer details for the header and sets the sign-in items for the
                // current login state before the drawer opens from the left.
                mPresenter.getCustomerDetail();
                hidedrawermenu();
                drawer.openDrawer(Gravity.LEFT);
                break;

            // A ToggleButton flips its checked state before this listener runs, so true means it
            // was just turned on: the other three are cleared and the tab loads. False means the
            // active toggle was tapped again, and re-checking it keeps a tab selected without
            // reloading anything.
            case R.id.toggle_all:

                if (toggle_all.isChecked()) {
                    toggle_day.setChecked(false);
                    toggle_week.setChecked(false);
                    toggle_month.setChecked(false);
                    toggle_all.setChecked(true);
                    allDealNavigation();

                } else {
                    toggle_all.setChecked(true);
                }
                break;

            // Same radio pattern as toggle_all, opening day deals.
            case R.id.toggle_day:

                if (toggle_day.isChecked()) {
                    toggle_day.setChecked(true);
                    toggle_week.setChecked(false);
                    toggle_month.setChecked(false);
                    toggle_all.setChecked(false);
                    dayOfDealNavigation();

                } else {
                    toggle_day.setChecked(true);

                }
                break;

            // Same radio pattern, opening month deals.
            case R.id.toggle_month:

                if (toggle_month.isChecked()) {
                    toggle_day.setChecked(false);
                    toggle_week.setChecked(false);
                    toggle_month.setChecked(true);
                    toggle_all.setChecked(false);
                    monthOfDealNavigation();

                } else {
                    toggle_month.setChecked(true);

                }
                break;

            // Same radio pattern, opening week deals.
            case R.id.toggle_week:

                if (toggle_week.isChecked()) {
                    toggle_day.setChecked(false);
                    toggle_week.setChecked(true);
                    toggle_month.setChecked(false);
                    toggle_all.setChecked(false);
                    weekOfDealNavigation();

                } else {
                    toggle_week.setChecked(true);

                }
                break;
        }
    }

    /**
     * Checks the day toggle itself, so callers other than the toggle (startup, home, back, logout,
     * the fragment callback) leave the selectors consistent. Each call passes the saved city id
     * and tags the fragment "first" for onBackPressed. Day deals is the only tab added to the back
     * stack.
     */
    private void dayOfDealNavigation() {
        toggle_day.setChecked(true);
        toggle_week.setChecked(false);
        toggle_month.setChecked(false);
        toggle_all.setChecked(false);
        dayOfDeal = new DayOfDealFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("city_id", SharedPreferencesManager.getCityId());
        dayOfDeal.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, dayOfDeal, "first");
        fragmentTransaction.addToBackStack("add");
        fragmentTransaction.commit();

    }

    /**
     * Tagged "fourth" so onBackPressed treats it as a deal tab. It is not added to the back stack,
     * and the caller sets the toggles.
     */
    private void allDealNavigation() {

        allDeal = new AllDealFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("city_id", SharedPreferencesManager.getCityId());

        allDeal.setArguments(bundle);

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, allDeal, "fourth");
        fragmentTransaction.commit();

    }

    /**
     * Tagged "third" for onBackPressed, with the saved city id as its argument and no back-stack
     * entry.
     */
    private void monthOfDealNavigation() {
        monthdeal = new MonthDealFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("city_id", SharedPreferencesManager.getCityId());
        monthdeal.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, monthdeal, "third");
        fragmentTransaction.commit();


    }

    /**
     * Tagged "second" for onBackPressed, with the saved city id as its argument and no back-stack
     * entry.
     */
    private void weekOfDealNavigation() {

        weekDeal = new WeekDealFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Bundle bundle = new Bundle();
        bundle.putString("city_id", SharedPreferencesManager.getCityId());
        weekDeal.setArguments(bundle);
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, weekDeal, "second");

        fragmentTransaction.commit();

    }


    /**
     * Consumes the settings item without any action; every other item goes to the base handling.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (id == R.id.action_settings) {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Sign-in and merchant login show only to logged-out users, and sign-out only to logged-in
     * ones. This runs before every drawer opening and on resume, so the menu follows login changes
     * made elsewhere.
     */
    private void hidedrawermenu() {
        Menu menu = navigationView.getMenu();
        if (SharedPreferencesManager.isLoggedIn()) {
            menu.findItem(R.id.nav_sign_in).setVisible(false);
            menu.findItem(R.id.nav_sign_out).setVisible(true);
            menu.findItem(R.id.merchantlogin).setVisible(false);
        } else {
            menu.findItem(R.id.nav_sign_in).setVisible(true);
            menu.findItem(R.id.nav_sign_out).setVisible(false);
            menu.findItem(R.id.merchantlogin).setVisible(true);
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the city name on every resume, so a city stored while this activity was hidden
        // appears on return.
        locationText.setText(SharedPreferencesManager.getCityName());
        hidedrawermenu();
        updateUi();
    }

    @SuppressWarnings({"StatementWithEmptyBody", "SpellCheckingInspection"})
    private void displaySelectedScreen(int itemId) {
        switch (itemId) {
            case R.id.merchantlogin:
                openMerchantScreen();
                break;

            case R.id.nav_about_us:
                getActionBarVisible();
                fragment = new AboutUsFragment();
                FragmentTransaction aboutUsTransaction = getSupportFragmentManager().beginTransaction();
                aboutUsTransaction.replace(R.id.container, fragment);
                aboutUsTransaction.commit();
                break;

            case R.id.nav_futuredeal:
                getActionBarVisible();
                fragment = new FutureDealsFragment();
                FragmentTransaction futureDealsTransaction = getSupportFragmentManager().beginTransaction();
                futureDealsTransaction.replace(R.id.container, fragment);
                futureDealsTransaction.commit();
                break;

            case R.id.nav_home:
                getActionBarVisible();
                dayOfDealNavigation();
                break;

            case R.id.nav_location:
                // The nearby-deals map hides search, the city picker and the city text but keeps
                // the cart. The "map" tag marks this fragment for the location click handler, and
                // leaving it through any other item restores the toolbar via getActionBarVisible.
                fragment = new DealsnearYouFragment();

                but_search.setVisibility(View.INVISIBLE);
                button_location.setVisibility(View.INVISIBLE);
                but_mycart.setVisibility(View.VISIBLE);
                tv_cart_num.setVisibility(View.VISIBLE);
                frame_cart_num.setVisibility(View.VISIBLE);
                locationText.setVisibility(View.INVISIBLE);
                show_location_inner_layout.setVisibility(View.INVISIBLE);
                FragmentTransaction nearbyDealsTransaction = getSupportFragmentManager().beginTransaction();
                nearbyDealsTransaction.replace(R.id.container, fragment, "map");
                nearbyDealsTransaction.commit();
                break;
            case R.id.nav_my_account:
                getActionBarVisible();
                if (SharedPreferencesManager.isLoggedIn()) {
                    fragment = new MyAccountFragment();

                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                } else {
                    fragment = new LoginWebClient();
                    getActionBarVisible();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.nav_my_orders:
                getActionBarVisible();
                if (SharedPreferencesManager.isLoggedIn()) {
                    fragment = new MyOrdersListFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                } else {
                    fragment = new LoginWebClient();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.nav_my_returns:
                getActionBarVisible();
                if (SharedPreferencesManager.isLoggedIn()) {
                    fragment = new MyReturnOrderFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();

                } else {
                    fragment = new LoginWebClient();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.nav_notification:
                getActionBarVisible();
                if (SharedPreferencesManager.isLoggedIn()) {
                    fragment = new NotificationSettingsFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();

                } else {
                    fragment = new LoginWebClient();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.nav_sign_in:
                getActionBarVisible();
                if (!SharedPreferenceConstant.TOKEN_ID.isEmpty() && SharedPreferenceConstant.TOKEN_ID == null) {
                    SharedPreferenceConstant.TOKEN_ID = "";
                    SharedPreferencesManager.setPreference
                            (SharedPreferenceConstant.TOKEN_ID_KEY, SharedPreferenceConstant.TOKEN_ID);
                } else {
                    fragment = new LoginWebClient();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.nav_sign_out:
                // Logout waits for confirmation in showLogOutDialog rather than clearing the
                // session here.
                getActionBarVisible();
                showLogOutDialog();
                break;

            case R.id.nav_wishlist:
                getActionBarVisible();
                if (SharedPreferencesManager.isLoggedIn()) {
                    fragment = new MyWishListFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                } else {
                    fragment = new LoginWebClient();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.productReview:
                getActionBarVisible();
                if (SharedPreferencesManager.isLoggedIn()) {
                    fragment = new MyReviewFragment();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                } else {
                    fragment = new LoginWebClient();
                    FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
                    fragmentTransaction.replace(R.id.container, fragment);
                    fragmentTransaction.commit();
                }
                break;
            case R.id.tours_travels:
                getActionBarVisible();
                fragment = new ToursNTravelFragment();
                FragmentTransaction toursTransaction = getSupportFragmentManager().beginTransaction();
                toursTransaction.replace(R.id.container, fragment);
                toursTransaction.commit();
                break;
        }
        drawer = findViewById(R.id.main_drawer);
        // Every path, including ids with no matching case, ends with the drawer closed.
        drawer.closeDrawer(GravityCompat.START);
    }

    /**
     * Restores every toolbar control that the nearby-deals screen hides; called when moving to any
     * other drawer screen or going back.
     */
    private void getActionBarVisible() {
        but_search.setVisibility(View.VISIBLE);
        but_mycart.setVisibility(View.VISIBLE);
        tv_cart_num.setVisibility(View.VISIBLE);
        frame_cart_num.setVisibility(View.VISIBLE);
        button_location.setVisibility(View.VISIBLE);
        locationText.setVisibility(View.VISIBLE);
        show_location_inner_layout.setVisibility(View.VISIBLE);
    }

    private void showLogOutDialog() {
        // A custom confirmation dialog in which cancel only dismisses.
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.logout_dialog);
        TextView textView = dialog.findViewById(R.id.text);
        textView.setText("Are you sure you want to Logout");
        Button dialogButtonOK = dialog.findViewById(R.id.dialogButtonOK);
        Button dialogButtoncancel = dialog.findViewById(R.id.dialogButtoncancel);

        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter logout is requested and the login flag cleared at once, before
                // onLogoutSuccess resets the rest of the session.
                showProgress();
                mPresenter.callingLogout();
                SharedPreferenceConstant.TOKEN_ID = "";
                SharedPreferencesManager.setPreference("Logged_in", false);
                dialog.dismiss();
            }
        });
        dialogButtoncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    @Override
    public void onBackPressed() {
        // Back closes an open drawer first. On one of the four deal tabs (tags first to fourth) it
        // asks to exit, and on any other screen it restores the toolbar and returns to day deals.
        // super.onBackPressed is never called, so the back stack is not popped here.
        FragmentManager fragmentManager = getSupportFragmentManager();
        drawer = findViewById(R.id.main_drawer);
        Fragment currentFragment = fragmentManager.findFragmentById(R.id.container);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            if (currentFragment != null && currentFragment.getTag() != null && (
                    currentFragment.getTag().equals("first")
                            || currentFragment.getTag().equals("second")
                            || currentFragment.getTag().equals("third")
                            || currentFragment.getTag().equals("fourth"))) {

                showExitDialog();
            } else {
                getActionBarVisible();
                dayOfDealNavigation();
            }
        }


    }


    /**
     * Reselecting the already checked nearby-deals item only closes the drawer, so the map
     * fragment is not rebuilt, and every other selection goes through displaySelectedScreen.
     * Returning true shows the item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
        // Handle navigation view item clicks here.
        if (menuItem.isChecked() && menuItem.getItemId() == R.id.nav_location) {
            drawer.closeDrawers();
        } else {
            displaySelectedScreen(menuItem.getItemId());
        }
        return true;
    }

    /**
     * Lets hosted fragments control the drawer: LOCK_MODE_LOCKED_CLOSED keeps it shut against
     * swipes, and unlocking restores normal gestures.
     */
    @Override
    public void setDrawerLocked(boolean enabled) {
        if (enabled) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    @Override
    public void getCategories(List<Categories> categories) {
        // Saves the keys of four categories by exact, case-sensitive label match. A null or empty
        // list changes nothing, and if a label repeats, the later key overwrites the earlier one.
        if (categories != null && categories.size() > 0) {
            for (int i = 0; i < categories.size(); i++) {
                if (categories.get(i).getLabel().equals("All Deals")) {
                    SharedPreferencesManager.setPreference("all_deal", categories.get(i).getKey());
                }
                if (categories.get(i).getLabel().equals("Category")) {
                    SharedPreferencesManager.setPreference("category_id", categories.get(i).getKey());
                }
                if (categories.get(i).getLabel().equals("Travel and Tours")) {
                    SharedPreferencesManager.setPreference("tours_travels", categories.get(i).getKey());
                }
                if (categories.get(i).getLabel().equals("Future Deals")) {
                    SharedPreferencesManager.setPreference("future_deals", categories.get(i).getKey());
                }
            }
        }
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(this, "Something went wrong");
    }

    @Override
    public void setFooterVisibility(int value) {
        // value is a View visibility constant such as View.GONE, and nothing happens when the
        // current layout has no footer_txv.
        if (findViewById(R.id.footer_txv) != null) {
            findViewById(R.id.footer_txv).setVisibility(value);
        }
    }

    private void showExitDialog() {
        // Not cancelable, so back or an outside touch does not close it; only the two buttons do,
        // and Ok finishes the activity.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        // set dialog message
        alertDialogBuilder
                .setMessage("Do you want to exit")
                .setCancelable(false)
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // if this button is clicked, just close
                        // the dialog box and do nothing
                        dialog.dismiss();
                    }
                });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }

    private void openMerchantScreen(){
        String url = "https://www.marketplace.example/csmarketplace/account/login/";
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        builder.setShowTitle(false);
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(this, Uri.parse(url));
    }

    /**
     * Blanks the four cached deal-listing strings held in preferences.
     */
    private void clearDealListingData(){
        SharedPreferencesManager.setPreference("day_deal","");
        SharedPreferencesManager.setPreference("month_deal","");
        SharedPreferencesManager.setPreference("week_deal","");
        SharedPreferencesManager.setPreference("all_deal_data","");
    }

    @Override
    public void callBackFunction() {
        // Hosted fragments use this to return the user to day deals with its toggle checked.
        dayOfDealNavigation();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clearing here and again in onStop means no cached deal listing outlives the activity
        // leaving the foreground.
        clearDealListingData();
    }

    @Override
    protected void onStop() {
        super.onStop();
        clearDealListingData();
    }
}
