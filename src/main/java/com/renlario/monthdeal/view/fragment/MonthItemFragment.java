/*
 * Builds one card of a deal carousel. newInstance stores the position, scale and deal in the
 * arguments, and onCreate reads the screen size from the activity. onCreateView picks one of three
 * layouts by position, sizes the card to half the screen, and binds the images, prices, countdown
 * and stock or deal status. Taps on the image or the price area open the product details screen.
 * updateUiFromDealStatus writes to view fields that onCreateView looks up, so it can only run
 * after those lookups.
 */
package com.renlario.monthdeal.view.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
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
import com.renlario.carouselinearlayout.CarouselLinearLayout;
import com.renlario.model.DealListing;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.utility.MathUtils;
import com.renlario.utility.SharedPreferencesManager;
import com.jackandphantom.circularimageview.RoundedImage;

import java.text.ParseException;
import java.util.List;

public class MonthItemFragment extends Fragment {
    /**
     * Argument keys: onCreateView reads position and scale back, and the deal is read back under
     * ITEM.
     */
    private static final String POSITON = "position";
    private static final String SCALE = "scale";
    private static final String DRAWABLE_RESOURE = "resource";
    /**
     * Argument key for the card's own deal, so it is restored with the arguments bundle.
     */
    private static final String ITEM = "item";
    /**
     * View fields are assigned from the most recently inflated layout in onCreateView and are read
     * later by updateUiFromDealStatus.
     */
    private TextView txv_offerpercentage, txtv_original_price, txtv_offer_price, txtv_you_save, txtv_no_of_days, txtv_no_of_days_left,
            txtv_voucher_price, txtv_deal_on, txtv_deal_desc;
    /**
     * Screen size in pixels, set in onCreate before onCreateView halves it for the card's layout
     * params.
     */
    private int screenHeight, screenWidth;

    private RoundedImage imageView, roundedImage;
    private ImageView image_is_deal_on, image_category;
    private FrameLayout frame_percentage;
    private RelativeLayout relative_voucher_price, relative_original_price, relative_no_of_days, relative_offer_price,
            relative_top_deal_on, Relaysoldout, relative_root, relflashDeal, fdeal;
    /**
     * First entry of the deal's attribute list, which supplies the images, special price, stock
     * status and flash flag.
     */
    private DealListing.ItemsBean.AllProductsAttributesBean products_attributes;
    /**
     * m_Sku holds the bound deal's SKU and is read when a click listener fires.
     */
    private String m_Sku, rupee = "\u20B9";
    private Integer save_price;

    private Thread thread;

    /**
     * Position, scale and the deal at that position go into the arguments, so position must be a
     * valid index into the list passed here.
     */
    public static Fragment newInstance(Context context, int pos, float scale, List<DealListing.ItemsBean> response) {
        Bundle b = new Bundle();
        b.putInt(POSITON, pos);
        b.putFloat(SCALE, scale);
        b.putSerializable(ITEM, response.get(pos));
        // Fragment.instantiate sets the bundle as the fragment's arguments, so the same values are
        // available again when the framework recreates the fragment.
        return Fragment.instantiate(context, MonthItemFragment.class.getName(), b);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getWidthAndHeight goes through getActivity(), which is attached by the time onCreate
        // runs.
        getWidthAndHeight();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // With no parent container, the fragment supplies no view at all.
        if (container == null) {
            return null;
        }
        final LinearLayout linearLayout;
        final int postion = getArguments().getInt(POSITON);
        final float scale = getArguments().getFloat(SCALE);

        // Half the screen in each direction; for example, a 1080x1920 screen gives a 540x960 card.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 2, screenHeight / 2);

        // Layouts cycle in groups of three by position
        if (postion % 3 == 0)
            linearLayout = (LinearLayout) inflater
                    .inflate(R.layout.deal_item_one, container, false);
        else if (postion % 3 == 1)
            linearLayout = (LinearLayout) inflater
                    .inflate(R.layout.list_item_two, container, false);
        else if (postion % 3 == 2)
            linearLayout = (LinearLayout) inflater
                    .inflate(R.layout.deal_item_third, container, false);
        else linearLayout = null;

        // Without a deal the inflated layout is returned unbound.
        DealListing.ItemsBean item = (DealListing.ItemsBean) getArguments().getSerializable(ITEM);
        if (item != null) {
            // Needs at least one attribute entry, because get(0) on an empty list throws.
            products_attributes = item.getAll_products_attributes().get(0);
            // This container is scaled at the end with the carousel scale from the arguments.
            CarouselLinearLayout root = linearLayout.findViewById(R.id.root_container);
            linearLayout.setLayoutParams(params);
            txtv_no_of_days_left = linearLayout.findViewById(R.id.txtv_no_of_days_left);
            relative_no_of_days = linearLayout.findViewById(R.id.relative_no_of_days);
            Relaysoldout = linearLayout.findViewById(R.id.Relaysoldout);
            relative_top_deal_on = linearLayout.findViewById(R.id.relative_top_deal_on);
            roundedImage = linearLayout.findViewById(R.id.img_deal);
            txtv_deal_on = linearLayout.findViewById(R.id.txtv_deal_on);
            txtv_no_of_days = linearLayout.findViewById(R.id.txtv_no_of_days);
            relative_original_price = linearLayout.findViewById(R.id.relative_original_price);
            relative_offer_price = linearLayout.findViewById(R.id.relative_offer_price);
            frame_percentage = linearLayout.findViewById(R.id.frame_percentage);
            relative_voucher_price = linearLayout.findViewById(R.id.relative_voucher_price);
            image_is_deal_on = linearLayout.findViewById(R.id.image_is_deal_on);
            image_category = linearLayout.findViewById(R.id.image_category);
            txtv_you_save = linearLayout.findViewById(R.id.txtv_you_save);
            txv_offerpercentage = linearLayout.findViewById(R.id.txv_offerpercentage);
            txtv_original_price = linearLayout.findViewById(R.id.txtv_original_price);
            txtv_offer_price = linearLayout.findViewById(R.id.txtv_offer_price);
            txtv_deal_desc = linearLayout.findViewById(R.id.txtv_deal_desc);


            // Same view id as roundedImage, so the image load and the click listener act on one
            // view.
            imageView = linearLayout.findViewById(R.id.img_deal);

            relative_root = linearLayout.findViewById(R.id.container_price);
            txtv_voucher_price = linearLayout.findViewById(R.id.txtv_voucher_price);
            relflashDeal = linearLayout.findViewById(R.id.rel_flash_deals);
            fdeal = linearLayout.findViewById(R.id.rel_future_deals);

            // The category icon shows a half-size thumbnail first and caches both the source and
            // the transformed image on disk.
            Glide.with(getActivity()).
                    load(products_attributes.getCategory_icon())
                    .thumbnail(0.5f)
                    .crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(image_category);

            txtv_deal_desc.setText(item.getName());

            // The product image is decoded at 300x300 and shows the default drawable while it
            // loads.
            Glide.with(getActivity()).
                    load(products_attributes.getImage()).
                    override(300, 300).
                    crossFade().
                    diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.default_image)
                    .into(imageView);


            m_Sku = item.getSku();
            MathUtils mathUtils = new MathUtils();
            // Takes the discount branch only when the parsed special price is non-zero and
            // strictly below the item price. For example, with a price of 1000, a special price of
            // 750 shows a discount, while 0, 1000 or 1200 falls through to the plain-price branch.
            if (mathUtils.offerPriceValue(products_attributes.getSpecial_price()) != 0.0 &&
                    item.getPrice() != mathUtils.offerPriceValue(products_attributes.getSpecial_price()) &&
                    !(mathUtils.offerPriceValue(products_attributes.getSpecial_price()) > item.getPrice()) &&
                    0 != mathUtils.offerPriceValue(products_attributes.getSpecial_price())) {
                relative_original_price.setVisibility(View.VISIBLE);
                frame_percentage.setVisibility(View.VISIBLE);
                relative_offer_price.setVisibility(View.VISIBLE);
                txv_offerpercentage.setText(mathUtils.offerPercantage(item.getPrice(), products_attributes.getSpecial_price()));
                txtv_original_price.setText(mathUtils.originalPrice(item.getPrice()));
                txtv_offer_price.setText(mathUtils.offerPrice(products_attributes.getSpecial_price()));
                txtv_you_save.setText(mathUtils.savePrice(item.getPrice(), products_attributes.getSpecial_price()));
                txtv_deal_on.setVisibility(View.GONE);
                // Runs after the price views are set, because status 2 makes txtv_deal_on visible
                // again even though it was hidden just above.
                updateUiFromDealStatus(item, products_attributes);

            } else {
                // Without a discount, only the plain price is shown, in the voucher slot.
                relative_original_price.setVisibility(View.INVISIBLE);
                relative_voucher_price.setVisibility(View.VISIBLE);
                txtv_voucher_price.setText(mathUtils.originalPrice(item.getPrice()));
                frame_percentage.setVisibility(View.INVISIBLE);
                relative_offer_price.setVisibility(View.INVISIBLE);
                txtv_deal_on.setVisibility(View.VISIBLE);
                updateUiFromDealStatus(item, products_attributes);

            }
            // The outer catch absorbs any other failure in the countdown binding, such as a result
            // with no second comma part, so the click listeners and scaling below still run.
            try {
                try {
                    // A non-null result is split on commas: the first part goes to the days text
                    // and the second to the days-left label. A null result hides the countdown and
                    // shows the sold-out overlay when the item is out of stock.
                    if (mathUtils.getTimeLeftForDeal(item.getDeal_end_date()) != null) {
                        String parts[] = mathUtils.getTimeLeftForDeal(item.getDeal_end_date()).split(",");
                        txtv_no_of_days.setText(parts[0]);
                        txtv_no_of_days_left.setText(parts[1]);
                    } else {
                        if (item != null && !item.getAll_products_attributes().get(0).getQuantity_and_stock_status().isIs_in_stock()) {
                            Relaysoldout.setVisibility(View.VISIBLE);
                        }
                        relative_no_of_days.setVisibility(View.INVISIBLE);
                        relative_top_deal_on.setVisibility(View.GONE);
                        txtv_no_of_days_left.setVisibility(View.INVISIBLE);
                    }

                } catch (ParseException e) {
                    e.printStackTrace();
                }

            } catch (Exception e) {
            }

            // The image and the price container both start the same details screen, passing the
            // SKU and the stored city id.
            roundedImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
                    intent.putExtra("m_Sku", m_Sku);
                    intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                    startActivity(intent);
                }
            });
            relative_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
                    intent.putExtra("m_Sku", m_Sku);
                    intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                    startActivity(intent);
                }
            });

            // Applies the carousel scale that newInstance placed in the arguments.
            root.setScaleBoth(scale);

        }

        // When no deal was stored, this returns the inflated layout with no data bound.
        return linearLayout;
    }

    /**
     * Reads the full display metrics from the activity's window, so an attached activity is
     * required.
     */
    private void getWidthAndHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
    }

    /**
     * Checks in priority order: out of stock first, then deal status 0 (expired), 1 (on) and 2
     * (coming soon). Any other status changes nothing, and an out-of-stock deal shows "Sold out"
     * whatever its status.
     */
    private void updateUiFromDealStatus(DealListing.ItemsBean item, DealListing.ItemsBean.AllProductsAttributesBean productsAttributes) {
        if (!productsAttributes.getQuantity_and_stock_status().isIs_in_stock()) {
            Relaysoldout.setVisibility(View.VISIBLE);
            relative_no_of_days.setVisibility(View.INVISIBLE);
            txtv_no_of_days_left.setVisibility(View.INVISIBLE);
            relative_top_deal_on.setVisibility(View.GONE);
            txtv_deal_on.setText("Sold out");
        } else if (item.getDeal_status() == 0) {
            relative_top_deal_on.setVisibility(View.INVISIBLE);
            txtv_deal_on.setText("Expired");
        } else if (item.getDeal_status() == 1) {
            relative_top_deal_on.setVisibility(View.VISIBLE);
            // A flash flag of "1" swaps the deal-on image for the flash-deal badge; getFlash_deal
            // must be non-null here.
            if (productsAttributes.getFlash_deal().equals("1")) {
                image_is_deal_on.setVisibility(View.GONE);
                relflashDeal.setVisibility(View.VISIBLE);
            } else {
                image_is_deal_on.setVisibility(View.VISIBLE);
                relflashDeal.setVisibility(View.GONE);

            }
            txtv_deal_on.setText("Deal is on");
        } else if (item.getDeal_status() == 2) {
            image_is_deal_on.setVisibility(View.GONE);
            relflashDeal.setVisibility(View.GONE);
            txtv_deal_on.setVisibility(View.VISIBLE);
            txtv_deal_on.setText("Coming Soon");
            fdeal.setVisibility(View.VISIBLE);

        }
    }


}
