/*
 * Builds one card of a deal carousel. The static factory stores a position, a scale and the deal
 * at that position in the fragment arguments, and onCreate reads the screen size. onCreateView
 * then picks one of three layouts by position modulo 3 and binds the images, prices and time left
 * from the stored deal. updateUiFromDealStatus sets the status badges; it relies on
 * products_attributes and the view fields, so it runs only after onCreateView has assigned them.
 * Tapping the deal image or the price area opens the product details activity with the deal's SKU
 * and the saved city id.
 */
package com.renlario.alldeal.view.fragment;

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

public class AllDealItemFragment extends Fragment {

    /**
     * Bundle keys written by newInstance and read back in onCreateView.
     */
    private static final String POSITON = "position";
    private static final String SCALE = "scale";
    private static final String DRAWABLE_RESOURE = "resource";
    private static final String ITEM = "item";
    private RelativeLayout relative_root, relative_no_of_days, relFlashDeal, relative_you_save;

    private RoundedImage roundedImage;
    private TextView txtv_deal_on;
    private TextView txtv_no_of_days;
    private TextView txtv_no_of_days_left;
    private ImageView image_is_deal_on;
    private ImageView image_category;
    private RelativeLayout relative_original_price;
    private RelativeLayout relative_offer_price;
    private FrameLayout frame_percentage;
    private RelativeLayout relative_voucher_price;

    private RoundedImage imageView;
    private TextView txtv_you_save;
    private TextView txv_offerpercentage;
    private TextView txtv_original_price;
    private TextView txtv_offer_price;
    private TextView txtv_deal_desc;
    private TextView txtv_voucher_price;

    /**
     * Assigned in onCreateView and read by both click listeners when a tap builds the details
     * Intent.
     */
    private String m_Sku;
    /**
     * First attributes entry of the bound deal; updateUiFromDealStatus reads it, so it must be
     * assigned before that method is called.
     */
    private DealListing.ItemsBean.AllProductsAttributesBean products_attributes;
    private RelativeLayout relative_top_deal_on;
    private RelativeLayout Relaysoldout;
    private Thread thread;
    private Integer calculatePersentage;
    private Double persentage;
    private Integer finalPersentage;
    private Integer save_price;
    private int inofferPrice;
    private String rupee = "₹";
    /**
     * Filled in onCreate by getWidthAndHeight and used in onCreateView to size the card to half
     * the screen in each direction.
     */
    private int screenHeight;
    private int screenWidth;
    private RelativeLayout fdeal;
    /**
     * Read from the arguments each time the view is built and handed to the root container.
     */
    float scale;


    /**
     * pos must be a valid index into mResponse, since get(pos) throws otherwise. Example: pos 4
     * stores 4 and mResponse.get(4), and onCreateView later inflates list_item_two because 4 % 3
     * is 1.
     */
    public static Fragment newInstance(Context context, int pos, float scale, List<DealListing.ItemsBean> mResponse) {


        Bundle b = new Bundle();
        b.putInt(POSITON, pos);
        b.putFloat(SCALE, scale);
        // The card's own deal goes into the arguments, so it survives recreation and no later
        // listing can change it.
        b.putSerializable(ITEM, mResponse.get(pos));

        // instantiate creates the fragment by class name and sets b as its arguments, which is
        // what getArguments returns in onCreateView.
        return Fragment.instantiate(context, AllDealItemFragment.class.getName(), b);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so screenWidth and screenHeight are already set when the
        // layout params are built there.
        getWidthAndHeight();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With no container there is nothing to attach the card to, so no view is created.
        if (container == null) {
            return null;
        }

        LinearLayout linearLayout;

        int postion = getArguments().getInt(POSITON);
        scale = getArguments().getFloat(SCALE);
        DealListing.ItemsBean item = null;

        CarouselLinearLayout root;


        // Half the display size in pixels; for example, a 1080x1920 screen gives a 540x960 card.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                screenWidth / 2,
                screenHeight / 2);

        // Each of three consecutive positions uses a different item layout
        if (postion % 3 == 0) {
            linearLayout = (LinearLayout) inflater
                    .inflate(R.layout.deal_item_one, container, false);
        } else if (postion % 3 == 1) {
            linearLayout = (LinearLayout) inflater
                    .inflate(R.layout.list_item_two, container, false);
        } else if (postion % 3 == 2) {
            linearLayout = (LinearLayout) inflater
                    .inflate(R.layout.deal_item_third, container, false);
        } else {
            // Unreachable for non-negative positions; a negative position makes the remainder
            // negative, leaves linearLayout null and fails at findViewById below.
            linearLayout = null;
        }


        // Without a deal the inflated layout is returned unbound, showing the layout's own
        // default content.
        item = (DealListing.ItemsBean) getArguments().getSerializable(ITEM);
        if (item != null) {


            // Only the first attributes entry is read, so each item needs at least one.
            products_attributes = item.getAll_products_attributes().get(0);

            // root_container is assigned to a CarouselLinearLayout, so each of the three layouts
            // needs a view of that type with this id.
            root = linearLayout.findViewById(R.id.root_container);
            linearLayout.setLayoutParams(params);

            relative_no_of_days = linearLayout.findViewById(R.id.relative_no_of_days);
            Relaysoldout = linearLayout.findViewById(R.id.Relaysoldout);
            relative_top_deal_on = linearLayout.findViewById(R.id.relative_top_deal_on);
            // roundedImage and imageView below both look up img_deal; imageView receives the
            // picture and roundedImage the click listener, so both refer to the same view.
            roundedImage = linearLayout.findViewById(R.id.img_deal);
            txtv_deal_on = linearLayout.findViewById(R.id.txtv_deal_on);
            txtv_no_of_days = linearLayout.findViewById(R.id.txtv_no_of_days);
            relative_original_price = linearLayout.findViewById(R.id.relative_original_price);
            relative_offer_price = linearLayout.findViewById(R.id.relative_offer_price);
            frame_percentage = linearLayout.findViewById(R.id.frame_percentage);
            relative_voucher_price = linearLayout.findViewById(R.id.relative_voucher_price);
            relative_you_save = linearLayout.findViewById(R.id.relative_you_save);
            image_is_deal_on = linearLayout.findViewById(R.id.image_is_deal_on);
            image_category = linearLayout.findViewById(R.id.image_category);
            txtv_you_save = linearLayout.findViewById(R.id.txtv_you_save);
            txv_offerpercentage = linearLayout.findViewById(R.id.txv_offerpercentage);
            txtv_original_price = linearLayout.findViewById(R.id.txtv_original_price);
            txtv_offer_price = linearLayout.findViewById(R.id.txtv_offer_price);
            txtv_deal_desc = linearLayout.findViewById(R.id.txtv_deal_desc);
            imageView = linearLayout.findViewById(R.id.img_deal);
            relative_root = linearLayout.findViewById(R.id.container_price);
            txtv_voucher_price = linearLayout.findViewById(R.id.txtv_voucher_price);
            txtv_no_of_days_left = linearLayout.findViewById(R.id.txtv_no_of_days_left);
            relFlashDeal = linearLayout.findViewById(R.id.rel_flash_deals);
            fdeal = linearLayout.findViewById(R.id.rel_future_deals);


            // item is already known to be non-null here; this check guards against a null first
            // attributes entry.
            if (item != null && products_attributes != null) {
                Glide.with(getActivity()).load(products_attributes.getCategory_icon()).thumbnail(0.5f)
                        .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(image_category);

                txtv_deal_desc.setText(item.getName());


                // The deal image is loaded at 300x300 and shows default_image until loading
                // finishes.
                Glide.with(getActivity()).load(products_attributes.getImage())
                        .override(300, 300)
                        .crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.default_image).into(imageView);
                m_Sku = item.getSku();

                MathUtils mathUtils = new MathUtils();

                // Show the discount only when a valid special price below the regular price exists
                if (!(mathUtils.offerPriceValue(products_attributes.getSpecial_price()) == (0.0))
                        && !((int) item.getPrice() == (int) mathUtils.offerPriceValue(products_attributes.getSpecial_price())) &&
                        !(mathUtils.offerPriceValue(products_attributes.getSpecial_price()) > (item.getPrice())) &&
                        !(mathUtils.offerPriceValue(products_attributes.getSpecial_price()) == 0.0f)) {
                    relative_original_price.setVisibility(View.VISIBLE);
                    frame_percentage.setVisibility(View.VISIBLE);
                    relative_offer_price.setVisibility(View.VISIBLE);
                    // All four texts are formatted by MathUtils from the same two values: the
                    // regular price and the special price.
                    txv_offerpercentage.setText(mathUtils.offerPercantage(item.getPrice(), products_attributes.getSpecial_price()));

                    txtv_original_price.setText(mathUtils.originalPrice(item.getPrice()));
                    txtv_offer_price.setText(mathUtils.offerPrice(products_attributes.getSpecial_price()));
                    txtv_you_save.setText(mathUtils.savePrice(item.getPrice(), products_attributes.getSpecial_price()));
                    txtv_deal_on.setVisibility(View.GONE);
                    // Called after the price views are set, so the status method can still
                    // override them, for instance by making txtv_deal_on visible again for a
                    // Coming Soon deal.
                    updateUiFromDealStatus(item);

                } else {
                    // Without a usable discount, the regular price is shown in the voucher area.
                    // The original-price, percentage and offer views become INVISIBLE, so they
                    // keep their space in the layout.
                    relative_original_price.setVisibility(View.INVISIBLE);
                    relative_voucher_price.setVisibility(View.VISIBLE);
                    txtv_voucher_price.setText(mathUtils.originalPrice(item.getPrice()));
                    frame_percentage.setVisibility(View.INVISIBLE);
                    txtv_deal_on.setVisibility(View.VISIBLE);
                    relative_offer_price.setVisibility(View.INVISIBLE);
                    updateUiFromDealStatus(item);
                }
                try {
                    // The time-left text must contain a comma, since parts[1] is read. Its first
                    // two comma-separated parts fill txtv_no_of_days and txtv_no_of_days_left.
                    if (mathUtils.getTimeLeftForDeal(item.getDeal_end_date()) != null) {
                        String[] parts = mathUtils.getTimeLeftForDeal(item.getDeal_end_date()).split(",");
                        txtv_no_of_days.setText(parts[0]);
                        txtv_no_of_days_left.setText(parts[1]);
                    } else {

                        // With no time left the countdown views are hidden, and an item that is
                        // out of stock also gets the sold-out overlay.
                        if (item != null && !(item.getAll_products_attributes().get(0).getQuantity_and_stock_status().isIs_in_stock())) {

                            Relaysoldout.setVisibility(View.VISIBLE);


                        }


                        relative_no_of_days.setVisibility(View.INVISIBLE);
                        relative_top_deal_on.setVisibility(View.GONE);
                        txtv_no_of_days_left.setVisibility(View.INVISIBLE);
                    }
                } catch (ParseException e) {
                    // A ParseException from a bad end date is only printed, and the countdown
                    // views keep the content their layout gives them.
                    e.printStackTrace();
                }


                // Both listeners open the product details page with the SKU and the city id from
                // SharedPreferencesManager. Both values are read at tap time, not when the card is
                // built.
                roundedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
                        intent.putExtra("m_Sku", m_Sku);
                        intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                        startActivity(intent);
                    }
                });

                relative_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
                        intent.putExtra("m_Sku", m_Sku);
                        intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                        startActivity(intent);
                    }
                });

                // Passes the scale from the arguments to the root container once all views are
                // bound.
                root.setScaleBoth(scale);
            }
        }
        return linearLayout;
    }

    /**
     * Checks run in a fixed order: stock first, then deal_status 0, 1 and 2. Any other status
     * leaves the views as they are. Example: an out-of-stock item with status 1 shows Sold out,
     * because the stock check wins.
     */
    private void updateUiFromDealStatus(DealListing.ItemsBean item) {

        if (!(products_attributes.getQuantity_and_stock_status().isIs_in_stock())) {
            Relaysoldout.setVisibility(View.VISIBLE);
            relative_no_of_days.setVisibility(View.INVISIBLE);
            txtv_no_of_days_left.setVisibility(View.INVISIBLE);
            relative_top_deal_on.setVisibility(View.GONE);
            txtv_deal_on.setText("Sold out");
        } else if (item.getDeal_status() == 0) {
            // Visibility of txtv_deal_on is left as the caller set it, so in the discount branch
            // the Expired text is set but stays hidden.
            relative_top_deal_on.setVisibility(View.INVISIBLE);
            txtv_deal_on.setText("Expired");

        } else if (item.getDeal_status() == 1) {
            relative_top_deal_on.setVisibility(View.VISIBLE);
            // getFlash_deal is compared with equals, so it must not be null. A value of "1" shows
            // the flash-deal view in place of the deal-on image.
            if (products_attributes.getFlash_deal().equals("1")) {
                image_is_deal_on.setVisibility(View.GONE);
                relFlashDeal.setVisibility(View.VISIBLE);

            } else {
                image_is_deal_on.setVisibility(View.VISIBLE);
                relFlashDeal.setVisibility(View.GONE);
            }
            txtv_deal_on.setText("Deal is on");
        } else if (item.getDeal_status() == 2) {
            // Coming Soon hides both deal-on indicators, forces the status text visible even after
            // the discount branch set it to GONE, and shows the future-deal view.
            image_is_deal_on.setVisibility(View.GONE);
            relFlashDeal.setVisibility(View.GONE);
            txtv_deal_on.setVisibility(View.VISIBLE);

            txtv_deal_on.setText("Coming Soon");

            fdeal.setVisibility(View.VISIBLE);
        }
    }

    private void getWidthAndHeight() {


        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Needs the fragment attached to an activity, because the display is reached through
        // getActivity's window manager.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;

    }

}
