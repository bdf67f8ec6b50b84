/*
 * Exercises a product's review screen opened from its page. The list's rows are read with their
 * star ratings, and a guest is sent to log in before the write dialog appears. The dialog's submit
 * is then checked for success, for each missing field and for an expired sign-in. Page and search
 * steps come from ProductPageTest and SearchTest, so each test starts from a dashboard search for
 * biryani, a product whose two starting reviews the write test expects to grow to three.
 */
package com.renlario.review;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.renlario.AppTestBase;
import com.renlario.R;
import com.renlario.pdp.ProductPageTest;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.remote.RetroClass;
import com.renlario.review.view.activity.ReviewActivity;
import com.renlario.search.SearchTest;
import com.renlario.utility.SharedPreferencesManager;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** A product's reviews, opened from its page: reading them, and writing one after logging in. */
public class ReviewTest extends AppTestBase {

    private static ReviewActivity openReviews(ProductDetailsPageActivity page) {
        page.findViewById(R.id.btn_review).performClick();
        return shown(next(page));
    }

    private static ReviewActivity shown(ReviewActivity screen) {
        // Ready when the list has an adapter or the empty text shows, whichever the server's
        // answer leads to.
        waitFor(() -> ((RecyclerView) screen.findViewById(R.id.lvReview)).getAdapter() != null
                || screen.findViewById(R.id.txt_empty).getVisibility() == View.VISIBLE);
        return screen;
    }

    /** Each review as its row shows it: name, date, title, text and stars. */
    private static List<String> rows(ReviewActivity screen) {
        RecyclerView list = screen.findViewById(R.id.lvReview);
        // Measures and lays the list out at 1080 by 5000 so holders exist for the positions read
        // below; an unlaid list gives null from findViewHolderForAdapterPosition and the loop
        // throws.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 5000);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // For example "[Meera, 02 Nov 2026, Tasty, Generous portions and quick service., Show
            // more] 5.0".
            out.add(texts(row) + " " + ((RatingBar) row.findViewById(R.id.rating)).getRating());
        }
        return out;
    }

    /** A guest taps the pen, logs in, and gets the review list back with the pen now opening the form. */
    private static Dialog loggedInForm(ReviewActivity reviews) throws IOException {
        // The first tap, as a guest, must start no screen.
        reviews.findViewById(R.id.img_btn_edit_review).performClick();
        assertNull(ProductPageTest.nextScreen(reviews));
        // logIn hands back a review screen, which is waited on before the pen is tapped again to
        // open the dialog.
        ReviewActivity again = shown(ProductPageTest.logIn(reviews, "asha@example.com"));
        again.findViewById(R.id.img_btn_edit_review).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fields are looked up on the dialog, since the form lives in the dialog's window rather than
     * the activity's.
     */
    private static void type(Dialog form, int field, String text) {
        ((EditText) form.findViewById(field)).setText(text);
    }

    @Test
    public void readsAProductsReviewsWithTheirRatings() {
        ProductDetailsPageActivity page = ProductPageTest.openProduct(SearchTest.openSearch(), "biryani");
        ReviewActivity reviews = openReviews(page);

        // Rows follow the server's order, here the later date first.
        assertEquals("[[Guest, 10 Nov 2026, Good value, Worth the price., Show more] 4.0, "
                + "[Meera, 02 Nov 2026, Tasty, Generous portions and quick service., Show more] 5.0]", rows(reviews).toString());
    }

    @Test
    public void writesAReviewAfterLoggingIn() throws IOException {
        ProductDetailsPageActivity page = ProductPageTest.openProduct(SearchTest.openSearch(), "biryani");
        Dialog form = loggedInForm(openReviews(page));

        type(form, R.id.ed__name, "Asha");
        // The ed_email field takes the summary on this form, as the "Enter the Summary" check
        // below shows.
        type(form, R.id.ed_email, "Spicy");
        type(form, R.id.ed_comments, "Hot, fresh and plenty for two.");
        ((RatingBar) form.findViewById(R.id.rating)).setRating(3);
        form.findViewById(R.id.btn_submit).performClick();
        waitFor(() -> "Thank you for your review.".equals(ShadowToast.getTextOfLatestToast()));

        // Reopening from the page loads a fresh list of three reviews with the new one on top at
        // 3.0 stars. Its date is not fixed, so only the start and end of the row are matched.
        List<String> rows = rows(openReviews(page));
        assertEquals(3, rows.size());
        assertTrue(rows.toString(), rows.get(0).startsWith("[Asha, ")
                && rows.get(0).endsWith(", Spicy, Hot, fresh and plenty for two., Show more] 3.0"));
    }

    @Test
    public void theFormRefusesAMissingNameSummaryOrComment() throws IOException {
        ProductDetailsPageActivity page = ProductPageTest.openProduct(SearchTest.openSearch(), "biryani");
        Dialog form = loggedInForm(openReviews(page));

        // Each submit leaves exactly one field empty, in the order name, summary, comment, and
        // each gets its own refusal toast.
        type(form, R.id.ed__name, "");
        type(form, R.id.ed_email, "Spicy");
        type(form, R.id.ed_comments, "Hot and fresh.");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter the name", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ed__name, "Asha");
        type(form, R.id.ed_email, "");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter the Summary", ShadowToast.getTextOfLatestToast());
        type(form, R.id.ed_email, "Spicy");
        type(form, R.id.ed_comments, "");
        form.findViewById(R.id.btn_submit).performClick();
        assertEquals("Enter the Comment", ShadowToast.getTextOfLatestToast());

        assertTrue(form.isShowing());
        idleFor(100);
        // Asked straight through the API, the server still lists two reviews for DOD-BIRYANI, so
        // none of the refused submits was sent.
        assertEquals(2, RetroClass.getApiServices().getReviewWriteData("DOD-BIRYANI").execute().body().size());

        // A filled form sent with an expired sign-in: the user is told.
        SharedPreferencesManager.setPreference("logged_in_token", "expired");
        type(form, R.id.ed_comments, "Hot and fresh.");
        form.findViewById(R.id.btn_submit).performClick();
        // The form is complete again, so the only cause of failure left is the rejected token.
        waitFor(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
    }
}
