/*
 * Covers the alert settings a signed-in shopper keeps on the server, through both the drawer's
 * settings fragment and NotificationActivity. Each test signs in as ASHA and opens the settings
 * with the settings helper. It then flips the push, SMS and email switches, ticks city rows and
 * submits. Reopening the settings reads back what was stored. switches and ticks turn the screen
 * into plain boolean lists, so each saved state is compared as a whole.
 */
package com.renlario.notification;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.renlario.R;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.dayofdeal.view.fragment.DayOfDealFragment;
import com.renlario.login.ShopperSteps;
import com.renlario.notification.view.activity.NotificationActivity;
import com.renlario.utility.SharedPreferencesManager;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Notification settings: alert cities, email/SMS, push, saved to the server and read back. */
public class NotificationSettingsTest extends ShopperSteps {

    @Test
    public void theAlertChoiceIsSavedAndReadBack() throws Exception {
        DashBoardActivity dash = signIn(ASHA);
        View settings = settings(dash);
        assertEquals(Arrays.asList("Kochi", "Bengaluru", "Chennai", "Mumbai"), texts(settings.findViewById(R.id.recy_city)));
        // ASHA starts with push on, SMS and email off, and no city ticked.
        assertEquals(Arrays.asList(true, false, false), switches(settings));
        assertEquals(Arrays.asList(false, false, false, false), ticks(settings));

        settings.findViewById(R.id.Submit).performClick();
        // Submitting with nothing changed is refused with a toast before any request.
        assertEquals("No Notification Settings to update", toast());
        settings.findViewById(R.id.rb_push_noti).performClick();
        settings.findViewById(R.id.rb_sms_alert).performClick();
        settings.findViewById(R.id.rb_email_alert).performClick();
        settings.findViewById(R.id.Submit).performClick();
        // SMS or email alerts need at least one city, so the submit is refused until a city is
        // ticked.
        assertEquals("Please Select atleast one city", toast());
        // Row 1 is Bengaluru, given the city order checked above.
        city(settings, 1).performClick();
        settings.findViewById(R.id.Submit).performClick();
        waitFor(() -> toast().equals("Your alert settings were saved."));
        // After a successful save the dashboard switches back to the day-of-deal fragment.
        assertTrue(shown(dash) instanceof DayOfDealFragment);

        View again = settings(dash);
        assertEquals(Arrays.asList(false, true, true), switches(again));
        assertEquals(Arrays.asList(false, true, false, false), ticks(again));
    }

    @Test
    public void pushBackOnWithAllCitiesIsSavedWithTheDeviceToken() throws Exception {
        DashBoardActivity dash = signIn(ASHA);
        // signIn must have left a device token in preferences before push is changed.
        assertFalse(SharedPreferencesManager.getDeviceToken().isEmpty());
        View settings = settings(dash);
        settings.findViewById(R.id.rb_push_noti).performClick();
        settings.findViewById(R.id.rb_email_alert).performClick();
        city(settings, 0).performClick();
        settings.findViewById(R.id.Submit).performClick();
        waitFor(() -> toast().equals("Your alert settings were saved."));

        View off = settings(dash);
        // Clicking push and email in the step above turned push off and email on, giving false,
        // false, true.
        assertEquals(Arrays.asList(false, false, true), switches(off));
        off.findViewById(R.id.rb_push_noti).performClick();
        // Select all ticks every city at once, on top of the Kochi row saved before.
        off.findViewById(R.id.selectall_checkbox).performClick();
        off.findViewById(R.id.Submit).performClick();
        // The test waits for the fragment change as well as the toast, so the next settings call
        // does not reuse the screen that is closing.
        waitFor(() -> toast().equals("Your alert settings were saved.") && shown(dash) instanceof DayOfDealFragment);

        View on = settings(dash);
        assertEquals(Arrays.asList(true, false, true), switches(on));
        // All four rows read back ticked, and the select-all box is checked again on load.
        assertEquals(Arrays.asList(true, true, true, true), ticks(on));
        assertTrue(((CheckBox) on.findViewById(R.id.selectall_checkbox)).isChecked());
    }

    @Test
    public void theNotificationScreenSavesTheTickedCitiesAndSms() throws Exception {
        DashBoardActivity dash = signIn(ASHA);
        // Nothing in the app opens this screen; it is started as a notification would start it.
        NotificationActivity screen = build(new Intent(dash, NotificationActivity.class));
        View view = screen.getWindow().getDecorView();
        // The adapter is set once the cities have arrived, so its presence means the screen is
        // ready.
        waitFor(() -> ((RecyclerView) view.findViewById(R.id.recy_city)).getAdapter() != null);
        assertEquals(View.GONE, view.findViewById(R.id.recy_city).getVisibility());
        view.findViewById(R.id.rb_sms_alert).performClick();
        // The city list stays hidden until SMS is switched on.
        assertEquals(View.VISIBLE, view.findViewById(R.id.recy_city).getVisibility());
        city(view, 2).performClick();
        view.findViewById(R.id.Submit).performClick();

        // The screen shows no answer: the drawer's settings are read until the save has landed.
        View[] settings = new View[1];
        // Index 1 is SMS. Polling stops on the first reload that shows it on, and only the Chennai
        // row (row 2) should then be ticked.
        waitFor(() -> switches(settings[0] = settings(dash)).get(1));
        assertEquals(Arrays.asList(false, false, true, false), ticks(settings[0]));

        // No cities come without the server: select all has none to tick.
        server.stop();
        NotificationActivity offline = build(new Intent(dash, NotificationActivity.class));
        offline.findViewById(R.id.selectall_checkbox).performClick();
        // Offline, the adapter is still set but holds no rows, so select all ticks nothing.
        assertEquals(0, ((RecyclerView) offline.findViewById(R.id.recy_city)).getAdapter().getItemCount());
    }

    /** Opens the drawer's notification settings and waits for the server's choices. */
    private static View settings(DashBoardActivity dash) {
        // The view is read only after the menu tap, because choosing the item puts its fragment in
        // the container.
        menu(dash, R.id.nav_notification);
        View view = shown(dash).getView();
        waitFor(() -> ((RecyclerView) view.findViewById(R.id.recy_city)).getAdapter() != null);
        return view;
    }

    /** Push, SMS and email, in that order. */
    private static List<Boolean> switches(View view) {
        List<Boolean> on = new ArrayList<>();
        for (int id : new int[]{R.id.rb_push_noti, R.id.rb_sms_alert, R.id.rb_email_alert}) {
            // Casting to CompoundButton reads the checked state whether the control is a radio
            // button, a switch or a check box.
            on.add(((CompoundButton) view.findViewById(id)).isChecked());
        }
        return on;
    }

    private static CheckBox city(View view, int row) {
        // Rows are laid out first so the child at this index exists. The index counts laid-out
        // children from the top of the list.
        return rows(view.findViewById(R.id.recy_city)).getChildAt(row).findViewById(R.id.checkbox);
    }

    private static List<Boolean> ticks(View view) {
        List<Boolean> ticked = new ArrayList<>();
        // Exactly four rows are read, one for each of the four cities the server lists.
        for (int row = 0; row < 4; row++) {
            ticked.add(city(view, row).isChecked());
        }
        return ticked;
    }
}
