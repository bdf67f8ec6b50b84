/*
 * Shows wishlists as a single-choice list and reports the chosen list's id, together with the item
 * position it was built with, to a MoveWishlistItemListener. Tapping a row stores its index in
 * row_index and redraws every row. Binding the row at row_index paints it in the highlight colours
 * and calls the listener. So the listener fires whenever the selected row is bound, not only when
 * it is tapped.
 */
package com.renlario.wishlist.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.wishlist.model.WishListItem;

import java.util.List;

public class MoveWishlistAdapter extends RecyclerView.Adapter<MoveWishlistAdapter.MoveViewHolder> {

    private Context mcontext;
    private List<WishListItem> listItems;
    /**
     * Index of the selected row. It starts at 0, so the first row is shown as selected and
     * reported as soon as it is bound.
     */
    private int row_index;
    /**
     * Position given by the caller at construction; it is passed back unchanged with every
     * selection and never used for indexing here.
     */
    int itemPosition;

    public interface MoveWishlistItemListener {
        void wishlistItemId(String wishlistNameId, int itemPosition);
    }

    private MoveWishlistItemListener mMoveWishlistItemListener;

    public MoveWishlistAdapter(List<WishListItem> listItems, Context mcontext, int position) {
        this.listItems = listItems;
        this.mcontext = mcontext;
        this.itemPosition = position;
    }

    @NonNull
    @Override
    public MoveViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.move_row, viewGroup, false);
        return new MoveViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MoveViewHolder moveViewHolder, final int position) {
        final WishListItem wishListItem = listItems.get(position);

        moveViewHolder.addwish_row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position captured at bind time is stored, and notifyDataSetChanged rebinds
                // all rows so the old selection loses its highlight.
                row_index = position;
                notifyDataSetChanged();
            }
        });
        if (row_index == position) {
            moveViewHolder.addwish_row.setBackgroundColor(Color.parseColor("#ff3aadb4"));
            moveViewHolder.addwishlist_txt.setTextColor(Color.parseColor("#ffffff"));
            moveViewHolder.addwishlist_txt.setText(wishListItem.getWishlistName());
            // The listener is called without a null check, so setMoveItemWishList must be called
            // before the first bind of the selected row.
            mMoveWishlistItemListener.wishlistItemId(wishListItem.getWishlistId(), itemPosition);
        } else {
            moveViewHolder.addwish_row.setBackgroundColor(Color.parseColor("#f1f3f4"));
            moveViewHolder.addwishlist_txt.setTextColor(Color.parseColor("#000000"));
            moveViewHolder.addwishlist_txt.setText(wishListItem.getWishlistName());
        }
    }

    /**
     * Must be set before the adapter is attached, because row 0 is reported on the first bind.
     */
    public void setMoveItemWishList(MoveWishlistItemListener moveWishlistItemListener){
        this.mMoveWishlistItemListener = moveWishlistItemListener;
    }
    @Override
    public int getItemCount() {
        return listItems.size();
    }

    public class MoveViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout addwish_row;
        TextView addwishlist_txt;

        public MoveViewHolder(@NonNull View itemView) {
            super(itemView);
            addwish_row = itemView.findViewById(R.id.addwish_row);
            addwishlist_txt = itemView.findViewById(R.id.addwishlist_txt);
        }
    }
}
