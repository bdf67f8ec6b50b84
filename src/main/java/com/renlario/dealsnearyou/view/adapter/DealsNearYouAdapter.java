/*
 * RecyclerView adapter for a list of DealsBean entries from the transformed UpdatedDealNearBy
 * model. Each row shows the deal title and the HTML-rendered description when present, and loads
 * the deal image with Glide. A card tap passes that row's SKU to the ListItemClickListener set
 * through setListItemClickListener. The list is kept by reference and sets the item count.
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
import com.renlario.model.UpdatedDealNearBy;
import com.renlario.utility.ClickListener;

import java.util.List;

public class DealsNearYouAdapter extends RecyclerView.Adapter<DealsNearYouAdapter.DealsNearYouViewHolder> {

    /**
     * The caller's list, stored as given; getItemCount reflects its current size.
     */
    List<UpdatedDealNearBy.ItemsBean.DealsBean> list;
    Context mcontext;
    private ClickListener clickListener;
    private ListItemClickListener  listItemClickListener;

    /**
     * Looks up the row's views once per inflated layout, so binding only has to set values.
     */
    public class DealsNearYouViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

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

        @Override
        public void onClick(View v) {
        }
    }

    public DealsNearYouAdapter(List<UpdatedDealNearBy.ItemsBean.DealsBean> deals, Context context) {
        this.list = deals;
        this.mcontext = context;
    }

    @NonNull
    @Override
    public DealsNearYouViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Inflating with attachToRoot set to false lets RecyclerView attach the row itself while
        // still applying the parent's layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_deals_near_you, viewGroup, false);
        return new DealsNearYouViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DealsNearYouViewHolder viewHolder, final int position) {
        // The title and description are set only when non-null. The description is parsed as HTML,
        // so any markup in it renders as styled text.
        if(list.get(position).getDeal_title()!=null){
            viewHolder.txtDealName.setText(list.get(position).getDeal_title());
        }
        if(list.get(position).getDeal_description()!=null){
            viewHolder.txtDealDesc.setText(Html.fromHtml(list.get(position).getDeal_description()));
        }
        // Glide shows a half-size thumbnail first, then cross-fades to the full image.
        // DiskCacheStrategy.ALL caches both the source and the resized image on disk.
        Glide.with(mcontext).load(list.get(position).getDeal_image().toString())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(viewHolder.imgDeals);

        // A new listener is attached on each bind, replacing the one left by the row's earlier
        // item. The captured position selects the SKU that is passed on.
        viewHolder.card_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listItemClickListener.onItemClick(list.get(position).getSku());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
    public void setListItemClickListener(ListItemClickListener clickListener) {
        this.listItemClickListener = clickListener;
    }

    /**
     * Callback that receives the SKU of a tapped card.
     */
    public interface ListItemClickListener{
        void onItemClick(String SKU);
    }
}
