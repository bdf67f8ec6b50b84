/*
 * Shows future deals in a RecyclerView: each row inflates item_future_deals and shows the item's
 * name plus, through Glide, two images taken from its first attribute entry. Taps on a row or its
 * image go to the FutureDealClickListener registered by setClickListener, carrying the tapped
 * ItemsBean. The adapter keeps the list reference it is given and reads it on each bind.
 */
package com.renlario.futuredeal.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlario.R;
import com.renlario.model.FutureDealsResponse;

import java.util.List;

public class FutureDealsAdapter extends RecyclerView.Adapter<FutureDealsAdapter.FutureDealsViewHolder> {
    Context mcontext;
    List<FutureDealsResponse.ItemsBean> list;
    /**
     * Set only through setClickListener; it must be set before a row is tapped, since the click
     * handlers call it without a check.
     */
    FutureDealClickListener clickListener;
    public FutureDealsAdapter(List<FutureDealsResponse.ItemsBean> list, Context mcontext) {
        this.list=list;
        this.mcontext=mcontext;
    }

    @NonNull
    @Override
    public FutureDealsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_future_deals, viewGroup, false);

        return new FutureDealsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FutureDealsViewHolder viewHolder, final int position) {


        // Both images come from the first entry of getAll_products_attributes, so each item is
        // expected to carry at least one entry.
        viewHolder.txtDescription.setText(list.get(position).getName());
        // Loads a half-resolution thumbnail first, shows default_image until ready, and caches
        // both source and transformed images on disk.
        Glide.with(mcontext)
                .load(list.get(position).getAll_products_attributes().get(0).getImage())

                .thumbnail(0.5f)
                .crossFade()
                .placeholder(R.drawable.default_image)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.dealImage);

        Glide.with(mcontext)
                .load(list.get(position).getAll_products_attributes().get(0).getCategory_icon()).thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.categoryIcon);

        // The row layout and the image both report the same item, so tapping either opens the same
        // deal.
        viewHolder.rl_future_deals.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onFutureDealClick(list.get(position));
            }
        });
        viewHolder.dealImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickListener.onFutureDealClick(list.get(position));
            }
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list passed to the constructor, so that list must not be null.
        return list.size();
    }



    public class FutureDealsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtDescription;
        ImageView dealImage;
        ImageView categoryIcon;
        CardView card_view;
        RelativeLayout rl_future_deals;
        /**
         * Looks up the child views once per holder so each bind reuses them instead of searching
         * the tree again.
         */
        public FutureDealsViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDescription = itemView.findViewById(R.id.txt_desc);
            dealImage = itemView.findViewById(R.id.product_image);
            categoryIcon = itemView.findViewById(R.id.category_icon);
            card_view = itemView.findViewById(R.id.card_view);
            rl_future_deals = itemView.findViewById(R.id.rl_future_deals);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
    public interface FutureDealClickListener{
        void onFutureDealClick(FutureDealsResponse.ItemsBean itemsBean);
    }
    public void setClickListener(FutureDealClickListener clickListener){
        this.clickListener=clickListener;
    }
}
