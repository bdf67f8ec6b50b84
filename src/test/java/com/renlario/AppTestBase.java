package com.renlario;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.SplashScreen;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopserver.ShopServer;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's Robolectric tests: each test gets a fresh shop server stand-in on free ports,
 * the app's settings pointed at it, and fresh preferences.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected ShopServer server;

    @Before
    public void startServer() throws Exception {
        server = ShopServer.start(0, 0);
        System.setProperty("renlario.base.url", server.baseUrl());
        System.setProperty("renlario.flashdeal.url", server.socketUrl());
        // SharedPreferencesManager keeps the preferences of the first test's application in a static.
        Field manager = SharedPreferencesManager.class.getDeclaredField("manager");
        manager.setAccessible(true);
        manager.set(null, null);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds: Retrofit's answers reach it from OkHttp's threads. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets the looper's clock run on, for the app's delayed steps (e.g. the splash timer). */
    /** Waits for the app's "Something went wrong" toast, then checks that no progress dialog is left showing. */
    public static void waitForErrorToldAndProgressHidden() {
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    public static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for the next activity the screen starts (the system's own screens, e.g. the location permission request, skipped). */
    public static Intent started(Activity from) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent intent = shadowOf(from).getNextStartedActivity();
            if (intent != null && intent.getComponent() != null) {
                found[0] = intent;
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Starts the activity the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T build(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen to start another and starts it. */
    public static <T extends Activity> T next(Activity from) {
        return build(started(from));
    }

    /** A returning user (city Kochi chosen on an earlier run) starts the app: splash, then the dashboard with its guest cart. */
    public static DashBoardActivity dashboard() {
        SharedPreferencesManager.setPreference("previously_started", true);
        SharedPreferencesManager.setPreference("city_id", "1");
        SharedPreferencesManager.setPreference("city_name", "Kochi");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashScreen.class);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // The splash timer starts when the server's app version has come.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            idleFor(200);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            next[0] = intent != null && intent.getComponent() != null ? intent : next[0];
            return next[0] != null;
        });
        DashBoardActivity dash = build(next[0]);
        waitFor(() -> !SharedPreferencesManager.getCartid().isEmpty());
        return dash;
    }

    /** Opens the dashboard's drawer and taps one of its items. */
    public static void menu(DashBoardActivity dash, int item) {
        dash.findViewById(R.id.icon_more).performClick();
        NavigationView nav = dash.findViewById(R.id.nav_view);
        dash.onNavigationItemSelected(nav.getMenu().findItem(item));
        idleFor(100);
    }

    /** The texts of the shown text views under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** The texts of a dialog's window. */
    public static List<String> texts(Dialog dialog) {
        return texts(dialog.getWindow().getDecorView());
    }

    /**
     * Plays the browser on the stand-in's login page that the app's WebView was asked to load:
     * posts the form and hands the page that the redirect starts to the app's WebViewClient.
     */
    public static void playLogin(WebView webView, String email, String password) throws IOException {
        HttpURLConnection page = (HttpURLConnection) new URL(shadowOf(webView).getLastLoadedUrl()).openConnection();
        page.setInstanceFollowRedirects(false);
        page.setRequestMethod("POST");
        page.setDoOutput(true);
        try (OutputStream out = page.getOutputStream()) {
            out.write(("email=" + URLEncoder.encode(email, "UTF-8")
                    + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
        }
        String redirect = page.getHeaderField("Location");
        page.disconnect();
        shadowOf(webView).getWebViewClient().onPageStarted(webView, redirect, null);
    }
}
