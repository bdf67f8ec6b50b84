/*
 * Fills a RecyclerView with related products from a product-details response, one row per list
 * entry showing the name, a rupee-prefixed price and the first attribute image loaded through
 * Glide. The adapter keeps the list it was given, not a copy, so getItemCount and every bind read
 * that list directly. Tapping a row's view button or cart icon passes that row's bean to the
 * RelatedProductListener registered with setClickListener. That listener must be set before any
 * tap, because the click handlers call it without a null check.
 */
package com.renlario.pdp.view.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlario.R;
import com.renlario.alldeal.model.AllProductsAttributes;
import com.renlario.pdp.model.ProductDetails;

import java.util.List;

public class RelatedProductAdapter extends RecyclerView.Adapter<RelatedProductAdapter.RelatedProductViewHolder> {


    /**
     * Read by index in every bind and click, so changes to this list appear only after the owner
     * notifies the adapter.
     */
    List<ProductDetails.RelatedProductsBean> list;
    Context mcontext;
    private RelatedProductListener clickListener;
    /**
     * Rupee sign joined to the price with a space, so a price of 499 renders as "₹ 499".
     */
    private String rupee = "\u20B9";


    /**
     * Takes no listener; setClickListener supplies it separately and must run before rows can be
     * tapped.
     */
    public RelatedProductAdapter(List<ProductDetails.RelatedProductsBean> relatedProductsBeans, Context context) {
        this.list = relatedProductsBeans;
        this.mcontext = context;

    }

    @NonNull
    @Override
    public RelatedProductViewHolder onCreateViewHolder(@NonNull final ViewGroup viewGroup, int i) {
        // Passing attachToRoot false lets RecyclerView attach the row itself while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_related_products, viewGroup, false);
        return new RelatedProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RelatedProductViewHolder relatedProductViewHolder, final int i) {
        relatedProductViewHolder.txtDescription.setText(list.get(i).getName());
        relatedProductViewHolder.txt_amount.setText(rupee + " " + list.get(i).getPrice());

        // Only the first attribute's image is loaded; a related product whose attribute list is
        // empty or null shows the placeholder.
        List<AllProductsAttributes> attributes = list.get(i).getAll_products_attributes();
        Glide.with(mcontext)
                .load(attributes == null || attributes.isEmpty() ? null : attributes.get(0).getImage())
                .thumbnail(0.5f)
                .crossFade()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_image)
                .into(relatedProductViewHolder.dealImage);
        // The handler reads list.get(i) at tap time using the position captured at bind time, so
        // it reports whatever bean sits at that index when tapped.
        relatedProductViewHolder.view_btn.setOnClickListener(new View.OnClickListener() {
                                                                 @Override
                                                                 public void onClick(View v) {
                                                                     clickListener.onRelatedProductListener(list.get(i));
                                                                 }
                                                             }
        );
        // This replaces the listener the holder's constructor put on cart_icon, so a cart-icon tap
        // reports the same bean as the view button.
        relatedProductViewHolder.cart_icon.setOnClickListener(new View.OnClickListener() {
                                                                  @Override
                                                                  public void onClick(View view) {
                                                                     clickListener.onRelatedProductListener(list.get(i));
                                                                  }
                                                              }
        );

    }

    @Override
    public int getItemCount() {
        // A null list throws here, just as it would in onBindViewHolder.
        return list.size();
    }

    public class RelatedProductViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView txtDescription, txt_amount;
        ImageView dealImage, cart_icon;
        TextView view_btn;

        public RelatedProductViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_amount = itemView.findViewById(R.id.txt_amount);
            cart_icon = itemView.findViewById(R.id.cart_icon);
            txtDescription = itemView.findViewById(R.id.txt_desc);
            dealImage = itemView.findViewById(R.id.product_image);
            view_btn = itemView.findViewById(R.id.view_btn);
            itemView.setOnClickListener(this);
            cart_icon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

        }
    }

    /**
     * Holds a single listener; calling this again swaps it for all rows, including rows already
     * bound, because the handlers read the field only when tapped.
     */
    public void setClickListener(RelatedProductListener clickListener) {
        this.clickListener = clickListener;
    }


    /**
     * Callback that receives the tapped related-product bean.
     */
    public interface RelatedProductListener {

        void onRelatedProductListener(ProductDetails.RelatedProductsBean listData);
    }
}
