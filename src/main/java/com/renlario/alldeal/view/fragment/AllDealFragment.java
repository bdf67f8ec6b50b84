/*
 * Shows the all-deals screen: a swipeable carousel when the listing has several deals, a single
 * deal card when it has one, and an empty view when it has none. On creation it draws a cached
 * listing from SharedPreferencesManager.getAllDeal() if one exists, and otherwise asks
 * AllDealPresenter for one. The presenter answers through bindDataOnView, which stores the JSON
 * and routes it to updateData. The fields sortKey, dealCategory and price hold the current query,
 * and every sort pick, filter pick or filter clear rewrites them and asks the presenter again. Two
 * bottom sheets show the sort and filter options, and the host activity must implement
 * FooterVisibility.
 */
package com.renlario.alldeal.view.fragment;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.renlario.alldeal.presenter.AllDealPresenter;
import com.renlario.alldeal.presenter.AllDealPresenterImpl;
import com.renlario.alldeal.view.AllDealView;
import com.renlario.alldeal.view.adapter.CarouselPagerAdapterAllDeal;
import com.renlario.alldeal.view.adapter.FilterDataAdapter;
import com.renlario.alldeal.view.adapter.SortDataAdapter;
import com.renlario.model.DealListing;
import com.renlario.myaccount.model.Categories;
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

public class AllDealFragment extends Fragment implements  AllDealView, View.OnClickListener,
        SortDataAdapter.ItemListener, FilterDataAdapter.ItemListener {
    /**
     * First attributes entry of the deal shown on the single card, set by setSingleData and read
     * again when the card is filled.
     */
    private DealListing.ItemsBean.AllProductsAttributesBean products_attributes;
    public CarouselPagerAdapterAllDeal adapterCaLinear;
    public LinearLayout linearLayoutSort;
    /**
     * Behaviors of the sort sheet and the filter sheet, created in initView from their layouts.
     */
    private BottomSheetBehavior mBottomSheetBehavior,mBottomSheetBehaviorFilter;

    public ViewPager pager;
    private RelativeLayout Relaysoldout,relative_root, relative_original_price, relative_voucher_price, relative_offer_price;
    private ImageView image_is_deal_on, image_category;
    private TextView txtv_you_save, txv_offerpercentage, txtv_original_price, txtv_offer_price, txtv_voucher_price, txtv_no_of_days, txtv_deal_on, txtv_no_of_days_left,txtv_deal_desc;
    private RoundedImage imageView;
    private RelativeLayout relative_top_deal_on, relative_no_of_days,relflashDeal,fdeal;
    private FrameLayout frame_percentage;
    private TextView emty,clearFilter,txt_filter;
    private SortDataAdapter mAdapter;
    private FilterDataAdapter mFilterAdapter;
    private AllDealPresenter mPresenter;
    /**
     * sortKey, dealCategory and price are sent with every getAllDeal call, and an empty string
     * means no choice. The category and price filters exclude each other, so setting one clears
     * the other. m_Sku is the SKU of the single deal card, passed on to the product details page.
     */
    private String m_Sku, sortKey = "", dealCategory = "", price = "";
    /**
     * Sort and filter options kept from the last non-empty listing, so the sheets can be filled
     * when their icons are tapped.
     */
    private List<DealListing.SortOptionBean> sortOptionBeanList;
    private List<DealListing.NavigationBean> navigationBeanList;
    private RecyclerView recyclerView,recyclerViewFilter;
    public LinearLayout linearLayoutFilter;
    private CoordinatorLayout coordinatorLayout;
    private final String rupee = "₹";
    private int inofferPrice;
    private Double persentage;
    /**
     * Created in initView. onPause dismisses it and sets it to null if it is showing, and after
     * that showProgress and hideProgress do nothing for this view.
     */
    private ProgressDialog dialog;
    private FooterVisibility footerVisibility;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            footerVisibility = (FooterVisibility)context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement HeadlineListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.all_deal_layout, container, false);
        footerVisibility.setFooterVisibility(View.VISIBLE);
        // Reload requests from a flash deal screen arrive here, and onDestroy removes this
        // receiver.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("back_from_flashdeal"));
        initView(view);
        // A non-empty cached JSON string is parsed with Gson and shown without a network call.
        // Otherwise the progress dialog opens and a fetch starts with the current, still empty,
        // sort and filter values.
        if (!SharedPreferencesManager.getAllDeal().equals("")) {
            Gson gson = new Gson();
            DealListing dealListing = gson.fromJson(SharedPreferencesManager.getAllDeal(), DealListing.class);
            updateData(dealListing);
        } else {
            showProgress();
            // The last two arguments are always empty strings in this class.
            mPresenter.getAllDeal(sortKey, dealCategory,price, "","");
        }
        // Neither sheet callback acts on state changes or sliding; they only satisfy the
        // BottomSheetCallback contract.
        mBottomSheetBehaviorFilter.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                switch (newState) {
                }
            }
            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        mBottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                 switch (newState) {
                     case BottomSheetBehavior.STATE_HIDDEN:
                         break;
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {

            }
        });
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerViewFilter = view.findViewById(R.id.recyclerView_filter);
        recyclerViewFilter.setHasFixedSize(true);
        recyclerViewFilter.setLayoutManager(new LinearLayoutManager(getActivity()));
        view.findViewById(R.id.iv_sort).setOnClickListener(this);
        view.findViewById(R.id.iv_filter).setOnClickListener(this);
        // Drops both the price and category filters but keeps sortKey, hides the filter label and
        // this button, then reloads.
        clearFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                price = "";
                dealCategory = "";
                txt_filter.setText("");
                txt_filter.setVisibility(View.GONE);
                clearFilter.setVisibility(View.GONE);
                showProgress();
                mPresenter.getAllDeal(sortKey, dealCategory,price, "", "");
            }
        });
        return view;
    }

    /**
     * Chooses the layout by item count. For example, 3 items show the pager, 1 item shows the
     * single card in relative_root, and a null or empty list shows only the empty view. The sort
     * and filter lists are replaced only when items exist, so an empty result leaves the earlier
     * sheet options in place.
     */
    private void updateData(DealListing response) {
        if (response != null && response.getItems() != null && !response.getItems().isEmpty()) {
            sortOptionBeanList = response.getSort_option();
            navigationBeanList = response.getNavigation();
            emty.setVisibility(View.GONE);
            if (response.getItems().size() > 1) {
                relative_root.setVisibility(View.GONE);
                pager.setVisibility(View.VISIBLE);
                setAdapter(response.getItems());
            } else {
                relative_root.setVisibility(View.VISIBLE);
                pager.setVisibility(View.GONE);
                setSingleData(response.getItems());
            }
        } else {
            emty.setVisibility(View.VISIBLE);
            pager.setVisibility(View.GONE);
            relative_root.setVisibility(View.GONE);
        }
    }

    /**
     * Also builds the presenter, so it must run before any getAllDeal call.
     */
    private void initView(View view) {
        pager = view.findViewById(R.id.view_pager);
        emty = view.findViewById(R.id.emty);
        relative_root = view.findViewById(R.id.relative_root);
        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        pager = view.findViewById(R.id.view_pager);
        emty = view.findViewById(R.id.emty);
        mPresenter = new AllDealPresenterImpl(this);
        relative_root = view.findViewById(R.id.relative_root);
        coordinatorLayout = view.findViewById(R.id.coordinatorLayout);
        linearLayoutSort = view.findViewById(R.id.bottom_sheet);
        linearLayoutFilter = view.findViewById(R.id.bottom_sheet_filter);
        mBottomSheetBehaviorFilter = BottomSheetBehavior.from(linearLayoutFilter);
        mBottomSheetBehavior = BottomSheetBehavior.from(linearLayoutSort);
        // With a peek height of 0 the collapsed sort sheet is fully hidden until iv_sort expands
        // it.
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehavior.setPeekHeight(0);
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
        clearFilter = view.findViewById(R.id.clear_filter);
        txt_filter = view.findViewById(R.id.txt_filter);
        fdeal = view.findViewById(R.id.rel_future_deals);

    }

    @Override
    public void onResume() {
        super.onResume();
    }
    /**
     * Does nothing unless the fragment is attached and has an activity, because it needs the
     * window's display metrics.
     */
    public void setAdapter(List<DealListing.ItemsBean> response) {
        if(isAdded()) {
            DisplayMetrics metrics = new DisplayMetrics();
            if (getActivity() != null) {
               getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
                // A negative margin of a quarter of the screen width pulls the neighbouring pages
                // in, so they overlap the current one. For example, a width of 1080 px gives a
                // margin of -270 px.
                int pageMargin = metrics.widthPixels/4;
                pager.setPageMargin(-(pageMargin));
                adapterCaLinear = new CarouselPagerAdapterAllDeal(AllDealFragment.this, getActivity(), getChildFragmentManager(), response);
                pager.setAdapter(adapterCaLinear);
                adapterCaLinear.notifyDataSetChanged();
                // The carousel adapter also listens for page changes on the pager.
                pager.addOnPageChangeListener(adapterCaLinear);
                pager.setCurrentItem(0, true);
                // Keeps three pages on each side of the current one alive, so swiping does not
                // rebuild them.
                pager.setOffscreenPageLimit(3);
            }
        }
    }

    @Override
    public void showProgress() {
        // The dialog cannot be cancelled by the user, so only hideProgress or onPause closes it.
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
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void bindDataOnView(DealListing response) {
        SharedPreferencesManager.setPreference("all_deal_data", new Gson().toJson(response));
        updateData(response);
    }

    @Override
    public void getCategories(List<Categories> categories) {
            if(categories != null && categories.size() > 0){
                for(int i = 0; i < categories.size(); i++){
                    if(categories.get(i).getLabel().equals("All Deals")){
                        SharedPreferencesManager.setPreference("all_deal", categories.get(i).getKey());
                    }
                }
            }
    }

    public void showSortDataOnView(List<DealListing.SortOptionBean> sortOptionBeans) {
        // A null list leaves the current adapter in place, and otherwise a new adapter is built
        // each time the sheet opens.
        if (sortOptionBeans != null) {
            sortOptionBeanList = sortOptionBeans;
            mAdapter = new SortDataAdapter(sortOptionBeanList, this);
            recyclerView.setAdapter(mAdapter);
        }
    }
    public void showFilterDataOnView(List<DealListing.NavigationBean> navigationBeans) {
        // Same pattern as the sort sheet. A non-null list also hides the empty view.
        if (navigationBeans != null) {
            navigationBeanList = navigationBeans;
            getFilterList(navigationBeans);
            mFilterAdapter = new FilterDataAdapter(navigationBeanList, this, getActivity());
            recyclerViewFilter.setAdapter(mFilterAdapter);
            emty.setVisibility(View.GONE);
        }
    }
    @Override
    public void showErrorMessage(Throwable error) {
        // A ConnectException gets a message about missing internet, and any other error gets the
        // generic message.
        if (error instanceof ConnectException) {
            Utils.showError(getContext(), "Internet is not available");
        } else {
            Utils.showError(getContext(), "Something went wrong");
        }
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(getContext(), "Something went wrong");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_sort:
                linearLayoutFilter.setVisibility(View.GONE);
                linearLayoutSort.setVisibility(View.VISIBLE);
                mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                showSortDataOnView(sortOptionBeanList);
                break;
            case R.id.iv_filter:
                linearLayoutSort.setVisibility(View.GONE);
                linearLayoutFilter.setVisibility(View.VISIBLE);
                mBottomSheetBehaviorFilter.setState(BottomSheetBehavior.STATE_EXPANDED);
                showFilterDataOnView(navigationBeanList);
                break;
         }
    }
    @Override
    public void onItemClick(String item, String value,String category) {
        // The carousel adapter only exists when more than one deal is listed
        if (adapterCaLinear != null) {
            adapterCaLinear.notifyDataSetChanged() ;
        }
        if(category.equals("price")){
            price = value;
            dealCategory = "";
            if(item.startsWith("-")){
                item = "0" + item;
            }else if(item.endsWith("-")){
                item = item + "above";
            }
            txt_filter.setText("Price: "+item);
        }else {
            dealCategory = value;
            price = "";
            txt_filter.setText("Category: "+item);
        }
        txt_filter.setVisibility(View.VISIBLE);
        clearFilter.setVisibility(View.VISIBLE);
        showProgress();
        mPresenter.getAllDeal(sortKey, dealCategory,price,"","");
        mBottomSheetBehaviorFilter.setState(BottomSheetBehavior.STATE_COLLAPSED);
        mBottomSheetBehaviorFilter.setPeekHeight(0);
    }

    private void getFilterList(List<DealListing.NavigationBean> navigationBeans) {
        if(navigationBeans != null){
            for(int i = 0; i < navigationBeans.size(); i++){
                navigationBeans.get(i).getPrice();
            }
        }
    }

    @Override
    public void onItemClick(String item, String value) {
        if (adapterCaLinear != null) {
            adapterCaLinear.notifyDataSetChanged();
        }
        sortKey = value;
        showProgress();
        mPresenter.getAllDeal(sortKey, dealCategory, price,"","");
        mBottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Fills the card from the first item and from that item's first attributes entry. get(0)
     * throws if the attributes list is empty. The listeners are attached even if the countdown
     * step below fails.
     */
    private void setSingleData(List<DealListing.ItemsBean> response) {
        if(getActivity() != null&&isAdded()){
            DealListing.ItemsBean item = response.get(0);
            List<DealListing.ItemsBean.AllProductsAttributesBean> all_pr_item = item.getAll_products_attributes();
            products_attributes = all_pr_item.get(0);
            // Images are loaded only while the activity is not destroyed, since Glide.with needs a
            // live activity.
            if (!getActivity().isDestroyed() && products_attributes != null && item != null) {
                Glide.with(getActivity()).load(products_attributes.getCategory_icon()).thumbnail(0.5f).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).into(image_category);
                txtv_deal_desc.setText(item.getName());
                Glide.with(getActivity()).load(products_attributes.getImage()).override(300, 300).crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_image).into(imageView);
            }
            m_Sku = item.getSku();
            MathUtils mathUtils = new MathUtils();
            // The offer layout is used only when the value MathUtils.offerPriceValue derives from
            // the special price is non-zero and strictly below the item price. For example, a
            // price of 1000 with a derived 750 shows the discount, the percentage and the saving.
            // A derived 1000, 1200 or 0 falls to the plain voucher price branch.
            if (mathUtils.offerPriceValue(products_attributes.getSpecial_price())!= 0.0 && !(item.getPrice() == mathUtils.offerPriceValue(products_attributes.getSpecial_price())) && !(mathUtils.offerPriceValue(products_attributes.getSpecial_price()) > item.getPrice())&& mathUtils.offerPriceValue(products_attributes.getSpecial_price()) != 0.0f) {
                relative_original_price.setVisibility(View.VISIBLE);
                frame_percentage.setVisibility(View.VISIBLE);
                relative_offer_price.setVisibility(View.VISIBLE);
                txv_offerpercentage.setText(mathUtils.offerPercantage(item.getPrice(), products_attributes.getSpecial_price()));
                txtv_original_price.setText(mathUtils.originalPrice(item.getPrice()));
                txtv_offer_price.setText(mathUtils.offerPrice(products_attributes.getSpecial_price()));
                txtv_you_save.setText(mathUtils.savePrice(item.getPrice(), products_attributes.getSpecial_price()));
                txtv_deal_on.setVisibility(View.GONE);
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
            try {
                try {
                    // The time left is expected as two comma-separated parts: the first goes to
                    // txtv_no_of_days and the second to txtv_no_of_days_left. A null result means
                    // no countdown: the countdown and the top banner are hidden, and sold out is
                    // shown when the first attributes entry is out of stock.
                    if (mathUtils.getTimeLeftForDeal(item.getDeal_end_date()) != null) {
                        String day_left_hour = mathUtils.getTimeLeftForDeal(item.getDeal_end_date());
                        String[] parts = day_left_hour.split(",");
                        txtv_no_of_days.setText(parts[0]);
                        txtv_no_of_days_left.setText(parts[1]);
                    } else {
                        if (item != null && !(item.getAll_products_attributes()).get(0).getQuantity_and_stock_status().isIs_in_stock()) {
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
            // The image and the whole card both open the product details page with the SKU and the
            // city id from preferences.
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
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
        super.onDestroy();
        mPresenter.onDestroy();
    }
    /**
     * A "back_from_flashdeal" broadcast reloads with every query argument empty, but sortKey,
     * dealCategory and price keep their values, so later sort or filter picks resend them.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String message = intent.getStringExtra("message");
            showProgress();
            mPresenter.getAllDeal("", "", "","","");
        }
    };

    /**
     * First clears the sold-out and future marks and shows the countdown again, as an earlier
     * deal on this card may have changed them. Stock status takes priority over deal status.
     * Status 0 marks the deal expired, 1 marks it as on, and 2 marks it as coming soon and shows
     * the future deal layout. Any other status changes nothing more. With status 1, a flash_deal
     * of "1" shows the flash badge in place of the deal-on image.
     */
    private void updateUiFromDealStatus(DealListing.ItemsBean item, DealListing.ItemsBean.AllProductsAttributesBean products_attributes) {
        Relaysoldout.setVisibility(View.GONE);
        fdeal.setVisibility(View.GONE);
        relative_no_of_days.setVisibility(View.VISIBLE);
        txtv_no_of_days_left.setVisibility(View.VISIBLE);
        if (!products_attributes.getQuantity_and_stock_status().isIs_in_stock()) {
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
            if(products_attributes.getFlash_deal().equals("1")){
                image_is_deal_on.setVisibility(View.GONE);
                relflashDeal.setVisibility(View.VISIBLE);
            }else{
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
