/*
 * Drives checkout end to end through Shopper's steps: each test builds a signed-in checkout for a
 * cart holding the biryani deal, then works the address form, the city dialog, the policy pages
 * and the two payment routes against the test server. Results are read from the screen, from
 * toasts, from the next started activity and, through reflection, from CheckOutActivity's private
 * order id field. For the paid case the test builds Razorpay's PaymentData itself and signs it
 * with HMAC-SHA256, so the app's onPaymentSuccess can be called directly. Shopper's @Before clears
 * the static coupon flag, so every test starts without a coupon.
 */
package com.renlario.checkout;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;

import com.razorpay.PaymentData;
import com.renlario.R;
import com.renlario.cart.Shopper;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.checkout.view.activity.CheckOutActivity;
import com.renlario.checkout.view.activity.TechProcessActivity;
import com.renlario.policy.PrivacyActivity;
import com.renlario.policy.TermsOfUsesActivity;
import com.renlario.thankyoupage.view.activity.ThankYouPageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CheckoutTest extends Shopper {

    /** A guest puts the biryani deal in the cart, checks out, signs in and checks out again. */
    private CheckOutActivity checkout(String email) throws Exception {
        // The guest goes first: the cart's submit button leads to the login page, and signIn fills
        // that page in and returns the activity it leads to.
        AddtoCartActivity cart = addAndOpenCart(product(dashboard(), "Biryani feast for two"));
        cart.findViewById(R.id.btn_submit).performClick();
        // signIn's type parameter is inferred as AddtoCartActivity here, so if login led to
        // another screen the implicit cast would throw ClassCastException; drawn then waits until
        // the cart's list or its empty view shows.
        AddtoCartActivity signedIn = drawn(signIn(cart, email));
        signedIn.findViewById(R.id.btn_submit).performClick();
        CheckOutActivity checkout = go(signedIn);
        // Waiting on the total (one biryani deal at 499) makes sure the checkout's data has loaded
        // before any test reads the form; the text, double space included, must match the screen
        // exactly.
        waitFor(() -> shows(checkout, "Total Amount :  ₹ 499"));
        return checkout;
    }

    /** Razorpay chosen, terms agreed, pay: the stand-in answers unpaid. */
    private static void payByRazorpay(CheckOutActivity checkout) {
        checkout.findViewById(R.id.razorPayradioButton).performClick();
        ((CheckBox) checkout.findViewById(R.id.chk_terms)).setChecked(true);
        // The payment answer arrives asynchronously, so the helper waits for the cancellation
        // toast, whose trailing space is part of the match, instead of idling for a fixed time.
        checkout.findViewById(R.id.btn_proceedcheckout).performClick();
        waitFor(() -> "Payment cancelled ".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * The checkout job: saved address, city list, payment methods and total, privacy and terms
     * pages; Razorpay's route gets an order id and its stand-in answers unpaid, so no order.
     */
    @Test
    public void checkoutShowsTheCustomersDataAndRazorpayAnswersUnpaid() throws Exception {
        CheckOutActivity checkout = checkout("asha@example.com");
        View form = checkout.findViewById(R.id.shipping_address_block);
        // texts lists every text in the block in layout order, ending with the Save button's
        // label, so adding or reordering a field changes this list.
        assertEquals(Arrays.asList("Asha", "Nair", "12 Rose Villa", "Panampilly Nagar", "Kochi", "682036", "9876543210", "Save"),
                texts(form));
        // Both payment routes are offered, and Razorpay is already the checked one.
        assertEquals(View.VISIBLE, checkout.findViewById(R.id.techprocessRadiobutton).getVisibility());
        assertTrue(((RadioButton) checkout.findViewById(R.id.razorPayradioButton)).isChecked());
        assertTrue(shows(checkout, "Biryani feast for two"));

        checkout.findViewById(R.id.spinner_city).performClick();
        // Tapping the city field opens a dialog, and its list gets laid out once through rows
        // before texts reads it.
        RecyclerView cities = ShadowDialog.getLatestDialog().findViewById(R.id.citylist);
        rows(cities);
        assertEquals(Arrays.asList("Kochi", "Bengaluru", "Chennai", "Mumbai"), texts(cities));
        // Index 1 is Bengaluru in the order asserted above; choosing it writes the name back into
        // the form's city field.
        rows(cities).get(1).performClick();
        assertEquals("Bengaluru", text(form, R.id.spinner_city));

        checkout.findViewById(R.id.razorPayradioButton).performClick();
        checkout.findViewById(R.id.tv_privacy).performClick();
        // Each policy link starts its own activity; page checks that activity's class and returns
        // the HTML it loaded with loadDataWithBaseURL.
        assertTrue(page(go(checkout), PrivacyActivity.class).startsWith("<p>We keep your name"));
        checkout.findViewById(R.id.tv_terms).performClick();
        assertTrue(page(go(checkout), TermsOfUsesActivity.class).startsWith("<p>Vouchers are valid for 90 days"));

        payByRazorpay(checkout);
        // Idling gives any follow-up screen time to start; none may, yet the private order id
        // field must already hold a server order id starting with "order_".
        idleFor(500);
        assertNull(shadowOf(checkout).getNextStartedActivity());
        assertTrue(razorpayOrder(checkout).startsWith("order_"));
    }

    /**
     * The cart is checked out on another device while this checkout is open: Razorpay's order id
     * and then TechProcess's order are refused, and each time the user is told and progress ends.
     */
    @Test
    public void aCartCheckedOutElsewhereIsRefusedAndSaysSo() throws Exception {
        CheckOutActivity checkout = checkout("asha@example.com");
        // Posting a payment method for the same customer from outside the app, with a token from
        // the server's mobile login, checks the cart out behind the open screen.
        serverCall("POST", "checkout/mine/payment-information", serverToken("asha@example.com"),
                "{\"paymentMethod\":{\"method\":\"techprocess\"}}");
        ((CheckBox) checkout.findViewById(R.id.chk_terms)).setChecked(true);
        for (int route : new int[]{R.id.razorPayradioButton, R.id.techprocessRadiobutton}) {
            checkout.findViewById(route).performClick();
            // The toast record is cleared on each pass so the previous route's error toast cannot
            // satisfy this route's wait.
            ShadowToast.reset();
            checkout.findViewById(R.id.btn_proceedcheckout).performClick();
            waitForErrorToldAndProgressHidden();
        }
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    private static String page(Activity policy, Class<?> type) {
        assertEquals(type, policy.getClass());
        return shadowOf((WebView) policy.findViewById(R.id.webview_policy)).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Each address check in turn (Meera has no saved address, so the form starts empty), then the
     * terms box; an accepted form goes TechProcess's route: the order is posted and
     * TechProcessActivity opens with its id (its stand-in answers unpaid).
     */
    @Test
    public void eachAddressCheckRefusesTheForm() throws Exception {
        CheckOutActivity checkout = checkout("meera@example.com");
        // The account has no saved address, so the form starts empty and every check below can
        // fire.
        assertEquals("", text(checkout.getWindow().getDecorView(), R.id.add_name));
        // The checks follow the order in which the form validates: filling one field moves the
        // error on to the next.
        refused(checkout, R.id.add_name, "Enter the FirstName");
        type(checkout, R.id.add_name, "Meera");
        refused(checkout, R.id.last_add_name, "Enter the Lastname");
        type(checkout, R.id.last_add_name, "Menon");
        refused(checkout, R.id.house_name, "Enter the valid House Address");
        type(checkout, R.id.house_name, "4 Lake View");
        refused(checkout, R.id.house_addresh, "Enter the valid House Address");
        type(checkout, R.id.house_addresh, "Kadavanthra");
        refused(checkout, R.id.add_zip, "Enter the Postal code");
        // Five digits pass the empty check but fail the validity check; six digits, as in 682020,
        // pass both.
        type(checkout, R.id.add_zip, "68202");
        refused(checkout, R.id.add_zip, "Enter the valid Postal code");
        type(checkout, R.id.add_zip, "682020");
        refused(checkout, R.id.phone_number, "Enter the MobileNumber");
        // Eight digits are refused as invalid; the ten digits typed next are accepted.
        type(checkout, R.id.phone_number, "99887766");
        refused(checkout, R.id.phone_number, "Enter the valid Mobile Number");
        type(checkout, R.id.phone_number, "9988776655");
        checkout.findViewById(R.id.btn_Save).performClick();
        // With every field valid, saving stops only at the unticked terms box, which is reported
        // as a toast rather than a field error.
        assertEquals("Please check Terms and conditions.", ShadowToast.getTextOfLatestToast());

        ((CheckBox) checkout.findViewById(R.id.chk_terms)).setChecked(true);
        checkout.findViewById(R.id.techprocessRadiobutton).performClick();
        checkout.findViewById(R.id.btn_proceedcheckout).performClick();
        TechProcessActivity techProcess = go(checkout);
        // The screen must show exactly three texts: the order number as a positive integer with no
        // leading zero, the unpaid message and the Ok button.
        assertTrue(texts(techProcess.getWindow().getDecorView()).toString()
                .matches("\\[Order # [1-9][0-9]*, Payment not completed, Ok]"));
    }

    /**
     * Clears the toast record, taps Save and idles, then requires the given field to carry the
     * expected error while no toast shows and no screen starts, which proves validation stopped
     * before the terms check and before any request.
     */
    private static void refused(CheckOutActivity checkout, int field, String error) {
        ShadowToast.reset();
        checkout.findViewById(R.id.btn_Save).performClick();
        idleFor(100);
        EditText input = checkout.findViewById(field);
        // String.valueOf turns a missing error into the text "null", so the assertion fails with a
        // readable mismatch instead of a null pointer.
        assertEquals(error, String.valueOf(input.getError()));
        // Clearing the error keeps it from lingering into the next check, which looks at a
        // different field.
        input.setError(null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(checkout).getNextStartedActivity());
    }

    /**
     * The test-only switch to paid: the app's own onPaymentSuccess gets what Razorpay would hand
     * it for the server's order id (signed as the stand-in server checks); the order is placed and
     * the thank-you page shows it with its voucher.
     */
    @Test
    public void paidRazorpayPlacesTheOrderAndThankYouPageShowsIt() throws Exception {
        CheckOutActivity checkout = checkout("asha@example.com");
        payByRazorpay(checkout);
        String order = razorpayOrder(checkout);
        // PaymentData's String constructor is not public, so reflection opens it; paymentId and
        // signature are then set by field name.
        Constructor<PaymentData> made = PaymentData.class.getDeclaredConstructor(String.class);
        made.setAccessible(true);
        PaymentData paid = made.newInstance(order);
        set(paid, "paymentId", "pay_T3st");
        set(paid, "signature", hmac(order + "|pay_T3st"));
        checkout.onPaymentSuccess("pay_T3st", paid);

        ThankYouPageActivity thanks = go(checkout);
        waitFor(() -> shows(thanks, "Biryani feast for two"));
        View page = thanks.getWindow().getDecorView();
        // The number shown must start with 1000 and have at least one more digit.
        assertTrue(text(page, R.id.order_id).matches("Order # 1000[0-9]+"));
        assertEquals("Razorpay", text(page, R.id.payment_methoed_name));
        // The first row lists name, quantity 1, unit price and row total; with one item both
        // prices are 499.
        assertEquals(Arrays.asList("Biryani feast for two", "1", "₹ 499", "₹ 499"),
                texts(rows((RecyclerView) thanks.findViewById(R.id.row_list)).get(0)));
        assertTrue(shows(thanks, "Total amount ₹ 499"));

        // The row's download button opens the voucher dialog, whose list is laid out before its
        // first code is checked against the V digits-digits-1 pattern.
        rows((RecyclerView) thanks.findViewById(R.id.row_list)).get(0).findViewById(R.id.download).performClick();
        Dialog vouchers = ShadowDialog.getLatestDialog();
        rows((RecyclerView) vouchers.findViewById(R.id.recy_vouchers));
        assertTrue(texts(vouchers).get(0).matches("V[0-9]+-[0-9]+-1"));
    }

    private static String razorpayOrder(CheckOutActivity checkout) throws Exception {
        // Reads the private field by its exact name "oderid"; renaming it in CheckOutActivity
        // makes this throw NoSuchFieldException.
        Field field = CheckOutActivity.class.getDeclaredField("oderid");
        field.setAccessible(true);
        return (String) field.get(checkout);
    }

    private static void set(Object o, String name, String value) throws Exception {
        // getDeclaredField looks only at the object's own class, so a field inherited from a
        // superclass would not be found.
        Field field = o.getClass().getDeclaredField(name);
        field.setAccessible(true);
        field.set(o, value);
    }

    /** Razorpay's signature: HMAC-SHA256 with the stand-in server's key secret, in hex. */
    private static String hmac(String text) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec("stand-in-key-secret".getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        StringBuilder hex = new StringBuilder();
        for (byte b : mac.doFinal(text.getBytes(StandardCharsets.UTF_8))) {
            // The %02x format turns each byte into two lowercase hex digits, a negative byte
            // included, so the 32-byte MAC becomes 64 characters.
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
