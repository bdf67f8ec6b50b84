/*
 * Shows return-reason options as rows of R.layout.item_return, with one option label per row. The
 * constructor keeps both the option list and a Dialog. Tapping a row hands that option and the
 * same Dialog to the ReasonListener set through setClickListener, so the listener can act on the
 * choice and on the dialog together. The listener must be set before the first tap, because the
 * click handler calls it without a check.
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
import com.renlario.thankyoupage.model.ExtensionAttributes_;

import java.util.List;

public class ReasonAdapter extends RecyclerView.Adapter<ReasonAdapter.RequestReturnItemViewHolder> {
    /**
     * Never drawn by this adapter; it is only passed back to the listener with each chosen option.
     */
    Dialog dialog;
    List<ExtensionAttributes_.RmaItemsBean.AttributesBean.OptionsBean> list;
    private ReasonListener clickListener;

    public ReasonAdapter(List<ExtensionAttributes_.RmaItemsBean.AttributesBean.OptionsBean> list, Dialog dialog) {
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
            // Only the label is displayed, but the listener receives the whole option object.
            holder.txt_return_item.setText(list.get(position).getLabel());
        // The handler is replaced on every bind, so a recycled row reports the option at its
        // newest position.
        holder.txt_return_item.setOnClickListener(view -> {
            clickListener.onReasonclick(list.get(position), dialog);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Only txt_return_item is resolved here, and it is the one view that binding touches.
     */
    public class RequestReturnItemViewHolder extends RecyclerView.ViewHolder {
        ImageView dealImage;

        TextView txt_return_item, txtViewDeal;

        public RequestReturnItemViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_return_item = itemView.findViewById(R.id.txt_return_item);
        }
    }

    public interface ReasonListener {
        void onReasonclick(ExtensionAttributes_.RmaItemsBean.AttributesBean.OptionsBean item, Dialog dialog);
    }

    public void setClickListener(ReasonListener clickListener) {
        this.clickListener = clickListener;
    }
}
