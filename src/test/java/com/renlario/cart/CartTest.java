/*
 * Drives the cart screen end to end against the shop server that is started fresh for each test.
 * Each test adds deals from a new dashboard, opens the cart, taps plus, minus, delete, apply,
 * cancel or checkout, and checks the texts, toasts and visibility that follow. Inherited helpers
 * such as addAndOpenCart, product, cartRows and signIn move between screens, and waitFor runs the
 * main looper until server answers land. buyOut acts as a second customer through the server's own
 * endpoints, changing stock without the app knowing.
 */
package com.renlario.cart;

import android.app.Activity;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.widget.ImageView;

import com.renlario.R;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.checkout.view.activity.CheckOutActivity;
import com.renlario.utility.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CartTest extends Shopper {

    /** The cart job: the server's items and totals; plus, minus and remove change the server's cart. */
    @Test
    public void cartShowsTheServersItemsAndChangesThem() {
        AddtoCartActivity cart = addAndOpenCart(product(dashboard(), "Biryani feast for two"));
        View row = cartRows(cart).get(0);
        // These are the row's visible texts in layout order, ending with the quantity, 1.
        assertEquals(Arrays.asList("Item 1", "Biryani feast for two", "₹ 499", "₹ 499", "1"), texts(row));
        // payable and savings
        assertEquals("₹ 499", text(cart.getWindow().getDecorView(), R.id.pay_values_text));
        assertEquals("₹ 401", text(cart.getWindow().getDecorView(), R.id.save_values_text));
        // The deal's image arrives from the server (Glide cross-fades from the placeholder).
        waitFor(() -> ((ImageView) row.findViewById(R.id.img_deal)).getDrawable() instanceof TransitionDrawable);

        // Plus goes to the server, so the test waits for the redrawn row. The payable amount then
        // becomes 2 × 499 = 998.
        row.findViewById(R.id.image_to_plus).performClick();
        waitFor(() -> text(cartRows(cart).get(0), R.id.edit_quantity).equals("2"));
        assertEquals("₹ 998", text(cart.getWindow().getDecorView(), R.id.pay_values_text));
        assertEquals("The quantity was updated to 2.", ShadowToast.getTextOfLatestToast());

        // Rows are fetched again after each change because the list is redrawn and the old row
        // view is stale.
        cartRows(cart).get(0).findViewById(R.id.image_to_minus).performClick();
        waitFor(() -> text(cartRows(cart).get(0), R.id.edit_quantity).equals("1"));
        assertEquals("₹ 499", text(cart.getWindow().getDecorView(), R.id.pay_values_text));

        cartRows(cart).get(0).findViewById(R.id.btn_delete_image_button).performClick();
        // Delete first opens a confirm dialog, and only its yes button removes the item. With the
        // only item gone, the empty layout shows.
        ShadowDialog.getLatestDialog().findViewById(R.id.textid_yes).performClick();
        waitFor(() -> cart.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
    }

    /** An empty code is refused without a call; a wrong one by the server; SAVE10 shows its discount; cancel takes it off. */
    @Test
    public void couponIsAppliedAndCancelled() {
        AddtoCartActivity cart = addAndOpenCart(product(dashboard(), "Biryani feast for two"));
        View screen = cart.getWindow().getDecorView();
        // With the field empty, the toast is checked at once without waiting, since no request is
        // made.
        cart.findViewById(R.id.btn_apply).performClick();
        assertEquals("Please enter coupon code", ShadowToast.getTextOfLatestToast());

        type(cart, R.id.edittext_dishcount_code, "NOPE");
        cart.findViewById(R.id.btn_apply).performClick();
        waitFor(() -> "The coupon code isn't valid. Verify the code and try again.".equals(ShadowToast.getTextOfLatestToast()));
        // After a refused code, apply stays visible, meaning no coupon is held.
        assertEquals(View.VISIBLE, cart.findViewById(R.id.btn_apply).getVisibility());

        type(cart, R.id.edittext_dishcount_code, "SAVE10");
        cart.findViewById(R.id.btn_apply).performClick();
        waitFor(() -> shows(cart, "Discount :(SAVE10)"));
        // The discount of 50 brings 499 down to 449. The discount is written "-₹50" with no space,
        // unlike the "₹ 449" total.
        assertEquals("-₹50", text(screen, R.id.discount_values_text));
        assertEquals("₹ 449", text(screen, R.id.pay_values_text));
        assertEquals(View.VISIBLE, cart.findViewById(R.id.btn_cancle).getVisibility());

        // Cancel's toast and the reloaded total arrive separately, so each is awaited. Afterwards
        // the discount row is gone and apply is back.
        cart.findViewById(R.id.btn_cancle).performClick();
        waitFor(() -> "The coupon code was removed.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> text(screen, R.id.pay_values_text).equals("₹ 499"));
        assertEquals(View.GONE, cart.findViewById(R.id.discount_values_text).getVisibility());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.btn_apply).getVisibility());
    }

    /**
     * A guest's checkout leads to the sign-in page and back to the cart; a deal another shopper
     * has bought out is marked and holds checkout back until it is removed.
     */
    @Test
    public void guestSignsInAndSoldOutDealHoldsCheckoutBack() throws Exception {
        Activity goa = product(dashboard(), "Goa beach weekend");
        goa.findViewById(R.id.img_cart).performClick();
        // Waiting for this toast makes sure the first add has reached the server before the second
        // deal is added.
        waitFor(() -> "You added the deal to your shopping cart.".equals(ShadowToast.getTextOfLatestToast()));
        AddtoCartActivity cart = addAndOpenCart(product(goa, "Biryani feast for two"));
        // This happens after both deals are in the guest cart, so the app learns of it only when
        // the cart is reloaded.
        buyOut("TOUR-GOA", 6);

        cart.findViewById(R.id.btn_submit).performClick();
        // Checkout as a guest leads to sign-in, and the returned cart screen is the signed-in one.
        AddtoCartActivity signedIn = drawn(signIn(cart, "asha@example.com"));
        // Both guest items are still there after signing in, with the Goa deal first.
        assertEquals(2, cartRows(signedIn).size());
        View goaRow = cartRows(signedIn).get(0);
        assertEquals("Goa beach weekend", text(goaRow, R.id.tex_discription));
        assertEquals(View.VISIBLE, goaRow.findViewById(R.id.txt_out_of_stock).getVisibility());

        signedIn.findViewById(R.id.btn_submit).performClick();
        assertEquals("Some of the deals in cart is expired/sold out, please remove it from cart",
                ShadowToast.getTextOfLatestToast());
        // No screen is started, which shows the sold-out row blocked checkout.
        assertNull(shadowOf(signedIn).getNextStartedActivity());

        goaRow.findViewById(R.id.btn_delete_image_button).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.textid_yes).performClick();
        // Once the sold-out row is deleted, checkout opens.
        waitFor(() -> cartRows(signedIn).size() == 1);
        signedIn.findViewById(R.id.btn_submit).performClick();
        assertTrue(go(signedIn) instanceof CheckOutActivity);
    }

    /**
     * Signed in: a deal short of stock holds checkout back until its quantity fits again; a coupon
     * sent after the session has ended on the server is refused with a message.
     */
    @Test
    public void shortDealHoldsCheckoutUntilItFitsAndAnEndedSessionIsTold() throws Exception {
        // This customer signs in from the drawer before adding anything, so the cart belongs to
        // the signed-in customer from the start.
        Activity goa = product(signInFromDrawer(dashboard(), "asha@example.com"), "Goa beach weekend");
        AddtoCartActivity first = addAndOpenCart(goa);
        cartRows(first).get(0).findViewById(R.id.image_to_plus).performClick();
        waitFor(() -> text(cartRows(first).get(0), R.id.edit_quantity).equals("2"));
        // Buying five here, against six in the sold-out test, leaves the cart's quantity of 2 too
        // many. The minus step below shows that 1 fits.
        buyOut("TOUR-GOA", 5);
        goa.findViewById(R.id.but_mycart).performClick();
        // Opening the cart again gives a second cart screen that shows the new stock, while the
        // first screen stays alive.
        AddtoCartActivity cart = cart(goa);
        cart.findViewById(R.id.btn_submit).performClick();
        assertEquals("Some of the deals in cart is expired/sold out, please remove it from cart",
                ShadowToast.getTextOfLatestToast());
        cartRows(cart).get(0).findViewById(R.id.image_to_minus).performClick();
        waitFor(() -> cartRows(cart).get(0).findViewById(R.id.txt_out_of_stock).getVisibility() == View.GONE);

        // Logging out on the server ends the session there while the app still holds the same
        // token.
        serverCall("POST", "integration/customer/logout", SharedPreferencesManager.getCustomerToken(), null);
        // The coupon is sent from the first cart screen, whose token the server no longer accepts.
        type(first, R.id.edittext_dishcount_code, "SAVE10");
        first.findViewById(R.id.btn_apply).performClick();
        waitForErrorToldAndProgressHidden();
        // The ended session does not block the move to checkout from the second cart, because its
        // quantity now fits.
        cart.findViewById(R.id.btn_submit).performClick();
        assertTrue(go(cart) instanceof CheckOutActivity);
    }

    /** Another shopper (Meera, on the server's own pages) buys every unit of the deal. */
    private void buyOut(String sku, int qty) throws IOException {
        String token = serverToken("meera@example.com");
        // This puts qty units of the sku in the second customer's cart, with the JSON body built
        // by hand.
        serverCall("POST", "checkout/cart/additem", token, "{\"cartItem\":{\"sku\":\"" + sku + "\",\"qty\":" + qty + "}}");
        // Submitting payment information places the order, so those units count as bought.
        serverCall("POST", "checkout/mine/payment-information", token, "{\"paymentMethod\":{\"method\":\"techprocess\"}}");
    }
}
