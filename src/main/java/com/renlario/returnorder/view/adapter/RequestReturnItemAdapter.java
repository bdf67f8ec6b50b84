/*
 * Lists ReturnItems by name in rows of R.layout.item_return and lets the user choose one, passing
 * it to the RequestReturnListener together with the Dialog given at construction. Items already
 * flagged through isRequestForReturn keep their row position but appear blank and ignore taps. For
 * example, the list [A unflagged, B flagged, C unflagged] shows the rows "A", "" and "C".
 * setClickListener must be called before any tap, because the click handler calls the listener
 * directly.
 */
package com.renlario.returnorder.view.adapter;

import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.model.ReturnItem;

import java.util.List;

public class RequestReturnItemAdapter extends RecyclerView.Adapter<RequestReturnItemAdapter.RequestReturnItemViewHolder> {
    /**
     * Held only so that it can be passed back to the listener with the chosen item.
     */
    Dialog dialog;
    List<ReturnItem> list;
    private RequestReturnListener clickListener;

    public RequestReturnItemAdapter(List<ReturnItem> list, Dialog dialog) {
        this.list = list;
        this.dialog = dialog;
    }

    @NonNull
    @Override
    public RequestReturnItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_return, parent, false);
        return new RequestReturnItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RequestReturnItemViewHolder holder, int position) {
        // Only items not yet marked for return get their text and click handler; rows that fail
        // this check are cleared, so a recycled holder shows and acts on no previous item.
        if (!list.get(position).isRequestForReturn()) {
            holder.txt_return_item.setText(list.get(position).getName());
        holder.txt_return_item.setOnClickListener(view -> {
            // The item is read from the list again when the click happens, using the position
            // captured at bind time.
            clickListener.onClick(list.get(position),dialog );
        });
    } else {
            holder.txt_return_item.setText("");
            holder.txt_return_item.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only txt_return_item is looked up, because binding sets nothing else on the row.
     */
    public class RequestReturnItemViewHolder extends RecyclerView.ViewHolder {
        ImageView dealImage;

        TextView txt_return_item, txtViewDeal;

        public RequestReturnItemViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_return_item = itemView.findViewById(R.id.txt_return_item);
        }
    }

    /**
     * Receives the chosen item and the adapter's Dialog.
     */
    public interface RequestReturnListener {
        void onClick(ReturnItem item,Dialog dialog);
    }

    public void setClickListener(RequestReturnListener clickListener) {
        this.clickListener = clickListener;
    }
}
