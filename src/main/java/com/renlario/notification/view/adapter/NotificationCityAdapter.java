/*
 * Binds cities to grid rows, each showing a name and a checkbox that reflects and toggles the
 * city's selected flag. A click updates the bean at that row and passes the adapter's whole list
 * to the registered listener, so the listener always sees the current flags.
 */
package com.renlario.notification.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.model.NotifyCity;

import java.util.List;

public class NotificationCityAdapter extends RecyclerView.Adapter<NotificationCityAdapter.NotificationViewHolder>{
    /**
     * The caller's list reference is kept as given, so flag changes made here are visible to
     * anyone else holding that list.
     */
    List<NotifyCity.CitiesBean> list;
    Context mcontext;
    /**
     * Must be set with setClickListener before any checkbox is clicked, because the click handler
     * calls it without a null check.
     */
    NotifyCityClickListener clickListener;

    public NotificationCityAdapter(List<NotifyCity.CitiesBean> arrayList){
        this.list = arrayList;
    }
    @NonNull
    @Override
    public NotificationViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_notify_city,viewGroup,false);
        return new NotificationViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NotificationViewHolder viewHolder, final int position) {
        viewHolder.txtCityName.setText(list.get(position).getCity_name());
        // The checked state is set from the bean on every bind, so a recycled row never keeps the
        // previous city's tick.
        viewHolder.checkBox.setChecked(list.get(position).isSelected());
        viewHolder.checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When onClick runs, the checkbox has already toggled itself, so isChecked gives
                // the new state, and that state is copied into the bean.
                if(viewHolder.checkBox.isChecked()){
                    viewHolder.checkBox.setChecked(true);
                   list.get(position).setSelected(true);
                    clickListener.onCheckBoxClicked(list);
                }else {
                        viewHolder.checkBox.setChecked(false);
                        list.get(position).setSelected(false);
                        clickListener.onCheckBoxClicked(list);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setClickListener(final NotifyCityClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface NotifyCityClickListener{
        void onCheckBoxClicked(List<NotifyCity.CitiesBean> arrayList);
    }

    /**
     * The whole row gets a click listener whose handler does nothing, so only the checkbox changes
     * a city's selection.
     */
    public class NotificationViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        TextView txtCityName;
        CheckBox checkBox;
        public NotificationViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCityName = itemView.findViewById(R.id.checkedTextView);
            checkBox = itemView.findViewById(R.id.checkbox);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }
}
