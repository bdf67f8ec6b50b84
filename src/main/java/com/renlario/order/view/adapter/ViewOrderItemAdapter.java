/*
 * Lists the items of one order, each row showing quantity, unit price, a line subtotal, name and
 * image, plus three action buttons whose visibility depends on the item's extension attributes.
 * The resend-gift, buy-again and voucher buttons each hand the row's Item to a separate listener,
 * each set through its own setter, so the hosting screen can handle each action on its own. Prices
 * and subtotals are shown rounded to whole rupees.
 */
package com.renlario.order.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlario.R;
import com.renlario.thankyoupage.model.Item;

import java.util.List;

public class ViewOrderItemAdapter extends RecyclerView.Adapter<ViewOrderItemAdapter.ViewOrderItemViewHolder> {

    String rupee = "\u20B9";
    List<Item> list;
    Double subtotal;
    Context mcontext;
    private ResendGiftListener clickListener;
    private BuyItAgainListener buyItAgainListener;
    private VoucherListener voucherListener;

    public ViewOrderItemAdapter(List<Item> itemlist, Context context, Double sub_total) {
        this.list = itemlist;
        this.subtotal=sub_total;
        this.mcontext=context;
    }

    @NonNull
    @Override
    public ViewOrderItemViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        //inflating the item_order_detail layout for each row of the recyclerView
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_order_detail, viewGroup, false);

        //creating an object of ViewOrderItemViewHolder class
        ViewOrderItemViewHolder holder = new ViewOrderItemViewHolder(view);

        //returning the holder
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewOrderItemViewHolder viewOrderItemViewHolder, final int position) {

        // The gift flag is a string: only exactly "0" hides the resend button, and GONE removes
        // its space; any other value shows it.
        if(list.get(position).getExtensionAttributes().getIsGiftcart().equals("0"))
        {
            viewOrderItemViewHolder.mButtonResendGift.setVisibility(View.GONE);
        }
        else
        {
            viewOrderItemViewHolder.mButtonResendGift.setVisibility(View.VISIBLE);
        }
        // A null voucher flag leaves the button's visibility as it already is; INVISIBLE hides it
        // but keeps its space, so the other views in the row do not shift.
        if (list.get(position).getExtensionAttributes().getIs_voucher_available() != null) {
            if (!list.get(position).getExtensionAttributes().getIs_voucher_available()) {
                viewOrderItemViewHolder.mButtonVoucher.setVisibility(View.INVISIBLE);
            } else {
                viewOrderItemViewHolder.mButtonVoucher.setVisibility(View.VISIBLE);
            }
        }
        // The buy-again flag is unboxed to a plain true or false; false hides the button but keeps
        // its space.
        if(!list.get(position).getExtensionAttributes().getBuyItAgain())
        {
            viewOrderItemViewHolder.mButtonBuyAgain.setVisibility(View.INVISIBLE);
        }
        else
        {
            viewOrderItemViewHolder.mButtonBuyAgain.setVisibility(View.VISIBLE);
        }
        // The quantity is cut to an int, so 2.0 shows as 2.
        viewOrderItemViewHolder.txt_qty.setText(String.valueOf(list.get(position).getQtyOrdered().intValue()));
        // The unit price shows with a space after the rupee sign, e.g. 249.6 as "₹ 250", while the
        // subtotal below has no space.
        viewOrderItemViewHolder.txt_price.setText(rupee+" "+Math.round(list.get(position).getPrice()));
        viewOrderItemViewHolder.deal_name.setText(list.get(position).getName());
        // The line subtotal is worked out here as the int quantity times the unit price, e.g.
        // quantity 2.0 and price 249.6 give 499.2, which shows as ₹499.
        Double subTotal=(list.get(position).getQtyOrdered().intValue()*list.get(position).getPrice());
        viewOrderItemViewHolder.txt_subtotal.setText(rupee+Math.round(subTotal));
        // Glide shows the default image while loading, loads a half-size thumbnail before the full
        // image, fades it in, and caches images on disk, so rows that scroll back into view reload
        // faster.
        Glide.with(mcontext).load(list.get(position).getExtensionAttributes().getImageUrl()).thumbnail(0.5f).crossFade().placeholder(R.drawable.default_image).diskCacheStrategy(DiskCacheStrategy.ALL).into(viewOrderItemViewHolder.dealImage);

        // Each button passes the Item at the position captured at bind time; the matching listener
        // is read only on click, so it must be set before that button is tapped.
        viewOrderItemViewHolder.mButtonResendGift.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                clickListener.onClick(list.get(position));
            }
        });
        viewOrderItemViewHolder.mButtonBuyAgain.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                buyItAgainListener.onBuyItAgainClick(list.get(position));
            }
        });
        viewOrderItemViewHolder.mButtonVoucher.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                voucherListener.onVoucherClick(list.get(position));
            }
        });
        }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ResendGiftListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setBuyItAgainClickListener(BuyItAgainListener clickListener) {
        this.buyItAgainListener = clickListener;
    }

    public void setVoucherClickListener(VoucherListener clickListener) {
        this.voucherListener = clickListener;
    }

    public class ViewOrderItemViewHolder extends RecyclerView.ViewHolder {
        //the widgets reference to the views in the item_order_detail layout
        TextView txt_qty, txt_price, deal_name,txt_subtotal,mButtonResendGift,mButtonVoucher,mButtonBuyAgain;
        ImageView dealImage;

        public ViewOrderItemViewHolder(@NonNull View itemView) {
            super(itemView);

            //getting the views from the row layout
            txt_qty = itemView.findViewById(R.id.txt_qty_value);
            txt_price = itemView.findViewById(R.id.txt_priceValue);
            deal_name = itemView.findViewById(R.id.txt_descri);
            dealImage = itemView.findViewById(R.id.img_deal_pic);
            mButtonResendGift = itemView.findViewById(R.id.btn_resendGift);
            mButtonVoucher = itemView.findViewById(R.id.btn_voucher);
            mButtonBuyAgain = itemView.findViewById(R.id.btn_buynow);
            txt_subtotal = itemView.findViewById(R.id.txt_sub_total);

        }
    }
    /**
     * Called with the row's Item when its resend-gift button is pressed.
     */
    public interface ResendGiftListener {
        void onClick(Item item);
    }

    public interface BuyItAgainListener {
        void onBuyItAgainClick(Item item);
    }

    public interface VoucherListener {
        void onVoucherClick(Item item);
    }
}
