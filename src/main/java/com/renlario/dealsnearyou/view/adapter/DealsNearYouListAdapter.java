/*
 * RecyclerView adapter that renders raw DealNearBy items; DealListActivity uses it for both the
 * full list and the search-filtered list. Each row binds the title, the HTML description and a
 * Glide-loaded image. A card tap reports the item's SKU to the DealsClickListener set via
 * setClickListener.
 */
package com.renlario.dealsnearyou.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlario.R;
import com.renlario.model.DealNearBy;

import java.util.List;

public class DealsNearYouListAdapter extends RecyclerView.Adapter<DealsNearYouListAdapter.DealsNearYouViewHolder> {

    /**
     * Held by reference; the item count follows this list's size.
     */
    List<DealNearBy.ItemsBean> list;
    Context mcontext;
    private DealsClickListener clickListener;

    /**
     * Looks up the row's views once at creation, so onBindViewHolder only has to assign values.
     */
    public class DealsNearYouViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rlImage;
        private ImageView imgDeals;
        private TextView txtDealName;
        private TextView txtDealDesc;
        private CardView card_view;

        public DealsNearYouViewHolder(View view) {
            super(view);
            this.rlImage = view.findViewById(R.id.rl_image);
            this.imgDeals = view.findViewById(R.id.img_deals);
            this.txtDealName = view.findViewById(R.id.txt_deal_name);
            this.txtDealDesc = view.findViewById(R.id.txt_deal_desc);
            this.card_view = view.findViewById(R.id.card_view);
        }
    }

    public DealsNearYouListAdapter(List<DealNearBy.ItemsBean> deals, Context context) {
        this.list = deals;
        this.mcontext = context;
    }

    @NonNull
    @Override
    public DealsNearYouViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_deals_near_you, viewGroup, false);
        return new DealsNearYouViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DealsNearYouViewHolder viewHolder, final int position) {
        // Unlike the description, the title is set without a null check.
        viewHolder.txtDealName.setText(list.get(position).getDeal_title());
        if(list.get(position).getDeal_description()!=null){
            viewHolder.txtDealDesc.setText(Html.fromHtml(list.get(position).getDeal_description()));
        }
        // A half-size thumbnail shows first, then cross-fades to the full image;
        // DiskCacheStrategy.ALL keeps both the source and the resized copy on disk.
        Glide.with(mcontext).load(list.get(position).getDeal_image().toString())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.imgDeals);

        viewHolder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // clickListener must be set before a card is tapped; the activity sets it right
                // after creating the adapter.
                clickListener.ondealClick(list.get(position).getSku());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(DealsClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Implemented by DealListActivity to open the product details for the tapped SKU.
     */
    public interface DealsClickListener{
        void ondealClick(String sku);
    }
}
