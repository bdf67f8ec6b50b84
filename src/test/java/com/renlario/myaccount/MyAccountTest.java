/*
 * Drives the my-account screens of the app against the shop server, signed in as a real shopper.
 * Each test calls myAccount, which signs in through ShopperSteps, waits for the drawer header, and
 * leaves the My account fragment showing. From there the test taps into personal details, mobile
 * verification or the billing address, and reopens the screen after a save so the values shown
 * come back from the server. The tests expect ASHA to start with a verified number and a billing
 * address, and MEERA to start with neither. Each test picks the account whose starting state it
 * needs.
 */
package com.renlario.myaccount;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.login.ShopperSteps;
import com.renlario.myaccount.view.activity.MobileVerificationActivity;
import com.renlario.myaccount.view.activity.PersonalDetailsActivity;
import com.renlario.myaccount.view.fragment.MyAccountFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** My account: personal details, mobile verification and the billing address. */
public class MyAccountTest extends ShopperSteps {

    @Test
    public void personalDetailsAreShownAndUpdated() throws Exception {
        DashBoardActivity dash = myAccount(ASHA);
        // The fragment shows the full name "Asha Nair", which personal details then shows as a
        // separate first name field.
        assertTrue(texts(shown(dash).getView()).contains("Asha Nair"));
        Activity details = personalDetails(dash);
        assertEquals("Asha", text(details, R.id.ed_fname));
        assertEquals("asha@example.com", text(details, R.id.ed_email));
        assertEquals("9876543210", text(details, R.id.mobileNumber));
        // For a number the server already holds as verified, the status label reads "Verified"
        // rather than "Not Verified".
        assertEquals("Verified", text(details, R.id.txv_notverified));
        assertTrue(((RadioButton) details.findViewById(R.id.female)).isChecked());

        // Another customer's email is refused: the shopper is told and the screen stays.
        type(details, R.id.ed_email, MEERA);
        // Saving with an email that already belongs to MEERA must fail. The helper waits until an
        // error has been shown and the progress hidden, and the activity must not have started
        // finishing.
        details.findViewById(R.id.btn_save).performClick();
        waitForErrorToldAndProgressHidden();
        assertFalse(details.isFinishing());
        // The email is put back so that the next save sends only the last name change.
        type(details, R.id.ed_email, ASHA);

        type(details, R.id.ed_lname, "Pillai");
        details.findViewById(R.id.btn_save).performClick();
        // Only a successful save finishes the activity, so waiting on isFinishing keeps the toast
        // read below from being the earlier error.
        waitFor(details::isFinishing);
        assertEquals("Updated Successfully", toast());
        // Opening a fresh personal details screen reloads the fields, so "Pillai" here shows the
        // server stored the change, not just the old field.
        assertEquals("Pillai", text(personalDetails(dash), R.id.ed_lname));
    }

    @Test
    public void anEmptyOrShortMobileNumberIsRefused() throws Exception {
        DashBoardActivity dash = myAccount(MEERA);
        // No number yet: the verification row sends the shopper to personal details first.
        shown(dash).getView().findViewById(R.id.mobilenumverification).performClick();
        // The toast is shown at once on the tap, before any network wait, so it can be read
        // without waitFor.
        assertEquals("No number is associated to the account.Please update Mobile number", toast());
        Activity details = next(dash);
        // The fields fill in after the screen opens, so the email matching MEERA marks the point
        // where typing won't be overwritten.
        waitFor(() -> text(details, R.id.ed_email).equals(MEERA));

        details.findViewById(R.id.btn_save).performClick();
        // An empty number is refused on the field itself, before any request.
        assertEquals("Mobile field is Empty", error(details, R.id.mobileNumber));
        type(details, R.id.mobileNumber, "98765");
        details.findViewById(R.id.btn_save).performClick();
        // "98765" has five digits, short of ten, and gets a different message than an empty field.
        assertEquals("Please Enter valid Mobile Number", error(details, R.id.mobileNumber));
        idleFor(100);
        assertFalse(details.isFinishing());
        // After idling, the screen is still open and the latest dialog is not showing, so neither
        // refused number started a save.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aNewMobileNumberIsVerifiedByOtpAndAWrongOtpRefused() throws Exception {
        DashBoardActivity dash = myAccount(ASHA);
        Activity details = personalDetails(dash);
        type(details, R.id.mobileNumber, "9123456789");
        // Editing the number flips the label to "Not Verified" as soon as it is typed, before Save
        // is pressed.
        assertEquals("Not Verified", text(details, R.id.txv_notverified));
        details.findViewById(R.id.btn_save).performClick();
        // The confirm dialog appears only after an asynchronous step, so the test polls until its
        // OK button can be found.
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogButtonOK).performClick();
        MobileVerificationActivity verify = next(details);
        // The verification screen opens with the number typed on personal details.
        assertEquals("9123456789", text(verify, R.id.ed_enter_mob_numb));
        // "+91 91234 56789" carries a country prefix and spaces, and the test expects it to be
        // refused as not a 10-digit number.
        type(verify, R.id.ed_enter_mob_numb, "+91 91234 56789");
        verify.findViewById(R.id.btn_send_code).performClick();
        waitFor(() -> toast().equals("Enter a valid 10-digit mobile number."));
        // "91234-56789" has ten digits around a hyphen, and the test expects the code to be sent
        // for it.
        type(verify, R.id.ed_enter_mob_numb, "91234-56789");

        verify.findViewById(R.id.btn_send_code).performClick();
        waitFor(() -> toast().equals("Otp Sent successfully"));
        verify.findViewById(R.id.btn_submit).performClick();
        // An empty code is refused at once with a local toast, so no waitFor is needed.
        assertEquals("Please Enter the OTP", toast());
        type(verify, R.id.et_enter_code, "654321");
        verify.findViewById(R.id.btn_submit).performClick();
        // 654321 is refused by the server, and the screen stays open for another try.
        waitFor(() -> toast().equals("The OTP is not valid."));
        assertFalse(verify.isFinishing());
        type(verify, R.id.et_enter_code, "123456");
        verify.findViewById(R.id.btn_submit).performClick();
        // started returns the intent the verification screen launched on success, and build turns
        // it into the dashboard checked below.
        Intent back = started(verify);

        assertEquals("Your mobile number 9123456789 is verified.", toast());
        DashBoardActivity account = build(back);
        // The dashboard opened after verification lands back on My account, not on its default
        // fragment.
        assertTrue(shown(account) instanceof MyAccountFragment);
        Activity again = personalDetails(account);
        assertEquals("9123456789", text(again, R.id.mobileNumber));
        // Personal details, reopened from the new dashboard, now show the new number as verified.
        assertEquals("Verified", text(again, R.id.txv_notverified));
    }

    @Test
    public void theBillingAddressIsShownCheckedAndUpdated() throws Exception {
        DashBoardActivity dash = myAccount(ASHA);
        Activity billing = billingAddress(dash);
        // The address fields fill in after the screen opens, so the pin code appearing marks the
        // data as loaded.
        waitFor(() -> text(billing, R.id.ed_postoffice_2).equals("682036"));
        assertEquals("12 Rose Villa", text(billing, R.id.ed_house_name_2));
        assertEquals("Panampilly Nagar", text(billing, R.id.ed_street_address_2));
        assertEquals("Kochi", text(billing, R.id.spinner_district_2));
        assertEquals("9876543210", text(billing, R.id.phone_number));

        // Validation stops at the first bad field and marks only that field: an empty house name
        // first, then the five-digit zip "60000", then a phone number with a "+91" prefix.
        type(billing, R.id.ed_house_name_2, "");
        billing.findViewById(R.id.btn_save).performClick();
        assertEquals("House address is empty", error(billing, R.id.ed_house_name_2));
        type(billing, R.id.ed_house_name_2, "4 Beach Road");
        type(billing, R.id.ed_postoffice_2, "60000");
        billing.findViewById(R.id.btn_save).performClick();
        assertEquals("Enter valid zip code", error(billing, R.id.ed_postoffice_2));
        // Six digits, as in 600001, pass the zip check where five did not.
        type(billing, R.id.ed_postoffice_2, "600001");
        type(billing, R.id.phone_number, "+919876543210");
        billing.findViewById(R.id.btn_save).performClick();
        assertEquals("Enter valid Mobile Number", error(billing, R.id.phone_number));
        assertFalse(billing.isFinishing());

        type(billing, R.id.phone_number, "9876501234");
        // Row 2 of the city list is Chennai and row 1 is Bengaluru, as the read-back checks
        // confirm.
        pickCity(billing, 2);
        billing.findViewById(R.id.btn_save).performClick();
        // The save is asynchronous; the screen finishing is the signal that the server accepted
        // it.
        waitFor(billing::isFinishing);
        assertEquals("Address Updated Successfully", toast());
        Activity again = billingAddress(dash);
        // A fresh billing screen shows the saved address only after the pin code has been reloaded
        // from the server.
        waitFor(() -> text(again, R.id.ed_postoffice_2).equals("600001"));
        assertEquals("Chennai", text(again, R.id.spinner_district_2));
        assertEquals("4 Beach Road", text(again, R.id.ed_house_name_2));
        assertEquals("9876501234", text(again, R.id.phone_number));
    }

    @Test
    public void aFirstBillingAddressIsSaved() throws Exception {
        // MEERA has no billing address yet, so the fields start empty and this save creates the
        // first one.
        DashBoardActivity dash = myAccount(MEERA);
        Activity billing = billingAddress(dash);
        type(billing, R.id.ed_house_name_2, "7 Hill View");
        type(billing, R.id.ed_postoffice_2, "560001");
        type(billing, R.id.phone_number, "9000000001");
        pickCity(billing, 1);
        billing.findViewById(R.id.btn_save).performClick();
        waitFor(billing::isFinishing);

        Activity again = billingAddress(dash);
        waitFor(() -> text(again, R.id.ed_postoffice_2).equals("560001"));
        assertEquals("Bengaluru", text(again, R.id.spinner_district_2));

        // Without the server the customer's details don't come: Save says so and keeps the screen.
        server.stop();
        // The screen is opened directly rather than through billingAddress, whose waits depend on
        // the city list arriving from the server.
        shown(dash).getView().findViewById(R.id.billingaddress_container).performClick();
        Activity offline = next(dash);
        type(offline, R.id.ed_house_name_2, "7 Hill View");
        type(offline, R.id.ed_postoffice_2, "560001");
        type(offline, R.id.phone_number, "9000000001");
        offline.findViewById(R.id.btn_save).performClick();
        // With no customer loaded, Save shows the generic failure toast at once instead of sending
        // anything.
        assertEquals("Something went wrong", toast());
        assertFalse(offline.isFinishing());
    }

    /**
     * Signs in, opens the drawer with icon_more, and waits until the header shows this email, so
     * the drawer reflects the new session before My account is chosen.
     */
    private DashBoardActivity myAccount(String email) throws Exception {
        DashBoardActivity dash = signIn(email);
        dash.findViewById(R.id.icon_more).performClick();
        TextView name = drawer(dash).getHeaderView(0).findViewById(R.id.email);
        waitFor(() -> name.getText().toString().equals(email));
        menu(dash, R.id.nav_my_account);
        return dash;
    }

    /**
     * Taps the personal details row of the shown My account fragment and returns the screen once
     * its email field has been filled from the server.
     */
    private static Activity personalDetails(DashBoardActivity dash) {
        shown(dash).getView().findViewById(R.id.ed_personal_detail).performClick();
        Activity details = next(dash);
        waitFor(() -> !text(details, R.id.ed_email).isEmpty());
        return details;
    }

    /**
     * Opens the billing address and waits until its city list has come, then as long as a shopper
     * takes to start typing: Save needs the customer, whose arrival the screen doesn't show.
     */
    private static Activity billingAddress(DashBoardActivity dash) {
        shown(dash).getView().findViewById(R.id.billingaddress_container).performClick();
        Activity billing = next(dash);
        // waitFor polls this lambda, so each pass reads the picker's current state.
        waitFor(() -> billing.findViewById(R.id.spinner_district_2).hasOnClickListeners());
        long until = System.currentTimeMillis() + 1000;
        // until is fixed once, so this waits about a second of wall-clock time whatever the idle
        // loop does.
        waitFor(() -> System.currentTimeMillis() > until);
        return billing;
    }

    /**
     * Opens the city picker and taps a row of its list. The row is laid out first with rows so
     * that getChildAt can find it, and the dialog must close once a city is picked.
     */
    private static void pickCity(Activity billing, int row) {
        ((Button) billing.findViewById(R.id.spinner_district_2)).performClick();
        Dialog cities = ShadowDialog.getLatestDialog();
        rows((RecyclerView) cities.findViewById(R.id.citylist)).getChildAt(row).performClick();
        assertFalse(cities.isShowing());
    }

    private static String text(Activity screen, int id) {
        // The cast to TextView also covers EditText and Button fields, since both extend TextView.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String error(Activity screen, int id) {
        // Returns null when the field has no error, so a missing validation message fails
        // assertEquals and shows null.
        CharSequence error = ((EditText) screen.findViewById(id)).getError();
        return error == null ? null : error.toString();
    }

    /**
     * setText replaces the whole content; an empty string clears the field.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }
}
