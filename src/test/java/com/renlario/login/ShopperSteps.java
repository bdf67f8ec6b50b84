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

import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** Steps a shopper takes in the app, shared by the login, account, wishlist and notification tests. */
public abstract class ShopperSteps extends AppTestBase {

    protected static final String ASHA = "asha@example.com";
    protected static final String MEERA = "meera@example.com";
    protected static final String PASSWORD = "Secret123";

    /** Signs in through the drawer's sign-in page and returns the dashboard the login opens. */
    protected DashBoardActivity signIn(String email) throws IOException {
        DashBoardActivity dash = dashboard();
        menu(dash, R.id.nav_sign_in);
        playLogin(shown(dash).getView().findViewById(R.id.webview), email, PASSWORD);
        DashBoardActivity home = next(dash);
        waitFor(() -> !SharedPreferencesManager.getCartid().isEmpty());
        return home;
    }

    protected static NavigationView drawer(DashBoardActivity dash) {
        return dash.findViewById(R.id.nav_view);
    }

    /** The fragment in the dashboard's container. */
    protected static Fragment shown(DashBoardActivity dash) {
        return dash.getSupportFragmentManager().findFragmentById(R.id.container);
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
