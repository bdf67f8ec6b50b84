/*
 * Shows the deals saved in one wishlist, with image, name, city, price, sold-out and flash-deal
 * states, and a bought count. Taps on the cart, move and delete icons go to a shared ClickListener
 * with the row position. A tap on the deal image goes instead to ClickWishlistItemListener with
 * the deal's sku. filterList swaps the backing list and redraws, so positions reported later refer
 * to the list given last.
 */
package com.renlario.wishlist.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlario.R;
import com.renlario.utility.ClickListener;
import com.renlario.wishlist.model.WishListItemArray;
import com.jackandphantom.circularimageview.RoundedImage;

import java.util.List;

public class WishListDetailsPageAdapter extends RecyclerView.Adapter<WishListDetailsPageAdapter.DetailsViewHolder> {

    private Context mcontext;
    private List<WishListItemArray> listItems;
    /**
     * The Indian rupee sign, put before the price.
     */
    private String rupee = "\u20B9";
    private ClickListener clickListener;
    private ClickWishlistItemListener clickWishlistItemListener;

    public WishListDetailsPageAdapter(Context mcontext, List<WishListItemArray> listItems) {
        this.mcontext = mcontext;
        this.listItems = listItems;
    }

    /**
     * Replaces the list by reference and redraws everything; later positions index into this list.
     */
    public void filterList(List<WishListItemArray> listItems){
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    /**
     * The item shown at position, in the list given last.
     */
    public WishListItemArray getItem(int position) {
        return listItems.get(position);
    }
    @NonNull
    @Override
    public DetailsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_wishlist_details_page, viewGroup, false);
        return new DetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull DetailsViewHolder detailsViewHolder, int postion) {
        final WishListItemArray wishListItemArray = listItems.get(postion);
        detailsViewHolder.txtv_deal_desc.setText(wishListItemArray.getName());
        // When a city name is present, the frame_cityName view is hidden and the text goes into
        // txv_city. With no city name both views are set back, as a recycled row may have changed
        // them.
        if(wishListItemArray.getCityName()!=null){
            detailsViewHolder.frame_cityName.setVisibility(View.GONE);
            detailsViewHolder.txv_city.setText(wishListItemArray.getCityName());
        } else {
            detailsViewHolder.frame_cityName.setVisibility(View.VISIBLE);
            detailsViewHolder.txv_city.setText("");
        }
        // The price is cut to its integer part, so 499.99 shows as "Voucher Price ₹ 499".
        detailsViewHolder.txtv_offer_price.setText("Voucher Price " + rupee +" "+ wishListItemArray.getPrice().intValue());
        // Items that cannot be added to the cart get the sold-out overlay. Their cart and move
        // icons are set INVISIBLE rather than GONE, so the layout keeps their space.
        if (!wishListItemArray.isIs_addtocart()) {
            detailsViewHolder.Relaysoldout.setVisibility(View.VISIBLE);
            detailsViewHolder.bought.setVisibility(View.GONE);
            detailsViewHolder.img_cart.setVisibility(View.INVISIBLE);
            detailsViewHolder.img_move.setVisibility(View.INVISIBLE);
            detailsViewHolder.rel_flash_deals.setVisibility(View.GONE);
        } else {
            // Flash deals, marked by the string "1", hide the cart icon and show the flash badge
            // instead; any other value does the opposite.
            if (wishListItemArray.getFlash_deal().equals("1")) {
                detailsViewHolder.img_cart.setVisibility(View.INVISIBLE);
                detailsViewHolder.rel_flash_deals.setVisibility(View.VISIBLE);
            } else {
                detailsViewHolder.img_cart.setVisibility(View.VISIBLE);
                detailsViewHolder.rel_flash_deals.setVisibility(View.GONE);
            }
            detailsViewHolder.Relaysoldout.setVisibility(View.GONE);
            detailsViewHolder.remove.setVisibility(View.VISIBLE);
            detailsViewHolder.img_move.setVisibility(View.VISIBLE);
            // A null or zero bought count hides the label, and 3 shows "3  Bought".
            if (wishListItemArray.getWishlistBought() == null || wishListItemArray.getWishlistBought() == 0) {
                detailsViewHolder.bought.setVisibility(View.GONE);
            } else {
                detailsViewHolder.bought.setVisibility(View.VISIBLE);
                detailsViewHolder.bought.setText(wishListItemArray.getWishlistBought() + "  Bought");
            }
        }
        // Glide loads the deal image at 300x300 with a cross-fade, caches both the source and the
        // resized image on disk, and shows default_image until it arrives.
        Glide.with(mcontext).load(wishListItemArray.getImageUrl())
                .override(300, 300)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_image)
                .into(detailsViewHolder.image);

        // The category icon is loaded only when present; otherwise the image view is cleared, so a
        // recycled row shows no other deal's icon.
        if(wishListItemArray.getCategory_icon()!=null){
            Glide.with(mcontext).load(wishListItemArray.getCategory_icon())
                    .override(300, 300)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_image)
                    .into(detailsViewHolder.image_category);
        } else {
            Glide.clear(detailsViewHolder.image_category);
            detailsViewHolder.image_category.setImageDrawable(null);
        }
        // This replaces the holder's own listener on the image set in the constructor, so image
        // taps go to the sku callback and never to clickListener. setonClickWishlistItem must have
        // been called before the image is tapped.
        detailsViewHolder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                clickWishlistItemListener.onClickWishlistIcon(wishListItemArray.getSku());
            }
        });
    }

    public void setonClickWishlistItem(ClickWishlistItemListener clickWishlistItemListener) {
        this.clickWishlistItemListener = clickWishlistItemListener;
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public class DetailsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txtv_deal_desc, txtv_offer_price, bought, txv_city;
        RoundedImage image;
        ImageView img_cart, img_move, remove, image_category;
        private RelativeLayout Relaysoldout;
        FrameLayout frame_cityName;
        private RelativeLayout rel_flash_deals;

        public DetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            bought = itemView.findViewById(R.id.bought);
            frame_cityName = itemView.findViewById(R.id.frame_cityName);
            img_cart = itemView.findViewById(R.id.img_cart);
            image_category = itemView.findViewById(R.id.image_category);
            txv_city = itemView.findViewById(R.id.txv_city);
            img_move = itemView.findViewById(R.id.img_move);
            remove = itemView.findViewById(R.id.img_wishlist_delete);
            image = itemView.findViewById(R.id.img_deal);
            txtv_deal_desc = itemView.findViewById(R.id.txtv_deal_desc);
            txtv_offer_price = itemView.findViewById(R.id.txtv_offer_price);
            Relaysoldout = itemView.findViewById(R.id.Relaysoldout);
            rel_flash_deals = itemView.findViewById(R.id.rel_flash_deals);
            img_cart.setOnClickListener(this);
            img_move.setOnClickListener(this);
            remove.setOnClickListener(this);
            // Overridden for every bound row by the listener set in onBindViewHolder.
            image.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                clickListener.onClick(view, getAdapterPosition());
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickWishlistItemListener {
        void onClickWishlistIcon(String sku);
    }
}
