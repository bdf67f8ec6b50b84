/*
 * Renders each navigation group as a row holding two nested lists, price ranges and deal
 * categories, each with its own heading and child adapter. The adapter registers itself as
 * listener on both child adapters. It turns their clicks into one three-argument callback tagged
 * price or category, so the owner can tell which filter was picked. Data comes in through the
 * constructor list and goes out only through ItemListener.
 */
package com.renlario.alldeal.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.model.DealListing;

import java.util.List;

public class FilterDataAdapter extends RecyclerView.Adapter<FilterDataAdapter.MyViewHolder> implements ChildAllCategoryDataAdapter.ChildAllCategoryListener, ChildDataAdapter.PriceItemListener {

    /**
     * One row per navigation group, and each group supplies both child lists.
     */
    private List<DealListing.NavigationBean> mFilterData;
    /**
     * Set at the end of each bind to that row's lists, so these fields track the row bound last,
     * not any particular one.
     */
    private List<DealListing.NavigationBean.PriceBean> priceBeans;
    private List<DealListing.NavigationBean.DealCategoryBean> dealCategoryBeans;
    private ItemListener mListener;
    private Context mContext;
    /**
     * Replaced on every bind, so these hold the child adapters of the most recently bound row
     * only.
     */
    private ChildDataAdapter childDataAdapter;
    private ChildAllCategoryDataAdapter childAllCategoryDataAdapter;

    public FilterDataAdapter(List<DealListing.NavigationBean> filter,
                             ItemListener listener,
                             Context context) {

        this.mFilterData = filter;
        this.mListener = listener;
        this.mContext = context;

    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.item_parent_filter, viewGroup, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {

        // A fresh child adapter is built on each bind, so a recycled row's nested list reflects
        // the prices of its current position.
        childDataAdapter = new ChildDataAdapter(mContext, mFilterData.get(position).getPrice());
        LinearLayoutManager priceLayoutManager =
                new LinearLayoutManager(mContext);

        // set adapter on recyclerview; the first price entry supplies the heading, none leaves it
        // empty.
        myViewHolder.txtParentId.setText(mFilterData.get(position).getPrice().isEmpty() ? "" : mFilterData.get(position).getPrice().get(0).getFilterName());
        myViewHolder.recyChild.setLayoutManager(priceLayoutManager);
        myViewHolder.recyChild.setAdapter(childDataAdapter);
        // Registering this adapter routes price taps back through onItemClick below.
        childDataAdapter.setPriceClickListener(this);

        childAllCategoryDataAdapter = new ChildAllCategoryDataAdapter(mContext, mFilterData.get(position).getDeal_category());
        LinearLayoutManager categoryLayoutManager =
                new LinearLayoutManager(mContext);
        // Same rule for categories: the first entry supplies the heading, and an empty list
        // leaves it empty.
        myViewHolder.txtParentChildCategoryId.setText(mFilterData.get(position).getDeal_category().isEmpty() ? "" : mFilterData.get(position).getDeal_category().get(0).getFilterName());
        myViewHolder.recyChildCategoryId.setLayoutManager(categoryLayoutManager);
        myViewHolder.recyChildCategoryId.setAdapter(childAllCategoryDataAdapter);
        // Routes category taps back through onAllCtegoryItemClicked below.
        childAllCategoryDataAdapter.childCategoryListener(this);

        this.priceBeans = mFilterData.get(position).getPrice();
        this.dealCategoryBeans = mFilterData.get(position).getDeal_category();
    }

    @Override
    public int getItemCount() {
        return mFilterData.size();
    }

    @Override
    public void onAllCtegoryItemClicked(String item, String value, String label) {

        // The separate label argument is dropped, because the item already carries the same label.
        mListener.onItemClick(item, value, "category");
    }

    @Override
    public void onItemClick(String item, String value) {

        // The price tag lets the single ItemListener tell the two child lists apart.
        mListener.onItemClick(item, value, "price");
    }

    /**
     * Receives the item label, its value, and a type of either price or category.
     */
    public interface ItemListener {
        void onItemClick(String item, String value, String type);
    }

    /**
     * Holds one group's two headings and two nested lists; taps are delivered by the child
     * adapters, not by this holder.
     */
    class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        private TextView txtParentId;
        private TextView txtParentChildCategoryId;
        private RecyclerView recyChild;
        private RecyclerView recyChildCategoryId;

        public MyViewHolder(View view) {

            super(view);
            txtParentId = view.findViewById(R.id.txt_parent_id);
            txtParentChildCategoryId = view.findViewById(R.id.txt_parent_all_deal);
            recyChild = view.findViewById(R.id.recy_child);
            recyChildCategoryId = view.findViewById(R.id.recy_child_all_deal);

        }

        @Override
        public void onClick(View v) {

            if (mListener != null) {
            }
        }
    }
}
