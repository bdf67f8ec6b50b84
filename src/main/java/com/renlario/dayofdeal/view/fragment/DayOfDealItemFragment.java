/*
 * Builds one card of a deal carousel. newInstance stores the card's position, scale and deal in
 * the fragment arguments. onCreate measures the screen, and onCreateView then sizes the card from
 * that measurement, so onCreate must run first. onCreateView picks one of three layouts from the
 * position and fills in the images, price block, status labels and countdown.
 * updateUiFromDealStatus sets the stock and deal-status views. Tapping the image or the price
 * block opens the product details page for the deal's SKU.
 */
package com.renlario.dayofdeal.view.fragment;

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

public class DayOfDealItemFragment extends Fragment {

    /**
     * Argument key for the card's position, which picks its layout; newInstance and onCreateView
     * must use the same key.
     */
    private static final String POSITON = "position";
    /**
     * Argument key for the scale factor, which onCreateView passes to the carousel root's
     * setScaleBoth.
     */
    private static final String SCALE = "scale";
    private static final String DRAWABLE_RESOURE = "resource";
    /**
     * Argument key for the card's own deal, kept in the Bundle so it survives recreation.
     */
    private static final String ITEM = "item";
    private TextView txtv_no_of_days_left;
    private RelativeLayout relative_no_of_days;
    private RelativeLayout Relaysoldout;
    private RelativeLayout relative_top_deal_on;
    private RoundedImage roundedImage;
    private TextView txtv_deal_on, txv_offerpercentage;
    private TextView txtv_no_of_days;
    private RelativeLayout relative_original_price;
    private RelativeLayout relative_offer_price;
    private FrameLayout frame_percentage;
    private RelativeLayout relative_voucher_price, relative_you_save;
    private ImageView image_is_deal_on, image_category;
    private TextView txtv_you_save, txtv_original_price, txtv_offer_price, txtv_deal_desc;
    private RoundedImage imageView;
    private RelativeLayout relative_root;
    private RelativeLayout relflashDeal, fdeal;
    /**
     * Filled by getWidthAndHeight in onCreate, in pixels. Each card is laid out at half of each,
     * so a 1080x1920 screen gives a 540x960 card.
     */
    private int screenHeight;
    private int screenWidth;
    /**
     * The deal's first attribute entry. It is kept as a field because the click listeners read its
     * flash-deal flag when tapped, after onCreateView has returned.
     */
    private DealListing.ItemsBean.AllProductsAttributesBean dayOfDealProduct;
    private Integer calculatePersentage, finalPersentage;
    private Float persentage;
    /**
     * SKU passed to the product details page. The listeners read it at click time.
     */
    private String m_Sku;
    private String rupee = "\u20B9";
    private float save_price;
    private TextView txtv_voucher_price;
    private Thread thread;

    /**
     * Stores position, scale and the deal at that position in the arguments so they survive
     * recreation.
     */
    public static Fragment newInstance(Context context, int pos, float scale, List<DealListing.ItemsBean> response) {
        Bundle b = new Bundle();
        b.putInt(POSITON, pos);
        b.putFloat(SCALE, scale);
        b.putSerializable(ITEM, response.get(pos));
        return Fragment.instantiate(context, DayOfDealItemFragment.class.getName(), b);

    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, which sizes the card from screenWidth and screenHeight. It
        // needs the fragment to be attached, because getWidthAndHeight calls getActivity.
        getWidthAndHeight();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no parent container the fragment shows no view, so nothing is inflated or bound.
        if (container == null) {
            return null;
        }
        LinearLayout linearLayout = null;
        // The position chooses the layout by its remainder modulo 3. For example, position 4 gives
        // 1, so list_item_two is used.
        final int postion = this.getArguments().getInt(POSITON);
        float scale = this.getArguments().getFloat(SCALE);
        // Half the screen in each direction. It is applied to the inflated card only when a deal
        // is present.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(screenWidth / 2, screenHeight / 2);
        // Cycle through three card layouts by position
        if (postion % 3 == 0) {
             linearLayout = (LinearLayout) inflater.inflate(R.layout.deal_item_one, container, false);
        } else if (postion % 3 == 1) {
             linearLayout = (LinearLayout) inflater.inflate(R.layout.list_item_two, container, false);
        } else if (postion % 3 == 2) {
             linearLayout = (LinearLayout) inflater.inflate(R.layout.deal_item_third, container, false);
        }


        // Read back from the arguments instead of a field, so a recreated fragment binds the same
        // deal.
        final DealListing.ItemsBean dayOfDealItem = (DealListing.ItemsBean) getArguments().getSerializable(ITEM);
        if (dayOfDealItem != null) {


            // The product's first attribute entry drives all price, stock and flash-deal display,
            // so that list must not be empty.
            dayOfDealProduct = dayOfDealItem.getAll_products_attributes().get(0);

            CarouselLinearLayout root = linearLayout.findViewById(R.id.root_container);
            linearLayout.setLayoutParams(params);
            txtv_no_of_days_left = linearLayout.findViewById(R.id.txtv_no_of_days_left);
            relative_no_of_days = linearLayout.findViewById(R.id.relative_no_of_days);
            Relaysoldout = linearLayout.findViewById(R.id.Relaysoldout);
            relative_top_deal_on = linearLayout.findViewById(R.id.relative_top_deal_on);
             // Uses the same id as imageView below, so both fields name one view. Glide loads into
             // it, and the click listener is set on it.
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
            relflashDeal = linearLayout.findViewById(R.id.rel_flash_deals);
            fdeal = linearLayout.findViewById(R.id.rel_future_deals);


            // If the first attribute entry is null, the inflated card is returned without any
            // bound data.
            if (dayOfDealProduct != null && dayOfDealItem != null) {
                // The category icon loads at half-size thumbnail first and is cached on disk in
                // every form. The product image below is decoded at 300x300 and shows
                // default_image until it loads.
                Glide.with(getActivity()).load(dayOfDealProduct.getCategory_icon()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(image_category);
                txtv_deal_desc.setText(dayOfDealItem.getName());
                Glide.with(getActivity()).load(dayOfDealProduct.getImage()).override(300, 300).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_image).into(imageView);
                m_Sku = dayOfDealItem.getSku();
                final MathUtils mathUtils = new MathUtils();

                // The discount view is used only when the offer price is nonzero and strictly
                // below the list price. For example, price 1000 with a special price of 800 shows
                // the discount; a special price of 0, 1000 or 1200 falls to the plain-price
                // branch.
                if (mathUtils.offerPriceValue(dayOfDealProduct.getSpecial_price()) != 0 && !(dayOfDealItem.getPrice() == mathUtils.offerPriceValue(dayOfDealProduct.getSpecial_price())) && !(mathUtils.offerPriceValue(dayOfDealProduct.getSpecial_price()) > dayOfDealItem.getPrice()) && !(mathUtils.offerPriceValue(dayOfDealProduct.getSpecial_price()) == 0)) {


                    relative_original_price.setVisibility(View.VISIBLE);
                    frame_percentage.setVisibility(View.VISIBLE);
                    relative_offer_price.setVisibility(View.VISIBLE);


                    // MathUtils formats all four texts, percentage, list price, offer price and
                    // saving, from the same two price inputs.
                    txv_offerpercentage.setText(mathUtils.offerPercantage(dayOfDealItem.getPrice(), dayOfDealProduct.getSpecial_price()));
                    txtv_original_price.setText(mathUtils.originalPrice(dayOfDealItem.getPrice()));
                    txtv_offer_price.setText(mathUtils.offerPrice(dayOfDealProduct.getSpecial_price()));
                    txtv_you_save.setText(mathUtils.savePrice(dayOfDealItem.getPrice(), dayOfDealProduct.getSpecial_price()));
                    txtv_deal_on.setVisibility(View.GONE);



                    // Called after the price views are set, so status-based visibility takes
                    // precedence. For example, deal status 2 hides txtv_deal_on even though the
                    // plain-price branch made it visible.
                    updateUiFromDealStatus(dayOfDealItem, dayOfDealProduct);

                } else {

                    // The list price moves into the voucher slot. INVISIBLE, rather than GONE,
                    // keeps the hidden price views' space so the card layout does not shift.
                    relative_original_price.setVisibility(View.INVISIBLE);
                    relative_voucher_price.setVisibility(View.VISIBLE);
                    txtv_voucher_price.setText(mathUtils.originalPrice(dayOfDealItem.getPrice()));
                    frame_percentage.setVisibility(View.INVISIBLE);
                    relative_offer_price.setVisibility(View.INVISIBLE);

                    txtv_deal_on.setVisibility(View.VISIBLE);

                    updateUiFromDealStatus(dayOfDealItem, dayOfDealProduct);


                }

                try {
                    // A null result means there is no countdown to show. Otherwise the text is
                    // expected as "days,label" and split on the first comma into two fields; with
                    // no comma, parts[1] throws and the general catch below leaves the countdown
                    // unchanged.
                    if (mathUtils.getTimeLeftForDeal(dayOfDealItem.getDeal_end_date()) != null) {
                        String[] parts = mathUtils.getTimeLeftForDeal(dayOfDealItem.getDeal_end_date()).split(",");
                        txtv_no_of_days.setText(parts[0]);
                        txtv_no_of_days_left.setText(parts[1]);
                    } else {
                        // With no countdown, the countdown and top banner are hidden whatever the
                        // deal status is. This overrides the VISIBLE banner that
                        // updateUiFromDealStatus sets for status 1.
                        if (dayOfDealItem!=null&&!dayOfDealItem.getAll_products_attributes().get(0).getQuantity_and_stock_status().isIs_in_stock()) {
                            Relaysoldout.setVisibility(View.VISIBLE);
                        }

                        relative_no_of_days.setVisibility(View.INVISIBLE);
                        relative_top_deal_on.setVisibility(View.GONE);
                        txtv_no_of_days_left.setVisibility(View.INVISIBLE);

                    }
                } catch (ParseException e) {
                    // getTimeLeftForDeal declares ParseException. A parse failure is logged, and
                    // the countdown keeps its layout defaults.
                    e.printStackTrace();
                } catch (Exception e) {
                    // malformed deal data leaves the countdown as is
                }


                // Opens product details with the SKU and the saved city id. For a flash deal the
                // host activity is finished first; finish only schedules the close, so
                // startActivity on the next line still runs.
                roundedImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
                        intent.putExtra("m_Sku", m_Sku);
                        intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                        // getFlash_deal must be non-null here and in updateUiFromDealStatus,
                        // because equals is called on it.
                        if (dayOfDealProduct.getFlash_deal().equals("1")) {
                            getActivity().finish();
                        }
                        startActivity(intent);
                    }
                });

                // Same behaviour as the image click, so the price block is also a tap target.
                relative_root.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
                        intent.putExtra("m_Sku", m_Sku);
                        intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                        if (dayOfDealProduct.getFlash_deal().equals("1")) {
                            getActivity().finish();
                        }
                        startActivity(intent);
                    }
                });


                // Applies the scale from the arguments to the carousel container.
                root.setScaleBoth(scale);
            }
        }


        // When the arguments hold no deal, the layout is returned inflated but unsized and
        // unbound.
        return linearLayout;
    }

    /**
     * Checks run in priority order: out of stock wins over any deal status, then status 0
     * (expired), 1 (on) and 2 (future). Any other status value changes nothing.
     */
    private void updateUiFromDealStatus(DealListing.ItemsBean dayOfDealItem, DealListing.ItemsBean.AllProductsAttributesBean dayOfDealProduct) {

        if (!dayOfDealProduct.getQuantity_and_stock_status().isIs_in_stock()) {
            Relaysoldout.setVisibility(View.VISIBLE);
            relative_no_of_days.setVisibility(View.INVISIBLE);
            txtv_no_of_days_left.setVisibility(View.INVISIBLE);
            relative_top_deal_on.setVisibility(View.GONE);
            txtv_deal_on.setText("Sold out");
        } else if (dayOfDealItem.getDeal_status() == 0) {
            // The banner is hidden but keeps its space, and the label reads Expired.
            relative_top_deal_on.setVisibility(View.INVISIBLE);
            txtv_deal_on.setText("Expired");

        } else if (dayOfDealItem.getDeal_status() == 1) {
            relative_top_deal_on.setVisibility(View.VISIBLE);
            // A flash deal shows the flash-deal banner in place of the regular deal-on icon.
            if (dayOfDealProduct.getFlash_deal().equals("1")) {
                image_is_deal_on.setVisibility(View.GONE);
                relflashDeal.setVisibility(View.VISIBLE);
            } else {
                image_is_deal_on.setVisibility(View.VISIBLE);
                relflashDeal.setVisibility(View.GONE);
            }
            txtv_deal_on.setText("Deal is on");



        } else if (dayOfDealItem.getDeal_status() == 2) {
            // A future deal hides both deal-on indicators and the status label, and shows only the
            // future-deal badge.
            image_is_deal_on.setVisibility(View.GONE);
            relflashDeal.setVisibility(View.GONE);
            txtv_deal_on.setVisibility(View.GONE);
            fdeal.setVisibility(View.VISIBLE);

        }

    }



    private void getWidthAndHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // Reads the default display's full pixel size. It needs an attached activity, because
        // getActivity supplies the window manager.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        screenHeight = displaymetrics.heightPixels;
        screenWidth = displaymetrics.widthPixels;
    }
}
