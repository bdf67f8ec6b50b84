/*
 * Lists city names in a RecyclerView, one citylist_row per CityName, writing each name into the
 * row's cityChildTxt. Rows are inflated with the parent's context, and the row count follows the
 * size of the list passed in.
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
import com.renlario.selectcity.model.CityName;

import java.util.List;

public class SelectCitySpinnerAdapter extends RecyclerView.Adapter<SelectCitySpinnerAdapter.MyViewHolder> {
    Context context;
    List<CityName> list;
    public SelectCitySpinnerAdapter(Context context, List<CityName> list) {
        this.context=context;
        this.list=list;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View v= LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.citylist_row,viewGroup,false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int i) {
        // Position i indexes the list directly, so the list must not shrink between notifying the
        // adapter and binding, or get throws IndexOutOfBoundsException.
        CityName cityName=list.get(i);
        myViewHolder.cityChildTxt.setText(cityName.getCity_name());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public  class MyViewHolder extends RecyclerView.ViewHolder{
    TextView cityChildTxt;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            cityChildTxt=itemView.findViewById(R.id.cityChildTxt);
        }
    }
}
