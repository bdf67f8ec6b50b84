/*
 * Binds each search result to a card that shows its name, offer or voucher price, discount
 * percentage, flash-deal and sold-out markers, and two images. Every value except the name, price,
 * deal status and sku comes from the first entry of the item's product attribute list, so that
 * list must hold at least one entry. A tap on the view button or on the card passes the item's sku
 * to the SearchListener, which must be set before the first tap.
 */
package com.renlario.search.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlario.R;
import com.renlario.search.model.SearchResponse;
import com.jackandphantom.circularimageview.RoundedImage;

import java.util.List;

public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.MyHolder> {
    Context mContext;
    /**
     * Holds the list passed in without copying it, and getItemCount reads its size directly.
     */
    List<SearchResponse.ItemsBean> mItems;
    private SearchListener mSearchListener;

    /**
     * Prefix placed before every price shown.
     */
    String rupee = "\u20B9";

    public SearchAdapter(Context context, List<SearchResponse.ItemsBean> response) {
        mContext = context;
        mItems = response;
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        // Inflated with attachToRoot false because the RecyclerView attaches item views itself.
        View view = LayoutInflater.from(viewGroup.getContext()).
                inflate(R.layout.search_item, viewGroup, false);
        return new MyHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final MyHolder myHolder, final int position) {
        if (mItems != null) {
            myHolder.txvDealDesc.setText(mItems.get(position).getName());

            // The flash-deal banner shows only when the flag is exactly the string "1", and the
            // deal-status check further down may hide it again.
            if (mItems.get(position).getAll_products_attributes().get(0).getFlash_deal().equals("1")) {
                myHolder.relative_top_deal_on.setVisibility(View.VISIBLE);
            } else {
                myHolder.relative_top_deal_on.setVisibility(View.GONE);
            }


            // A non-zero special price is shown as the offer price and turns on the percentage
            // badge, while a zero or missing one falls back to the item's price as the voucher
            // price. The (int) casts drop the fraction, so 399.99 is shown as 399.
            if (mItems.get(position).getAll_products_attributes().get(0).getSpecial_price() != null) {
                Double splPrice = Double.parseDouble(mItems.get(position).getAll_products_attributes().get(0).getSpecial_price());
                if (splPrice != 0) {
                    myHolder.txvOfferTxt.setText("Offer Price: " + rupee + (int) splPrice.doubleValue());
                    myHolder.txvOfferpercentage.setVisibility(View.VISIBLE);
                } else {
                    myHolder.txvOfferTxt.setText("Voucher Price: " + rupee + (int) mItems.get(position).getPrice());
                    myHolder.txvOfferpercentage.setVisibility(View.GONE);
                }
            } else {
                myHolder.txvOfferTxt.setText("Voucher Price: " + rupee + (int) mItems.get(position).getPrice());
                myHolder.txvOfferpercentage.setVisibility(View.GONE);
            }

            //discount calculator
            Double price = mItems.get(position).getPrice();
            // The discount is (price - special) / price * 100, rounded to the nearest whole
            // number. For price 500 and special 400, that is 100 / 500 * 100 = 20, shown as "20%
            // OFF". The text is written only when the result is positive, so a special price at or
            // above the price hides the badge. A zero special price produces "100% OFF", but the
            // badge was already hidden above.
            if (mItems.get(position).getAll_products_attributes().get(0).getSpecial_price() != null) {

                Double offerPrice = Double.valueOf(mItems.get(position).getAll_products_attributes().get(0).getSpecial_price());

                Double discounted_price = price - offerPrice;
                Double persentage = (discounted_price / price) * 100;

                int finalPersentage = (int) Math.round(persentage);
                int calculatePersentage = finalPersentage;

                Double saved_price = price - offerPrice.doubleValue();

                if (calculatePersentage > 0) // show persentagr if calculation is not zero
                {
                    myHolder.txvOfferpercentage.setText(calculatePersentage + "% OFF");


                } else {
                    myHolder.txvOfferpercentage.setVisibility(View.GONE);
                }
            }


            // Status 1 with stock shows the deal-on controls, while status 1 without stock, or any
            // other status, shows the sold-out overlay instead. A status other than 1 also hides
            // the flash-deal banner and overrides the earlier check, which is why this block runs
            // after it.
            if (mItems.get(position).getDeal_status() == 1) {
                if (!mItems.get(position).getAll_products_attributes().get(0).getQuantity_and_stock_status().isIs_in_stock()) {
                    myHolder.Relaysoldout.setVisibility(View.VISIBLE);
                    myHolder.containerDealon.setVisibility(View.GONE);
                    myHolder.txvDealon.setVisibility(View.GONE);
                } else {
                    myHolder.Relaysoldout.setVisibility(View.GONE);
                    myHolder.containerDealon.setVisibility(View.VISIBLE);
                    myHolder.txvDealon.setVisibility(View.VISIBLE);
                }
            } else {
                myHolder.Relaysoldout.setVisibility(View.VISIBLE);
                myHolder.containerDealon.setVisibility(View.GONE);
                myHolder.txvDealon.setVisibility(View.GONE);
                myHolder.relative_top_deal_on.setVisibility(View.GONE);

            }

            // Both images load from the first attribute entry. thumbnail(0.5f) first shows a
            // half-size version, crossFade animates the switch, and DiskCacheStrategy.ALL caches
            // both the source and the resized result on disk.
            Glide.with(mContext)
                    .load(mItems.get(position).getAll_products_attributes().get(0).getImage())
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(myHolder.imgDeal);

            Glide.with(mContext)
                    .load(mItems.get(position).getAll_products_attributes().get(0).getCategory_icon())
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(myHolder.imgcategory);

            // Both listeners use the position captured at bind time, so the button and the whole
            // card report the same sku.
            myHolder.btnView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchListener.clickView(mItems.get(position).getSku());
                }
            });

            myHolder.containerTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mSearchListener.clickView(mItems.get(position).getSku());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Counts the list passed to the constructor; the activity only creates an adapter for a
        // non-empty list.
        return mItems.size();
    }

    public void setSearchListener(SearchListener searchListener) {
        mSearchListener = searchListener;
    }

    /**
     * Implemented by the search activity, which opens the product details page for the given sku.
     */
    public interface SearchListener {
        void clickView(String sku);
    }


    /**
     * Looks up every card view once when the holder is created, so binding only has to set values.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        private LinearLayout containerTop;
        private RelativeLayout mainContainer;
        private RelativeLayout containerSub;
        private RoundedImage imgDeal;
        private FrameLayout framelayCateg;
        private ImageView imgcategory;
        private RelativeLayout relaysoldout;
        private RelativeLayout containerPrice;
        private RelativeLayout cartlayout;
        private TextView txvDealDesc;
        private LinearLayout containerOfrPrice;
        private RelativeLayout relative_top_deal_on;
        private RelativeLayout layoutOffr;
        private TextView txvOfferTxt;
        private TextView offerPriceView;
        private ImageView btnView;
        private ImageView imgDealon;
        private TextView txvDealon;
        private LinearLayout containerDealon;
        private FrameLayout containerPercentage;
        private TextView txvOfferpercentage;

        private RelativeLayout Relaysoldout;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            // Relaysoldout and relaysoldout point to the same view id, and onBindViewHolder uses
            // only Relaysoldout.
            Relaysoldout = itemView.findViewById(R.id.Relaysoldout);
            containerTop = itemView.findViewById(R.id.container_top);
            mainContainer = itemView.findViewById(R.id.main_container);
            containerSub = itemView.findViewById(R.id.container_sub);
            imgDeal = itemView.findViewById(R.id.img_deal);
            framelayCateg = itemView.findViewById(R.id.FramelayCateg);
            imgcategory = itemView.findViewById(R.id.imgcategory);
            containerPercentage = itemView.findViewById(R.id.container_percentage);
            txvOfferpercentage = itemView.findViewById(R.id.txv_offerpercentage);
            relaysoldout = itemView.findViewById(R.id.Relaysoldout);
            containerPrice = itemView.findViewById(R.id.container_price);
            cartlayout = itemView.findViewById(R.id.cartlayout);
            txvDealDesc = itemView.findViewById(R.id.txv_deal_desc);
            containerOfrPrice = itemView.findViewById(R.id.container_ofr_price);
            layoutOffr = itemView.findViewById(R.id.layout_offr);
            txvOfferTxt = itemView.findViewById(R.id.txv_offer_txt);
            offerPriceView = itemView.findViewById(R.id.offerPriceView);
            btnView = itemView.findViewById(R.id.btn_View);
            containerDealon = itemView.findViewById(R.id.container_dealon);
            imgDealon = itemView.findViewById(R.id.img_dealon);
            txvDealon = itemView.findViewById(R.id.txv_dealon);
            relative_top_deal_on = itemView.findViewById(R.id.relative_top_deal_on);

        }
    }
}
