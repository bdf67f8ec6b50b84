/*
 * Drives the app's login and logout paths through helpers from ShopperSteps. A test opens the
 * dashboard, goes through a drawer item or a screen's button, and plays the web login with a user
 * and a password. It then checks three things: the Intent the app started, the session values in
 * SharedPreferencesManager, and the server's answer for the token. Because Robolectric only
 * records starts, a test builds the next screen itself whenever it needs to keep going.
 */
package com.renlario.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.myaccount.view.fragment.MyAccountFragment;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.review.view.activity.ReviewActivity;
import com.renlario.utility.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Login through the web page, the screen it returns to, logout and merchant login. */
public class LoginTest extends ShopperSteps {

    @Test
    public void signInFromTheDrawerStoresTheTokenLoadsTheCustomerAndOpensTheDashboard() throws Exception {
        DashBoardActivity dash = dashboard();
        String guest = SharedPreferencesManager.getGuestToken();
        menu(dash, R.id.nav_sign_in);
        WebView page = shown(dash).getView().findViewById(R.id.webview);
        // The login page's URL ends with the guest token, which ties the web login to the current
        // guest session.
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("/gtoken/" + guest));
        playLogin(page, ASHA, PASSWORD);
        Intent next = started(dash);

        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(SharedPreferencesManager.isLoggedIn());
        // A 200 here means the server accepts the stored token. The logout tests expect 401 from
        // the same lookup.
        assertEquals(200, tokenStatus(SharedPreferencesManager.getCustomerToken()));
        assertEquals(1, (int) SharedPreferencesManager.getCustomerID());
        DashBoardActivity home = build(next);
        home.findViewById(R.id.icon_more).performClick();
        TextView name = drawer(home).getHeaderView(0).findViewById(R.id.name);
        // The header name arrives only when the customer lookup answers, so it is waited for
        // rather than read at once.
        waitFor(() -> name.getText().toString().equals("Asha Nair"));
        Menu menu = drawer(home).getMenu();
        assertTrue(menu.findItem(R.id.nav_sign_out).isVisible());
        assertFalse(menu.findItem(R.id.nav_sign_in).isVisible());
    }

    @Test
    public void leavingTheCartBeforeTheAccountHasComeKeepsTheLogin() throws Exception {
        // Signed in from the cart, the shopper goes back before the account lookup has answered.
        DashBoardActivity dash = dashboard();
        dash.findViewById(R.id.but_mycart).performClick();
        // Building the cart through a controller lets the test pause, stop and destroy it.
        ActivityController<AddtoCartActivity> cart = Robolectric.buildActivity(AddtoCartActivity.class, started(dash)).setup();
        idleFor(100);
        cart.get().findViewById(R.id.btn_submit).performClick();
        idleFor(100);
        playLogin(cart.get().findViewById(R.id.webview), MEERA, PASSWORD);
        // The cart is destroyed straight after login, before the account lookup has answered.
        cart.pause().stop().destroy();
        // The customer ID still turns to 2 (MEERA) after the cart is gone. The idle that follows
        // lets any late work run before login is checked.
        waitFor(() -> SharedPreferencesManager.getCustomerID() == 2);
        idleFor(100);
        assertTrue(SharedPreferencesManager.isLoggedIn());
    }

    @Test
    public void aRefusedLoginGoesBackToTheDashboardSignedOut() throws Exception {
        DashBoardActivity dash = dashboard();
        menu(dash, R.id.nav_sign_in);
        // The wrong password must leave the token as an empty string, not keep the guest or a
        // half-made session.
        playLogin(shown(dash).getView().findViewById(R.id.webview), ASHA, "wrong");

        assertEquals(DashBoardActivity.class.getName(), started(dash).getComponent().getClassName());
        assertFalse(SharedPreferencesManager.isLoggedIn());
        assertEquals("", SharedPreferencesManager.getCustomerToken());
    }

    @Test
    public void loginFromTheCartReturnsToTheCart() throws Exception {
        DashBoardActivity dash = dashboard();
        dash.findViewById(R.id.but_mycart).performClick();
        Activity cart = next(dash);
        idleFor(100);
        // loginFrom presses the given button, logs in as the given shopper and returns the Intent
        // that leads back.
        Intent back = loginFrom(cart, R.id.btn_submit, MEERA);

        assertEquals(AddtoCartActivity.class.getName(), back.getComponent().getClassName());
        // With CLEAR_TOP, the returning cart replaces the open cart instead of being stacked on
        // top of it.
        assertTrue((back.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertEquals(2, (int) SharedPreferencesManager.getCustomerID());
    }

    @Test
    public void loginFromBuyNowReturnsToTheProduct() throws Exception {
        Activity product = productPage(dashboard());
        Intent back = loginFrom(product, R.id.btn_buynow, ASHA);

        assertEquals(ProductDetailsPageActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("DOD-BIRYANI", back.getStringExtra("m_Sku"));
        assertTrue(back.getBooleanExtra("isFromLogin", false));
        assertTrue(product.isFinishing());
    }

    @Test
    public void loginFromWritingAReviewReturnsToTheReviews() throws Exception {
        Activity product = productPage(dashboard());
        product.findViewById(R.id.btn_review).performClick();
        Activity reviews = next(product);
        idleFor(100);
        // Editing a review needs a login, so this button starts it. The Intent back keeps the
        // product's SKU.
        Intent back = loginFrom(reviews, R.id.img_btn_edit_review, ASHA);

        assertEquals(ReviewActivity.class.getName(), back.getComponent().getClassName());
        assertEquals("DOD-BIRYANI", back.getStringExtra("m_Sku"));
    }

    @Test
    public void logoutFromTheDrawerEndsTheSessionAndBringsBackTheGuestMenu() throws Exception {
        DashBoardActivity dash = signIn(ASHA);
        String token = SharedPreferencesManager.getCustomerToken();
        menu(dash, R.id.nav_sign_out);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm).contains("Are you sure you want to Logout"));
        confirm.findViewById(R.id.dialogButtonOK).performClick();
        waitFor(() -> toast().equals("User Logout Successfully"));

        // A 401 for the old token shows the server ended the session and did not only clear it on
        // the device.
        assertEquals(401, tokenStatus(token));
        assertSignedOut();
        dash.findViewById(R.id.icon_more).performClick();
        Menu menu = drawer(dash).getMenu();
        assertTrue(menu.findItem(R.id.nav_sign_in).isVisible());
        assertTrue(menu.findItem(R.id.merchantlogin).isVisible());
        assertFalse(menu.findItem(R.id.nav_sign_out).isVisible());
        // With no customer loaded, the drawer header falls back to "Guest".
        assertEquals("Guest", ((TextView) drawer(dash).getHeaderView(0).findViewById(R.id.name)).getText().toString());
    }

    @Test
    public void logoutFromMyAccountEndsTheSessionAndOpensTheDashboard() throws Exception {
        DashBoardActivity dash = signIn(ASHA);
        String token = SharedPreferencesManager.getCustomerToken();
        menu(dash, R.id.nav_my_account);
        shown(dash).getView().findViewById(R.id.btn_signout).performClick();

        assertEquals(DashBoardActivity.class.getName(), started(dash).getComponent().getClassName());
        assertTrue(dash.isFinishing());
        assertEquals(401, tokenStatus(token));
        assertSignedOut();
    }

    @Test
    public void logoutWithoutAnAnswerStillSignsOutOnTheDevice() throws Exception {
        DashBoardActivity dash = signIn(ASHA);
        menu(dash, R.id.nav_my_account);
        assertTrue(shown(dash) instanceof MyAccountFragment);
        // With the server stopped, the logout call gets no answer.
        server.stop();
        shown(dash).getView().findViewById(R.id.btn_signout).performClick();

        // The dashboard is still started, and the device is signed out even though the server
        // never answered.
        started(dash);
        assertSignedOut();
    }

    @Test
    public void merchantLoginOpensTheMarketplaceLoginInACustomTab() {
        DashBoardActivity dash = dashboard();
        dash.findViewById(R.id.icon_more).performClick();
        assertTrue(drawer(dash).getMenu().findItem(R.id.merchantlogin).isVisible());
        menu(dash, R.id.merchantlogin);

        Intent tab = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        // The marketplace login goes to the browser as a VIEW intent. The session extra marks it
        // as a custom tab.
        assertEquals(Uri.parse("https://www.marketplace.example/csmarketplace/account/login/"), tab.getData());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));
    }

    /** The day's first deal, opened from the dashboard. */
    static Activity productPage(DashBoardActivity dash) {
        // The deal image arrives from the server, so it may not be in the layout yet.
        waitFor(() -> dash.findViewById(R.id.img_deal) != null);
        dash.findViewById(R.id.img_deal).performClick();
        return next(dash);
    }

    /**
     * These are the signed-out values: not logged in, an empty token and customer ID 0.
     */
    private static void assertSignedOut() {
        assertFalse(SharedPreferencesManager.isLoggedIn());
        assertEquals("", SharedPreferencesManager.getCustomerToken());
        assertEquals(0, (int) SharedPreferencesManager.getCustomerID());
    }
}
