/*
 * Tests the product page reached from search, as a guest and as a customer. openProduct searches,
 * taps the first result, and returns the page once shown reports its details are visible. logIn
 * completes the sign-in page the product page lays over itself. nextScreen skips intents that
 * carry no component. serverCart and skus read the cart straight from the server, so cart checks
 * do not depend on the badge alone. Guest actions that need an account start no new screen until
 * logIn completes.
 */
package com.renlario.pdp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.renlario.AppTestBase;
import com.renlario.R;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.checkout.view.activity.CheckOutActivity;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.remote.RetroClass;
import com.renlario.search.SearchTest;
import com.renlario.search.view.activity.SearchActivity;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.wishlist.view.activity.WishlistActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The product page, opened from search: content, popups, map, related deals, share, wishlist, cart and buy now. */
public class ProductPageTest extends AppTestBase {

    /** Searches from the dashboard and taps the first match; returns the page once its details are shown. */
    public static ProductDetailsPageActivity openProduct(SearchActivity search, String query) {
        RecyclerView list = SearchTest.search(search, query);
        // The first result's holder is looked up by adapter position, so the list must already be
        // laid out by search.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.container_top).performClick();
        return shown(next(search));
    }

    static ProductDetailsPageActivity shown(ProductDetailsPageActivity page) {
        // A visible scroll view is taken as the sign that the product details have been filled in.
        waitFor(() -> page.findViewById(R.id.scroll).getVisibility() == View.VISIBLE);
        return page;
    }

    /** Logs in on the sign-in page the screen laid over itself; returns the screen the app goes to next. */
    public static <T extends Activity> T logIn(android.support.v4.app.FragmentActivity screen, String email) throws IOException {
        // A short idle lets the sign-in fragment attach to mrl before it is looked up.
        idleFor(10);
        Fragment login = screen.getSupportFragmentManager().findFragmentById(R.id.mrl);
        playLogin((WebView) login.getView().findViewById(R.id.webview), email, "Secret123");
        return next(screen);
    }

    /** The next screen the activity asked for (skipping the system's own, e.g. a permission request), or null. */
    public static Intent nextScreen(Activity screen) {
        Intent next;
        // Intents with no component, such as a chooser or a permission request, are consumed and
        // dropped. The first one with a component is only peeked, so a caller can read it again.
        // Null is returned when nothing is queued.
        while ((next = shadowOf(screen).peekNextStartedActivity()) != null && next.getComponent() == null) {
            shadowOf(screen).getNextStartedActivity();
        }
        return next;
    }

    private static String badge(Activity page) {
        return ((TextView) page.findViewById(R.id.tv_cart_num)).getText().toString();
    }

    /** The cart the server keeps for the token (guest or customer). */
    public static ExampleGetCart serverCart(String token) throws IOException {
        // A customer ID is sent only when signed in; a guest sends an empty string.
        String customer = SharedPreferencesManager.isLoggedIn() ? String.valueOf(SharedPreferencesManager.getCustomerID()) : "";
        // Two calls are made: the first gets the cart ID for the token, and the second gets that
        // cart's contents. Both use the same bearer header.
        String cartId = RetroClass.getApiServices().getCartId("bearer " + token, "1", customer).execute().body().getCart_id();
        return RetroClass.getApiServices().getCartdata("bearer " + token, cartId, "1").execute().body();
    }

    public static List<String> skus(ExampleGetCart cart) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < cart.getItems().size(); i++) {
            // Each line reads "SKU xQty", for example "DOD-BIRYANI x2".
            out.add(cart.getItems().get(i).getSku() + " x" + cart.getItems().get(i).getQty());
        }
        return out;
    }

    private static Dialog popup(Activity page, int tab) {
        page.findViewById(tab).performClick();
        // The dialog is taken to be the one the tab tap just opened.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void pageShowsTheDealItsPopupsMapAndRelatedDeals() {
        ProductDetailsPageActivity page = openProduct(SearchTest.openSearch(), "biryani");

        List<String> shown = texts(page.findViewById(R.id.scroll));
        // Prices: 900 is the list price and 499 the deal price. The saving, 401, is 900 minus 499,
        // about 44.6 percent of 900, and the page shows it as 45% oFF.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList(
                "Biryani feast for two", "45% oFF", "₹ 900", "₹ 499", "₹ 401")));
        ViewPager images = page.findViewById(R.id.pager);
        assertEquals(2, images.getAdapter().getCount());
        // With two images in the pager, the right arrow is visible.
        assertEquals(View.VISIBLE, page.findViewById(R.id.rightarrow).getVisibility());

        Dialog highlights = popup(page, R.id.btn_highlights);
        assertEquals("<ul><li>Serves two</li><li>Dessert included</li></ul>",
                shadowOf((WebView) highlights.findViewById(R.id.deal_heighlights)).getLastLoadData().data);
        highlights.findViewById(R.id.img_close).performClick();
        Dialog knowBefore = popup(page, R.id.btn_knowmore);
        // Know more reuses the same WebView ID with its own HTML.
        assertEquals("<ul><li>Valid for dine-in only</li><li>Book a day ahead</li></ul>",
                shadowOf((WebView) knowBefore.findViewById(R.id.deal_heighlights)).getLastLoadData().data);
        knowBefore.findViewById(R.id.img_close).performClick();

        Dialog location = popup(page, R.id.btn_location);
        assertTrue(location.isShowing());
        GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) page.getSupportFragmentManager().findFragmentById(R.id.mapview)).getMapAsync(m -> map[0] = m);
        idleFor(10);
        Marker marker = map[0].getMarkers().get(0);
        assertEquals(1, map[0].getMarkers().size());
        assertEquals(9.97, marker.getPosition().latitude, 1e-6);
        assertEquals(76.285, marker.getPosition().longitude, 1e-6);
        // The info window's contents carry the place name for the single marker.
        assertEquals("[MG Road, Kochi]", texts(map[0].getInfoWindowAdapter().getInfoContents(marker)).toString());
        location.findViewById(R.id.img_close).performClick();

        RecyclerView related = page.findViewById(R.id.related_products);
        related.measure(0, 0);
        // A wide layout lets both related cards exist as children, so their texts and the second
        // card's button can be read.
        related.layout(0, 0, 2000, 600);
        assertEquals("[Full body massage, 60 minutes, ₹ 1199.0, View, Two large pizzas, ₹ 699.0, View]",
                texts(related).toString());
        // Position 1 is the pizza deal, and its View button opens that product's page.
        related.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.view_btn).performClick();
        ProductDetailsPageActivity pizza = shown(next(page));
        assertTrue(texts(pizza.findViewById(R.id.scroll)).contains("Two large pizzas"));
    }

    @Test
    public void shareGoesToWhatsAppWithTheDealOrSaysItIsMissing() {
        ProductDetailsPageActivity page = openProduct(SearchTest.openSearch(), "biryani");

        page.findViewById(R.id.whtsap_share).performClick();
        // With no WhatsApp package installed, sharing only shows a toast.
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());

        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        // Registering a package named com.whatsapp with the package manager makes the share path
        // see it as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
        page.findViewById(R.id.whtsap_share).performClick();
        Intent chooser = shadowOf(page).getNextStartedActivity();
        // Started intents are drained until the chooser. Any intent with a component stops the
        // loop, so a wrong screen fails the assertion below.
        while (chooser.getComponent() == null && !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            chooser = shadowOf(page).getNextStartedActivity();
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", send.getPackage());
        // The shared text ends with the product URL, built from the server base URL and the deal's
        // SKU.
        assertEquals("You will love this deal for sure: " + server.baseUrl() + "viewproduct/DOD-BIRYANI",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void guestAddsToTheGuestCartAndConfirmsAnotherUnit() throws IOException {
        ProductDetailsPageActivity page = openProduct(SearchTest.openSearch(), "biryani");

        page.findViewById(R.id.img_cart).performClick();
        // The badge updates after the add request returns, so the test polls until it reads 1.
        waitFor(() -> "1".equals(badge(page)));
        assertEquals("You added the deal to your shopping cart.", ShadowToast.getTextOfLatestToast());
        // Once more: the server asks first, and Ok adds the second unit.
        page.findViewById(R.id.img_cart).performClick();
        // The confirmation is an AlertDialog that appears only after the server answers, so the
        // test polls for its type.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        android.support.v7.app.AlertDialog ask = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(texts(ask).toString(), texts(ask).contains("The deal is already present in the cart. \n Do you want to add more?"));
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> "2".equals(badge(page)));

        // The guest token's cart holds the deal twice.
        assertEquals("[DOD-BIRYANI x2]", skus(serverCart(SharedPreferencesManager.getGuestToken())).toString());
    }

    @Test
    public void wishlistLogsAGuestInFirstThenTheCustomerAddsToWishlistAndCart() throws IOException {
        ProductDetailsPageActivity page = openProduct(SearchTest.openSearch(), "biryani");
        page.findViewById(R.id.img_wish).performClick();
        // A guest tapping the wishlist starts no screen; the sign-in page is laid over the product
        // page instead.
        assertEquals(null, nextScreen(page));
        // After this sign-in the app goes to the dashboard, not back to the product.
        DashBoardActivity dashboard = logIn(page, "asha@example.com");
        assertTrue(SharedPreferencesManager.isLoggedIn());

        dashboard.findViewById(R.id.but_search).performClick();
        ProductDetailsPageActivity again = openProduct(next(dashboard), "biryani");
        again.findViewById(R.id.img_cart).performClick();
        waitFor(() -> "1".equals(badge(again)));
        // The cart is read with the customer token now, and it holds one unit.
        assertEquals("[DOD-BIRYANI x1]", skus(serverCart(SharedPreferencesManager.getCustomerToken())).toString());

        again.findViewById(R.id.img_wish).performClick();
        WishlistActivity wishlist = next(again);
        // The wishlist screen is handed the deal's SKU in its intent.
        assertEquals("DOD-BIRYANI", wishlist.getIntent().getStringExtra("sku"));
        waitFor(() -> !wishlist.isFinishing() && ((android.widget.EditText) wishlist.findViewById(R.id.addwishlist_search)) != null);
        ((android.widget.EditText) wishlist.findViewById(R.id.addwishlist_search)).setText("Treats");
        wishlist.findViewById(R.id.Submit).performClick();
        // Submitting the wishlist name brings up a confirmation dialog, and its yes button returns
        // to the product page.
        ShadowDialog.getLatestDialog().findViewById(R.id.textid_yes).performClick();
        ProductDetailsPageActivity back = shown(next(wishlist));
        // The heart icon shows the added state once the wishlist save has come back.
        waitFor(() -> shadowOf(((ImageView) back.findViewById(R.id.img_wish)).getDrawable()).getCreatedFromResId() == R.mipmap.img_fav_added);
    }

    @Test
    public void buyNowAsksAGuestToLogInThenGoesToCheckout() throws IOException {
        ProductDetailsPageActivity page = openProduct(SearchTest.openSearch(), "biryani");

        page.findViewById(R.id.btn_buynow).performClick();
        // As a guest, Buy now starts no screen and lays the sign-in page over the product page.
        assertEquals(null, nextScreen(page));
        ProductDetailsPageActivity afterLogin = shown(logIn(page, "asha@example.com"));
        // After sign-in the app opens a new product page and finishes the old one.
        assertTrue(page.isFinishing());
        assertTrue(texts(afterLogin.findViewById(R.id.scroll)).contains("Biryani feast for two"));

        afterLogin.findViewById(R.id.btn_buynow).performClick();
        // Checkout is started after an asynchronous step, so the test waits until an intent with a
        // component is queued.
        waitFor(() -> nextScreen(afterLogin) != null);
        Intent checkout = nextScreen(afterLogin);
        assertEquals(CheckOutActivity.class.getName(), checkout.getComponent().getClassName());
        assertEquals("DOD-BIRYANI", checkout.getStringExtra("sku"));
        // Buy now as a customer also leaves one unit of the deal in the customer's server cart.
        assertEquals("[DOD-BIRYANI x1]", skus(serverCart(SharedPreferencesManager.getCustomerToken())).toString());
    }
}
