/*
 * Runs the search screen against the test server. A helper opens it from the dashboard, types a
 * query, taps search and waits for one of three outcomes: a filled list, the empty message or a
 * toast. Result lists are laid out at a fixed size so view holders exist before their texts are
 * read. Tests cover the order and look of matches, opening a product from a row, re-sorting
 * through the sort dialog, rebinding a card for another deal, no match and a stopped server.
 * openSearch is public because ReviewTest starts from it too.
 */
package com.renlario.search;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlario.AppTestBase;
import com.renlario.R;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.google.gson.Gson;
import com.renlario.search.model.SearchResponse;
import com.renlario.search.view.activity.SearchActivity;
import com.renlario.search.view.adapter.SearchAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Search from the dashboard's search button: matches, no match, no answer. */
public class SearchTest extends AppTestBase {

    /** A returning user (city Kochi chosen before) starts the app and opens search from the dashboard. */
    public static SearchActivity openSearch() {
        Activity dashboard = dashboard();
        dashboard.findViewById(R.id.but_search).performClick();
        return next(dashboard);
    }

    /** Types the query and taps the search button; returns the result list once the answer is shown. */
    public static RecyclerView search(SearchActivity screen, String query) {
        ((EditText) screen.findViewById(R.id.et_search)).setText(query);
        screen.findViewById(R.id.btn_search).performClick();
        RecyclerView list = screen.findViewById(R.id.recycler_searchpage);
        // getTextOfLatestToast stays null until a toast appears, so a non-null value marks the
        // error outcome.
        waitFor(() -> list.getAdapter() != null || screen.findViewById(R.id.list_empty).getVisibility() == View.VISIBLE
                || ShadowToast.getTextOfLatestToast() != null);
        return layOut(list);
    }

    private static RecyclerView layOut(RecyclerView list) {
        // EXACTLY specs at 1080 by 20000 make the list tall enough to bind every row; holders for
        // rows outside the laid-out area would come back null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list;
    }

    @Test
    public void typedQueryListsMatchesAndATapOpensTheProduct() {
        SearchActivity screen = openSearch();
        RecyclerView list = search(screen, "two");

        // Kochi's deals whose name or description holds "two", in the server's order.
        assertEquals("[Biryani feast for two, Two large pizzas, Cinema tickets for two, Munnar tea hills, 2 nights]",
                names(list));
        View biryani = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("[45% OFF, Biryani feast for two, Offer Price: ₹499, Deal is on]", texts(biryani).toString());
        // An available deal keeps its sold-out overlay hidden.
        assertEquals(View.GONE, biryani.findViewById(R.id.Relaysoldout).getVisibility());
        View cinema = list.findViewHolderForAdapterPosition(2).itemView;
        // The sold-out deal shows a Sold out text between the badge and the name, and has no
        // status line.
        assertEquals("[50% OFF, Sold out, Cinema tickets for two, Offer Price: ₹299]", texts(cinema).toString());
        // The deal's image, fetched from the server's URL.
        waitFor(() -> ((ImageView) biryani.findViewById(R.id.img_deal)).getDrawable() != null);

        biryani.findViewById(R.id.container_top).performClick();
        // peekNextStartedActivity looks at the intent without consuming it, so next can still take
        // the same screen afterwards.
        Intent opened = shadowOf(screen).peekNextStartedActivity();
        assertEquals(ProductDetailsPageActivity.class.getName(), opened.getComponent().getClassName());
        ProductDetailsPageActivity product = next(screen);
        // The product page shows its scroll view once its data has loaded.
        waitFor(() -> product.findViewById(R.id.scroll).getVisibility() == View.VISIBLE);
        assertTrue(texts(product.findViewById(R.id.scroll)).contains("Biryani feast for two"));
    }

    /**
     * Reads txv_deal_desc from each position's holder, so the list must already be laid out.
     */
    private static String names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.txv_deal_desc)).getText().toString());
        }
        return names.toString();
    }

    /** The sort dialog asks the server again: high to low, then low to high, by the offer price. */
    @Test
    public void sortDialogOrdersTheResultsByPrice() {
        SearchActivity screen = openSearch();
        RecyclerView list = search(screen, "two");
        for (int button : new int[]{R.id.radioButton1, R.id.radioButton2}) {
            // The sort answer arrives as a new adapter, so each pass keeps the current one and
            // waits for a different one.
            RecyclerView.Adapter before = list.getAdapter();
            screen.findViewById(R.id.btn_sort).performClick();
            ShadowDialog.getLatestDialog().findViewById(button).performClick();
            waitFor(() -> list.getAdapter() != before);
            // radioButton1 puts the dearest deal first and radioButton2 the cheapest. layOut runs
            // again because the new adapter's holders are not yet laid out.
            assertEquals(button == R.id.radioButton1
                    ? "[Munnar tea hills, 2 nights, Two large pizzas, Biryani feast for two, Cinema tickets for two]"
                    : "[Cinema tickets for two, Biryani feast for two, Two large pizzas, Munnar tea hills, 2 nights]", names(layOut(list)));
        }
    }

    /** A card bound again for a deal sold at its full price keeps no discount badge from the card before. */
    @Test
    public void aReboundCardDropsTheEarlierDiscount() {
        SearchActivity screen = openSearch();
        // Two deals priced 500: a special price of 400 is 20% off, while a special of 500 equals
        // the price, so there is no discount.
        SearchAdapter adapter = new SearchAdapter(screen, new Gson().fromJson("{items:[" + deal("400") + "," + deal("500") + "]}",
                SearchResponse.class).getItems());
        // A plain FrameLayout stands as the parent, and view type 0 is used for both binds.
        SearchAdapter.MyHolder card = adapter.onCreateViewHolder(new FrameLayout(screen), 0);
        adapter.onBindViewHolder(card, 0);
        assertEquals("20% OFF", ((TextView) card.itemView.findViewById(R.id.txv_offerpercentage)).getText().toString());
        // The same holder is bound to the second deal and must hide the badge left by the first
        // bind.
        adapter.onBindViewHolder(card, 1);
        assertEquals(View.GONE, card.itemView.findViewById(R.id.txv_offerpercentage).getVisibility());
    }

    private static String deal(String special) {
        // Gson's fromJson reads this lenient form, with bare names and single-quoted values.
        return "{name:Spa,price:500,deal_status:1,all_products_attributes:[{flash_deal:'0',special_price:'" + special
                + "',quantity_and_stock_status:{is_in_stock:true}}]}";
    }

    @Test
    public void queryWithNoMatchShowsTheEmptyMessage() {
        SearchActivity screen = openSearch();
        RecyclerView list = search(screen, "submarine");

        assertEquals(View.VISIBLE, screen.findViewById(R.id.list_empty).getVisibility());
        // With no match the list itself is hidden, not just left empty.
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    public void searchWithoutAnAnswerSaysWhy() {
        SearchActivity screen = openSearch();
        // Stopping the server makes the search request fail to connect instead of getting an
        // answer.
        server.stop();
        search(screen, "two");

        assertNotNull(ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Failed to connect"));
        // A failed request differs from no match: the empty message stays hidden and only the
        // toast speaks.
        assertEquals(View.GONE, screen.findViewById(R.id.list_empty).getVisibility());
    }
}
