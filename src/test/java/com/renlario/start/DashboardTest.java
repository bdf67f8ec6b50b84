/*
 * Drives DashBoardActivity under Robolectric and checks what it shows and stores against the
 * server that AppTestBase's server field points at. Each test opens a dashboard and acts on it
 * through clicks or direct calls. It then reads back the preferences kept by
 * SharedPreferencesManager, the badge text, the drawer menu or the next started screen. The
 * helpers carry the shared steps: badge reads the cart count, addToGuestCart changes a guest cart
 * on the server directly so a later dashboard must fetch it, and openDrawer brings the drawer
 * fully open before its menu is read. Checks go through waitFor and idleFor because the screen's
 * server calls answer asynchronously.
 */
package com.renlario.start;

import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlario.AppTestBase;
import com.renlario.R;
import com.renlario.alldeal.view.fragment.AllDealFragment;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.dayofdeal.view.fragment.DayOfDealFragment;
import com.renlario.monthdeal.view.fragment.MonthDealFragment;
import com.renlario.search.view.activity.SearchActivity;
import com.renlario.selectcity.view.activity.SelectCityActivity;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.weekdeal.view.fragment.WeekDealFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The dashboard: the guest chain and its badge, categories, drawer menu, toggles, toolbar icons and the city button. */
public class DashboardTest extends AppTestBase {

    /**
     * Returns the cart badge as a string, so callers compare it against texts such as "0" or "2"
     * rather than numbers.
     */
    private static String badge(DashBoardActivity dash) {
        return ((TextView) dash.findViewById(R.id.tv_cart_num)).getText().toString();
    }

    /** Puts a deal in a guest cart the way the app's add to cart does (POST checkout/cart/additem). */
    private void addToGuestCart(String guestToken, String sku, int qty) throws Exception {
        // The city rides on the query string as app_city_id=1, and the guest token goes in a
        // bearer Authorization header, so the server can tie the item to that guest's cart.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "checkout/cart/additem?app_city_id=1").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Authorization", "bearer " + guestToken);
        c.setRequestProperty("Content-Type", "application/json");
        // For sku DOD-SPA and qty 2 the body reads {"cartItem":{"sku":"DOD-SPA","qty":2}}; the
        // stream is closed before the response is read.
        try (OutputStream out = c.getOutputStream()) {
            out.write(("{\"cartItem\":{\"sku\":\"" + sku + "\",\"qty\":" + qty + "}}").getBytes(StandardCharsets.UTF_8));
        }
        // getResponseCode sends the request and waits for the answer, so anything but 200 fails
        // here rather than later as a wrong badge.
        assertEquals(200, c.getResponseCode());
    }

    /** Taps the menu icon; Robolectric draws no frames, so the drawer's slide is stepped here. */
    private static Menu openDrawer(DashBoardActivity dash) {
        dash.findViewById(R.id.icon_more).performClick();
        DrawerLayout drawer = dash.findViewById(R.id.main_drawer);
        // Up to 30 steps of 20 ms, about 600 ms of looper time; computeScroll moves the drawer's
        // settling slide one step each time, and the loop stops as soon as the drawer reports
        // open.
        for (int frame = 0; frame < 30 && !drawer.isDrawerOpen(Gravity.LEFT); frame++) {
            idleFor(20);
            drawer.computeScroll();
        }
        // Fails if 30 steps were not enough, rather than handing back the menu of a closed drawer.
        assertTrue(drawer.isDrawerOpen(Gravity.LEFT));
        return ((NavigationView) dash.findViewById(R.id.nav_view)).getMenu();
    }

    @Test
    public void guestChainKeepsTokenCartIdAndShowsTheCountAndCategories() throws Exception {
        DashBoardActivity first = dashboard();
        // A first dashboard gets a guest token and uses that same token as its cart id, with an
        // empty cart.
        String guest = SharedPreferencesManager.getGuestToken();
        assertFalse(guest.isEmpty());
        assertEquals(guest, SharedPreferencesManager.getCartid());
        assertEquals("0", badge(first));
        // The category ids come from the server's answer and are stored as strings.
        assertEquals("2", SharedPreferencesManager.getAllDealCategoryid());
        assertEquals("3", SharedPreferencesManager.getCategoryid());
        assertEquals("40", SharedPreferencesManager.getToursNTravel());
        assertEquals("41", SharedPreferencesManager.getFutureDeals());

        // A later run keeps the guest token and asks for the cart id and count straight away.
        addToGuestCart(guest, "DOD-SPA", 2);
        DashBoardActivity later = dashboard();
        // The two items added on the server show as "2" only once the count request answers, hence
        // the wait.
        waitFor(() -> badge(later).equals("2"));
        assertEquals(guest, SharedPreferencesManager.getGuestToken());
    }

    @Test
    public void guestTokenTheServerRefusesLeavesNoCartAndAZeroBadge() {
        // Presets what a past run would leave, so the splash skips the first-run popup and city
        // choice and goes straight to the dashboard with a token the server refuses.
        SharedPreferencesManager.setPreference("guest_token", "expired-guest-token");
        SharedPreferencesManager.setPreference("previously_started", true);
        SharedPreferencesManager.setPreference("city_id", "1");
        SharedPreferencesManager.setPreference("city_name", "Kochi");
        StartTest.launch(null);
        DashBoardActivity dash = StartTest.nextScreen();
        // A non-empty category id shows the dashboard's loading has run; the further second of
        // idling lets the refused cart calls finish before the checks.
        waitFor(() -> !SharedPreferencesManager.getCategoryid().isEmpty());
        idleFor(1000);
        // The refused token is kept as it is, no cart id is stored and the badge stays at zero,
        // with a toast telling the user.
        assertEquals("", SharedPreferencesManager.getCartid());
        assertEquals("0", badge(dash));
        assertEquals("expired-guest-token", SharedPreferencesManager.getGuestToken());
        assertEquals("Something went wrong", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void drawerMenuFollowsGuestOrCustomer() throws Exception {
        DashBoardActivity dash = dashboard();
        // As a guest, sign in and merchant login show and sign out is hidden.
        Menu guestMenu = openDrawer(dash);
        assertTrue(guestMenu.findItem(R.id.nav_sign_in).isVisible());
        assertFalse(guestMenu.findItem(R.id.nav_sign_out).isVisible());
        assertTrue(guestMenu.findItem(R.id.merchantlogin).isVisible());

        // Calls the listener directly, as a tap on the item would, then plays the login in the
        // dashboard's web view.
        dash.onNavigationItemSelected(guestMenu.findItem(R.id.nav_sign_in));
        idleFor(500);
        playLogin((WebView) dash.findViewById(R.id.webview), "asha@example.com", "Secret123");
        // Signing in opens a new dashboard, and its menu is read from that screen, not from the
        // guest one.
        DashBoardActivity customer = StartTest.nextScreen();
        Menu menu = openDrawer(customer);
        assertFalse(menu.findItem(R.id.nav_sign_in).isVisible());
        assertTrue(menu.findItem(R.id.nav_sign_out).isVisible());
        assertFalse(menu.findItem(R.id.merchantlogin).isVisible());
        // The header name fills in only once the customer's details come back, hence the wait.
        waitFor(() -> ((TextView) customer.findViewById(R.id.name)).getText().toString().equals("Asha Nair"));
    }

    @Test
    public void togglesSwapTheDealFragmentsAndIconsOpenCartAndSearch() {
        DashBoardActivity dash = dashboard();
        // The two arrays pair by index: toggles[i] must bring up shown[i]. Day comes last, so the
        // tap after the loop hits the toggle already checked.
        int[] toggles = {R.id.toggle_week, R.id.toggle_month, R.id.toggle_all, R.id.toggle_day};
        Class<?>[] shown = {WeekDealFragment.class, MonthDealFragment.class, AllDealFragment.class, DayOfDealFragment.class};
        for (int i = 0; i < toggles.length; i++) {
            dash.findViewById(toggles[i]).performClick();
            idleFor(200);
            assertEquals(shown[i], dash.getSupportFragmentManager().findFragmentById(R.id.container).getClass());
            for (int t : toggles) {
                // Only the toggle just tapped reads checked; every other one must read false.
                assertEquals(t == toggles[i], ((android.widget.ToggleButton) dash.findViewById(t)).isChecked());
            }
        }
        // Tapping the checked toggle keeps it checked.
        dash.findViewById(R.id.toggle_day).performClick();
        assertTrue(((android.widget.ToggleButton) dash.findViewById(R.id.toggle_day)).isChecked());

        // Each icon starts its screen; startedScreen gives each one a second and returns the next
        // intent that names a component.
        dash.findViewById(R.id.but_mycart).performClick();
        assertEquals(AddtoCartActivity.class.getName(), StartTest.startedScreen(1000).getComponent().getClassName());
        dash.findViewById(R.id.but_search).performClick();
        assertEquals(SearchActivity.class.getName(), StartTest.startedScreen(1000).getComponent().getClassName());
    }

    @Test
    public void locationButtonLeadsBackToTheCityChoice() {
        DashBoardActivity dash = dashboard();
        assertEquals("Kochi", ((TextView) dash.findViewById(R.id.show_location)).getText().toString());
        // The location button finishes the dashboard and starts the city choice, which lists the
        // current city.
        dash.findViewById(R.id.but_location).performClick();
        assertTrue(dash.isFinishing());
        SelectCityActivity cities = StartTest.nextScreen();
        assertTrue(texts(cities.getWindow().getDecorView()).contains("Kochi"));
        StartTest.chooseCity(cities, "Mumbai");
        DashBoardActivity again = StartTest.nextScreen();
        // Picking another city opens a new dashboard showing it and stores that city's id from the
        // server's list.
        assertEquals("Mumbai", ((TextView) again.findViewById(R.id.show_location)).getText().toString());
        assertEquals("4", SharedPreferencesManager.getCityId());
    }
}
