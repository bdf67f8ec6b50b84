/*
 * Lists sort options as text rows and reports the tapped option's label and value. Unlike the
 * filter adapters, the holder caches label and value in setData during binding. Its own row click
 * reads those cached fields, so a tap reports the option last bound to that row.
 */
package com.renlario.alldeal.view.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.model.DealListing;

import java.util.List;

public class SortDataAdapter extends RecyclerView.Adapter<SortDataAdapter.MyViewHolder> {

    private List<DealListing.SortOptionBean> mSortList;
    private ItemListener mListener;

    public SortDataAdapter(List<DealListing.SortOptionBean> items, ItemListener listener) {

        mSortList = items;
        mListener = listener;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.bottom_sheet_item_sort, viewGroup, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        DealListing.SortOptionBean itemSort = mSortList.get(position);
        // Must run before any tap, since onClick reads the fields set here; rebinding a recycled
        // holder overwrites them.
        myViewHolder.setData(itemSort.getLabel(), itemSort.getValue());
        myViewHolder.textView.setText(itemSort.getLabel());

    }

    @Override
    public int getItemCount() {
        return mSortList.size();
    }

    /**
     * Called with the label and value of the chosen sort option.
     */
    public interface ItemListener {
        void onItemClick(String item, String value);
    }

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

            // With a null listener a tap does nothing instead of failing.
            if (mListener != null) {

                mListener.onItemClick(mItem, mValue);
            }
        }
    }

}
