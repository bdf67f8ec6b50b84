/*
 * Drives the return screens through Robolectric against the test server reached through the
 * Shopper base. The signed-in customer goes from the drawer's My returns list to the returnable
 * orders and opens the form for the newest order. There the customer picks items and reasons from
 * list dialogs, stages or submits them, then views the return and adds a comment. The helpers
 * chain in that order: myReturns runs before returnForm, and pick works on whichever dialog the
 * tapped view opened last. Checks read both the screens and, through reflection, the server's
 * stored returns, so each test depends on the orders the server starts with and on what earlier
 * steps of the same test sent.
 */
package com.renlario.returnorder;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonParser;
import com.renlario.R;
import com.renlario.cart.Shopper;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.returnorder.view.activity.CreateNewReturnActivity;
import com.renlario.returnorder.view.activity.ReturnableOrderActivity;
import com.renlario.returnorder.view.activity.ViewReturnActivity;
import com.renlario.utility.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ReturnsTest extends Shopper {

    /** The drawer's "My returns" list, once the server has answered. */
    private static RecyclerView myReturns(DashBoardActivity dash) {
        menu(dash, R.id.nav_my_returns);
        RecyclerView list = dash.findViewById(R.id.recy_return_order);
        // Either outcome ends the wait: at least one row, or the empty message shown. Waiting for
        // rows alone would never be met for a customer with no returns, as in
        // returnWithNoItemChosenIsRefused.
        waitFor(() -> rows(list).size() > 0 || dash.findViewById(R.id.list_empty).getVisibility() == View.VISIBLE);
        return list;
    }

    /** From "My returns", Create new return: the returnable orders, and the return form of the newest. */
    private static CreateNewReturnActivity returnForm(DashBoardActivity dash) {
        myReturns(dash);
        dash.findViewById(R.id.create_returns).performClick();
        // go is handed the activity that launched the next screen, and its result is used as that
        // screen.
        ReturnableOrderActivity returnable = go(dash);
        RecyclerView orders = returnable.findViewById(R.id.recy_returnable_order);
        // Exactly two returnable orders are expected, and rows are read only after both are bound.
        // Position 0 is the newest: order 100001006, total ₹2198, status complete.
        waitFor(() -> rows(orders).size() == 2);
        View newest = rows(orders).get(0);
        assertEquals(Arrays.asList("100001006", "₹2198", "complete", "Return"), Arrays.asList(text(newest, R.id.return_no),
                text(newest, R.id.ship_from), text(newest, R.id.return_status), text(newest, R.id.action)));
        newest.findViewById(R.id.action).performClick();
        CreateNewReturnActivity form = go(returnable);
        // The form counts as ready only once its title names the chosen order, so fields are
        // touched after that.
        waitFor(() -> shows(form, "New Return for order #100001006"));
        return form;
    }

    /** Picks an entry from the list dialog the view opens. */
    private static void pick(View opener, int index) {
        opener.performClick();
        // getLatestDialog is taken right after the click, so no other dialog may open in between.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // index counts rows of the dialog's recy_return_item list, and the tap goes to the row's
        // txt_return_item view rather than the row itself.
        rows((RecyclerView) dialog.findViewById(R.id.recy_return_item)).get(index).findViewById(R.id.txt_return_item).performClick();
    }

    /**
     * The returns job: a return for a chosen item with reason, quantity and comment; my returns
     * (newest first); the return viewed with its items and comments; a comment added shows in it.
     */
    @Test
    public void returnIsCreatedListedViewedAndCommented() throws Exception {
        // Before the app signs in, a return is placed directly through the server API. It covers
        // the first item of order 1004 with reason changed_my_mind, so My returns later holds two
        // entries.
        String token = serverToken("asha@example.com");
        // The item id is read from the order's items rather than fixed, so the posted return names
        // whatever id the server gave that first item.
        int spa = new JsonParser().parse(serverCall("GET", "customers/orders/1004", token, null)).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().get("item_id").getAsInt();
        serverCall("POST", "customer/returns", token, "{\"order_id\":1004,\"rmaData\":{\"items\":[{\"order_item_id\":"
                + spa + ",\"qty_requested\":1,\"reason\":\"changed_my_mind\"}]}}");

        DashBoardActivity dash = signInFromDrawer(dashboard(), "asha@example.com");
        CreateNewReturnActivity form = returnForm(dash);
        // Index 0 of the item dialog is expected to be the gym membership, shown in txt_item_name
        // once picked.
        pick(form.findViewById(R.id.ll_item_name), 0);
        assertEquals("Gym membership, one month", text(form.getWindow().getDecorView(), R.id.txt_item_name));
        type(form, R.id.et_qty, "1");
        // Reason index 0 shows as Wrong item. Index 3, used in the other tests, is the reason that
        // takes free text.
        pick(form.findViewById(R.id.txt_reason), 0);
        assertEquals("Wrong item", text(form.getWindow().getDecorView(), R.id.txt_reason));
        type(form, R.id.et_comment, "The gym was closed");
        form.findViewById(R.id.submit_comment).performClick();
        // The form finishing is the sign that the submit succeeded.
        waitFor(form::isFinishing);
        // The toast carries the new return number, R, the order number and a dash, followed by
        // digits the test does not fix, hence the pattern match.
        assertTrue(ShadowToast.getTextOfLatestToast().matches("Your return #R100001006-[0-9]+ was requested."));

        // Newest first: the return made in the app from order 100001006 leads, the one posted for
        // order 1004 follows, and the new one is still pending.
        List<View> returns = rows(myReturns(dash));
        assertEquals(2, returns.size());
        assertTrue(text(returns.get(0), R.id.return_no).startsWith("R100001006-"));
        assertTrue(text(returns.get(1), R.id.return_no).startsWith("R100001004-"));
        assertEquals("pending", text(returns.get(0), R.id.return_status));

        returns.get(0).findViewById(R.id.view_return).performClick();
        ViewReturnActivity view = go(dash);
        RecyclerView comments = view.findViewById(R.id.recy_comment);
        // Wait for the single comment, the one typed on the form, before any row is read.
        waitFor(() -> rows(comments).size() == 1);
        // The item row's texts in order: name, quantity 1, a second count 0, status pending.
        assertEquals(Arrays.asList("Gym membership, one month", "1", "0", "pending"),
                texts(rows((RecyclerView) view.findViewById(R.id.recy_item)).get(0)));
        assertEquals("The gym was closed", texts(rows(comments).get(0)).get(0));

        type(view, R.id.et_comment, "When is the refund due?");
        // textView15 is the send control on this screen. After a send the list grows to two with
        // the new comment last, and the input field is emptied.
        view.findViewById(R.id.textView15).performClick();
        waitFor(() -> rows(comments).size() == 2);
        assertEquals("Your comment was added.", ShadowToast.getTextOfLatestToast());
        assertEquals("When is the refund due?", texts(rows(comments).get(1)).get(0));
        assertEquals("", text(view.getWindow().getDecorView(), R.id.et_comment));
    }

    /** Submitting the return form before an item is chosen is refused, and nothing is sent. */
    @Test
    public void returnWithNoItemChosenIsRefused() throws Exception {
        DashBoardActivity dash = signInFromDrawer(dashboard(), "asha@example.com");
        CreateNewReturnActivity form = returnForm(dash);
        type(form, R.id.et_comment, "The gym was closed");
        // No item was picked, so the submit is refused with a toast. idleFor gives any request
        // time to run, and the form stays open.
        form.findViewById(R.id.submit_comment).performClick();
        idleFor(500);
        assertEquals("Please select item for return", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        // The list is still empty, which shows that nothing reached the server; unlike the first
        // test, this one posts no return beforehand.
        myReturns(dash);
        assertEquals(View.VISIBLE, dash.findViewById(R.id.list_empty).getVisibility());
    }

    /** The items of the server's newest return: name, quantity, reason and its text. */
    private List<String> lastReturn() throws Exception {
        // Reads the server's shop field and then its returns list by reflection. The last element
        // is taken as the newest, and an empty list makes the index -1 and throws.
        List<?> returns = (List<?>) field(field(server, "shop"), "returns");
        List<String> out = new ArrayList<>();
        for (Object i : (List<?>) field(returns.get(returns.size() - 1), "items")) {
            // One string per item: name, qty, reason key and reasonOther joined by spaces, for
            // example "Two large pizzas 1 other Closed on Sundays".
            out.add(field(i, "name") + " " + field(i, "qty") + " " + field(i, "reason") + " " + field(i, "reasonOther"));
        }
        return out;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField finds only fields declared on the object's own class, not inherited
        // ones, and throws NoSuchFieldException otherwise.
        Field f = o.getClass().getDeclaredField(name);
        // Needed because the server's fields are read whatever their access modifier.
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Staging: a quantity above the item's is not staged; two items staged, the first removed, and
     * only the other is sent, with its reason key and text. My returns, no longer empty, hides its
     * empty message when it resumes.
     */
    @Test
    public void stagedItemsAreSentWithTheirReasonsAndARemovedOneIsNot() throws Exception {
        DashBoardActivity dash = signInFromDrawer(dashboard(), "asha@example.com");
        CreateNewReturnActivity form = returnForm(dash);
        RecyclerView staged = form.findViewById(R.id.recy_selected_return_Item);
        pick(form.findViewById(R.id.ll_item_name), 0);
        pick(form.findViewById(R.id.txt_reason), 0);
        // Quantity 2 exceeds what the item allows, so the stage tap adds no row.
        type(form, R.id.et_qty, "2");
        form.findViewById(R.id.button).performClick();
        assertEquals(0, rows(staged).size());
        pick(form.findViewById(R.id.ll_item_name), 0);
        pick(form.findViewById(R.id.txt_reason), 0);
        type(form, R.id.et_qty, "1");
        form.findViewById(R.id.button).performClick();
        // After one item is staged, index 0 of the item dialog is expected to be the pizzas, as
        // the final check on the sent return shows.
        pick(form.findViewById(R.id.ll_item_name), 0);
        pick(form.findViewById(R.id.txt_reason), 3);
        type(form, R.id.et_other_reasons, "Closed on Sundays");
        type(form, R.id.et_qty, "1");
        form.findViewById(R.id.button).performClick();
        assertEquals("Gym membership, one month", text(rows(staged).get(0), R.id.item_name));
        // Removes the first staged row, the gym membership, so only the pizzas remain to be sent.
        rows(staged).get(0).findViewById(R.id.btn_remove).performClick();
        form.findViewById(R.id.submit_comment).performClick();
        waitFor(form::isFinishing);
        assertEquals(Arrays.asList("Two large pizzas 1 other Closed on Sundays"), lastReturn());

        // onResume is called on the fragment in the dashboard's container directly, so the list
        // reloads without the activity being recreated.
        dash.getSupportFragmentManager().findFragmentById(R.id.container).onResume();
        waitFor(() -> rows((RecyclerView) dash.findViewById(R.id.recy_return_order)).size() == 1);
        assertEquals(View.GONE, dash.findViewById(R.id.list_empty).getVisibility());
    }

    /**
     * An unstaged pick: a quantity typed first is checked once the item is picked; a stage tap
     * before a reason stages nothing; the pick is sent with its reason key and text. An expired
     * sign-in on the form is told and its progress hidden.
     */
    @Test
    public void anUnstagedPickIsSentWithItsReasonKeyAndText() throws Exception {
        DashBoardActivity dash = signInFromDrawer(dashboard(), "asha@example.com");
        CreateNewReturnActivity form = returnForm(dash);
        EditText qty = form.findViewById(R.id.et_qty);
        // The quantity is typed before any item is chosen; picking the item then checks it and
        // sets an error on the field.
        qty.setText("2");
        pick(form.findViewById(R.id.ll_item_name), 0);
        assertEquals("Your Quantity is exceeded to return", String.valueOf(qty.getError()));
        qty.setText("1");
        // The stage tap comes before any reason is chosen, so nothing is staged; the pick stays on
        // the form and submit sends it alone.
        form.findViewById(R.id.button).performClick();
        pick(form.findViewById(R.id.txt_reason), 3);
        type(form, R.id.et_other_reasons, "Closed on Sundays");
        form.findViewById(R.id.submit_comment).performClick();
        waitFor(form::isFinishing);
        assertEquals(Arrays.asList("Gym membership, one month 1 other Closed on Sundays"), lastReturn());

        // The stored token is swapped for one the server will not accept. The form is then built
        // straight from an intent carrying order id 1004, and it must report the error and hide
        // its progress.
        SharedPreferencesManager.setPreference("logged_in_token", "expired");
        build(new Intent(dash, CreateNewReturnActivity.class).putExtra("orderid", 1004));
        waitForErrorToldAndProgressHidden();
    }
}
