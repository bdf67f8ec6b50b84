/*
 * Shows each checkout line item as a row with its name, quantity and price. Each row is inflated
 * from amount_details_item and bound to the item at the same position in the list given to the
 * constructor. The list is kept by reference, so changes to it show only after the adapter is
 * notified.
 */
package com.renlario.checkout.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.model.ItemCheckOut;

import java.util.List;

public class AmountDetailsAdapter extends RecyclerView.Adapter<AmountDetailsAdapter.AmountDetailsViewHolder> {

    Context mcontext;
    List<ItemCheckOut> items;
    String rupee ="\u20B9";
    public AmountDetailsAdapter(Context context, List<ItemCheckOut> list) {
        this.mcontext = context;
        this.items = list;
    }

    @NonNull
    @Override
    public AmountDetailsViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.amount_details_item,viewGroup,false);
        return new AmountDetailsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AmountDetailsViewHolder viewHolder, int i) {
        final ItemCheckOut item= items.get(i);
        viewHolder.item_name_txt.setText(item.getName());
        // Math.round drops the fraction before display, so a quantity of 2.0 shows as 2, not 2.0.
        viewHolder.quantity_txt.setText(String.valueOf(Math.round(item.getQty())));
        // The price is rounded half up to a whole rupee after the symbol, e.g. 499.5 becomes 500
        // and 499.4 becomes 499, so no fractional amount is shown.
        viewHolder.price_txt.setText(rupee +" " +  Math.round(item.getPrice()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class AmountDetailsViewHolder extends RecyclerView.ViewHolder{

        TextView item_name_txt, quantity_txt, price_txt;
        public AmountDetailsViewHolder(@NonNull View itemView) {
            super(itemView);
            item_name_txt=itemView.findViewById(R.id.item_txt);
            quantity_txt=itemView.findViewById(R.id.quantity_txt);
            price_txt=itemView.findViewById(R.id.price_txt);
        }
    }
}
