/*
 * Shows the day's deals. When its view is created it shows a stored JSON listing if one exists;
 * otherwise it opens a progress dialog and asks the presenter to load, and the presenter answers
 * through bindDataOnView, showErrorMessage or showHandelMessage. updateData picks a carousel pager
 * for several deals, a single card for one, or an empty text for none. The single card shows a
 * discount or plain price, a deal status and a countdown, and tapping it opens the product page
 * for its SKU. A local broadcast reloads the deals while the fragment exists.
 */
package com.renlario.dayofdeal.view.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlario.R;
import com.renlario.dayofdeal.presenter.DayOfDealPresenter;
import com.renlario.dayofdeal.presenter.DayOfDealPresenterImpl;
import com.renlario.dayofdeal.view.DayOfDealView;
import com.renlario.dayofdeal.view.adapter.CarouselPagerAdapterDayOfDeal;
import com.renlario.model.DealListing;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.MathUtils;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;
import com.google.gson.Gson;
import com.jackandphantom.circularimageview.RoundedImage;

import java.net.ConnectException;
import java.text.ParseException;
import java.util.List;

/**
 * the DayOfDealFragment
 */


public class DayOfDealFragment extends Fragment implements DayOfDealView {
    private RoundedImage imageView;
    private TextView txtv_deal_desc, txtv_original_price, txtv_offer_price, txtv_you_save, txv_offerpercentage, txtv_voucher_price, txtv_no_of_days_left;
    private RelativeLayout Relaysoldout, relative_root, relative_offer_price, relative_voucher_price, relative_original_price, relative_top_deal_on, relflashDeal, relative_no_of_days;
    private ImageView image_category, image_is_deal_on;
    /**
     * SKU of the deal on the single card, read when the card is tapped.
     */
    private String m_Sku;
    private TextView txtv_deal_on, txtv_no_of_days, emty;
    private FrameLayout frame_percentage;
    private DayOfDealPresenter mPresenter;
    /**
     * Public because the carousel adapter reads its id to rebuild the tags of its page fragments.
     */
    public ViewPager pager;
    private CarouselPagerAdapterDayOfDeal carouselPagerAdapterDayOfDeal;
    /**
     * Created in onCreateView and possibly set to null by onPause; while it is null, showProgress
     * and hideProgress do nothing.
     */
    private ProgressDialog dialog;
    private RelativeLayout fdeal;

    private FooterVisibility footerVisibility;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement FooterVisibility; otherwise the failed cast is rethrown
        // with a message naming the context.
        try {
            footerVisibility = (FooterVisibility) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement HeadlineListener");
        }
    }

    /**
     * Kept as a field because the click listeners read its flash_deal flag at tap time.
     */
    private DealListing.ItemsBean.AllProductsAttributesBean products_attributes;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater localInflater = LayoutInflater.from(container.getContext());
        View view = localInflater.inflate(R.layout.day_deal_layout, container, false);
        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        footerVisibility.setFooterVisibility(View.VISIBLE);
        // The "back_from_flashdeal" broadcast makes mMessageReceiver reload the deals; it is
        // unregistered in onDestroy, not in onDestroyView.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("back_from_flashdeal"));
        initView(view);
        // initPresenter must run before the load below, which calls mPresenter. A non-empty stored
        // string is parsed as a DealListing and shown at once without a request; an empty one
        // shows the dialog and asks the presenter to load.
        initPresenter();
        // show cached deals if available, otherwise load them
        if (!SharedPreferencesManager.getDayOfDeal().equals("")) {
            Gson gson = new Gson();
            DealListing dayOfDealItems = gson.fromJson(SharedPreferencesManager.getDayOfDeal(), DealListing.class);
            updateData(dayOfDealItems);
        } else {
            showProgress();
            mPresenter.loadDayOfDealsData();
        }


        return view;
    }

    private void initView(View view) {
        pager = view.findViewById(R.id.view_pager);
        emty = view.findViewById(R.id.emty);
        relative_root = view.findViewById(R.id.relative_root);
        footerVisibility.setFooterVisibility(View.VISIBLE);
        pager = view.findViewById(R.id.view_pager);
        emty = view.findViewById(R.id.emty);
        relative_root = view.findViewById(R.id.relative_root);
        relative_no_of_days = view.findViewById(R.id.relative_no_of_days);
        Relaysoldout = view.findViewById(R.id.Relaysoldout);
        relative_top_deal_on = view.findViewById(R.id.relative_top_deal_on);
        txtv_deal_on = view.findViewById(R.id.txtv_deal_on);
        txtv_no_of_days = view.findViewById(R.id.txtv_no_of_days);
        relative_original_price = view.findViewById(R.id.relative_original_price);
        relative_offer_price = view.findViewById(R.id.relative_offer_price);
        frame_percentage = view.findViewById(R.id.frame_percentage);
        relative_voucher_price = view.findViewById(R.id.relative_voucher_price);
        image_is_deal_on = view.findViewById(R.id.image_is_deal_on);
        image_category = view.findViewById(R.id.image_category);
        txtv_you_save = view.findViewById(R.id.txtv_you_save);
        txv_offerpercentage = view.findViewById(R.id.txv_offerpercentage);
        txtv_original_price = view.findViewById(R.id.txtv_original_price);
        txtv_offer_price = view.findViewById(R.id.txtv_offer_price);
        txtv_deal_desc = view.findViewById(R.id.txtv_deal_desc);
        imageView = view.findViewById(R.id.img_deal);
        txtv_voucher_price = view.findViewById(R.id.txtv_voucher_price);
        txtv_no_of_days_left = view.findViewById(R.id.txtv_no_of_days_left);
        relflashDeal = view.findViewById(R.id.rel_flash_deals);
        fdeal=view.findViewById(R.id.rel_future_deals);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    public void initPresenter() {
        mPresenter = new DayOfDealPresenterImpl(this);
    }

    /**
     * Needs an attached fragment, because it uses the activity for the screen width and uses the
     * child fragment manager.
     */
    public void setAdapter(List<DealListing.ItemsBean> response) {
        if (isAdded()) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // A negative margin of a quarter of the screen width, for example −270 px on a 1080 px
            // screen, pulls the neighbouring pages into view beside the current one.
            int pageMargin = metrics.widthPixels / 4;
            pager.setPageMargin(-pageMargin);
            // Page fragments go into the child fragment manager, which is where the adapter's
            // getRootView looks them up.
            carouselPagerAdapterDayOfDeal = new CarouselPagerAdapterDayOfDeal(this, getActivity(), getChildFragmentManager(), response);
            pager.setAdapter(carouselPagerAdapterDayOfDeal);
            carouselPagerAdapterDayOfDeal.notifyDataSetChanged();
            pager.addOnPageChangeListener(carouselPagerAdapterDayOfDeal);
            pager.setCurrentItem(0, true);
            // Keeping up to three pages alive on each side keeps their fragments and views
            // findable while they are being scaled.
            pager.setOffscreenPageLimit(3);
        }
    }

    @Override
    public void showProgress() {

        if (dialog != null) {
            dialog.setMessage("Please wait...");
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The dialog is dismissed and dropped only if it is showing; after that, showProgress and
        // hideProgress do nothing until onCreateView makes a new one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    /**
     * Chooses the layout by the number of deals: two or more go to the carousel pager, exactly one
     * to the single card in relative_root, and null or none to the empty text. Each branch sets
     * all three views, so a reload replaces whichever layout was shown before.
     */
    private void updateData(DealListing dayOfDealList) {
        List<DealListing.ItemsBean> response = dayOfDealList.getItems();
        if (response != null && !response.isEmpty() && response.size() > 0) {

            emty.setVisibility(View.GONE);
            if (response.size() > 1) {
                relative_root.setVisibility(View.GONE);
                pager.setVisibility(View.VISIBLE);
                setAdapter(response);
            } else {

                relative_root.setVisibility(View.VISIBLE);
                pager.setVisibility(View.GONE);
                setSingleData(response);
            }

        } else {

            emty.setVisibility(View.VISIBLE);
            pager.setVisibility(View.GONE);
            relative_root.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindDataOnView(List<DealListing.ItemsBean> ItemsList) {

        // The list is stored as JSON under "day_deal" in DealListing form, the same type
        // onCreateView parses stored deals into, and is then shown.
        DealListing dayOfDealList = new DealListing();
        dayOfDealList.setItems(ItemsList);
        SharedPreferencesManager.setPreference("day_deal", new Gson().toJson(dayOfDealList));
        updateData(dayOfDealList);

    }

    @Override
    public void showErrorMessage(Throwable t) {
        // A ConnectException gets a fixed no-internet message, and any other error shows its own
        // message.
        if (t instanceof ConnectException) {
            Utils.showError(getContext(), "Internet is not available");
        } else {
            Utils.showError(getContext(), t.getMessage());
        }
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(getContext(), "Something went wrong");
    }

    /**
     * The passed text is not shown; the general failure message is used instead.
     */
    @Override
    public void onError(String errorMessage) {

        Utils.showError(getContext(), "Something went wrong");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    /**
     * Fills the single card from the first item and its first product attributes. The price check
     * picks the discount or plain layout, and then the deal status, countdown and tap targets are
     * applied.
     */
    private void setSingleData(List<DealListing.ItemsBean> response) {
        if (getActivity() != null && isAdded()) {
            DealListing.ItemsBean item = response.get(0);
            List<DealListing.ItemsBean.AllProductsAttributesBean> dayOfDealProductAttributes = item.getAll_products_attributes();
            products_attributes = dayOfDealProductAttributes.get(0);
            // Glide loads are skipped once the activity is destroyed.
            if (!getActivity().isDestroyed()) {
                if (products_attributes != null && item != null) {
                    Glide.with(getActivity()).load(products_attributes.getCategory_icon()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(image_category);
                    txtv_deal_desc.setText(item.getName());
                    Glide.with(getActivity()).load(products_attributes.getImage()).override(300, 300).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_image).into(imageView);
                }

            }
            m_Sku = item.getSku();
            MathUtils mathUtils = new MathUtils();
            // The discount layout needs a special price that is non-zero and strictly below the
            // list price. With price 100 and special 80 it shows the original, offer, percentage
            // and savings; a special of 0, 100 or 120 shows only the plain voucher price plus the
            // deal-status text.
            if (mathUtils.offerPriceValue(products_attributes.getSpecial_price()) != 0 && item.getPrice() != mathUtils.offerPriceValue(products_attributes.getSpecial_price()) && (!(mathUtils.offerPriceValue(products_attributes.getSpecial_price()) > item.getPrice())) && mathUtils.offerPriceValue(products_attributes.getSpecial_price()) != 0.0f) {
                relative_original_price.setVisibility(View.VISIBLE);
                frame_percentage.setVisibility(View.VISIBLE);
                relative_offer_price.setVisibility(View.VISIBLE);
                txv_offerpercentage.setText(mathUtils.offerPercantage(item.getPrice(), products_attributes.getSpecial_price()));
                txtv_original_price.setText(mathUtils.originalPrice(item.getPrice()));
                txtv_offer_price.setText(mathUtils.offerPrice(products_attributes.getSpecial_price()));
                txtv_you_save.setText(mathUtils.savePrice(item.getPrice(), products_attributes.getSpecial_price()));
                txtv_deal_on.setVisibility(View.GONE);
                // Both branches run the status update after the price layout, because it can
                // overwrite txtv_deal_on and the countdown visibility, for example by showing
                // "Coming Soon" for status 2.
                updateUiFromDealStatus(item, products_attributes);
            } else {
                relative_original_price.setVisibility(View.INVISIBLE);
                relative_voucher_price.setVisibility(View.VISIBLE);
                txtv_voucher_price.setText(mathUtils.originalPrice(item.getPrice()));
                frame_percentage.setVisibility(View.INVISIBLE);
                relative_offer_price.setVisibility(View.INVISIBLE);
                txtv_deal_on.setVisibility(View.VISIBLE);
                updateUiFromDealStatus(item, products_attributes);
            }

            // The outer catch drops any other exception from the countdown, so the tap listeners
            // below are still set.
            try {
                try {
                    // A non-null result is split at its comma: the part before goes to
                    // txtv_no_of_days and the part after to txtv_no_of_days_left. A null result
                    // hides the countdown and the top deal-on bar, and marks an out-of-stock
                    // product as sold out.
                    if (mathUtils.getTimeLeftForDeal(item.getDeal_end_date()) != null) {

                        String[] result = mathUtils.getTimeLeftForDeal(item.getDeal_end_date()).split(",");

                        txtv_no_of_days.setText(result[0]);
                        txtv_no_of_days_left.setText(result[1]);

                    } else {
                        if (item != null) {
                            if (!item.getAll_products_attributes().get(0).getQuantity_and_stock_status().isIs_in_stock()) {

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


            // Both listeners read m_Sku and products_attributes at tap time, so they use the deal
            // bound last. For a flash deal ("1") the host activity is finished before the product
            // page starts.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
                    intent.putExtra("m_Sku", m_Sku);
                    intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                    if(products_attributes.getFlash_deal().equals("1")){
                        getActivity().finish();
                    }
                    startActivity(intent);

                }
            });
            // Tapping anywhere on the card does the same as tapping the image.
            relative_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
                    intent.putExtra("m_Sku", m_Sku);
                    intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                    if(products_attributes.getFlash_deal().equals("1")){
                        getActivity().finish();
                    }
                    startActivity(intent);


                }
            });
        }

    }

    /**
     * Shows the dialog and asks the presenter for fresh deals, the same path as a first load with
     * no stored data.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("message");
            showProgress();
            mPresenter.loadDayOfDealsData();

        }
    };

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView; the presenter then drops its view so that a
        // request still running cannot reach this fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        mPresenter.onDestroy();

    }
    /**
     * First clears the sold-out and future marks and shows the countdown again, as an earlier
     * deal may have changed them. Stock status comes first: an item out of stock is shown as sold
     * out whatever its deal status. Otherwise status 0 is expired, 1 is live, 2 is upcoming; other
     * values change nothing more.
     */
    private void updateUiFromDealStatus(DealListing.ItemsBean item,DealListing.ItemsBean.AllProductsAttributesBean productsAttributes) {
        Relaysoldout.setVisibility(View.GONE);
        fdeal.setVisibility(View.GONE);
        relative_no_of_days.setVisibility(View.VISIBLE);
        txtv_no_of_days_left.setVisibility(View.VISIBLE);
        if (!productsAttributes.getQuantity_and_stock_status().isIs_in_stock()){
            Relaysoldout.setVisibility(View.VISIBLE);
            relative_no_of_days.setVisibility(View.INVISIBLE);
            txtv_no_of_days_left.setVisibility(View.INVISIBLE);
            relative_top_deal_on.setVisibility(View.GONE);
            txtv_deal_on.setText("Sold out");
        }else{
            // Statuses 0 and 1 leave fdeal hidden from the reset above; only status 2 shows the
            // future-deal mark.
            if(item.getDeal_status()==0){
                relative_top_deal_on.setVisibility(View.INVISIBLE);
                txtv_deal_on.setText("Expired");
            }else if(item.getDeal_status()==1){
                relative_top_deal_on.setVisibility(View.VISIBLE);
                if(productsAttributes.getFlash_deal().equals("1")){
                    image_is_deal_on.setVisibility(View.GONE);
                    relflashDeal.setVisibility(View.VISIBLE);
                }else{
                    image_is_deal_on.setVisibility(View.VISIBLE);
                    relflashDeal.setVisibility(View.GONE);
                }
                txtv_deal_on.setText("Deal is on");
            }else if(item.getDeal_status()==2){
                image_is_deal_on.setVisibility(View.GONE);
                relflashDeal.setVisibility(View.GONE);
                txtv_deal_on.setVisibility(View.VISIBLE);
                txtv_deal_on.setText("Coming Soon");
                fdeal.setVisibility(View.VISIBLE);
            }
        }
    }

}
