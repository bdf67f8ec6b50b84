/*
 * Binds a list of MyReturns.ItemsBeanX entries to rows of R.layout.item_returns, showing each
 * entry's status, its requested date as formatted by DateUtility.getDate, the customer name and
 * the increment id. The constructor keeps the caller's list reference, so later changes to that
 * list show up once the adapter is notified. A tap on a row's view-return text passes the entry at
 * that position to the ViewReturnListener given through setViewReturnListener. That listener has
 * to be set before any row is tapped, because onClick calls it directly.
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
import com.renlario.model.MyReturns;
import com.renlario.utility.DateUtility;

import java.util.List;

public class MyReturnAdapter extends RecyclerView.Adapter<MyReturnAdapter.ViewHolder> {
    private Context context;
    /**
     * Backing list; row positions are indexes into it, and getItemCount reads its size on every
     * call.
     */
    private List<MyReturns.ItemsBeanX> mItems;
    private ViewReturnListener clickListener;

    public MyReturnAdapter(List<MyReturns.ItemsBeanX> items, Context context) {
        this.context = context;
        this.mItems = items;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the parent's layout params apply while
        // RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_returns, parent, false);
        return new ViewHolder(v);
    }

    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MyReturns.ItemsBeanX item = mItems.get(position);
        holder.returnStatus.setText(item.getStatus());
        holder.returnDate.setText(DateUtility.getDate(item.getDate_requested()));
        // String.valueOf turns a null customer name into the text "null" instead of passing null
        // to setText.
        holder.shipFrom.setText(String.valueOf(item.getCustomer_name()));
        holder.returnNo.setText(item.getIncrement_id());
        // A new listener replaces the old one on each bind, so a recycled holder reports the entry
        // it was last bound to.
        holder.viewReturn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                clickListener.clicViewReturn(mItems.get(position));
            }
        });
    }
    /**
     * The id is the position itself, so an entry's id changes when rows before it are added or
     * removed.
     */
    public long getItemId(int position) {
        return position;
    }

    public int getItemCount() {
        return mItems.size();
    }

    protected class ViewHolder extends RecyclerView.ViewHolder {
        private TextView returnNo, returnDate, shipFrom;
        private TextView returnStatus;
        private TextView viewReturn;

        public ViewHolder(View itemView) {
            super(itemView);
            returnNo = itemView.findViewById(R.id.return_no);
            returnDate = itemView.findViewById(R.id.return_date);
            shipFrom = itemView.findViewById(R.id.ship_from);
            returnStatus = itemView.findViewById(R.id.return_status);
            viewReturn = itemView.findViewById(R.id.view_return);
        }
    }

    /**
     * Callback for the view-return action; it receives the entry read from the list at the bound
     * position.
     */
    public interface ViewReturnListener {
        void clicViewReturn(MyReturns.ItemsBeanX item);
    }

    public void setViewReturnListener(ViewReturnListener clickListener) {
        this.clickListener = clickListener;
    }
}
