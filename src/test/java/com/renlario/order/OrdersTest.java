/*
 * Exercises a customer's My orders flow against the shop server. It covers the order list, one
 * order's detail page, resending a gift, buying an item again, paging, and an expired sign-in.
 * Tests sign in from the drawer, open the list with myOrders, and follow taps into
 * ViewOrderActivity and then CheckOutActivity. Each step reads texts off the screen. The paging
 * test first places nine orders straight on the server with the customer token, so the list holds
 * eleven.
 */
package com.renlario.order;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.renlario.R;
import com.renlario.cart.Shopper;
import com.renlario.checkout.view.activity.CheckOutActivity;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.order.view.activity.ViewOrderActivity;
import com.renlario.utility.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class OrdersTest extends Shopper {

    /** Signed in from the drawer, the drawer's "My orders" list once its first page is drawn. */
    private static RecyclerView myOrders(DashBoardActivity dash) {
        menu(dash, R.id.nav_my_orders);
        RecyclerView list = dash.findViewById(R.id.recycler_myorderlist);
        // The adapter is set only when the first page of orders has arrived.
        waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * The orders job: the customer's orders, one viewed with its items, totals, address and
     * payment; its gift resent; a deal of it bought again (on to checkout).
     */
    @Test
    public void orderIsViewedItsGiftResentAndBoughtAgain() throws Exception {
        DashBoardActivity dash = signInFromDrawer(dashboard(), "asha@example.com");
        RecyclerView list = myOrders(dash);
        List<View> orders = rows(list);
        // ASHA has two orders on the server before any test adds more.
        assertEquals(2, orders.size());
        assertEquals(Arrays.asList("100001006", "Asha", "₹2198", "Transaction Complete"), Arrays.asList(
                text(orders.get(0), R.id.order_no), text(orders.get(0), R.id.ship_to_name),
                text(orders.get(0), R.id.total_price), text(orders.get(0), R.id.txt_OrderStatus)));

        orders.get(0).findViewById(R.id.rl_my_orders).performClick();
        ViewOrderActivity order = go(dash);
        // The order's items load after the page opens, so the test waits for a product title
        // before reading the page.
        waitFor(() -> shows(order, "Two large pizzas"));
        View page = order.getWindow().getDecorView();
        assertEquals("Order # 100001006", text(page, R.id.txv_order_id));
        assertEquals("₹2198", text(page, R.id.txt_GrandTotal_values));
        assertEquals("Razorpay", text(page, R.id.txt_payment_mode));
        assertEquals(Arrays.asList("Asha Nair", "12 Rose Villa", "Panampilly Nagar", "Kochi, Kerala, 682036", "T:9876543210"),
                Arrays.asList(text(page, R.id.txt_name), text(page, R.id.txt_addresh), text(page, R.id.txt_addresh1),
                        text(page, R.id.txt_city), text(page, R.id.txt_telphone)));
        List<View> items = rows((RecyclerView) order.findViewById(R.id.recy_item));
        // Only the second item's texts include "Resend gift", so only that line offers a resend.
        assertEquals(Arrays.asList("Gym membership, one month", "1", "₹ 1499", "₹1499", "Vouchers", "Buy again"), texts(items.get(0)));
        assertEquals(Arrays.asList("Two large pizzas", "1", "₹ 699", "₹699", "Resend gift", "Vouchers", "Buy again"), texts(items.get(1)));

        items.get(1).findViewById(R.id.btn_resendGift).performClick();
        Dialog resend = ShadowDialog.getLatestDialog();
        resend.findViewById(R.id.both).performClick();
        // Choosing "both" shows email and mobile fields filled with the recipient's details, at
        // text positions 3 and 4 of the dialog.
        assertEquals(Arrays.asList("ravi@example.com", "9123456780"), texts(resend).subList(3, 5));
        ((EditText) resend.findViewById(R.id.ed_email)).setText("ravi@Mail-2.example.co.in");
        resend.findViewById(R.id.btn_resendGift).performClick();
        waitFor(() -> "The gift was sent again (both).".equals(ShadowToast.getTextOfLatestToast()));

        items.get(0).findViewById(R.id.btn_buynow).performClick();
        // Buy again on the gym item goes to checkout with that deal alone, so the total is its
        // ₹1499.
        CheckOutActivity checkout = go(order);
        waitFor(() -> shows(checkout, "Total Amount :  ₹ 1499"));
        assertTrue(shows(checkout, "Gym membership, one month"));
    }

    /** Ten orders a page: the eleventh arrives when the list is scrolled to its end. */
    @Test
    public void ordersArePagedByTen() throws Exception {
        String token = serverToken("asha@example.com");
        for (int i = 0; i < 9; i++) {
            // Each loop adds one item and pays for it, which places one order. Nine rounds plus
            // the two existing orders make eleven.
            serverCall("POST", "checkout/cart/additem", token, "{\"cartItem\":{\"sku\":\"DOM-CAFE\",\"qty\":1}}");
            serverCall("POST", "checkout/mine/payment-information", token, "{\"paymentMethod\":{\"method\":\"techprocess\"}}");
        }
        RecyclerView list = myOrders(signInFromDrawer(dashboard(), "asha@example.com"));
        idleFor(500);
        // After idling, only ten orders are listed: one page.
        assertEquals(10, list.getAdapter().getItemCount());
        list.scrollBy(0, 10000);
        // Scrolling to the end of the list loads the next page, which holds the eleventh order.
        waitFor(() -> list.getAdapter().getItemCount() == 11);
        list.scrollBy(0, 10000);
        idleFor(500);
        // A second scroll finds no more orders, so the count stays at 11.
        assertEquals(11, list.getAdapter().getItemCount());
    }

    /** My orders with an expired sign-in: the user is told and the progress is hidden. */
    @Test
    public void myOrdersWithAnExpiredSignInTellTheUser() throws Exception {
        DashBoardActivity dash = signInFromDrawer(dashboard(), "asha@example.com");
        // The stored token is overwritten after sign-in, so the orders request is refused by the
        // server.
        SharedPreferencesManager.setPreference("logged_in_token", "expired");
        menu(dash, R.id.nav_my_orders);
        waitForErrorToldAndProgressHidden();
    }
}
