/*
 * Shows the tour location filters as a list of labels and reports a tapped filter to a
 * TourCityInterface listener. The entry whose value equals the city name given at construction is
 * coloured bluish green, and the others black. The holder registers itself as each row's click
 * handler and looks up the current item by adapter position when the row is tapped.
 */
package com.renlario.toursntravel.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.toursntravel.model.ToursNTravel;

import java.util.List;

public class ToursCityAdapter extends RecyclerView.Adapter<ToursCityAdapter.TourCityViewHolder> {

    List<ToursNTravel.TourLocationFilterBean> list;
    Context mcontext;
    /**
     * Compared against each filter's value, not its label; an empty string turns the highlighting
     * off.
     */
    private String mCityname;
    private TourCityInterface clickListener;

    public ToursCityAdapter(List<ToursNTravel.TourLocationFilterBean> list, Context mcontext, String cityName) {
        this.list = list;
        this.mcontext = mcontext;
        this.mCityname = cityName;
    }

    @NonNull
    @Override
    public TourCityViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_city, viewGroup, false);
        return new TourCityViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TourCityViewHolder viewHolder, final int i) {

        viewHolder.txtDescription.setText(list.get(i).getLabel());
        if (!mCityname.isEmpty()) {
            // Matching uses String.equals, so it is exact and case-sensitive: "abc" does not match
            // "ABC".
            if (mCityname.equals(list.get(i).getValue())) {
                viewHolder.txtDescription.setTextColor(ContextCompat.getColor(mcontext, R.color.bluish_green));
            } else {
                viewHolder.txtDescription.setTextColor(ContextCompat.getColor(mcontext, R.color.black));

            }

        }

    }

    @Override
    public int getItemCount() {
        // The adapter keeps the list passed to its constructor by reference, so changes to that
        // list appear only after a notify call.
        return list.size();
    }

    public void setClickListener(TourCityInterface clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Implemented by the host to receive the tapped filter bean together with the clicked row
     * view.
     */
    public interface TourCityInterface {
        void onClick(View v, ToursNTravel.TourLocationFilterBean city);
    }


    public class TourCityViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtDescription;
        ImageView dealImage, categoryIcon;

        public TourCityViewHolder(@NonNull View itemView) {
            super(itemView);

            txtDescription = itemView.findViewById(R.id.txt_city);
            dealImage = itemView.findViewById(R.id.product_image);
            categoryIcon = itemView.findViewById(R.id.category_icon);
            // One listener is set per holder; the item is looked up when the row is tapped rather
            // than fixed here, so a recycled holder reports its current row.
            itemView.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition() is NO_POSITION (-1) during a layout change or removal; such a
            // tap is ignored.
            if (clickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                clickListener.onClick(v, list.get(getAdapterPosition()));
            }
        }
    }
}
