package com.renlario.login;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;

import com.renlario.AppTestBase;
import com.renlario.R;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.SplashScreen;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import static org.robolectric.Shadows.shadowOf;

/** Steps a shopper takes in the app, shared by the login, account, wishlist and notification tests. */
public abstract class ShopperSteps extends AppTestBase {

    protected static final String ASHA = "asha@example.com";
    protected static final String MEERA = "meera@example.com";
    protected static final String PASSWORD = "Secret123";

    /** A returning shopper (city Kochi chosen on an earlier run) starts the app: splash, then the dashboard. */
    protected DashBoardActivity dashboard() {
        SharedPreferencesManager.setPreference("previously_started", true);
        SharedPreferencesManager.setPreference("city_id", "1");
        SharedPreferencesManager.setPreference("city_name", "Kochi");
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, launch).setup().get();
        // The splash timer starts when the server's app version has come.
        Intent[] next = new Intent[1];
        waitFor(() -> {
            idleFor(500);
            Intent intent = shadowOf(splash).getNextStartedActivity();
            next[0] = intent != null && intent.getComponent() != null ? intent : next[0];
            return next[0] != null;
        });
        DashBoardActivity dash = build(next[0]);
        waitFor(() -> !SharedPreferencesManager.getCartid().isEmpty());
        return dash;
    }

    /** Signs in through the drawer's sign-in page and returns the dashboard the login opens. */
    protected DashBoardActivity signIn(String email) throws IOException {
        DashBoardActivity dash = dashboard();
        menu(dash, R.id.nav_sign_in);
        playLogin(shown(dash).getView().findViewById(R.id.webview), email, PASSWORD);
        DashBoardActivity home = open(dash);
        waitFor(() -> !SharedPreferencesManager.getCartid().isEmpty());
        return home;
    }

    /** Opens the drawer and taps one of its items. */
    protected static void menu(DashBoardActivity dash, int item) {
        dash.findViewById(R.id.icon_more).performClick();
        NavigationView nav = dash.findViewById(R.id.nav_view);
        dash.onNavigationItemSelected(nav.getMenu().findItem(item));
        idleFor(100);
    }

    protected static NavigationView drawer(DashBoardActivity dash) {
        return dash.findViewById(R.id.nav_view);
    }

    /** The fragment in the dashboard's container. */
    protected static Fragment shown(DashBoardActivity dash) {
        return dash.getSupportFragmentManager().findFragmentById(R.id.container);
    }

    /** Waits for the next activity the screen starts (system screens skipped). */
    protected static Intent started(Activity from) {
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
    protected static <T extends Activity> T build(Intent intent) {
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent)
                    .setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Waits for the screen to start another and starts it. */
    protected static <T extends Activity> T open(Activity from) {
        return build(started(from));
    }

    /** Taps a button that opens the sign-in page over the screen and signs in there. */
    protected static Intent loginFrom(Activity host, int button, String email) throws IOException {
        host.findViewById(button).performClick();
        idleFor(100);
        WebView page = host.findViewById(R.id.webview);
        playLogin(page, email, PASSWORD);
        return started(host);
    }

    /** Lays the list out so its rows exist. */
    protected static RecyclerView rows(RecyclerView list) {
        list.measure(0, 0);
        list.layout(0, 0, 1080, 4000);
        return list;
    }

    protected static String toast() {
        String text = ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text;
    }

    /** The HTTP status the shop server gives a customer token on customers/me. */
    protected int tokenStatus(String token) throws IOException {
        HttpURLConnection call = (HttpURLConnection) new URL(server.baseUrl() + "customers/me").openConnection();
        call.setRequestProperty("Authorization", "bearer " + token);
        int status = call.getResponseCode();
        call.disconnect();
        return status;
    }
}
