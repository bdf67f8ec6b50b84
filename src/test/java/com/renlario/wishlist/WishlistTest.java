/*
 * Walks a signed-in shopper through wishlists under Robolectric, using steps that ShopperSteps
 * provides, such as signIn, next, started, toast, rows and texts. wishlistScreen opens the
 * add-to-wishlist screen for a sku directly, and addTo names a list and submits it. Results are
 * then read back from the drawer's wishlist fragment through wishlists, or from a list's items
 * screen through items, item and count. Row texts are compared exactly: the drawer's deal counts
 * have two spaces after the colon and the items screen has one.
 */
package com.renlario.wishlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.login.ShopperSteps;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.wishlist.view.activity.WishlistActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Wishlists: adding from the product page, the list, sharing, items, move, remove and add to cart. */
public class WishlistTest extends ShopperSteps {

    @Test
    public void aProductIsAddedToANewOrAChosenWishlistAndANamelessOneIsRefused() throws Exception {
        DashBoardActivity dash = signIn(ASHA);
        // The deal image is waited for, since the dashboard's deal list loads after the screen
        // opens.
        waitFor(() -> dash.findViewById(R.id.img_deal) != null);
        dash.findViewById(R.id.img_deal).performClick();
        // The product page opened from the deal tile then opens the wishlist screen through its
        // wish icon.
        Activity product = next(dash);
        product.findViewById(R.id.img_wish).performClick();
        Activity screen = loaded(next(product));

        // Submitting with no name typed and no row chosen is refused with a toast, and the screen
        // stays open.
        screen.findViewById(R.id.Submit).performClick();
        assertEquals("Select Wishlist Name or enter a Wishlist name", toast());
        addTo(screen, "Trips");
        assertEquals("The deal was added to Trips.", toast());

        // Adds the same sku again: tapping the existing row fills the name field, and an existing
        // name returns to the product page with no confirmation popup.
        Activity chosen = wishlistScreen(dash, "DOD-SPA");
        rows((RecyclerView) chosen.findViewById(R.id.recycler_addwishlist)).getChildAt(0).performClick();
        assertEquals("Trips", ((EditText) chosen.findViewById(R.id.addwishlist_search)).getText().toString());
        chosen.findViewById(R.id.Submit).performClick();
        assertEquals(ProductDetailsPageActivity.class.getName(), started(chosen).getComponent().getClassName());
        assertEquals("The deal was added to Trips.", toast());
        // The same sku added twice counts as two deals in the list.
        assertEquals(Arrays.asList("Trips", "NUMBER OF DEALS:  2"), wishlists(dash));
    }

    @Test
    public void theWishlistsAreListedSharedAndOpened() throws Exception {
        DashBoardActivity dash = signIn(ASHA);
        // Trips is made first, so it is row 0 and Food row 1 in the drawer's list.
        addTo(wishlistScreen(dash, "DOD-BIRYANI"), "Trips");
        addTo(wishlistScreen(dash, "DOD-SPA"), "Food");
        assertEquals(Arrays.asList("Trips", "NUMBER OF DEALS:  1", "Food", "NUMBER OF DEALS:  1"), wishlists(dash));

        RecyclerView lists = rows(shown(dash).getView().findViewById(R.id.list_view));
        // The share popup checks the address before sending: an empty field gives one error, and
        // friend@example fails the format check with another.
        lists.getChildAt(0).findViewById(R.id.share_wish).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        EditText email = share.findViewById(R.id.txv_sharewishlistname);
        share.findViewById(R.id.btn_editwishlist_save).performClick();
        assertEquals("Email Cannot be empty", email.getError().toString());
        email.setText("friend@example");
        share.findViewById(R.id.btn_editwishlist_save).performClick();
        assertEquals("Please Enter Valid Email Address", email.getError().toString());
        // Capitals, a hyphen and a multi-part domain are accepted; the success toast names the
        // list and the address, and the popup closes.
        email.setText("friend@Mail-2.example.co.in");
        share.findViewById(R.id.btn_editwishlist_save).performClick();
        waitFor(() -> toast().equals("Your wishlist Trips was shared with friend@Mail-2.example.co.in."));
        assertFalse(share.isShowing());

        // Opening row 1 shows the Food list's items, with the items screen's one-space count.
        lists.getChildAt(1).findViewById(R.id.relative1).performClick();
        Activity items = next(dash);
        waitFor(() -> texts(items.findViewById(R.id.list_view)).contains("Full body massage, 60 minutes"));
        assertEquals("Food", ((TextView) items.findViewById(R.id.txt_head)).getText().toString());
        assertEquals("NUMBER OF DEALS: 1", ((TextView) items.findViewById(R.id.txt_no)).getText().toString());
    }

    @Test
    public void anItemIsMovedToAnotherWishlistAndRemoved() throws Exception {
        DashBoardActivity dash = signIn(ASHA);
        addTo(wishlistScreen(dash, "DOD-BIRYANI"), "Trips");
        addTo(wishlistScreen(dash, "DOD-SPA"), "Food");
        // Trips gets the biryani and then the pizza, so on its items screen the pizza is row 1.
        addTo(wishlistScreen(dash, "DOW-PIZZA"), "Trips");
        Activity trips = items(dash, 0);

        item(trips, 1, R.id.img_move);
        Dialog move = ShadowDialog.getLatestDialog();
        // The move popup lists only the other wishlists, not the one being shown.
        RecyclerView targets = rows(move.findViewById(R.id.list_movewishlist));
        assertEquals(Arrays.asList("Food"), texts(targets));
        targets.getChildAt(0).performClick();
        move.findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> toast().equals("The deal was moved to Food."));
        // The items screen refreshes its count and rows once the move is answered.
        waitFor(() -> count(trips).equals("NUMBER OF DEALS: 1"));
        assertFalse(texts(trips.findViewById(R.id.list_view)).contains("Two large pizzas"));

        // Removing row 0 empties Trips, and Food now holds its own deal plus the moved one.
        item(trips, 0, R.id.img_wishlist_delete);
        waitFor(() -> toast().equals("The deal was removed from Trips."));
        waitFor(() -> count(trips).equals("NUMBER OF DEALS: 0"));
        assertEquals(Arrays.asList("Trips", "NUMBER OF DEALS:  0", "Food", "NUMBER OF DEALS:  2"), wishlists(dash));
    }

    @Test
    public void anItemGoesToTheCartAndTheBadgeFollows() throws Exception {
        DashBoardActivity dash = signIn(ASHA);
        addTo(wishlistScreen(dash, "DOD-BIRYANI"), "Trips");
        Activity trips = items(dash, 0);
        // The items screen carries its own cart badge, which is read from that screen.
        TextView badge = trips.findViewById(R.id.tv_cart_num);
        assertEquals("0", badge.getText().toString());

        item(trips, 0, R.id.img_cart);
        // The badge follows only once the server answers, hence the wait.
        waitFor(() -> badge.getText().toString().equals("1"));
        assertEquals("You added the deal to your shopping cart.", toast());
        // Already in the cart: the server asks to proceed and the app confirms on its own.
        item(trips, 0, R.id.img_cart);
        // The second tap raises the count to 2 rather than being refused.
        waitFor(() -> badge.getText().toString().equals("2"));
    }

    @Test
    public void aSearchedRowIsTheOneActedOn() throws Exception {
        DashBoardActivity dash = signIn(ASHA);
        // The headphones are added first, so they are row 0 of the full list, while the searched
        // list puts the cinema deal at row 0.
        addTo(wishlistScreen(dash, "FLASH-HEADPHONES"), "Trips");
        addTo(wishlistScreen(dash, "DOW-SOLDOUT"), "Trips");
        Activity trips = items(dash, 0);

        ((EditText) trips.findViewById(R.id.et_search)).setText("cinema");
        trips.findViewById(R.id.btn_search).performClick();
        RecyclerView list = rows(trips.findViewById(R.id.list_view));
        View row = list.getChildAt(0);
        assertTrue(texts(row).contains("Cinema tickets for two"));
        // The sold-out deal is bound to the row that showed the flash deal: no flash badge.
        assertEquals(View.GONE, row.findViewById(R.id.rel_flash_deals).getVisibility());
        // Kept to detect the reload: a different adapter after the removal means the list has been
        // rebuilt.
        RecyclerView.Adapter<?> searched = list.getAdapter();
        row.findViewById(R.id.img_wishlist_delete).performClick();
        waitFor(() -> list.getAdapter() != searched);
        List<String> left = texts(rows(list));
        // The headphones remain and the cinema deal is gone, so the tap acted on the searched
        // row's deal and not on row 0 of the full list.
        assertTrue(left.contains("Wireless headphones (flash deal)"));
        assertFalse(left.contains("Cinema tickets for two"));
    }

    @Test
    public void removingADealAlreadyRemovedElsewhereTellsTheUser() throws Exception {
        DashBoardActivity dash = signIn(ASHA);
        addTo(wishlistScreen(dash, "DOD-SPA"), "Trips");
        Activity stale = items(dash, 0);
        // Two items screens of one list; the first is left without a refresh.
        Activity trips = items(dash, 0);
        // Removing the deal through the newer screen leaves the older one still showing a deal the
        // server no longer holds.
        item(trips, 0, R.id.img_wishlist_delete);
        waitFor(() -> count(trips).equals("NUMBER OF DEALS: 0"));

        // Removing it again from the older screen must tell the user of the error and hide the
        // progress indicator.
        item(stale, 0, R.id.img_wishlist_delete);
        waitForErrorToldAndProgressHidden();
    }

    /** The add-to-wishlist screen for a product, opened as the product page opens it, with its wishlists loaded. */
    private static Activity wishlistScreen(Activity from, String sku) {
        // CLEAR_TOP and the sku extra match how the product page opens this screen.
        Intent intent = new Intent(from, WishlistActivity.class).putExtra("sku", sku)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return loaded(build(intent));
    }

    private static Activity loaded(Activity screen) {
        RecyclerView lists = screen.findViewById(R.id.recycler_addwishlist);
        // A set layout manager marks the list of existing wishlists as ready to tap.
        waitFor(() -> lists.getLayoutManager() != null);
        return screen;
    }

    /** Types a wishlist name and submits; a new name is confirmed in the popup. Back to the product page. */
    private static void addTo(Activity screen, String name) {
        ((EditText) screen.findViewById(R.id.addwishlist_search)).setText(name);
        // A new name brings up a confirmation popup with a yes button, while an existing name goes
        // on without one, so the popup is tapped only when it is showing.
        screen.findViewById(R.id.Submit).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        if (popup != null && popup.isShowing() && popup.findViewById(R.id.textid_yes) != null) {
            popup.findViewById(R.id.textid_yes).performClick();
        }
        // Either way the screen must hand back to the product page.
        assertEquals(ProductDetailsPageActivity.class.getName(), started(screen).getComponent().getClassName());
    }

    /** The drawer's wishlists, as the rows show them. */
    private static List<String> wishlists(DashBoardActivity dash) {
        // Opens the drawer's wishlist item, then waits for the list adapter before reading; each
        // row gives its name and then its deal count.
        menu(dash, R.id.nav_wishlist);
        RecyclerView lists = shown(dash).getView().findViewById(R.id.list_view);
        waitFor(() -> lists.getAdapter() != null);
        return texts(rows(lists));
    }

    /** Opens a wishlist's items from the drawer's wishlists. */
    private static Activity items(DashBoardActivity dash, int row) {
        // Shows the drawer's wishlists first so the row exists to tap; relative1 is the part of
        // the row that opens the list.
        wishlists(dash);
        rows(shown(dash).getView().findViewById(R.id.list_view)).getChildAt(row).findViewById(R.id.relative1).performClick();
        Activity items = next(dash);
        // Waits for the items list's adapter before handing the screen back.
        waitFor(() -> ((RecyclerView) items.findViewById(R.id.list_view)).getAdapter() != null);
        return items;
    }

    private static void item(Activity items, int row, int button) {
        // Taps one button inside a row of an items screen; the row index counts only the rows
        // currently laid out.
        rows(items.findViewById(R.id.list_view)).getChildAt(row).findViewById(button).performClick();
    }

    private static String count(Activity items) {
        // The items screen's count line, with one space after the colon.
        return ((TextView) items.findViewById(R.id.txt_no)).getText().toString();
    }
}
