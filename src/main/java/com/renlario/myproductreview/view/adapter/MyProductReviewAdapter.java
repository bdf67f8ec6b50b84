/*
 * RecyclerView adapter that shows one row per review in the list it was given. Each row shows the
 * product name and image, the review text rendered from HTML, its date, its first rating, and a
 * status label. ReviewHolder finds each row's views once when the row is created, and
 * onBindViewHolder fills them for each position.
 */
package com.renlario.myproductreview.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlario.R;
import com.renlario.myproductreview.model.MyProductReview;
import com.renlario.utility.DateUtility;

import java.util.List;

public class MyProductReviewAdapter extends RecyclerView.Adapter<MyProductReviewAdapter.ReviewHolder> {
    /**
     * Held by reference, not copied, so changes to the caller's list show only after the adapter
     * is notified.
     */
    List<MyProductReview> list;
    Context mcontext;

    public MyProductReviewAdapter(Context mcontext, List<MyProductReview> list) {
        this.mcontext = mcontext;
        this.list = list;
    }

    @NonNull
    @Override
    public ReviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_product_review, viewGroup, false);
        return new ReviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewHolder reviewHolder, int position) {
        MyProductReview review = list.get(position);
        List<MyProductReview.RatingsBean> ratingList = review.getRatings();
        // Only the first rating is shown, so every review needs at least one rating or get(0)
        // throws.
        MyProductReview.RatingsBean rating = ratingList.get(0);
        // A status of 1 shows "Approved", and any other value shows "Pending". The label goes into
        // the view named txv_username.
        if (review.getReview_status() == 1) {
            reviewHolder.txv_username.setText("Approved");
        } else {
            reviewHolder.txv_username.setText("Pending");
        }

        reviewHolder.txv_title.setText(review.getProduct_name());
        // The review detail may contain markup, so it is rendered as HTML rather than set as plain
        // text.
        reviewHolder.txv_reviewComments.setText(Html.fromHtml(review.getDetail()));
        reviewHolder.txv_review_date.setText(DateUtility.getDate(review.getCreated_at()));
        // The rating bar only displays the stored value here and does not take focus.
        reviewHolder.rating.setFocusable(false);
        reviewHolder.rating.setRating(rating.getValue());
        // thumbnail(0.5f) first shows the image at half size while the full one loads. The
        // placeholder is shown until then, and DiskCacheStrategy.ALL caches both the source and
        // the resized image on disk.
        Glide.with(mcontext).load(list.get(position).getProduct_image())
                .thumbnail(0.5f)
                .crossFade()
                .placeholder(R.drawable.img_review_transparent)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(reviewHolder.img_profile_pic);
    }

    @Override
    public int getItemCount() {
        // The list must not be null, since its size is read directly.
        return list.size();
    }

    public class ReviewHolder extends RecyclerView.ViewHolder {
        ImageView img_profile_pic;
        TextView txv_username, txv_review_date, txv_reviewComments, txv_title;
        RatingBar rating;

        public ReviewHolder(@NonNull View itemView) {
            super(itemView);
            img_profile_pic = itemView.findViewById(R.id.img_profile_pic);
            txv_username = itemView.findViewById(R.id.txv_username);
            txv_review_date = itemView.findViewById(R.id.txv_review_date);
            txv_reviewComments = itemView.findViewById(R.id.txv_reviewComments);
            txv_title = itemView.findViewById(R.id.txv_title);
            rating = itemView.findViewById(R.id.rating);
        }
    }
}
