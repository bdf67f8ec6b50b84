package com.renlario.cart;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.renlario.AppTestBase;
import com.renlario.R;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.utility.Constants;

import org.junit.Before;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import static org.robolectric.Shadows.shadowOf;

/**
 * The steps a shopper takes in the customer jobs' tests: from the launcher screen (a returning
 * user with Kochi chosen) to the dashboard, a deal found by search into the cart, signing in
 * through the app's LoginWebClient, and reading lists and toasts.
 */
public abstract class Shopper extends AppTestBase {

    @Before
    public void freshCoupon() {
        // The app keeps the coupon state in a static between screens; each test is a new app.
        Constants.isCoupanApplied = false;
    }

    /** Starts the screen the given one asked for (skipping the system's permission screens). */
    public static <T extends Activity> T go(Activity from) {
        waitFor(() -> {
            idleFor(100);
            Intent i = shadowOf(from).peekNextStartedActivity();
            if (i != null && i.getComponent() == null) {
                shadowOf(from).getNextStartedActivity();
                return false;
            }
            return i != null;
        });
        return next(from);
    }

    /** The launcher screen of a returning user who chose Kochi, on to the dashboard's deals. */
    public static DashBoardActivity dashboard() {
        DashBoardActivity dash = AppTestBase.dashboard();
        waitFor(() -> shows(dash, "Biryani feast for two"));
        return dash;
    }

    /** Searches the deal by name and opens its product page. */
    public static Activity product(Activity from, String name) {
        from.findViewById(R.id.but_search).performClick();
        Activity search = go(from);
        type(search, R.id.et_search, name);
        search.findViewById(R.id.btn_search).performClick();
        RecyclerView results = search.findViewById(R.id.recycler_searchpage);
        waitFor(() -> rows(results).size() > 0);
        rows(results).get(0).performClick();
        Activity pdp = go(search);
        waitFor(() -> shows(pdp, name));
        return pdp;
    }

    /** Adds the product page's deal to the cart and opens the cart. */
    public static AddtoCartActivity addAndOpenCart(Activity pdp) {
        ShadowToast.reset();
        pdp.findViewById(R.id.img_cart).performClick();
        waitFor(() -> "You added the deal to your shopping cart.".equals(ShadowToast.getTextOfLatestToast()));
        pdp.findViewById(R.id.but_mycart).performClick();
        return cart(pdp);
    }

    /** The cart screen the activity started, once its list is drawn. */
    public static AddtoCartActivity cart(Activity from) {
        return drawn(go(from));
    }

    /** The cart screen once its list is drawn. */
    public static AddtoCartActivity drawn(AddtoCartActivity cart) {
        waitFor(() -> cartRows(cart).size() > 0 || cart.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        return cart;
    }

    public static List<View> cartRows(AddtoCartActivity cart) {
        return rows((RecyclerView) cart.findViewById(R.id.list_mycartlist));
    }

    /** Signs in on the app's login fragment shown in the activity, and returns the screen it leads to. */
    public static <T extends Activity> T signIn(AppCompatActivity on, String email) throws Exception {
        waitFor(() -> loginPage(on) != null);
        playLogin(loginPage(on), email, "Secret123");
        return go(on);
    }

    private static WebView loginPage(AppCompatActivity on) {
        WebView web = on.findViewById(R.id.webview);
        return web == null || shadowOf(web).getLastLoadedUrl() == null ? null : web;
    }

    /** The drawer's sign-in on the dashboard: back on a fresh dashboard, signed in. */
    public static DashBoardActivity signInFromDrawer(DashBoardActivity dash, String email) throws Exception {
        menu(dash, R.id.nav_sign_in);
        DashBoardActivity signedIn = signIn(dash, email);
        waitFor(() -> shows(signedIn, "Biryani feast for two"));
        return signedIn;
    }

    public static void type(Activity on, int id, String text) {
        ((EditText) on.findViewById(id)).setText(text);
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static boolean shows(Activity on, String text) {
        return texts(on.getWindow().getDecorView()).contains(text);
    }

    /** The rows a list shows, laid out. */
    public static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }


    /** Signs in on the server's own login page, for steps taken outside the app (e.g. another shopper). */
    protected String serverToken(String email) throws IOException {
        return serverCall("POST", "customer/account/mobilelogin/device_type/Android/gtoken/x", null,
                "email=" + email.replace("@", "%40") + "&password=Secret123").split("token=")[1];
    }

    /** One call to the shop server: the answer's Location header if it redirects, else its body. */
    protected String serverCall(String method, String path, String token, String body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + path).openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(method);
        if (token != null) {
            c.setRequestProperty("Authorization", "bearer " + token);
            c.setRequestProperty("Content-Type", "application/json");
        }
        if (body != null) {
            c.setDoOutput(true);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (c.getResponseCode() >= 400) {
            throw new AssertionError(path + ": " + c.getResponseCode());
        }
        String answer = c.getHeaderField("Location");
        if (answer == null) {
            try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
                answer = in.useDelimiter("\\A").hasNext() ? in.next() : "";
            }
        }
        c.disconnect();
        return answer;
    }
}
