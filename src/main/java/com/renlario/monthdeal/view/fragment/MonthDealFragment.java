/*
 * Shows the month's deals, either as a swipeable carousel or as one detailed deal card. When its
 * view is created, it renders a cached listing string at once if one is stored; otherwise it shows
 * a progress dialog and asks MonthDealPresenterImpl to load. bindDataOnView stores each listing it
 * receives as JSON and renders it. updateData chooses the empty text, the single card filled by
 * setSingleData, or the pager filled by setAdapter. A local broadcast with action
 * "custom-event-name" asks the presenter to reload.
 */
package com.renlario.monthdeal.view.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import com.renlario.model.DealListing;
import com.renlario.monthdeal.presenter.MonthDealPresenter;
import com.renlario.monthdeal.presenter.MonthDealPresenterImpl;
import com.renlario.monthdeal.view.MonthDealView;
import com.renlario.monthdeal.view.adapter.CarouselPagerAdapterMonthOfDeal;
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

public class MonthDealFragment extends Fragment implements MonthDealView {
    private MonthDealPresenter mPresenter;
    /**
     * Public so CarouselPagerAdapterMonthOfDeal can read the pager id when it builds its fragment
     * tags.
     */
    public ViewPager pager;
    private TextView emty;
    private RelativeLayout relative_root, Relaysoldout;
    private CarouselPagerAdapterMonthOfDeal carouselPagerAdapterMonthOfDeal;
    private ProgressDialog dialog;
    private TextView txtv_deal_on, txv_offerpercentage, txtv_no_of_days, txtv_deal_desc, txtv_original_price, txtv_offer_price, txtv_voucher_price, txtv_no_of_days_left, txtv_you_save;
    private RelativeLayout relative_original_price, relative_voucher_price, relative_no_of_days, relative_offer_price, relative_top_deal_on;
    private FrameLayout frame_percentage;
    private RoundedImage imageView;
    private ImageView image_category, image_is_deal_on;
    /**
     * Sku of the deal shown on the single card; the click listeners read it at click time, not
     * when they are set.
     */
    private String m_Sku;
    private FooterVisibility footerVisibility;
    private RelativeLayout relflashDeal, fdeal;
    /**
     * The first attributes entry of the single deal, from which the card takes its images, special
     * price and stock.
     */
    private DealListing.ItemsBean.AllProductsAttributesBean products_attributes;

    /**
     * Registered in onCreateView and unregistered in onDestroy; any matching broadcast triggers a
     * fresh load through the presenter.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            intent.getStringExtra("message");
            mPresenter.loadMonthDealsData();
        }
    };

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
        try
        {
            // The host activity must implement FooterVisibility; otherwise attaching fails with a
            // ClassCastException that carries the context's text.
            footerVisibility =(FooterVisibility) context;
        }catch (ClassCastException e){
            throw new ClassCastException(context.toString()
                    + " must implement HeadlineListener");

        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Inflates with the container's context, so a null container would fail here.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.month_deal_layout, container, false);
        // Works because onAttach runs before onCreateView and has already set footerVisibility.
        footerVisibility.setFooterVisibility(View.VISIBLE);
        pager = view.findViewById(R.id.view_pager);
        emty =  view.findViewById(R.id.emty);
        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        // Views and presenter must exist before the data branch below, since updateData and
        // loadMonthDealsData use them.
        initView(view);
        initPresenter();
        relative_root =  view.findViewById(R.id.relative_root);
        emty =  view.findViewById(R.id.emty);

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver,
                new IntentFilter("custom-event-name"));

        // A non-empty cached listing is shown without a network call and without the progress
        // dialog.
        if(!SharedPreferencesManager.getMonthDeal().equals("")){
            DealListing monthDealList = new Gson().fromJson(SharedPreferencesManager.getMonthDeal(), DealListing.class);
            updateData(monthDealList);
        }else{
            showProgress();
            mPresenter.loadMonthDealsData();
        }

        return view;
    }

    /**
     * Caches the single-deal card's views; setSingleData and updateUiFromDealStatus write to them
     * without null checks.
     */
    private void initView(View view) {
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
        fdeal = view.findViewById(R.id.rel_future_deals);
    }

    public void initPresenter(){
        mPresenter = new MonthDealPresenterImpl(this);

    }

    public void setAdapter(List<DealListing.ItemsBean> response){
        // Skips the work when the fragment is no longer added, since getChildFragmentManager and
        // the activity are needed below.
        if(isAdded()) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null) {
                getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            }
            // A negative margin of a quarter of the screen width makes neighbouring pages overlap
            // the current one. On a 1080-pixel-wide screen the margin is -270; with no activity
            // the metrics stay zero and the margin is 0.
            int pageMargin = ((metrics.widthPixels / 4));
            pager.setPageMargin(-pageMargin);
            carouselPagerAdapterMonthOfDeal = new CarouselPagerAdapterMonthOfDeal(this, getActivity(), getChildFragmentManager(), response);


            pager.setAdapter(carouselPagerAdapterMonthOfDeal);
            carouselPagerAdapterMonthOfDeal.notifyDataSetChanged();
            // This second adapter stays on the pager and is the one registered as the page
            // listener. Its new listing id gives its fragments tags apart from the first
            // adapter's.
            carouselPagerAdapterMonthOfDeal = new CarouselPagerAdapterMonthOfDeal(this, getActivity(), getChildFragmentManager(), response);
            pager.setAdapter(carouselPagerAdapterMonthOfDeal);
            carouselPagerAdapterMonthOfDeal.notifyDataSetChanged();
            // The adapter scales pages from scroll events, so it must listen to the same pager it
            // feeds.
            pager.addOnPageChangeListener(carouselPagerAdapterMonthOfDeal);
            pager.setCurrentItem(0, true);
            // Keeps up to three pages on each side alive, so their fragments and views exist when
            // onPageScrolled looks them up by tag.
            pager.setOffscreenPageLimit(3);
        }
    }


    @Override
    public void showProgress() {
        // The dialog is created only in onCreateView and dropped in onPause, so after a pause this
        // shows nothing until the view is created again.
        if(dialog!=null)
        {
        dialog.setMessage("Please wait...");
        dialog.setCancelable(false);
        dialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if(dialog!=null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override public void onPause() {
        super.onPause();
        // Dismissing here keeps the dialog from outliving the visible fragment; later showProgress
        // and hideProgress calls then do nothing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }


    private void updateData(DealListing monthDealList){
        List<DealListing.ItemsBean> response = monthDealList.getItems();
        // For example, three items go to the carousel, one item to the single card, and a null or
        // empty list to the empty text.
        if(response!=null && !response.isEmpty() && response.size()>0)
        {

            emty.setVisibility(View.GONE);

            if(response.size()>1)
            {
                relative_root.setVisibility(View.GONE);
                pager.setVisibility(View.VISIBLE);
                setAdapter(response);

            }
            else
            {
                relative_root.setVisibility(View.VISIBLE);
                pager.setVisibility(View.GONE);
                setSingleData(response);

            }

        }
        else
        {

            emty.setVisibility(View.VISIBLE);
            pager.setVisibility(View.GONE);
            relative_root.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindDataOnView(List<DealListing.ItemsBean> response) {
        // Wraps the list in a fresh DealListing so the cached JSON has the same shape that
        // onCreateView parses back with Gson.
        DealListing monthDealList = new DealListing();
        monthDealList.setItems(response);
        // Stored before rendering, so the next view creation can show this listing at once.
        SharedPreferencesManager.setPreference("month_deal", new Gson().toJson(monthDealList));
        updateData(monthDealList);
    }
    private void setSingleData(final List<DealListing.ItemsBean> response){

        // Guards against calls that arrive after the fragment has left its activity.
        if (getActivity() != null && isAdded()) {

            DealListing.ItemsBean item = response.get(0);
            // Uses only the first deal and its first attributes entry; that list must hold at
            // least one entry.
            List<DealListing.ItemsBean.AllProductsAttributesBean> all_pr_item = response.get(0).getAll_products_attributes();
            products_attributes=all_pr_item.get(0);




                // Glide cannot start a load for a destroyed activity, so the images and the name
                // are skipped in that case.
                if (!getActivity().isDestroyed()) {

                    // A half-size thumbnail loads first, and all sizes are cached on disk.
                    Glide.with(getActivity()).load(products_attributes.getCategory_icon())
                            .thumbnail(0.5f)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(image_category);

                    txtv_deal_desc.setText(item.getName());

                    Glide.with(getActivity()).load(products_attributes.getImage())
                            .override(300, 300)
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.default_image)
                            .into(imageView);

                }

            m_Sku=item.getSku();

            MathUtils mathUtils = new MathUtils();
            // The offer layout is used only when the special price gives a nonzero value below the
            // list price. With a price of 100, a special price worth 80 shows the offer; one worth
            // 0, 100 or 120 shows the plain voucher price.
            if (mathUtils.offerPriceValue(products_attributes.getSpecial_price()) != 0.0 && item.getPrice() != mathUtils.offerPriceValue(products_attributes.getSpecial_price()) && !(mathUtils.offerPriceValue(products_attributes.getSpecial_price()) > item.getPrice()) && mathUtils.offerPriceValue(products_attributes.getSpecial_price()) != 0.0f) {
                relative_original_price.setVisibility(View.VISIBLE);
                frame_percentage.setVisibility(View.VISIBLE);
                relative_offer_price.setVisibility(View.VISIBLE);
                txv_offerpercentage.setText(mathUtils.offerPercantage(item.getPrice(), products_attributes.getSpecial_price()));
                txtv_original_price.setText(mathUtils.originalPrice(item.getPrice()));
                txtv_offer_price.setText(mathUtils.offerPrice(products_attributes.getSpecial_price()));
                txtv_you_save.setText(mathUtils.savePrice(item.getPrice(), products_attributes.getSpecial_price()));
                txtv_deal_on.setVisibility(View.GONE);
                // Both branches end here, so the stock and deal-status marks are reset and set
                // again for every deal shown.
                updateUiFromDealStatus(item,products_attributes);
            } else {

                relative_original_price.setVisibility(View.INVISIBLE);
                relative_voucher_price.setVisibility(View.VISIBLE);
                txtv_voucher_price.setText(mathUtils.originalPrice(item.getPrice()));
                frame_percentage.setVisibility(View.INVISIBLE);
                relative_offer_price.setVisibility(View.INVISIBLE);
                txtv_deal_on.setVisibility(View.VISIBLE);
                updateUiFromDealStatus(item,products_attributes);
            }

            try {
                try {
                    // The time-left text must hold at least two comma-separated parts: the first
                    // goes to the days box and the second to the days-left label. A text with
                    // fewer parts throws, and the outer catch absorbs it.
                    if (mathUtils.getTimeLeftForDeal(item.getDeal_end_date()) != null) {
                        String[] values = mathUtils.getTimeLeftForDeal(item.getDeal_end_date()).split(",");
                        txtv_no_of_days.setText(values[0]);
                        txtv_no_of_days_left.setText(values[1]);
                    } else {
                        // With no time left to show, the countdown boxes are hidden. The sold-out
                        // mark appears when the first attributes entry is out of stock.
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

            // The listeners are set after the countdown block, so its failures do not stop the
            // card from opening the product details page with the sku and city id.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
                    intent.putExtra("m_Sku", m_Sku);
                    intent.putExtra("city_id",SharedPreferencesManager.getCityId());
                    startActivity(intent);
                }
            });
            relative_root.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(getActivity(), ProductDetailsPageActivity.class);
                    intent.putExtra("m_Sku", m_Sku);
                    intent.putExtra("city_id",SharedPreferencesManager.getCityId());
                    startActivity(intent);
                }
            });
        }
    }
    @Override
    public void showErrorMessage(Throwable t) {

        // A connection failure gets a fixed message; any other error shows its own message text.
        if (t instanceof ConnectException) {

            Utils.showError(getContext(),"Internet is not available");
        } else {
            Utils.showError(getContext(),t.getMessage());
        }

    }

    @Override
    public void showHandelMessage() {
        Utils.showError(getContext(),"Something went wrong");
    }


    @Override
    public void onDestroy()
    {
        // Unregisters the receiver registered in onCreateView so broadcasts stop reaching this
        // fragment.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        // Lets the presenter release its work once the fragment is destroyed.
        mPresenter.onDestroy();
    }


    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * First clears the sold-out and future marks and shows the countdown again, as an earlier
     * deal may have changed them. Stock comes first, so an out-of-stock item shows "Sold out"
     * whatever its deal status; statuses 0, 1 and 2 mean expired, active and future, and any other
     * value changes nothing more.
     */
    private void updateUiFromDealStatus(DealListing.ItemsBean item, DealListing.ItemsBean.AllProductsAttributesBean productsAttributes){
        Relaysoldout.setVisibility(View.GONE);
        fdeal.setVisibility(View.GONE);
        relative_no_of_days.setVisibility(View.VISIBLE);
        txtv_no_of_days_left.setVisibility(View.VISIBLE);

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
            // A flash deal, marked by the string "1", shows the flash banner instead of the
            // deal-on image; the flag must not be null.
            if (productsAttributes.getFlash_deal().equals("1")) {
                image_is_deal_on.setVisibility(View.GONE);
                relflashDeal.setVisibility(View.VISIBLE);
            } else {
                image_is_deal_on.setVisibility(View.VISIBLE);
                relflashDeal.setVisibility(View.GONE);
            }
            txtv_deal_on.setText("Deal is on");
        } else if (item.getDeal_status() == 2) {
            // A future deal hides the deal-on text and banners and shows the future-deal panel in
            // their place.
            image_is_deal_on.setVisibility(View.GONE);
            relflashDeal.setVisibility(View.GONE);
            txtv_deal_on.setVisibility(View.GONE);
            fdeal.setVisibility(View.VISIBLE);
        }
    }
}
