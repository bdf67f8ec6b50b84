/*
 * Lists tour deals, each with a name and a Glide-loaded image, and turns a tap on a deal into a
 * ToursDealClickListener callback carrying its sku. Three views in each row (the image, the
 * container layout and the view-deal text) trigger that same action. The click listener is
 * supplied separately through setClickListener after construction.
 */
package com.renlario.toursntravel.view.adapter;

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
import com.renlario.toursntravel.model.ToursNTravel;

import java.util.List;

public class ToursDealAdapter extends RecyclerView.Adapter<ToursDealAdapter.FutureDealsViewHolder> {

    Context mcontext;
    List<ToursNTravel.ItemsBean> list;
    /**
     * Read when a tap happens, not at bind time, so a listener set after setAdapter still takes
     * effect.
     */
    private ToursDealClickListener clickListener;

    public ToursDealAdapter(List<ToursNTravel.ItemsBean> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
    }

    @NonNull
    @Override
    public FutureDealsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_tours_n_travels, viewGroup, false);
        return new FutureDealsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FutureDealsViewHolder viewHolder, final int position) {
        // Each bind replaces the row's text, its image request and all three click listeners, so a
        // recycled holder carries nothing over from its previous item.
        viewHolder.txtDescription.setText(list.get(position).getName());

        // The image is the first all_products_attributes entry's; an item without one gets the
        // placeholder. The half-size thumbnail loads first, then the full image.
        Glide.with(mcontext).load(list.get(position).getAll_products_attributes().isEmpty() ? null : list.get(position).getAll_products_attributes().get(0).getImage()).thumbnail(0.5f).crossFade().placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewHolder.dealImage);

        // The listeners capture the position passed to this bind, so a tap reports the sku at that
        // index in list.
        viewHolder.dealImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(list.get(position).getSku());
            }
        });

        viewHolder.rl_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(list.get(position).getSku());
            }
        });
        viewHolder.txtViewDeal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onClick(list.get(position).getSku());
            }
        });


    }

    @Override
    public int getItemCount() {
        // Each row maps to one list entry; an empty list shows no rows.
        return list.size();
    }

    public void setClickListener(ToursDealClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Implemented by the host; it receives only the sku string, not the whole item.
     */
    public interface ToursDealClickListener {
        void onClick(String sku);
    }

    /**
     * Looks up the row's views once, so later binds avoid repeated findViewById calls.
     */
    public class FutureDealsViewHolder extends RecyclerView.ViewHolder {

        TextView txtDescription, txtViewDeal;
        ImageView dealImage;
        CardView card_view;
        RelativeLayout rl_container;


        public FutureDealsViewHolder(@NonNull View itemView) {
            super(itemView);
            txtDescription = itemView.findViewById(R.id.txt_desc);
            dealImage = itemView.findViewById(R.id.product_image);
            txtViewDeal = itemView.findViewById(R.id.viewdeal);
            card_view = itemView.findViewById(R.id.card_view);
            rl_container = itemView.findViewById(R.id.rl_container);

        }
    }
}
