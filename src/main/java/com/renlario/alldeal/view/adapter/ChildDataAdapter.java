/*
 * Lists price ranges as text rows, filling in the missing bound of an open-ended range for
 * display, and reports the tapped range to a price listener. Display text and reported text
 * differ: the listener receives the raw label and value from the data, not the adjusted text.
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

public class ChildDataAdapter extends RecyclerView.Adapter<ChildDataAdapter.MyViewHolder> {


    private PriceItemListener priceItemListener;
    private List<DealListing.NavigationBean.PriceBean> mItems;
    private final Context mContext;

    public ChildDataAdapter(Context context, List<DealListing.NavigationBean.PriceBean> priceBeans) {

        this.mContext = context;
        mItems = priceBeans;

    }

    // Inflating layout
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View viewChild = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.bottom_sheet_item_sort, viewGroup, false);
        return new MyViewHolder(viewChild);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, final int position) {

        // Open-ended price ranges get their missing bound filled in
        if (mItems.get(position).getLabel().startsWith("-")) {
            // A label of -500 is shown as 0-500; a label that starts with a dash takes this branch
            // even if it also ends with one.
            myViewHolder.textView.setText("0" + mItems.get(position).getLabel());

        } else if (mItems.get(position).getLabel().endsWith("-")) {
            // A label of 2000- is shown as 2000-above, with no space added.
            myViewHolder.textView.setText(mItems.get(position).getLabel() + "above");

        } else {
            // Closed ranges such as 500-1000 appear unchanged.
            myViewHolder.textView.setText(mItems.get(position).getLabel());
        }
        myViewHolder.textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw label, so -500 reaches the listener without the added 0;
                // setPriceClickListener must have been called before a tap.
                priceItemListener.onItemClick(mItems.get(position).getLabel(), mItems.get(position).getValue());
            }
        });

    }

    /**
     * FilterDataAdapter implements this and forwards these clicks tagged as price.
     */
    public interface PriceItemListener {
        void onItemClick(String item, String value);
    }

    public void setPriceClickListener(PriceItemListener priceClickListener) {
        this.priceItemListener = priceClickListener;
    }

    @Override
    public int getItemCount() {
        // used to recyclerview know the size of data to be shown
        return mItems.size();
    }

    /**
     * Row taps reach the listener through the text view handler set in onBindViewHolder rather
     * than through this holder's own click method.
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
