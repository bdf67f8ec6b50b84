/*
 * Shows the cart's lines in a RecyclerView list, one row per CartItemGetData in the list passed to
 * the constructor. onCreateViewHolder inflates the row layout and the holder looks up its views
 * once. onBindViewHolder then fills those views for a given position: stock, refund and gift
 * flags, image, name, rounded prices and quantity. Taps on a row's delete, gift, plus and minus
 * controls are forwarded with the row's position to the single ClickListener set through
 * setClickListener.
 */
package com.renlario.cart.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.renlario.R;
import com.renlario.model.CartItemGetData;
import com.renlario.utility.ClickListener;
import com.jackandphantom.circularimageview.RoundedImage;

import java.util.List;

public class AddToCartAdapter extends RecyclerView.Adapter<AddToCartAdapter.AddToCartViewHolder> {
    /**
     * The constructor keeps the caller's list itself rather than a copy, so getItemCount and
     * onBindViewHolder read whatever that list holds at the time they run.
     */
    List<CartItemGetData> items;
    Context mcontext;
    /**
     * Stays null until setClickListener is called, and onClick ignores taps while it is null.
     */
    private ClickListener clickListener;
    /**
     * The rupee sign, put with one space in front of every price this adapter shows.
     */
    String rupee="\u20B9";
    public AddToCartAdapter(Context mcontext, List<CartItemGetData> items) {
        this.mcontext=mcontext;
        this.items=items;
    }

    @NonNull
    @Override
    public AddToCartViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // The parent is passed so the row gets its layout params, but attachToRoot is false
        // because RecyclerView attaches the row itself.
        View view= LayoutInflater.from(viewGroup.getContext()).inflate
                (R.layout.activity_mycart_listitem,viewGroup,false);
        return new AddToCartViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull AddToCartViewHolder addToCartViewHolder, int i) {
        CartItemGetData item = items.get(i);
        // With no extension attributes, the flags are hidden and the image is the placeholder, as
        // in a new row.
        if (item.getExtensionAttributesCartId() != null) {
            // The out-of-stock label is shown only when the product status is false.
            if (!item.getExtensionAttributesCartId().isProduct_status()) {
                addToCartViewHolder.txt_out_of_stock.setVisibility(View.VISIBLE);
            } else {
                addToCartViewHolder.txt_out_of_stock.setVisibility(View.GONE);
            }
            // The refund note is hidden only for the value "1"; any other value shows the fixed
            // not-refundable text.
            if (item.getExtensionAttributesCartId().getIs_returnable().equals("1")) {
                addToCartViewHolder.tex_refundable.setVisibility(View.GONE);
            } else{
                addToCartViewHolder.tex_refundable.setVisibility(View.VISIBLE);
                addToCartViewHolder.tex_refundable.setText("This deal is not refundable");
            }

            // The gift icon and the gift text are shown or hidden together, and only for the value
            // "1".
            if (item.getExtensionAttributesCartId().getIsGiftcart().equals("1")) {
                addToCartViewHolder.img_sendgift.setVisibility(View.VISIBLE);
                addToCartViewHolder.edit_gift.setVisibility(View.VISIBLE);
            } else {
                addToCartViewHolder.img_sendgift.setVisibility(View.GONE);
                addToCartViewHolder.edit_gift.setVisibility(View.GONE);
            }
            Glide.with(mcontext)
                    .load(item.getExtensionAttributesCartId()
                            .getImageUrl())
                    .placeholder(R.drawable.default_image)
                    .into(addToCartViewHolder.img_deal);
        } else {
            // Rows are recycled, so every flag is reset here; otherwise a row last bound to an
            // item with extension attributes would keep that item's labels.
            addToCartViewHolder.txt_out_of_stock.setVisibility(View.GONE);
            addToCartViewHolder.tex_refundable.setVisibility(View.GONE);
            addToCartViewHolder.img_sendgift.setVisibility(View.GONE);
            addToCartViewHolder.edit_gift.setVisibility(View.GONE);
            // Cancels any image load still pending for this recycled view, so an earlier request
            // cannot replace the placeholder set on the next line.
            Glide.clear(addToCartViewHolder.img_deal);
            addToCartViewHolder.img_deal.setImageResource(R.drawable.default_image);
        }

            addToCartViewHolder.tex_discription.setText(item.getName());
            // The unit price is rounded to a whole number before display: a price of 199.5 shows
            // as "₹ 200".
            addToCartViewHolder.tex_orginal_price_sybol.setText(rupee +" "+
                    String.valueOf(Math.round(item.getPrice())));
        // The line total is quantity times unit price, rounded only after multiplying: quantity 3
        // at 49.99 gives 149.97, shown as "₹ 150".
        Double value= ((item.getQty()) * (item.getPrice()));
            addToCartViewHolder.txt_total_sybol.setText(rupee +" "+
                    String.valueOf(Math.round(value)));
            addToCartViewHolder.edit_quantity.setText(String.valueOf(item.getQty()));
            // The label counts from one while positions count from zero, so position 0 reads "Item
            // 1".
            addToCartViewHolder.item_id.setText("Item " + (i + 1));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Replaces any earlier listener; existing holders see the new one too, because onClick reads
     * this field at tap time.
     */
    public void setClickListener(ClickListener onlickListener) {
        this.clickListener=onlickListener;
    }
    public class AddToCartViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView txt_out_of_stock;
        TextView tex_refundable;
        TextView edit_gift;
        ImageButton btn_delete;
        RoundedImage img_deal;
        TextView tex_discription;
        TextView edit_quantity;
        TextView tex_orginal_price_sybol;
        TextView txt_total_sybol;
        ImageView minus_button;
        ImageView plus_button;
        TextView item_id;
        ImageView img_sendgift;

        public AddToCartViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_out_of_stock = itemView.findViewById(R.id.txt_out_of_stock);
            tex_refundable = itemView.findViewById(R.id.tex_edit_refundable);
            edit_gift = itemView.findViewById(R.id.tex_edit_gift);
            btn_delete = itemView.findViewById(R.id.btn_delete_image_button);
            img_deal = itemView.findViewById(R.id.img_deal);
            tex_discription = itemView.findViewById(R.id.tex_discription);
            edit_quantity = itemView.findViewById(R.id.edit_quantity);
            tex_orginal_price_sybol = itemView.findViewById(R.id.tex_orginal_price_sybol);
            txt_total_sybol = itemView.findViewById(R.id.txt_total_sybol);
            minus_button = itemView.findViewById(R.id.image_to_minus);
            plus_button = itemView.findViewById(R.id.image_to_plus);
            item_id = itemView.findViewById(R.id.txv_title_of_page);
            img_sendgift=itemView.findViewById(R.id.img_sendgift);
            // These four controls share one handler, and the listener receives the tapped view, so
            // it can tell them apart by id.
            btn_delete.setOnClickListener(this);
            edit_gift.setOnClickListener(this);
            plus_button.setOnClickListener(this);
            minus_button.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Forwards the tapped view and the row's current adapter position, and does nothing
            // when no listener is set or the list is empty.
            if (clickListener!=null && items.size()>0){
                clickListener.onClick(v,getAdapterPosition());
            }
        }
    }
}
