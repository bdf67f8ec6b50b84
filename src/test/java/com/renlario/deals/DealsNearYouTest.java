/*
 * Tests the dashboard's deals-near-you view: the device location, the server's nearby deals drawn
 * as map markers, a merchant's dialog and the list screen. The Config swaps in KochiGeocoder, so
 * any coordinates resolve to the town Kochi. Without a location permission, a permission request
 * must start and the map must stay empty; with a granted permission and a last known network fix,
 * the count, the markers, the refresh through a local broadcast and the error toast once the
 * server stops are checked. The last test parses JSON with Gson and checks how
 * Utils.getUpdatedDealNearBy groups rows by merchant.
 */
package com.renlario.deals;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.Gson;
import com.renlario.AppTestBase;
import com.renlario.R;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.dealsnearyou.view.activity.DealListActivity;
import com.renlario.model.DealNearBy;
import com.renlario.start.StartTest;
import com.renlario.utility.Utils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deals near you: the device's location, the server's deals near it on the map and in DealListActivity. */
@Config(shadows = DealsNearYouTest.KochiGeocoder.class)
public class DealsNearYouTest extends AppTestBase {

    /** The device's geocoder: Robolectric's answers no place, a phone's names the town. */
    @Implements(Geocoder.class)
    public static class KochiGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // The coordinates and maxResults are ignored; every call returns the same single
            // address, whose locality is Kochi.
            Address address = new Address(Locale.getDefault());
            address.setLocality("Kochi");
            return Collections.singletonList(address);
        }
    }

    private static DashBoardActivity openDealsNearYou() {
        DashBoardActivity dash = dashboard();
        menu(dash, R.id.nav_location);
        // Opening the view from the drawer is followed by half a second of idling so the fragment
        // and its map are in place.
        idleFor(500);
        return dash;
    }

    private static GoogleMap map(DashBoardActivity dash) throws Exception {
        SupportMapFragment fragment = (SupportMapFragment) dash.getSupportFragmentManager().findFragmentById(R.id.map);
        // SupportMapFragment keeps the GoogleMap in a private field named map, so it is read by
        // reflection to inspect the markers the app added.
        java.lang.reflect.Field map = SupportMapFragment.class.getDeclaredField("map");
        map.setAccessible(true);
        return (GoogleMap) map.get(fragment);
    }

    @Test
    public void withoutALocationNothingIsAskedAndTheMapStaysEmpty() throws Exception {
        DashBoardActivity dash = openDealsNearYou();
        Intent permission = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Started screens that name a component are skipped; the first intent without one is taken
        // as the permission request, the same test Shopper.go uses.
        while (permission != null && permission.getComponent() != null) {
            permission = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        assertTrue("asks for the location permission", permission != null);
        idleFor(1000);
        // After a full second of idling the count text is still empty and no markers exist, so no
        // request for deals was answered.
        assertEquals("", ((TextView) dash.findViewById(R.id.deal_size)).getText().toString());
        assertTrue(map(dash).getMarkers().isEmpty());
    }

    @Test
    public void aLocationShowsTheDealsNearItAsMarkersAndAList() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(9.97);
        here.setLongitude(76.28);
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
                .setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        DashBoardActivity dash = openDealsNearYou();
        // The count is filled in only once the server's deals have arrived, so the wait stops as
        // soon as it has any text.
        waitFor(() -> ((TextView) dash.findViewById(R.id.deal_size)).getText().length() > 0);
        // Kochi's live deals, one marker per merchant.
        assertEquals("10", ((TextView) dash.findViewById(R.id.deal_size)).getText().toString());
        idleFor(200);
        List<Marker> markers = map(dash).getMarkers();
        // Ten deals but eight markers, because markers are per merchant and some merchants offer
        // more than one deal.
        assertEquals(8, markers.size());

        Marker spiceRoute = null;
        for (Marker m : markers) {
            // Coordinates are compared exactly with ==, so this relies on the marker holding the
            // parsed values unchanged; if no marker matched, the listener below would get null.
            if (m.getPosition().latitude == 9.97 && m.getPosition().longitude == 76.285) {
                spiceRoute = m;
            }
        }
        // The map's own click listener is called directly with the marker, since the test has no
        // rendered map to tap.
        map(dash).getOnMarkerClickListener().onMarkerClick(spiceRoute);
        Dialog merchant = ShadowDialog.getLatestDialog();
        assertTrue(texts(merchant).contains("MG Road, Kochi\nKochi PIN:682016"));
        DealsTest.opensProduct(DealsTest.card(merchant.getWindow().getDecorView(), R.id.recy_return_item, "Biryani feast for two")
                .findViewById(R.id.card_view), "DOD-BIRYANI");

        dash.findViewById(R.id.rl_deal_list).performClick();
        // The list screen is only recorded as started, so the test builds it itself from the
        // recorded intent, which must carry the city Kochi.
        Intent listIntent = StartTest.startedScreen(1000);
        assertEquals(DealListActivity.class.getName(), listIntent.getComponent().getClassName());
        assertEquals("Kochi", listIntent.getStringExtra("city"));
        DealListActivity list = org.robolectric.Robolectric.buildActivity(DealListActivity.class, listIntent).setup().get();
        DealsTest.opensProduct(DealsTest.card(list.getWindow().getDecorView(), R.id.recy_deal_list, "Two large pizzas")
                .findViewById(R.id.card_view), "DOW-PIZZA");

        // A search, then the deals answer again (as after a city change): the map keeps the search's marker.
        TextView count = dash.findViewById(R.id.deal_size);
        ((EditText) dash.findViewById(R.id.et_search)).setText("biryani");
        dash.findViewById(R.id.btn_search).performClick();
        // Clearing the count first means the wait below can only end once the broadcast's answer
        // has been applied.
        count.setText("");
        LocalBroadcastManager.getInstance(dash).sendBroadcast(new Intent("custom-event-name"));
        waitFor(() -> count.length() > 0);
        idleFor(200);
        assertEquals("1", count.getText().toString());
        // After the refresh the count is 1 and the map holds only the one marker matching the
        // search term.
        assertEquals(1, map(dash).getMarkers().size());
        // No answer at all: the user is told.
        server.stop();
        // With the server stopped, the same broadcast gets no answer and the user is told through
        // a toast.
        LocalBroadcastManager.getInstance(dash).sendBroadcast(new Intent("custom-event-name"));
        waitFor(() -> "internet is not available".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aMerchantsSecondDealNearByKeepsItsTitle() {
        // Gson parses the unquoted keys and single-quoted strings; the two rows share merchant_id
        // 7, so they become one item whose second deal must still be titled Gym.
        DealNearBy rows = new Gson().fromJson("{items:[{merchant_id:7,deal_title:'Spa'},{merchant_id:7,deal_title:'Gym'}]}", DealNearBy.class);
        assertEquals("Gym", Utils.getUpdatedDealNearBy(rows).getItems().get(0).getDeals().get(1).getDeal_title());
    }
}
