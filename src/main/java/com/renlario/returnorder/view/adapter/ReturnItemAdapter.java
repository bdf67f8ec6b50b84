/*
 * Shows the ReturnItems chosen for return in rows of R.layout.item_requestedfor_return, with the
 * name, the updated quantity and a reason for each. Every row also has a remove button that passes
 * its item to the UpdatedReturnListener set through setReturnListener. Items whose
 * isRequestForReturn is false still take a row but show empty fields. updateData swaps in a new
 * list reference and redraws nothing by itself, so rows change only after the adapter is notified
 * of the new data.
 */
package com.renlario.returnorder.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.model.ReturnItem;

import java.util.ArrayList;
import java.util.List;

public class ReturnItemAdapter extends RecyclerView.Adapter<ReturnItemAdapter.ViewHolder> {
    private List<ReturnItem> list;
    private UpdatedReturnListener clickListener;

    public ReturnItemAdapter(List<ReturnItem> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_requestedfor_return, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Rows not marked for return are cleared, so a recycled holder shows no previous item.
        if (list.get(position).isRequestForReturn()) {

            holder.item_name.setText(list.get(position).getName());
            // String.valueOf turns the updated quantity into text, for example 3 becomes "3".
            holder.etQty.setText(String.valueOf(list.get(position).getQty_updated()));
            // The free-text reason wins only when a key is present and reason_other is non-empty.
            // With a key and reason_other "Wrong size", the row shows "Wrong size". With a null
            // key, or with reason_other set to "", the row falls back to getReason.
            if (list.get(position).getKey()!=null && (list.get(position).getReason_other()!=null && !list.get(position).getReason_other().isEmpty())){
                holder.etReasons.setText(list.get(position).getReason_other());
            }
            else {
                holder.etReasons.setText(list.get(position).getReason());
            }
        } else {
            holder.item_name.setText("");
            holder.etQty.setText("");
            holder.etReasons.setText("");
        }
        // Attached to every row, including blanked ones, so tapping remove on a blank row still
        // reports that row's item.
        holder.btnRemove.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                clickListener.onRemoveItemClick(list.get(position));
            }
        });
    }

    public int getItemCount() {
        return list.size();
    }

    /**
     * Caches the name, quantity and reason text views and the remove button for reuse across
     * binds.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView etQty, etReasons,item_name;
        private Button btnRemove;

        public ViewHolder(View itemView) {
            super(itemView);
            etQty = itemView.findViewById(R.id.et_qty);
            etReasons = itemView.findViewById(R.id.et_reasons);
            btnRemove = itemView.findViewById(R.id.btn_remove);
            item_name = itemView.findViewById(R.id.item_name);
        }
    }

    /**
     * Receives the item whose remove button was tapped.
     */
    public interface UpdatedReturnListener {
        void onRemoveItemClick(ReturnItem item);
    }

    public void setReturnListener(UpdatedReturnListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Later binds and getItemCount read the new list, but the rows already shown stay as they were
     * until the adapter is notified.
     */
    public void updateData(ArrayList<ReturnItem> returnItemList) {
        this.list = returnItemList;
    }
}
