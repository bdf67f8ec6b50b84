/*
 * Tests the gift-a-friend form that a signed-in shopper opens from a product page. giftForm signs
 * in from the drawer, opens the biryani deal, taps its gift icon and waits until the server's
 * first message is on screen. The round-trip test browses the messages, submits a gift into the
 * cart, reopens the form from the cart row's edit link to check that every stored field comes
 * back, then updates the gift and checks it again. The validation test presses submit once per
 * missing or malformed field, which also shows the order in which the checks run, and finally
 * submits valid values after the server session has ended.
 */
package com.renlario.giftfriend;

import android.app.Activity;
import android.widget.EditText;

import com.renlario.R;
import com.renlario.cart.Shopper;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.giftfriend.view.activity.GiftAFriendActivity;
import com.renlario.utility.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class GiftFriendTest extends Shopper {

    /** Signed in (from the drawer), the biryani deal's gift button opens the gift form. */
    private GiftAFriendActivity giftForm() throws Exception {
        Activity product = product(signInFromDrawer(dashboard(), "asha@example.com"), "Biryani feast for two");
        product.findViewById(R.id.img_gift).performClick();
        GiftAFriendActivity gift = go(product);
        // The message list comes from the server, so the form counts as ready only once its first
        // entry is shown.
        waitFor(() -> text(gift.getWindow().getDecorView(), R.id.txt_msg).equals("Happy Birthday!"));
        return gift;
    }

    /**
     * The gift job: the server's messages browsed, the gift sent into the cart, its data (its own
     * message too, not the list's first) read back into the form from the cart's edit link, and updated.
     */
    @Test
    public void giftIsSentReadBackAndUpdated() throws Exception {
        GiftAFriendActivity gift = giftForm();
        gift.findViewById(R.id.img_next).performClick();
        assertEquals("Congratulations!", text(gift.getWindow().getDecorView(), R.id.txt_msg));
        gift.findViewById(R.id.img_prev).performClick();
        assertEquals("Happy Birthday!", text(gift.getWindow().getDecorView(), R.id.txt_msg));
        // This leaves "Congratulations!" selected. The read-back below can then tell the gift's
        // own message apart from the list's first one.
        gift.findViewById(R.id.img_next).performClick();
        type(gift, R.id.txt_friendname, "Ravi");
        type(gift, R.id.txt_friendemail, "ravi@example.com");
        type(gift, R.id.txt_friendmob, "9123456780");
        gift.findViewById(R.id.btn_submit_gift).performClick();
        AddtoCartActivity cart = cart(gift);
        assertEquals("The gift for Ravi was added to your cart.", ShadowToast.getTextOfLatestToast());
        // The gift is the only item in the cart, so the first row is its row.
        assertEquals("Edit gift", text(cartRows(cart).get(0), R.id.tex_edit_gift));

        cartRows(cart).get(0).findViewById(R.id.tex_edit_gift).performClick();
        GiftAFriendActivity edit = go(cart);
        waitFor(() -> text(edit.getWindow().getDecorView(), R.id.txt_friendname).equals("Ravi"));
        // Only the name is waited for. The extra 300 ms idle lets the other fields and the message
        // finish filling before all three are compared.
        idleFor(300);
        assertEquals(Arrays.asList("ravi@example.com", "9123456780", "Congratulations!"), Arrays.asList(
                text(edit.getWindow().getDecorView(), R.id.txt_friendemail), text(edit.getWindow().getDecorView(), R.id.txt_friendmob),
                text(edit.getWindow().getDecorView(), R.id.txt_msg)));
        // Only the name and phone change. The email and the message must survive the update
        // untouched.
        type(edit, R.id.txt_friendname, "Ravi Kumar");
        type(edit, R.id.txt_friendmob, "9000000001");
        edit.findViewById(R.id.btn_submit_gift).performClick();
        AddtoCartActivity updated = cart(edit);
        // This toast differs from the one for a new gift, so it shows the edit took the update
        // path and did not add a second gift.
        assertEquals("The gift details were updated.", ShadowToast.getTextOfLatestToast());

        cartRows(updated).get(0).findViewById(R.id.tex_edit_gift).performClick();
        GiftAFriendActivity again = go(updated);
        waitFor(() -> text(again.getWindow().getDecorView(), R.id.txt_friendname).equals("Ravi Kumar"));
        idleFor(300);
        assertEquals(Arrays.asList("9000000001", "Congratulations!"), Arrays.asList(
                text(again.getWindow().getDecorView(), R.id.txt_friendmob), text(again.getWindow().getDecorView(), R.id.txt_msg)));
        // Going back from the restored message lands on "Happy Birthday!". This shows the form
        // placed the restored message at its real spot in the list.
        again.findViewById(R.id.img_prev).performClick();
        assertEquals("Happy Birthday!", text(again.getWindow().getDecorView(), R.id.txt_msg));
    }

    /**
     * Name, email and phone: each empty or invalid value is refused on its field, and nothing is
     * sent; valid ones sent after the session has ended on the server are refused with a message.
     */
    @Test
    public void giftFormRefusesEmptyAndInvalidFields() throws Exception {
        GiftAFriendActivity gift = giftForm();
        refused(gift, R.id.txt_friendname, "Name Cannot be empty");
        type(gift, R.id.txt_friendname, "Ravi");
        refused(gift, R.id.txt_friendemail, "Email Cannot be empty");
        // The email is malformed, yet the next error is for the empty phone. So every emptiness
        // check runs before any format check.
        type(gift, R.id.txt_friendemail, "ravi@example");
        refused(gift, R.id.txt_friendmob, "Phone number Cannot be empty");
        type(gift, R.id.txt_friendmob, "91234");
        // Both email and phone are now malformed, and the email is reported first.
        refused(gift, R.id.txt_friendemail, "Email Invalid");
        type(gift, R.id.txt_friendemail, "ravi@example.com");
        refused(gift, R.id.txt_friendmob, "Phone number 10 digit");

        type(gift, R.id.txt_friendmob, "9123456780");
        // This ends the session on the server only. The app still holds a token that the server
        // now rejects.
        serverCall("POST", "integration/customer/logout", SharedPreferencesManager.getCustomerToken(), null);
        gift.findViewById(R.id.btn_submit_gift).performClick();
        waitFor(() -> "something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        // No screen opened, so a failed submit stays on the form.
        assertNull(shadowOf(gift).getNextStartedActivity());
    }

    /**
     * Presses submit and expects the named field to show the given error, with no toast and no new
     * screen. It clears the error afterwards so that a later call on the same field cannot pass on
     * the old message.
     */
    private static void refused(GiftAFriendActivity gift, int field, String error) {
        ShadowToast.reset();
        gift.findViewById(R.id.btn_submit_gift).performClick();
        idleFor(300);
        EditText input = gift.findViewById(field);
        assertEquals(error, String.valueOf(input.getError()));
        input.setError(null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(gift).getNextStartedActivity());
    }
}
