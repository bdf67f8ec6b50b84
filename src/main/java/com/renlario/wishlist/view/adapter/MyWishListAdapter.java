/*
 * Lists the user's wishlists, each with its name and a deal count line. Taps on a row's body and
 * on its share icon both go to one ClickListener with the row's adapter position; the receiver
 * tells them apart by the view it gets.
 */
package com.renlario.wishlist.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.utility.ClickListener;
import com.renlario.wishlist.model.WishListItem;

import java.util.List;

public class MyWishListAdapter extends RecyclerView.Adapter<MyWishListAdapter.MyWishListViewHolder> {
    private Context mcontext;
    private List<WishListItem> listItems;
    private ClickListener clickListener;

    public MyWishListAdapter(List<WishListItem> listItems, Context mcontext) {
        this.listItems = listItems;
        this.mcontext = mcontext;
    }

    @NonNull
    @Override
    public MyWishListViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.mywishlist_item, viewGroup, false);
        return new MyWishListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyWishListViewHolder viewHolder, int position) {
        WishListItem wishListItem = listItems.get(position);
        viewHolder.name.setText(wishListItem.getWishlistName());
        // Writes the count as "NUMBER OF DEALS:  " followed by its value, for example "NUMBER OF
        // DEALS:  4".
        viewHolder.wishListCount.setText("NUMBER OF DEALS:  " + wishListItem.getItemCount().toString());
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public class MyWishListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView wishListCount, name;
        RelativeLayout relative;
        ImageView share_wish;

        public MyWishListViewHolder(@NonNull View itemView) {
            super(itemView);
            wishListCount = itemView.findViewById(R.id.txt_no);
            name = itemView.findViewById(R.id.itemname);
            relative = itemView.findViewById(R.id.relative1);
            share_wish = itemView.findViewById(R.id.share_wish);
            // The holder serves as listener for both views, so a single onClick covers the share
            // icon and the whole row.
            share_wish.setOnClickListener(this);
            relative.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the layout is
                // changing, and the receiver gets it as is.
                clickListener.onClick(view, getAdapterPosition());
            }
        }
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
