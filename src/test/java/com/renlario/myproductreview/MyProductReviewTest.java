/*
 * Checks the drawer's My product reviews list for a signed-in customer. One test covers the filled
 * rows with their text, rating and image. The other covers a stored token the server refuses.
 */
package com.renlario.myproductreview;

import android.graphics.drawable.TransitionDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.renlario.R;
import com.renlario.cart.Shopper;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.utility.SharedPreferencesManager;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

public class MyProductReviewTest extends Shopper {

    /** The drawer's "My product reviews": the customer's reviews with product, text, date, status, rating and image. */
    @Test
    public void customersReviewsShowWithImageDateAndRating() throws Exception {
        DashBoardActivity dash = signInFromDrawer(dashboard(), "meera@example.com");
        menu(dash, R.id.productReview);
        RecyclerView list = dash.findViewById(R.id.lvReview);
        // The list fills asynchronously, so rows is called again on each poll until both reviews
        // are laid out.
        waitFor(() -> rows(list).size() == 2);
        List<View> rows = rows(list);
        // The first row's texts come in layout order: product, review text, date, then status.
        assertEquals(Arrays.asList("Biryani feast for two", "Generous portions and quick service.", "02 Nov 2026", "Approved"),
                texts(rows.get(0)));
        assertEquals("21 Oct 2026", text(rows.get(1), R.id.txv_review_date));
        assertEquals(5.0f, ((RatingBar) rows.get(0).findViewById(R.id.rating)).getRating(), 0);
        assertEquals(4.0f, ((RatingBar) rows.get(1).findViewById(R.id.rating)).getRating(), 0);
        // The test takes a TransitionDrawable in the image view as the sign that the review
        // picture has arrived. It polls because the picture loads after the row is drawn.
        waitFor(() -> ((ImageView) rows(list).get(0).findViewById(R.id.img_profile_pic)).getDrawable() instanceof TransitionDrawable);
    }

    /** With an expired sign-in the user is told, and the progress is hidden. */
    @Test
    public void anExpiredSignInIsTold() throws Exception {
        DashBoardActivity dash = signInFromDrawer(dashboard(), "meera@example.com");
        // The stored token is overwritten after sign-in, so the next request goes out with a token
        // the server refuses.
        SharedPreferencesManager.setPreference("logged_in_token", "expired");
        menu(dash, R.id.productReview);
        waitForErrorToldAndProgressHidden();
    }
}
