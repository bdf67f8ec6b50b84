/*
 * Shows each city's name in a RecyclerView row and forwards row taps to a ClickListener. Each
 * holder registers itself as its row's click listener and reports the holder's current adapter
 * position, which the listener uses to index its own reference to the same list.
 */
package com.renlario.selectcity.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.selectcity.model.CityName;
import com.renlario.utility.ClickListener;

import java.util.List;

/**
 * adapter for select city
 */

public class SelectCityAdapter extends RecyclerView.Adapter<SelectCityAdapter.MyViewHolder> {
    /**
     * The caller's list is shown directly, and getItemCount requires it to be non-null.
     */
    List<CityName> list;
    Context context;
    private ClickListener clickListener;
    /**
     * @param c    contains the activity context
     * @param list list of city name to show inside recycler view
     */
    public SelectCityAdapter(Context c, List<CityName> list) {
        // assign required data to fields
        context = c;
        this.list = list;
    }

    /**
     * set/update city names on recycler view
     * @param list list of city names
     */
    public  void setCityName(List<CityName> list){
        // Replacing the list here does not update any list the click listener indexes, so
        // positions reported afterwards refer to this new list.
        this.list = list;
        notifyDataSetChanged ();
    }
    // System call back method
    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from (viewGroup.getContext ()).inflate(R.layout.citylist_row, viewGroup, false);
        return new MyViewHolder (view);
    }

    // System call back method
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, int position) {
        CityName cityName = list.get (position);
        myViewHolder.cityChildTxt.setText(cityName.getCity_name ());
    }

    // System call back method
    @Override
    public int getItemCount() {
        return list.size ();
    }

    /**
     * MyViewHolder class represents a view item of recycler view
     */
    public class MyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        // widgets reference
        TextView cityChildTxt;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            // getting reference of widgets
            cityChildTxt = itemView.findViewById(R.id.cityChildTxt);

            itemView.setTag (itemView);
            itemView.setOnClickListener (this);
        }

        @Override
        public void onClick(View view) {
            // calling clickListener's methods
            if(clickListener !=null){
                // getAdapterPosition gives the row's current position in the data, not where it
                // was when bound.
                clickListener.onClick (view,getAdapterPosition ());
            }
        }
    }
    /**
     * Until set, row taps are ignored.
     */
    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }
}
