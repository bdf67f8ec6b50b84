/*
 * Shows wishlist names as a tappable list for choosing a wishlist. Row taps go to a ClickListener
 * with the row's adapter position. filterList replaces the shown list, so that position indexes
 * the filtered list, not the original one.
 */
package com.renlario.wishlist.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.utility.ClickListener;
import com.renlario.wishlist.model.WishListItem;

import java.util.List;

public class WishlistAdapter extends RecyclerView.Adapter<WishlistAdapter.WishListView> {
    private Context mcontext;
    private List<WishListItem> listItems;
    private ClickListener clickListener;

    public WishlistAdapter(Context mcontext, List<WishListItem> listItems) {
        this.mcontext = mcontext;
        this.listItems = listItems;
    }

    /**
     * Swaps the list by reference and redraws every row; the caller must then index taps into this
     * same list.
     */
    public void filterList(List<WishListItem> listItems) {
        this.listItems = listItems;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public WishListView onCreateViewHolder(@NonNull ViewGroup viewGroup, int postion) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.wishlist_item, viewGroup, false);
        return new WishListView(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WishListView wishListView, int postion) {
        WishListItem wishListItem = listItems.get(postion);
        wishListView.text_item.setText(wishListItem.getWishlistName());
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public class WishListView extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView text_item;

        public WishListView(@NonNull View itemView) {
            super(itemView);
            text_item = itemView.findViewById(R.id.itemname);
            // Each row view holds itself as its tag.
            itemView.setTag(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // The position is taken when the row is tapped, not at bind time, so it stays
                // right after filtering. It can be NO_POSITION (-1) during a layout change.
                clickListener.onClick(view, getAdapterPosition());
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
