/*
 * Shows one row per ordered item with its name, quantity, unit price and line amount in rupees.
 * Each row's download icon hands its item to the VoucherListener that the activity registered, and
 * the activity then opens that item's voucher list. The list passed in is held as is and read on
 * every bind and count.
 */
package com.renlario.thankyoupage.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.thankyoupage.model.Item;
import com.renlario.utility.ClickListener;

import java.util.List;

public class ThankYouAdapter extends RecyclerView.Adapter<ThankYouAdapter.MyViewHolder> {
    List<Item> list;
    Context mcontext;
    /**
     * Called from the holder's own click handler with the adapter position.
     */
    private ClickListener clickListener;
    private VoucherListener voucherListener;
    String rupee = "\u20B9";

    public ThankYouAdapter(List<Item> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.thank_orderdetails, viewGroup, false);

        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int i) {
        final Item item = list.get(i);
        myViewHolder.product_txt.setText(item.getName());
        myViewHolder.quantity_txt.setText(String.valueOf(item.getQtyOrdered().intValue()));
        myViewHolder.price_txt.setText(rupee+" "+Math.round(item.getPrice()));
        // Rounds the unit price first, takes the whole part of the quantity, then multiplies. For
        // example, a price of 99.6 and a quantity of 2.0 give 100 × 2 = 200.
        int amount = (int)Math.round(item.getPrice()) * item.getQtyOrdered().intValue();
        myViewHolder.amount_txt.setText(rupee+" "+ Math.round(amount));
        // This replaces the listener the holder set in its constructor, so once a row is bound,
        // download taps go to voucherListener. setVoucherClickListener must have been called
        // before any tap.
        myViewHolder.download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voucherListener.onVoucherClick(item);
            }
        });

    }

    public void setVoucherClickListener(VoucherListener clickListener) {
        voucherListener = clickListener;

    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Looks up the row's views once per holder, so each bind only has to set text and listeners.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView product_txt, quantity_txt, price_txt, amount_txt;
        ImageView download;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            download =itemView.findViewById(R.id.download);
            product_txt=itemView.findViewById(R.id.product_txt);
            quantity_txt=itemView.findViewById(R.id.quantity_txt);
            price_txt=itemView.findViewById(R.id.price_txt);
            amount_txt=itemView.findViewById(R.id.amount_txt);

            download.setOnClickListener(this);

        }


        @Override
        public void onClick(View view) {
            if (clickListener != null) {
                // getAdapterPosition returns NO_POSITION (-1) while the row is being removed or
                // not yet laid out.
                clickListener.onClick(view, getAdapterPosition());

            }

        }
    }

    /**
     * Implemented by the activity to show the vouchers of the tapped item.
     */
    public interface VoucherListener {
        void onVoucherClick(Item item);
    }
}
