/*
 * Binds each review to a row showing the author, title, HTML-rendered detail, formatted date,
 * first rating and profile image. Rows are inflated in onCreateViewHolder and filled in
 * onBindViewHolder from the list passed to the constructor, and that list is kept as given. Each
 * row's show_more view reports taps through ReviewHolder.onClick to the ClickListener set by
 * setClickListener, together with the row's adapter position.
 */
package com.renlario.review.view.adapter;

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
import com.renlario.model.Rating;
import com.renlario.review.model.ReviewGetData;
import com.renlario.utility.ClickListener;
import com.renlario.utility.DateUtility;

import java.util.List;

public class ReviewAdapter extends RecyclerView.Adapter<ReviewAdapter.ReviewHolder> {

    private ClickListener clickListener;
    Context mcontext;
    List<ReviewGetData> list;

    public ReviewAdapter(final Context mcontext, List<ReviewGetData> list) {
        this.mcontext = mcontext;
        this.list = list;
    }

    @NonNull
    @Override
    public ReviewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.review_row_layout , viewGroup , false);

        return new ReviewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ReviewHolder reviewHolder, int position) {
        ReviewGetData reviewGetData = list.get(position);
        // Only the first rating is shown, so each review needs at least one. Its value is cut to a
        // whole number by intValue, so a value of 4.7 shows as 4 stars.
        Rating rating = reviewGetData.getRatings().get(0);
        reviewHolder.txv_username.setText(reviewGetData.getNickname());
        reviewHolder.txv_title.setText(reviewGetData.getTitle());
        reviewHolder.txv_reviewComments.setText(Html.fromHtml(reviewGetData.getDetail()));
        reviewHolder.txv_review_date.setText(DateUtility.getDate(reviewGetData.getCreatedAt()));
        reviewHolder.rating.setRating(rating.getValue().intValue());

        // Glide shows the placeholder, then a half-size thumbnail, and then cross-fades to the
        // full image. DiskCacheStrategy.ALL keeps both the source copy and the resized copies on
        // disk.
        Glide.with(mcontext).load(list.get(position).getProfile_image())
                .thumbnail(0.5f)
                .crossFade()
                .placeholder(R.drawable.img_review_transparent)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(reviewHolder.img_profile_pic);

    }

    @Override
    public int getItemCount() {
        // The count reads the list directly, so the list must be non-null.
        return list.size();
    }

    public class ReviewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private ImageView img_profile_pic;
        private TextView txv_username, txv_review_date, txv_reviewComments, txv_title ,show_more;
        private RatingBar rating;

        public ReviewHolder(@NonNull View itemView) {
            super(itemView);
            img_profile_pic = itemView.findViewById(R.id.img_profile_pic);
            txv_username = itemView.findViewById(R.id.txv_username);


            txv_review_date = itemView.findViewById(R.id.txv_review_date);
            txv_reviewComments = itemView.findViewById(R.id.txv_reviewComments);
            txv_title = itemView.findViewById(R.id.txv_title);
            rating = itemView.findViewById(R.id.rating);
            show_more = itemView.findViewById(R.id.show_more);
            // Each holder listens on its own show_more view and forwards taps through the
            // adapter's shared listener.
            show_more.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {

            // Taps are dropped until setClickListener has run. getAdapterPosition gives the row's
            // current position rather than the position it had when it was bound.
            if (ReviewAdapter.this.clickListener != null && list.size() > 0) {
                ReviewAdapter.this.clickListener.onClick(view, getAdapterPosition());

            }
        }

    }

    public void setClickListener(ClickListener clickListener)
    {
        this.clickListener = clickListener;
    }
}
