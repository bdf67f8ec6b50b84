/*
 * Lists deal categories as single text rows and reports a tapped row to a registered listener.
 * Each row shows a category's label. The click handler installed in onBindViewHolder sends the
 * label, the value and the label again. The holder's own item click does not take part in this.
 */
package com.renlario.alldeal.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.model.DealListing;

import java.util.List;

public class ChildAllCategoryDataAdapter extends RecyclerView.Adapter<ChildAllCategoryDataAdapter.MyViewHolder> {

    private List<DealListing.NavigationBean.DealCategoryBean> nItems;
    private ChildAllCategoryListener mChildAllCategoryListener;
    private Context mContext;

    public ChildAllCategoryDataAdapter(Context context, List<DealListing.NavigationBean.DealCategoryBean> dealCategoryBeans) {

        this.nItems = dealCategoryBeans;
        this.mContext = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View viewChild = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.bottom_sheet_item_sort, viewGroup, false);
        return new MyViewHolder(viewChild);
    }

    /**
     * Implemented by FilterDataAdapter, which tags these clicks with the category type.
     */
    public interface ChildAllCategoryListener {
        void onAllCtegoryItemClicked(String item, String value, String label);
    }

    /**
     * Must be called before any row is tapped, since the click handler calls the listener without
     * a null check.
     */
    public void childCategoryListener(ChildAllCategoryListener childAllCategoryListener) {
        this.mChildAllCategoryListener = childAllCategoryListener;

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {
        myViewHolder.textView.setText(nItems.get(position).getLabel());
        myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The label is sent as both item and label, and position is the one captured when
                // the row was bound.
                mChildAllCategoryListener.onAllCtegoryItemClicked(nItems.get(position).getLabel(), nItems.get(position).getValue(), nItems.get(position).getLabel());
            }
        });
    }

    @Override
    public int getItemCount() {
        return nItems.size();
    }

    /**
     * Row taps reach the listener through the text view handler set during binding rather than
     * through this holder's click method.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView textView;
        String mItem;
        String mValue;

        MyViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            textView = itemView.findViewById(R.id.txt_sortdata);

        }

        void setData(String item, String value) {

            mItem = item;
            mValue = value;

        }

        @Override
        public void onClick(View v) {

        }
    }

}
