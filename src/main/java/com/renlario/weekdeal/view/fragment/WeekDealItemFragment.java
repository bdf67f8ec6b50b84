/*
 * Builds one week-deal carousel card from the item stored in its arguments. It picks one of three
 * layouts by position, loads the category icon and product image with Glide, and fills in prices,
 * deal status and the countdown. Create it through newInstance so the position, scale and item are
 * in the bundle that onCreateView reads. The card's root is a CarouselLinearLayout that gets its
 * starting scale here, and the pager adapter rescales it during swipes. Tapping the image or the
 * card opens the product details screen for the item's SKU and the stored city.
 */
package com.renlario.weekdeal.view.fragment;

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
import java.util.ArrayList;
import java.util.List;

/**
 * One carousel card. Its deal goes into the arguments bundle with the position and scale.
 */
public class WeekDealItemFragment extends Fragment {
    private static final String ITEM = "item";
    private static final String POSITON = "position";
    private static final String SCALE = "scale";
    private static final String DRAWABLE_RESOURE = "resource";
    private RelativeLayout relative_no_of_days, relative_top_deal_on, relative_original_price, relative_offer_price, relative_root;
    private RelativeLayout relative_voucher_price, relflashDeal, fdeal, Relaysoldout;
    private FrameLayout frame_percentage;
    private int screenHeight;
    private int screenWidth;
    private RoundedImage imageView;
    private ImageView image_is_deal_on, image_category;
    private TextView txtv_no_of_days, txtv_no_of_days_left, txtv_deal_on, txtv_original_price, txtv_deal_desc;
    private TextView txtv_voucher_price, txtv_offer_price, txv_offerpercentage, txtv_you_save;
    private Thread thread;
    private DealListing.ItemsBean.AllProductsAttributesBean weekAllProductsAttributes;
    /**
     * Set while the view is built and read later by both click listeners.
     */
    private String m_Sku;
    private int inofferPrice;

    /**
     * Only the item at pos goes into the bundle, as a Serializable, not the whole list, so pos
     * must be a valid index into response.
     */
    public static Fragment newInstance(Context context, int pos, float scale, List<DealListing.ItemsBean> response) {
        Bundle b = new Bundle();
        b.putInt(POSITON, pos);
        b.putFloat(SCALE, scale);
        b.putSerializable(ITEM, response.get(pos));
        return Fragment.instantiate(context, WeekDealItemFragment.class.getName(), b);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen size is read once here, after the activity is attached, and sizes the card in
        // onCreateView.
        getWidthAndHeight();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without a container there is nothing to attach to, so no view is made.
        if (container == null) {
            return null;
        }

        final int postion = this.getArguments().getInt(POSITON);
        float scale = this.getArguments().getFloat(SCALE);
        LinearLayout linearLayout = null;
        // Each card is half the screen in both directions, for example 540 by 960 on a 1080 by
        // 1920 screen.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        // cycle through the three card layouts by position
        if (postion % 3 == 0) {

            linearLayout = (LinearLayout) inflater.inflate(R.layout.deal_item_one, container, false);

        } else if (postion % 3 == 1) {

            // Positions 1, 4 and 7 land here, since 4 % 3 = 1.
            linearLayout = (LinearLayout) inflater.inflate(R.layout.list_item_two, container, false);

        } else if (postion % 3 == 2) {

            linearLayout = (LinearLayout) inflater.inflate(R.layout.deal_item_third, container, false);

        }
        // Empty beans are used when the bundle has no item. When it has one, only the first entry
        // of its product attributes feeds the icon, the image and the special price.
        DealListing.ItemsBean weekOfDealItem = new DealListing.ItemsBean();
        List<String> imageList = new ArrayList<>();
        weekAllProductsAttributes = new DealListing.ItemsBean.AllProductsAttributesBean();
        if (getArguments().getSerializable(ITEM) != null) {
            weekOfDealItem = (DealListing.ItemsBean) getArguments().getSerializable(ITEM);
            weekAllProductsAttributes = weekOfDealItem.getAll_products_attributes().get(0);

        }

        // The adapter later looks up this root by R.id.root_container to rescale it during swipes.
        CarouselLinearLayout root = linearLayout.findViewById(R.id.root_container);

        linearLayout.setLayoutParams(layoutParams);

        txtv_no_of_days_left = linearLayout.findViewById(R.id.txtv_no_of_days_left);
        relative_no_of_days = linearLayout.findViewById(R.id.relative_no_of_days);
        Relaysoldout = linearLayout.findViewById(R.id.Relaysoldout);

        relative_top_deal_on = linearLayout.findViewById(R.id.relative_top_deal_on);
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
        imageView = linearLayout.findViewById(R.id.img_deal);
        relative_root = linearLayout.findViewById(R.id.relative_root);
        txtv_voucher_price = linearLayout.findViewById(R.id.txtv_voucher_price);
        relflashDeal = linearLayout.findViewById(R.id.rel_flash_deals);
        fdeal = linearLayout.findViewById(R.id.rel_future_deals);

        // Binding is skipped for a destroyed activity, since Glide refuses to start loads for one.
        if (!getActivity().isDestroyed()) {
            if (weekOfDealItem != null) {

                Glide.with(getActivity())
                        .load(weekAllProductsAttributes.getCategory_icon())
                        .thumbnail(0.5f)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(image_category);
                txtv_deal_desc.setText(weekOfDealItem.getName());

                // The product image is decoded at 300 by 300 and shows default_image until it
                // arrives. Both image loads cache source and resized forms on disk.
                Glide.with(getActivity())
                        .load(weekAllProductsAttributes.getImage())
                        .override(300, 300)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.default_image)
                        .into(imageView);

                m_Sku = weekOfDealItem.getSku();

                MathUtils mathUtils = new MathUtils();

                // A discount is shown only when the special price, converted by offerPriceValue,
                // is nonzero, differs from the list price and does not exceed it. For example,
                // price 1000 with special 800 qualifies, while special 1200 or 0 does not.
                if (mathUtils.offerPriceValue(weekAllProductsAttributes.getSpecial_price()) != 0.0 && weekOfDealItem.getPrice() != mathUtils.offerPriceValue(weekAllProductsAttributes.getSpecial_price())
                        && !(mathUtils.offerPriceValue(weekAllProductsAttributes.getSpecial_price()) > weekOfDealItem.getPrice())
                        && mathUtils.offerPriceValue(weekAllProductsAttributes.getSpecial_price()) != 0.0) {
                    // Discounted cards show the list price, offer price, percentage and savings,
                    // and hide the deal text.
                    relative_original_price.setVisibility(View.VISIBLE);
                    frame_percentage.setVisibility(View.VISIBLE);
                    relative_offer_price.setVisibility(View.VISIBLE);

                    txv_offerpercentage.setText(mathUtils.offerPercantage(weekOfDealItem.getPrice(), weekAllProductsAttributes.getSpecial_price()));


                    txtv_original_price.setText(mathUtils.originalPrice(Float.valueOf(weekOfDealItem.getPrice())));

                    txtv_offer_price.setText(mathUtils.offerPrice(weekAllProductsAttributes.getSpecial_price()));
                    txtv_you_save.setText(mathUtils.savePrice(Float.valueOf(weekOfDealItem.getPrice()), weekAllProductsAttributes.getSpecial_price()));
                    txtv_deal_on.setVisibility(View.GONE);

                } else {
                    // Without a discount, the list price goes in the voucher slot and the offer
                    // views are hidden but keep their space.
                    relative_original_price.setVisibility(View.INVISIBLE);
                    relative_voucher_price.setVisibility(View.VISIBLE);
                    txtv_voucher_price.setText(mathUtils.originalPrice(Float.valueOf(weekOfDealItem.getPrice())));
                    frame_percentage.setVisibility(View.INVISIBLE);
                    relative_offer_price.setVisibility(View.INVISIBLE);
                    txtv_deal_on.setVisibility(View.VISIBLE);

                }


                // Runs after the price block, so the status can override txtv_deal_on's text. Its
                // visibility stays as the price block set it, except for status 2.
                updateUiFromDealStatus(weekOfDealItem, weekAllProductsAttributes);

                // Any failure other than ParseException is dropped silently and leaves the
                // countdown views as inflated.
                try {
                    String[] values = new String[0];
                    try {
                        // The time-left text is split on commas: the first part goes to
                        // txtv_no_of_days and the second to txtv_no_of_days_left. A text without a
                        // comma makes values[1] throw after the first part is already set.
                        if (mathUtils.getTimeLeftForDeal(weekOfDealItem.getDeal_end_date()) != null) {
                            values = mathUtils.getTimeLeftForDeal(weekOfDealItem.getDeal_end_date()).split(",");
                            txtv_no_of_days.setText(values[0]);
                            txtv_no_of_days_left.setText(values[1]);
                        } else {


                            // With no time left, the countdown and deal banner are hidden, and
                            // out-of-stock items also show the sold-out banner.
                            if (weekOfDealItem != null) {
                                if (!weekOfDealItem.getAll_products_attributes().get(0).getQuantity_and_stock_status().isIs_in_stock()) {
                                    Relaysoldout.setVisibility(View.VISIBLE);
                                }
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

            /*
            Open the product details screen when the image is clicked.
             */
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both listeners send the same extras: the SKU captured at bind time and
                        // the city id read from preferences at tap time.
                        Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
                        intent.putExtra("m_Sku", m_Sku);
                        intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                        startActivity(intent);

                    }
                });
            /*
            Open the product details screen when the card root is clicked.
             */
                relative_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
                        intent.putExtra("m_Sku", m_Sku);
                        intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                        startActivity(intent);
                    }
                });


                // The starting scale comes from the adapter: 1.0 for a lone card and 0.7
                // otherwise. The adapter's swipe handler changes it afterwards.
                root.setScaleBoth(scale);

            }

        }
        return linearLayout;
    }

    private void getWidthAndHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
    }


    /**
     * update week deal item in view
     **/
    private void updateUiFromDealStatus(DealListing.ItemsBean item, DealListing.ItemsBean.AllProductsAttributesBean productsAttributes) {

        // Stock is checked first, so an out-of-stock item shows as sold out whatever its deal
        // status. A status other than 0, 1 or 2 leaves the card unchanged.
        if (!productsAttributes.getQuantity_and_stock_status().isIs_in_stock()) {
            Relaysoldout.setVisibility(View.VISIBLE);
            relative_no_of_days.setVisibility(View.INVISIBLE);
            txtv_no_of_days_left.setVisibility(View.INVISIBLE);
            relative_top_deal_on.setVisibility(View.GONE);
            txtv_deal_on.setText("Sold out");


        } else if (item.getDeal_status() == 0) {

            // Status 0 shows as expired; the deal banner is hidden but keeps its space.
            relative_top_deal_on.setVisibility(View.INVISIBLE);
            txtv_deal_on.setText("Expired");

        } else if (item.getDeal_status() == 1) {



            relative_top_deal_on.setVisibility(View.VISIBLE);

            // A flash deal, flagged by the string "1", swaps the deal-on icon for the flash
            // banner.
            if (productsAttributes.getFlash_deal().equals("1")) {
                image_is_deal_on.setVisibility(View.GONE);
                relflashDeal.setVisibility(View.VISIBLE);
            } else {
                image_is_deal_on.setVisibility(View.VISIBLE);
                relflashDeal.setVisibility(View.GONE);
            }

            txtv_deal_on.setText("Deal is on");
        } else if (item.getDeal_status() == 2) {
            // Status 2 reads as coming soon. Both deal icons are hidden, the future-deals banner
            // shows, and the deal text becomes visible even if the price block hid it.
            image_is_deal_on.setVisibility(View.GONE);
            relflashDeal.setVisibility(View.GONE);
            txtv_deal_on.setVisibility(View.VISIBLE);
            txtv_deal_on.setText("Coming Soon");
            fdeal.setVisibility(View.VISIBLE);
        }
    }

}
