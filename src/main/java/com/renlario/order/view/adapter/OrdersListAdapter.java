/*
 * Shows one row per order in a RecyclerView, filling each my_order_row with the order's status,
 * date, rounded grand total, customer first name and increment id. The constructor stores the
 * caller's list object itself, so add and addAll grow that same list and the caller sees the new
 * items too. A tap on a row goes to the OrderClickListener set through setOrderClickListener,
 * which receives the order's entity id and its status as stored on the Item.
 */
package com.renlario.order.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.order.model.Item;
import com.renlario.utility.ClickListener;
import com.renlario.utility.DateUtility;

import java.util.List;

public class OrdersListAdapter extends RecyclerView.Adapter<OrdersListAdapter.OrdersViewHolder> {

    String rupee = "\u20B9";
    List<Item> list ;
    Context mcontext;
    private ClickListener clickListener;
    private OrderClickListener orderClickListener;

    public OrdersListAdapter(List<Item> list, Context context) {
        this.list = list;
        this.mcontext=context;
    }

    @NonNull
    @Override
    public OrdersViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        //inflating the my_order_row layout for each row of the recyclerView
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.my_order_row, viewGroup, false);

        //creating an object of OrdersViewHolder class
        OrdersViewHolder holder = new OrdersViewHolder(view);

        //returning the holder
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final OrdersViewHolder holder, final int position) {

        final Item item = list.get(position);
        String status = item.getStatus();
        // The status is put into sentence case, so PENDING or pending both show as "Transaction
        // Pending".
        if(status!=null) {
            String firstLetter = status.substring(0, 1).toUpperCase();
            status = firstLetter + status.substring(1).toLowerCase();
            holder.txt_OrderStatus.setText("Transaction "+ status);
        }

        holder.date.setText(DateUtility.getDate(item.getCreatedAt()));
        // The grand total is rounded to a whole number before the rupee sign is put in front of
        // it, e.g. 1499.5 shows as ₹1500.
        holder.total_price.setText(rupee + Math.round(item.getGrandTotal()));
        holder.ship_to_name.setText(item.getCustomerFirstname());
        holder.order_no.setText(item.getIncrementId());

        // The listener field is read when the row is tapped, not at bind time, so
        // setOrderClickListener must be called before the user taps a row.
        holder.rl_my_orders.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener gets the unformatted status from the Item, not the sentence-case
                // text shown in the row.
                orderClickListener.onOrderClick(list.get(position).getEntityId(),list.get(position).getStatus());
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setOrderClickListener(OrderClickListener clickListener) {
        this.orderClickListener = clickListener;
    }

    public class OrdersViewHolder extends RecyclerView.ViewHolder {
        //the widgets reference to the views in the my_order_row layout
        TextView order_no,total_price,ship_to_name,date,txt_OrderStatus;
        RelativeLayout rl_my_orders;

        public OrdersViewHolder(@NonNull View itemView) {
            super(itemView);

            //getting the views from the row layout
            txt_OrderStatus = itemView.findViewById(R.id.txt_OrderStatus);
            date = itemView.findViewById(R.id.date);
            total_price = itemView.findViewById(R.id.total_price);
            ship_to_name = itemView.findViewById(R.id.ship_to_name);
            order_no = itemView.findViewById(R.id.order_no);
            rl_my_orders = itemView.findViewById(R.id.rl_my_orders);

        }
    }
    // Add a list of items
    public void addAll(List<Item> items) {
        // Items are added one at a time, so each gets its own insert notification; an empty list
        // changes nothing.
        for (Item item : items) {
            add(item);
        }
    }

    public void add(Item item) {
        list.add(item);
        // Signals an insert at the new last index, so the RecyclerView adds just that row instead
        // of rebinding every row.
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Implemented by the screen that hosts the list, which receives the tapped order's entity id
     * and status.
     */
    public interface OrderClickListener {
        void onOrderClick(Integer id,String status);
    }
}
