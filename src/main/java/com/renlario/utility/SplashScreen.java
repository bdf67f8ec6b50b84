/*
 * Launch activity that decides where the app goes after startup. onCreate shows a progress dialog
 * and builds the presenter. It then either opens a product page, when the launching intent carries
 * a non-null "sku" extra, or asks the presenter for the server app version. The version callbacks
 * either show an upgrade dialog or check location permission and run splashScreen. After a 3000 ms
 * delay, splashScreen either asks a first-run user about notifications and sends the device token,
 * or opens city selection or the dashboard based on the stored city name. Presenter result and
 * error callbacks open city selection when no city is stored.
 */
package com.renlario.utility;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.BuildConfig;
import com.renlario.R;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.fcm.model.AppVersionResponse;
import com.renlario.fcm.model.DeviceTokenData;
import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.fcm.presenter.PushNotificationPresenter;
import com.renlario.fcm.presenter.PushNotificationPresenterImpl;
import com.renlario.fcm.view.PushNotificationView;
import com.renlario.model.SharedResponse;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.selectcity.view.activity.SelectCityActivity;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

public class SplashScreen extends AppCompatActivity implements PushNotificationView {
    // This is the Splash Screen Activity

    /*Duration of wait*/
    private static int SPLASH_TIME_OUT = 3000;
    /**
     * Progress dialog shown through showProgress from onCreate. onPause dismisses it and sets this
     * field to null, after which showProgress and hideProgress do nothing.
     */
    private ProgressDialog dialog;
    private static final String TAG = "SplashScreenActivity";
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * Created in initDeviceToken, which onCreate calls before getAppVersionfromServer, so the
     * presenter exists when the version request is made.
     */
    private PushNotificationPresenter mPresenter;
    /**
     * Written asynchronously by the Firebase completion listener in splashScreen and read by the
     * dialog buttons. It stays null if the user taps before the task finishes or if the task
     * fails.
     */
    private String token;
    private DeviceTokenMain deviceTokenMain;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_screen);
        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        initDeviceToken();

        // A notification launch is recognised by a "sku" extra; on that path the server version
        // check never runs.
        if (getIntent().getExtras() != null && getIntent().getExtras().keySet().contains("sku")) {
            for (String key : getIntent().getExtras().keySet()) {
                if (key.equals("sku")) {
                    Intent intent = new Intent(this, ProductDetailsPageActivity.class);
                    // A null sku value falls back to the normal timed splash instead of opening
                    // the product page.
                    if (getIntent().getExtras().getString(key) != null) {
                        intent.putExtra("m_Sku", getIntent().getExtras().getString(key));
                        intent.putExtra("is_Frm_notification", true);
                        startActivity(intent);
                        finish();
                    } else {
                        splashScreen();
                    }
                }
            }

        } else {
            getAppVersionfromServer();
        }

    }

    /**
     * Shows the upgrade dialog when the passed number is below this build's version code, for
     * example 9 against 10. Otherwise it checks location permission and starts the timed splash.
     */
    private void getAppVersionNumber(int versionNumbers) {
        int versionNumber = BuildConfig.VERSION_CODE;
        if (versionNumbers < versionNumber) {
            showAppUpgradeDialog();
            return;
        } else {
            Utils.checkLocationPermission(SplashScreen.this);
            splashScreen();
        }
    }

    private void getAppVersionfromServer() {
        mPresenter.getAppVersionFromServer();
    }

    /**
     * Posts the routing step to a Handler with a SPLASH_TIME_OUT delay, so the layout stays
     * visible for 3000 ms before any navigation.
     */
    private void splashScreen() {
        /*This method shows the splash screen with a timer.*/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // This method will be executed once the timer is over
                // Start your app main activity
                if (!SharedPreferencesManager.isPreviously_Started()) {

                    // The flag is saved before the dialog appears, so the next launch takes the
                    // later-run branch even if this dialog is never answered.
                    SharedPreferencesManager.setPreference("previously_started", true);
                    //first time task
                    final Dialog dialog = new Dialog(SplashScreen.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setCancelable(false);
                    dialog.setContentView(R.layout.notification_popup);
                    TextView no = dialog.findViewById(R.id.textid_no);
                    TextView yes = dialog.findViewById(R.id.textid_yes);
                    dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
                    // Fetching the token is asynchronous and races with the user's tap; a failed
                    // task leaves token unchanged.
                    FirebaseInstanceId.getInstance().getInstanceId()
                            .addOnCompleteListener(new OnCompleteListener<InstanceIdResult>() {
                                @Override
                                public void onComplete(@NonNull Task<InstanceIdResult> task) {
                                    if (!task.isSuccessful()) {
                                        return;
                                    }
                                    // Get new Instance ID token
                                    token = task.getResult().getToken();
                                }
                            });
                    no.setOnClickListener(new View.
                            OnClickListener() {
                        public void onClick(View v) {
                            if (token != null) {
                                // The third DeviceTokenData argument is "0" for this button and
                                // "1" for the yes button, so the server receives the user's
                                // notification choice along with the token.
                                deviceTokenMain = new DeviceTokenMain(
                                        new DeviceTokenData("Android", token, "0"));
                                SharedPreferencesManager.setPreference("fcm_token", token);
                                mPresenter.sendPushNotificationToken(deviceTokenMain);
                            } else {
                                // With no token nothing is sent; bindDataOnView(null) only routes
                                // to city selection when no city is stored.
                                bindDataOnView(null);
                            }
                            dialog.dismiss();
                        }
                    });
                    yes.setOnClickListener(new View.
                            OnClickListener() {
                        public void onClick(View v) {
                            if (token != null) {
                                deviceTokenMain = new DeviceTokenMain(
                                        new DeviceTokenData("Android", token, "1"));
                                SharedPreferencesManager.setPreference("fcm_token", token);
                                mPresenter.sendPushNotificationToken(deviceTokenMain);
                            } else {
                                bindDataOnView(null);
                            }
                            dialog.dismiss();
                        }
                    });
                    dialog.show();
                } else {
                    //second time
                    if ((SharedPreferencesManager.getCityName() != null) && SharedPreferencesManager.getCityName().isEmpty()) {

                        Intent mainIntent = new Intent(SplashScreen.this, SelectCityActivity.class);
                        startActivity(mainIntent);
                        finish();
                    } else {
                        Intent homeIntent = new Intent(SplashScreen.this, DashBoardActivity.class);
                        homeIntent.putExtra("cityName", SharedPreferencesManager.getCityName());
                        homeIntent.putExtra("city_id", SharedPreferencesManager.getCityId());
                        finish();
                        startActivity(homeIntent);
                    }
                }
            }
        }, SPLASH_TIME_OUT);
    }

    /**
     * Shows the progress dialog and creates the presenter with this activity as its view, so
     * presenter results arrive through the PushNotificationView callbacks below.
     */
    private void initDeviceToken() {
        showProgress();
        mPresenter = new PushNotificationPresenterImpl(this);
    }

    @Override
    public void bindDataOnView(SharedResponse deviceTokenResponse) {

        // Both branches act the same and neither reads the response. Only an empty stored city
        // name leads to SelectCityActivity; when a city is stored, this callback starts no
        // activity.
        if (deviceTokenResponse != null) {
            if (SharedPreferencesManager.getCityName().isEmpty()) {
                Intent mainIntent = new Intent(SplashScreen.this, SelectCityActivity.class);
                startActivity(mainIntent);
                finish();
            }
        } else {
            if (SharedPreferencesManager.getCityName().isEmpty()) {
                Intent mainIntent = new Intent(SplashScreen.this, SelectCityActivity.class);
                startActivity(mainIntent);
                finish();
            }
        }
    }

    /**
     * Shows a fixed message, then opens city selection only when no city is stored.
     */
    @Override
    public void onHandleError() {
        Toast.makeText(SplashScreen.this, "Something went wrong", Toast.LENGTH_SHORT).show();
        if (SharedPreferencesManager.getCityName().isEmpty()) {
            Intent mainIntent = new Intent(SplashScreen.this, SelectCityActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }

    /**
     * Shows the message from the presenter, then routes exactly as onHandleError does.
     */
    @Override
    public void onError(String message) {
        Toast.makeText(SplashScreen.this, message, Toast.LENGTH_SHORT).show();
        if (SharedPreferencesManager.getCityName().isEmpty()) {
            Intent mainIntent = new Intent(SplashScreen.this, SelectCityActivity.class);
            startActivity(mainIntent);
            finish();
        }
    }

    /**
     * Parses the server version string as an int, so a non-numeric value throws
     * NumberFormatException out of this callback. For example, "12" against version code 10 shows
     * the upgrade dialog, while "10" or lower continues. A null response or version also
     * continues.
     */
    @Override
    public void onSuccessOfAppVersion(AppVersionResponse appVersionResponse) {
        if (appVersionResponse != null && appVersionResponse.getAppVersion() != null) {
            int backendVersinNumber = Integer.parseInt(appVersionResponse.getAppVersion());
            if (backendVersinNumber > BuildConfig.VERSION_CODE) {
                showAppUpgradeDialog();
            } else {
                Utils.checkLocationPermission(SplashScreen.this);
                splashScreen();
            }
        } else {
            Utils.checkLocationPermission(SplashScreen.this);
            splashScreen();
        }
    }

    /**
     * A failed version lookup never blocks startup: both version error callbacks continue with the
     * permission check and the timed splash.
     */
    @Override
    public void onVersionUpgradeError(String message) {
        Utils.checkLocationPermission(SplashScreen.this);
        splashScreen();
    }

    @Override
    public void onHandleVersionUpgradeError() {
        Utils.checkLocationPermission(SplashScreen.this);
        splashScreen();
    }

    /**
     * The dialog has only an Ok button. It opens this package's store listing through the market
     * scheme and falls back to the web store page when no app handles that scheme. The splash flow
     * does not continue from here.
     */
    private void showAppUpgradeDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage(Constants.UPDATE_MSG);
        alertDialogBuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                } catch (android.content.ActivityNotFoundException anfe) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                }
                dialogInterface.dismiss();
            }
        });
        alertDialogBuilder.create().show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showProgress() {
        if (dialog != null) {

            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();

        }
    }

    /**
     * Checks isShowing, so calling it after the dialog was dismissed or cleared does nothing.
     */
    @Override
    public void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Dismisses the progress dialog and drops the reference, so a later showProgress call cannot
     * show it again.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            hideProgress();
            dialog = null;
        }
    }
}
