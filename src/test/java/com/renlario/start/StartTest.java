/*
 * Drives the launch path from SplashScreen onward under Robolectric: the version check against the
 * server, the first-run notification popup, routing to the city choice or the dashboard, and
 * opening a product when launched with a sku. launch builds SplashScreen the way the launcher
 * starts it, startedScreen drains the application's queue of started intents until one names an
 * app screen, and nextScreen builds and sets up that screen. Together they let a test step from
 * one screen to the next. chooseCity and pushPopup wait on dialogs that appear asynchronously, and
 * pushSetting reads the server's record of the push choice. launch, startedScreen, nextScreen and
 * chooseCity are static, and DashboardTest reuses them.
 */
package com.renlario.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.renlario.AppTestBase;
import com.renlario.R;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.selectcity.view.activity.SelectCityActivity;
import com.renlario.utility.Constants;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.SplashScreen;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: SplashScreen's version check, first-run popup and routing, and the city choice. */
public class StartTest extends AppTestBase {

    /**
     * System properties live for the whole JVM, so the version is cleared after each test and
     * cannot reach the next one.
     */
    @After
    public void clearVersion() {
        System.clearProperty("shopserver.app_version");
    }

    /** SplashScreen as the launcher starts it, with the given extras. */
    public static Activity launch(String sku) {
        // MAIN with the LAUNCHER category and an explicit class, so SplashScreen receives the
        // intent a home-screen tap would send.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreen.class);
        // A null sku leaves the extra out entirely instead of storing a null value.
        if (sku != null) {
            intent.putExtra("sku", sku);
        }
        // setup runs create, start and resume, so anything the splash starts during those steps is
        // already queued when this returns.
        return Robolectric.buildActivity(SplashScreen.class, intent).setup().get();
    }

    /** Takes the next app screen started (system screens such as the permission request skipped), or null after the wait. */
    public static Intent startedScreen(long waitMillis) {
        long end = System.currentTimeMillis() + waitMillis;
        while (true) {
            // Each pass first lets the main looper run for 200 ms, then sleeps 10 ms of real time
            // so background threads can post their answers.
            idleFor(200);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            Intent i;
            // Drains the queue: intents with no component, such as system screens, are dropped,
            // and the first intent naming a component is returned, leaving any later ones queued
            // for the next call.
            while ((i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (i.getComponent() != null) {
                    return i;
                }
            }
            // The deadline is checked only after a full pass, so even a wait of 0 looks at the
            // queue once.
            if (System.currentTimeMillis() > end) {
                return null;
            }
        }
    }

    /** Waits for the next app screen and opens it. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T nextScreen() {
        Intent intent = startedScreen(15000);
        // A missing screen fails with a message rather than a NullPointerException on the next
        // line.
        assertTrue("no screen opened", intent != null);
        try {
            // The class is loaded by name from the intent's component and built with that same
            // intent, so its extras reach the new screen; the cast to T is unchecked, so a wrong
            // expected type fails only where the caller uses the result.
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Taps the city row in SelectCityActivity's list dialog, then Done. */
    static void chooseCity(SelectCityActivity screen, String city) {
        // The spinner tap is repeated inside the wait until the latest dialog is showing and holds
        // the city list, since a first tap may come before the list is ready.
        waitFor(() -> {
            screen.findViewById(R.id.spinner_select_city).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.citylist) != null;
        });
        RecyclerView rows = ShadowDialog.getLatestDialog().findViewById(R.id.citylist);
        idleFor(100);
        // Every laid-out row whose texts include the city is tapped; RecyclerView children are
        // only the rows currently attached, and a city not found taps nothing.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (texts(rows.getChildAt(i)).contains(city)) {
                rows.getChildAt(i).performClick();
            }
        }
        // Done is tapped whether or not a row matched.
        screen.findViewById(R.id.btn_set_city).performClick();
    }

    /** The server's push setting for a device token (notification_alert of customers/alert). */
    private String pushSetting(String token) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "customers/alert?device_token=" + token).openStream()) {
            // The \A delimiter makes the Scanner return everything up to the end of the stream as
            // a single token.
            String json = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // The greedy pattern keeps only the digit after the last "notification_alert": on the
            // line; {"id":7,"notification_alert":0} gives "0". If the key is absent the body comes
            // back unchanged.
            return json.replaceAll(".*\"notification_alert\":(\\d).*", "$1");
        }
    }

    private Dialog pushPopup() {
        // Idles inside each check, since the popup is shown by posted work; the yes button tells
        // the push popup apart from other dialogs.
        waitFor(() -> {
            idleFor(200);
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.textid_yes) != null;
        });
        // One more short idle lets the popup settle before its views are tapped.
        idleFor(100);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void firstRunAcceptsPushChoosesCityAndReachesTheDashboard() throws Exception {
        Activity splash = launch(null);
        Dialog popup = pushPopup();
        assertTrue(texts(popup).contains("Do you want to receive deal notifications?"));
        // Accepting opens the city choice and registers the device token with notifications on,
        // which the server then reports as 1.
        popup.findViewById(R.id.textid_yes).performClick();
        SelectCityActivity cities = nextScreen();
        assertEquals("1", pushSetting(SharedPreferencesManager.getDeviceToken()));

        // The chosen city's id and name are stored and handed to the dashboard, whose deal list
        // for that city loads asynchronously.
        chooseCity(cities, "Bengaluru");
        DashBoardActivity dash = nextScreen();
        assertEquals("2", SharedPreferencesManager.getCityId());
        assertEquals("Bengaluru", ((TextView) dash.findViewById(R.id.show_location)).getText().toString());
        waitFor(() -> texts(dash.findViewById(R.id.container)).contains("Biryani feast for two"));
    }

    @Test
    public void firstRunDecliningPushRegistersZeroAndLaterRunsRouteByKeptCity() throws Exception {
        launch(null);
        // Declining still registers the token, with the setting 0, and still opens the city
        // choice.
        pushPopup().findViewById(R.id.textid_no).performClick();
        assertEquals(SelectCityActivity.class.getName(), startedScreen(15000).getComponent().getClassName());
        assertEquals("0", pushSetting(SharedPreferencesManager.getDeviceToken()));

        // Later run, no city kept yet: the city choice again, without the popup.
        ShadowDialog.reset();
        launch(null);
        assertEquals(SelectCityActivity.class.getName(), startedScreen(15000).getComponent().getClassName());
        // The dialog record was cleared just before this launch, so any dialog found here came
        // from it; none at all, or one without the yes button, passes.
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown == null || shown.findViewById(R.id.textid_yes) == null);

        // Later run with a kept city: the dashboard, handed the city.
        SharedPreferencesManager.setPreference("city_id", "3");
        SharedPreferencesManager.setPreference("city_name", "Chennai");
        launch(null);
        // With a kept city the splash goes straight to the dashboard and passes the city as the
        // cityName and city_id extras.
        Intent home = startedScreen(15000);
        assertEquals(DashBoardActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("Chennai", home.getStringExtra("cityName"));
        assertEquals("3", home.getStringExtra("city_id"));
    }

    @Test
    public void versionRuleUpgradesOnlyForANewerServerVersion() {
        // Marks the first run done and keeps a city, so each launch goes straight to routing once
        // the version check lets it.
        SharedPreferencesManager.setPreference("previously_started", true);
        SharedPreferencesManager.setPreference("city_id", "1");
        SharedPreferencesManager.setPreference("city_name", "Kochi");
        // Versions 44 and 45 both let the launch start a screen; the version string labels the
        // assertion so a failure names the case.
        for (String version : new String[]{"44", "45"}) {
            System.setProperty("shopserver.app_version", version);
            launch(null);
            assertTrue(version, startedScreen(15000) != null);
        }
        // 46 shows the upgrade dialog instead and starts no screen within a second.
        System.setProperty("shopserver.app_version", "46");
        Activity outdated = launch(null);
        // The wait is on the dialog's type, an appcompat AlertDialog, so the check ignores dialogs
        // of any other type.
        waitFor(() -> {
            idleFor(200);
            return android.support.v7.app.AlertDialog.class.isInstance(ShadowDialog.getLatestDialog());
        });
        Dialog upgrade = ShadowDialog.getLatestDialog();
        assertTrue(texts(upgrade).contains(Constants.UPDATE_MSG));
        assertNull(startedScreen(1000));
        ((android.support.v7.app.AlertDialog) upgrade).getButton(Dialog.BUTTON_POSITIVE).performClick();
        idleFor(100);
        // The positive button starts the store page for the app's own package, read from the
        // splash activity's own record of started intents.
        Intent store = shadowOf(outdated).getNextStartedActivity();
        assertEquals("market://details?id=" + outdated.getPackageName(), store.getDataString());

        // No answer from the server: the app goes on.
        server.stop();
        // With the server stopped the version check gets no answer, and the launch still reaches a
        // screen.
        launch(null);
        assertTrue(startedScreen(15000) != null);
    }

    @Test
    public void launchWithSkuOpensThatProduct() {
        Activity splash = launch("DOD-SPA");
        // Read straight after setup with no wait: the product page is started during the splash's
        // own setup, and the splash finishes itself.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        assertEquals(ProductDetailsPageActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        // Built from that same intent, so the product page gets the sku extra it loads from.
        Activity product = Robolectric.buildActivity(ProductDetailsPageActivity.class, intent).setup().get();
        waitFor(() -> texts(product.getWindow().getDecorView()).contains("Full body massage, 60 minutes"));
        // A launch that goes to a product leaves the first-run flag unset.
        assertFalse(SharedPreferencesManager.isPreviously_Started());
    }

    @Test
    public void aTapOnThePopupBeforeTheTokenHasComeStillGoesOn() throws Exception {
        launch(null);
        long end = System.currentTimeMillis() + 15000;
        Dialog popup;
        // Task by task, so the tap comes before the token lookup's answer, which the popup's task posts.
        while ((popup = ShadowDialog.getLatestDialog()) == null || popup.findViewById(R.id.textid_no) == null) {
            assertTrue(System.currentTimeMillis() < end);
            // runOneTask runs a single main-looper task per pass and the 1 ms sleep lets
            // background threads move; the 15-second deadline stops a popup that never appears
            // from looping forever.
            shadowOf(Looper.getMainLooper()).runOneTask();
            Thread.sleep(1);
        }
        popup.findViewById(R.id.textid_no).performClick();
        // Declining before the token's answer has been handled must still reach the city choice
        // within two seconds.
        assertEquals(SelectCityActivity.class.getName(), startedScreen(2000).getComponent().getClassName());
    }

    @Test
    public void theCartBadgeShowsTheStoredCountWhenAScreenOpens() {
        SharedPreferencesManager.setPreference("", 5);
        DashBoardActivity dash = dashboard();
        // Opening the dashboard brings the stored count to zero; waiting for that first means a
        // later "2" on the badge can only come from the broadcast below.
        waitFor(() -> SharedPreferencesManager.getCountSize() == 0);
        SharedPreferencesManager.setPreference("", 2);
        // What each BaseActivity sends as it opens.
        LocalBroadcastManager.getInstance(dash).sendBroadcast(new Intent("some.action"));
        // The badge picks up the newly stored count once the broadcast is received.
        waitFor(() -> ((TextView) dash.findViewById(R.id.tv_cart_num)).getText().toString().equals("2"));
    }
}
