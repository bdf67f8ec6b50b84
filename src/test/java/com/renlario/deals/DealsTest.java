/*
 * Tests the dashboard's deal listings: the day, week and month carousels, sold-out cards, a city
 * change made over the dashboard, the all-deals sort and filter sheets, and the drawer's future
 * deals, tours and about-us pages. card waits until a list's direct child shows a given text and
 * returns that child, and opensProduct taps a view and checks the product page intent that
 * StartTest.startedScreen records. pageCount and nameOnFirstPage read the ViewPager in the
 * fragment shown in the container, so they follow whichever deal fragment the toggles or the
 * drawer put there.
 */
package com.renlario.deals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlario.AppTestBase;
import com.renlario.R;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.selectcity.view.activity.SelectCityActivity;
import com.renlario.start.StartTest;
import com.renlario.utility.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The deal listings on the dashboard: day, week, month and all deals, future deals, tours and about us. */
public class DealsTest extends AppTestBase {

    /** The shown child view of the group whose texts hold the name (a carousel card or a list row). */
    static View card(View group, int id, String name) {
        // The wait looks the group up again on each try, because lists can be rebuilt while data
        // arrives; once it passes, the same lookup runs once more to return the child.
        waitFor(() -> cardOrNull(group.findViewById(id), name) != null);
        return cardOrNull(group.findViewById(id), name);
    }

    private static View cardOrNull(View list, String name) {
        // Only direct children of the view with the given id are searched; a non-group view or a
        // missing text gives null.
        if (list instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) list).getChildCount(); i++) {
                if (texts(((ViewGroup) list).getChildAt(i)).contains(name)) {
                    return ((ViewGroup) list).getChildAt(i);
                }
            }
        }
        return null;
    }

    /** Taps the view and checks that the product page was asked for with the sku and the kept city. */
    static Intent opensProduct(View tapped, String sku) {
        tapped.performClick();
        Intent intent = StartTest.startedScreen(1000);
        // The tap must have asked for the product page with the deal's sku and city id "1", the
        // dashboard's city in these tests.
        assertEquals(ProductDetailsPageActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(sku, intent.getStringExtra("m_Sku"));
        assertEquals("1", intent.getStringExtra("city_id"));
        return intent;
    }

    private static List<String> pages(DashBoardActivity dash) {
        // Idling first lets the pager settle after a toggle or a refresh before its texts are
        // collected.
        idleFor(300);
        return texts(dash.findViewById(R.id.view_pager));
    }

    /** The page count of the carousel in the shown deal fragment (0 before it has one). */
    private static int pageCount(DashBoardActivity dash) {
        idleFor(100);
        View shown = dash.getSupportFragmentManager().findFragmentById(R.id.container).getView();
        ViewPager pager = shown == null ? null : (ViewPager) shown.findViewById(R.id.view_pager);
        // Returns 0 when the container's fragment has no view yet, its view has no pager, or the
        // pager has no adapter, so waits on a count never throw while loading.
        return pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    @Test
    public void dayWeekAndMonthCarouselsShowTheirDealsAndATapOpensTheProduct() {
        DashBoardActivity dash = dashboard();
        View biryani = card(dash.getWindow().getDecorView(), R.id.view_pager, "Biryani feast for two");
        // The card shows the old price 900, the deal price 499 and the saving 401, which is 900
        // minus 499; 401 of 900 is about 44.6%, shown as 45%.
        assertTrue(texts(biryani).containsAll(java.util.Arrays.asList("45% oFF", "₹ 900", "₹ 499", "₹ 401")));
        opensProduct(biryani.findViewById(R.id.img_deal), "DOD-BIRYANI");

        dash.findViewById(R.id.toggle_week).performClick();
        View pizza = card(dash.getWindow().getDecorView(), R.id.view_pager, "Two large pizzas");
        assertTrue(texts(pizza).containsAll(java.util.Arrays.asList("₹ 1200", "₹ 699")));
        // On the week card the tap target is the card's root layout, while the day and month cards
        // are tapped on the deal image.
        opensProduct(pizza.findViewById(R.id.relative_root), "DOW-PIZZA");

        dash.findViewById(R.id.toggle_month).performClick();
        opensProduct(card(dash.getWindow().getDecorView(), R.id.view_pager, "Gym membership, one month").findViewById(R.id.img_deal), "DOM-GYM");
        // Kochi has no month deal that is only sold in Bengaluru and Chennai.
        assertFalse(pages(dash).contains("Coffee and cake for two"));
    }

    @Test
    public void soldOutDealShowsTheSoldOutMarkInsteadOfTheCountdown() {
        DashBoardActivity dash = dashboard();
        dash.findViewById(R.id.toggle_week).performClick();
        View soldOut = card(dash.getWindow().getDecorView(), R.id.view_pager, "Cinema tickets for two");
        // A sold-out card shows its mark and the Sold out text and hides the day countdown with
        // INVISIBLE, keeping its space.
        assertEquals(View.VISIBLE, soldOut.findViewById(R.id.Relaysoldout).getVisibility());
        assertEquals("Sold out", ((TextView) soldOut.findViewById(R.id.txtv_deal_on)).getText().toString());
        assertEquals(View.INVISIBLE, soldOut.findViewById(R.id.relative_no_of_days).getVisibility());
        View inStock = card(dash.getWindow().getDecorView(), R.id.view_pager, "Two large pizzas");
        // The in-stock card may hide its mark as either GONE or INVISIBLE; it only must not be
        // visible.
        assertTrue(inStock.findViewById(R.id.Relaysoldout).getVisibility() != View.VISIBLE);
        assertEquals("Deal is on", ((TextView) inStock.findViewById(R.id.txtv_deal_on)).getText().toString());
        assertEquals(View.VISIBLE, inStock.findViewById(R.id.relative_no_of_days).getVisibility());
    }

    @Test
    public void weekCarouselShowsTheNewCitysDealsWhenTheCityIsChangedOverTheDashboard() {
        DashBoardActivity dash = dashboard();
        dash.findViewById(R.id.toggle_week).performClick();
        card(dash.getWindow().getDecorView(), R.id.view_pager, "Backwater kayaking, half day");
        // The city screen as My account opens it over the dashboard; Mumbai has no kayaking.
        SelectCityActivity cities = build(new Intent(dash, SelectCityActivity.class)
                .putExtra("cityName", "Kochi").putExtra("city_id", "1").putExtra("CallFromDash", true));
        // The spinner is tapped again on each try until a showing dialog with the city list
        // appears.
        waitFor(() -> {
            cities.findViewById(R.id.spinner_select_city).performClick();
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.citylist) != null;
        });
        card(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.citylist, "Mumbai").performClick();
        cities.findViewById(R.id.btn_set_city).performClick();
        // The dashboard must refresh its week carousel on its own: kayaking leaves and Mumbai's
        // pizza and cinema deals remain.
        waitFor(() -> !pages(dash).contains("Backwater kayaking, half day"));
        assertTrue(pages(dash).containsAll(java.util.Arrays.asList("Two large pizzas", "Cinema tickets for two")));
    }

    /** The all-deals card for a lone deal: the pager's next sibling (the pager's cards use the same ids). */
    private static View singleCard(DashBoardActivity dash) {
        View pager = dash.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.view_pager);
        // Returns the view right after the pager in the pager's parent; a lone result is shown
        // there rather than in the pager.
        return ((ViewGroup) pager.getParent()).getChildAt(((ViewGroup) pager.getParent()).indexOfChild(pager) + 1);
    }

    private static void priceFilter(DashBoardActivity dash, String range) {
        dash.findViewById(R.id.iv_filter).performClick();
        // The filter sheet lists groups; the Price group's row holds its own child list of ranges,
        // and tapping a range's label applies it.
        View sheet = card(dash.getWindow().getDecorView(), R.id.recyclerView_filter, "Price");
        card(sheet, R.id.recy_child, range).findViewById(R.id.txt_sortdata).performClick();
    }

    @Test
    public void allDealsLoneCardDropsTheSoldOutMarkWhenTheNextLoneDealIsInStock() {
        DashBoardActivity dash = dashboard();
        // Switching the saved city to Mumbai before opening all deals makes the listing load
        // Mumbai's five deals.
        SharedPreferencesManager.setPreference("city_id", "4");
        SharedPreferencesManager.setPreference("city_name", "Mumbai");
        dash.findViewById(R.id.toggle_all).performClick();
        waitFor(() -> pageCount(dash) == 5);
        // In Mumbai only the sold-out cinema tickets cost up to 500, and only the shoes 2000 or more.
        priceFilter(dash, "0-500");
        waitFor(() -> texts(singleCard(dash)).contains("Cinema tickets for two"));
        // The sold-out cinema card, the only Mumbai deal up to 500, shows its mark.
        assertEquals(View.VISIBLE, singleCard(dash).findViewById(R.id.Relaysoldout).getVisibility());
        priceFilter(dash, "2000-above");
        waitFor(() -> texts(singleCard(dash)).contains("Running shoes"));
        // The lone card then shows the shoes, the only deal at 2000 or above, with the sold-out
        // mark GONE and the countdown back, so the reused card must not keep the earlier mark.
        assertEquals(View.GONE, singleCard(dash).findViewById(R.id.Relaysoldout).getVisibility());
        assertEquals(View.VISIBLE, singleCard(dash).findViewById(R.id.relative_no_of_days).getVisibility());
    }

    @Test
    public void allDealsSortAndFiltersFromTheServerReachTheRequest() {
        DashBoardActivity dash = dashboard();
        dash.findViewById(R.id.toggle_all).performClick();
        // Kochi's all-deals listing holds eight deals before any sort or filter.
        waitFor(() -> pageCount(dash) == 8);

        dash.findViewById(R.id.iv_sort).performClick();
        card(dash.getWindow().getDecorView(), R.id.recyclerView, "Price: High to Low").performClick();
        // After sorting by price from high to low, the running shoes lead the carousel.
        waitFor(() -> "Running shoes".equals(nameOnFirstPage(dash)));

        dash.findViewById(R.id.iv_filter).performClick();
        View sheet = card(dash.getWindow().getDecorView(), R.id.recyclerView_filter, "Category");
        card(sheet, R.id.recy_child_all_deal, "Spa and Wellness").findViewById(R.id.txt_sortdata).performClick();
        // The category filter cuts the list to two deals and names itself in the filter bar; the
        // earlier high-to-low sort still puts the gym first.
        waitFor(() -> pageCount(dash) == 2);
        assertEquals("Category: Spa and Wellness", ((TextView) dash.findViewById(R.id.txt_filter)).getText().toString());
        waitFor(() -> "Gym membership, one month".equals(nameOnFirstPage(dash)));

        dash.findViewById(R.id.iv_filter).performClick();
        sheet = card(dash.getWindow().getDecorView(), R.id.recyclerView_filter, "Price");
        card(sheet, R.id.recy_child, "0-500").findViewById(R.id.txt_sortdata).performClick();
        // The price filter replaces the category one, and the wait needs both the count of two and
        // the new label, so it cannot pass on the category result that also has two deals.
        waitFor(() -> pageCount(dash) == 2 && "Price: 0-500".equals(((TextView) dash.findViewById(R.id.txt_filter)).getText().toString()));
        waitFor(() -> "Biryani feast for two".equals(nameOnFirstPage(dash)));

        dash.findViewById(R.id.clear_filter).performClick();
        // Clearing restores all eight deals and hides the filter label with GONE.
        waitFor(() -> pageCount(dash) == 8);
        assertEquals(View.GONE, dash.findViewById(R.id.txt_filter).getVisibility());
    }

    /** The deal name on the carousel's current page (ViewPager adds the current page's view first). */
    private static String nameOnFirstPage(DashBoardActivity dash) {
        idleFor(300);
        ViewPager pager = dash.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.view_pager);
        // Returns null while the pager has no children, so waits keep polling instead of failing.
        return pager.getChildCount() == 0 ? null : ((TextView) pager.getChildAt(0).findViewById(R.id.txtv_deal_desc)).getText().toString();
    }

    @Test
    public void futureDealsToursAndAboutUsFromTheDrawer() {
        DashBoardActivity dash = dashboard();

        menu(dash, R.id.nav_futuredeal);
        View concert = card(dash.getWindow().getDecorView(), R.id.recycler_myorderlist, "Concert passes (coming soon)");
        // The future deal's product intent must also be flagged isFromFutureDeals.
        assertTrue(opensProduct(concert.findViewById(R.id.rl_future_deals), "FUTURE-CONCERT").getBooleanExtra("isFromFutureDeals", false));

        menu(dash, R.id.tours_travels);
        card(dash.getWindow().getDecorView(), R.id.recy_tours_deal, "Munnar tea hills, 2 nights");
        card(dash.getWindow().getDecorView(), R.id.recycler_tours_city, "Goa").performClick();
        // Choosing Goa must leave exactly one tour in the list before its card is looked for, so
        // the earlier Munnar result cannot satisfy the lookup.
        waitFor(() -> ((RecyclerView) dash.findViewById(R.id.recy_tours_deal)).getAdapter().getItemCount() == 1);
        opensProduct(card(dash.getWindow().getDecorView(), R.id.recy_tours_deal, "Goa beach weekend").findViewById(R.id.viewdeal), "TOUR-GOA");

        // The map hides the bar's search, location and city; About us shows them again.
        menu(dash, R.id.nav_location);
        // Opening the map hides the bar's search button with INVISIBLE.
        assertEquals(View.INVISIBLE, dash.findViewById(R.id.but_search).getVisibility());
        menu(dash, R.id.nav_about_us);
        waitFor(() -> dash.findViewById(R.id.about_us) != null && ((TextView) dash.findViewById(R.id.about_us)).getText().length() > 0);
        assertEquals("About us", ((TextView) dash.findViewById(R.id.about_us)).getText().toString());
        for (int id : new int[]{R.id.but_search, R.id.but_location, R.id.show_location}) {
            assertEquals(View.VISIBLE, dash.findViewById(id).getVisibility());
        }
        // The about-us text is loaded into the WebView with loadData and must contain the word
        // deals.
        assertTrue(shadowOf((WebView) dash.findViewById(R.id.webview)).getLastLoadData().data.contains("deals"));
    }
}
