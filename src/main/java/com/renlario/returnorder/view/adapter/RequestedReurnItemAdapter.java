/*
 * Shows a read-only list of returned order items in rows of R.layout.item_request_for_return, with
 * the item name, the requested quantity, the returned quantity and the status. The constructor
 * takes only the list and keeps its reference. Binding attaches no tap handling, so each row is
 * display only. Each value is read from the list again at the bound position, so changes made to
 * that list appear on the next bind.
 */
package com.renlario.returnorder.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.utility.ClickListener;

import java.util.List;

public class RequestedReurnItemAdapter extends RecyclerView.Adapter<RequestedReurnItemAdapter.RequestedReturnItemViewHolder> {
    Context mcontext;
    List<MyreturnOrderResponse.ItemsBean> list;
    private ClickListener clickListener;

    public RequestedReurnItemAdapter(List<MyreturnOrderResponse.ItemsBean> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public RequestedReturnItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_request_for_return, parent, false);
        return new RequestedReturnItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RequestedReturnItemViewHolder holder, int position) {
            holder.itemProductName.setText(list.get(position).getItem_name());
        // String.valueOf turns the quantity into text, for example 2 becomes "2", instead of
        // handing a number to setText.
        holder.itemReturnQty.setText(String.valueOf(list.get(position).getQty_requested()));
        // The item_qty view shows the returned quantity, while item_return_qty above shows the
        // requested one.
        holder.itemQty.setText(String.valueOf(list.get(position).getQty_returned()));
        holder.itemStatus.setText(list.get(position).getStatus());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Looks up the four text views once per inflated row so that binding only sets their text.
     */
    public class RequestedReturnItemViewHolder extends RecyclerView.ViewHolder {
        private TextView itemProductName;
        private TextView itemReturnQty;
        private TextView itemQty;
        private TextView itemStatus;

        public RequestedReturnItemViewHolder(View itemView) {
            super(itemView);
            itemProductName = itemView.findViewById(R.id.item_product_name);
            itemReturnQty = itemView.findViewById(R.id.item_return_qty);
            itemQty = itemView.findViewById(R.id.item_qty);
            itemStatus = itemView.findViewById(R.id.item_status);
        }
    }
}
