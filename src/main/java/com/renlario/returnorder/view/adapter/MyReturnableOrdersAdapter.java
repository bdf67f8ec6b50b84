/*
 * Lists order Items as rows of R.layout.item_returnable, showing the status, the creation date as
 * formatted by DateUtility.getDate, the grand total rounded to a whole number behind a currency
 * prefix, and the increment id. The constructor keeps the caller's list reference rather than a
 * copy. Tapping a row's action view passes the bound Item to the ReturnClickListener set through
 * setClickListener, and that listener must be set before the first tap. The header and other views
 * are looked up in the holder but are not filled during binding.
 */
package com.renlario.returnorder.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.order.model.Item;
import com.renlario.utility.DateUtility;

import java.util.List;

public class MyReturnableOrdersAdapter extends RecyclerView.Adapter<MyReturnableOrdersAdapter.ViewHolder> {
    Context mcontext;
    ReturnClickListener clickListener;
    /**
     * Prefix placed directly before the rounded grand total in each row.
     */
    private String rupee = "\u20B9";
    List<Item> list;

    public MyReturnableOrdersAdapter(List<Item> list, Context mcontext) {
        this.list = list;
        this.mcontext = mcontext;
    }

    public void setClickListener(ReturnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_returnable, parent, false);
        return new ViewHolder(v);
    }


    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        Item item = list.get(position);
        holder.returnStatus.setText(item.getStatus());
        holder.returnDate.setText(DateUtility.getDate(item.getCreatedAt()));
        // Math.round on the double rounds half up to a long, so a total of 1249.5 shows as the
        // prefix followed by 1250, and 1249.49 shows as the prefix followed by 1249.
        holder.shipFrom.setText(rupee + Math.round(item.getGrandTotal().doubleValue()));
        holder.returnNo.setText(item.getIncrementId());

        // Re-registered on every bind, so a recycled row always reports the Item at its latest
        // bound position.
        holder.action.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickListener.onClickAction(list.get(position));
            }
        });
    }
    /**
     * Ids equal positions, so they shift whenever the list is reordered or resized.
     */
    public long getItemId(int position) {
        return position;
    }

    public int getItemCount() {
        return list.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView  returnDate, shipFrom;
        private LinearLayout llHeader;
        private  TextView returnStatus;
        private TextView returnNo;
        private TextView action;
        private View view;

        /**
         * Views are found once per inflated row and reused on every later bind of this holder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
            llHeader = itemView.findViewById(R.id.ll_header);
            returnNo = itemView.findViewById(R.id.return_no);
            returnDate = itemView.findViewById(R.id.return_date);
            shipFrom = itemView.findViewById(R.id.ship_from);
            returnStatus = itemView.findViewById(R.id.return_status);
            action = itemView.findViewById(R.id.action);
            itemView.findViewById(R.id.view);
        }
    }

    /**
     * Receives the Item whose action view was tapped.
     */
    public interface ReturnClickListener {
        void onClickAction(Item item);
    }

}
