/*
 * Shows one deal's product page and runs its purchase flow, including the live flash-deal
 * protocol. onCreate reads the SKU and flags from the intent and asks the presenter for details.
 * bindProductDetailsData then fills the image pager, prices, deal status and related products, and
 * for an active flash deal opens a socket.io session whose "Init" and "DealStatus" replies drive
 * fdServerResponse. Those replies enable Buy Now or start FDTimerService and FDDealStatusService,
 * whose broadcasts (br, fDeal) trigger further "DealStatus" requests. A buy goes through the
 * presenter; bindDataOnView either emits "BuyNowPressed" (flash deal) or opens CheckOutActivity
 * directly, while a 300 ms background thread redraws the countdown until onStop interrupts it.
 */
package com.renlario.pdp.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.renlario.R;
import com.renlario.alldeal.model.AllProductsAttributes;
import com.renlario.base.BaseActivity;
import com.renlario.cart.model.CartBadgeResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.checkout.view.activity.CheckOutActivity;
import com.renlario.dasboard.view.activity.DashBoardActivity;
import com.renlario.flashdeal.FDConnectior;
import com.renlario.flashdeal.FDDealStatusService;
import com.renlario.flashdeal.FDResponse;
import com.renlario.flashdeal.FDTimerService;
import com.renlario.flashdeal.FDUtils;
import com.renlario.flashdeal.FdEventListener;
import com.renlario.giftfriend.view.activity.GiftAFriendActivity;
import com.renlario.login.LoginWebClient;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.CartId;
import com.renlario.model.CartItem;
import com.renlario.model.FinalCartItem;
import com.renlario.model.MediaGalleryEntry;
import com.renlario.pdp.model.ProductDetails;
import com.renlario.pdp.presenter.ProductDetailsPresenter;
import com.renlario.pdp.presenter.ProductDetailsPresenterImpl;
import com.renlario.pdp.view.ProductDetailsView;
import com.renlario.pdp.view.adapter.RelatedProductAdapter;
import com.renlario.review.view.activity.ReviewActivity;
import com.renlario.search.view.activity.SearchActivity;
import com.renlario.selectcity.view.activity.SelectCityActivity;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;
import com.renlario.wishlist.view.activity.WishlistActivity;
import com.github.nkzawa.emitter.Emitter;
import com.github.nkzawa.socketio.client.Socket;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.jackandphantom.circularimageview.RoundedImage;

import java.io.UnsupportedEncodingException;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view (ProductDetailsView), the flash-deal socket listener
 * (FdEventListener), the related-product click target and the click listener for most page
 * widgets; onMapReady and setFooterVisibility are implemented empty, and the map used by
 * locationPopup gets its own callback instead.
 */
public class ProductDetailsPageActivity extends BaseActivity implements View.OnClickListener, OnMapReadyCallback, FooterVisibility, ProductDetailsView, RelatedProductAdapter.RelatedProductListener, FdEventListener {
    private static final String TAG = "ProductDetail";
    /**
     * Set only in bindProductDetailsData and null until the presenter answers, so click handlers,
     * lifecycle methods and the countdown tick either check it or tolerate the resulting
     * exception.
     */
    ProductDetails productData;
    private RecyclerView recyclerView;
    private RelatedProductAdapter adapter;
    private LinearLayout llYouMayLike;
    private String guestCartsToken = "";
    private String rupee = "\u20B9";
    private String guestToken = "";
    /**
     * Discount share of the list price as a float percent, computed in updatePDP and rounded into
     * finalPersentage and calculatePersentage for display.
     */
    private Float persentage;

    private Button btn_buynow, btn_review;
    private ImageView icon_back, whtsap_share, img_gift, mail_share, fb_share, img_close, imgcategory;
    private ImageView next, previous, img_cart, img_wish, tw_share;
    private TextView txt_title, oriznal_price, txv_off, offer_price;
    private TextView txv_deal_timer, bought_text, txt_save, merchant_description;
    private FrameLayout container_percentage, frame_cart_num, addtocart_view, Framelaydealison;
    private LinearLayout container_bougCountBuy;
    private RelativeLayout relaySoldout, relative_voucher_price, offer_price_view, save_price_view, offer_rl;
    private TextView txtv_deal_on, txv_rfndebel, txtv_voucher_price, merchant_address, wait_time;
    private RoundedImage img_deal;
    private Bundle extras;
    /**
     * Static, so every instance of this activity shares one value; each onCreate that has extras
     * overwrites it, and a launch without extras keeps whatever SKU the previous instance left.
     * Add-to-cart and the wishlist intent both read it.
     */
    public static String getSku;
    /**
     * These launch flags come from intent extras and stay false when an extra is missing or the
     * intent has no extras at all.
     */
    private boolean isFromNotification;
    private boolean isFromFutureDeals;
    private boolean isCallFromBuyNow;
    private boolean isFromLogin;
    private ScrollView scroll;
    /**
     * Assigned from productData in bindProductDetailsData; every reader uses only element 0, so
     * binding assumes a non-empty list.
     */
    private List<AllProductsAttributes> listattributes;
    private Integer calculatePersentage;
    private Integer seTofferPrice;
    private Integer save_price;
    private Integer finalPersentage;
    private String cartId;
    //TabBars
    private RelativeLayout rLBg;
    private ToggleButton btn_location, btn_highlights, btn_knowmore, btn_details;
    private List<MediaGalleryEntry> list;
    private TextView locationText;
    private ImageView but_search;
    private ImageView button_location, but_mycart;
    private SupportMapFragment mapviewFragment;
    /**
     * Written by locationPopup just before the map callback reads them; kept as fields so the
     * anonymous OnMapReadyCallback can see the parsed merchant position.
     */
    double latitude = 0, longitude = 0;
    private ProgressDialog progressDialog;
    private ProductDetailsPresenter mPresenter;
    private AddtoCartResponse addtoCartResponse;
    private String token;
    private String tokenId;
    private ViewPagerAdapter viewPagerAdapter;
    private ViewPager viewPager;

    /**
     * Countdown worker: a new one is created on every onStart and interrupted in onStop, so at
     * most one should tick while the page is visible.
     */
    private Thread thread;

    /**
     * Shared socket.io client from the FDConnectior singleton; stays null if the server URI fails
     * to parse in onCreate.
     */
    private Socket mSocket;
    private FDUtils fdUtils;
    /**
     * Set true when the server answers "BuyNowPressed" and forwarded to CheckOutActivity as the
     * "isCallForFlashDeal" extra.
     */
    private boolean isCallForFlashDeal;
    private boolean isBackFromCheckout;
    private FDResponse mFdResponse;
    /**
     * True right after socketReconnect re-opens the socket; the next "Init" then skips registering
     * receivers and restarting the status service, and keeps an already running wait timer.
     * Cleared in onPause and in the waiting-timer branch of "Init".
     */
    private boolean isSocketReconnect;
    private FirebaseAnalytics mFirebaseAnalytics;
    /**
     * Marks a deliberate disconnect from onBackPressed so socketReconnect does not immediately
     * reconnect the socket it closed.
     */
    private boolean isBackPressedCalled;
    /**
     * Guards against restarting FDTimerService while a wait countdown is already running; cleared
     * when Buy Now becomes possible or when the timer broadcast reports it finished.
     */
    private boolean timerServiceStarted;
    /**
     * Set by updateGUI when the wait timer ends; the next "DealStatus" reply that still requires
     * waiting restarts the timer with the fresh wait time and clears it.
     */
    private boolean isWaitingTimerExpired;
    /**
     * Set true only by onBackPressed, the non-flash checkout path of bindDataOnView and the
     * "BuyNowPressed" reply. onStop and onPause detach socket listeners, unregister receivers and
     * stop services only while it is true, so leaving the page any other way keeps them alive
     * until onDestroy.
     */
    private boolean isAppIsNotInBackground;

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_deal_detailpage;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Obtains the socket before any flash-deal logic can run; a URISyntaxException is only
        // printed, leaving mSocket null.
        try {
            mSocket = FDConnectior.getInstance().connectToFDServer();
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }
        // fdUtils sends the socket events (callFDEvents) and supplies the disconnect, error and
        // reconnect listeners attached in bindProductDetailsData.
        fdUtils = new FDUtils(this, this);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        // Registered for the whole activity lifetime and unregistered in onDestroy; a
        // "fd_payment_failure" local broadcast reloads the product details.
        LocalBroadcastManager.getInstance(this).registerReceiver(
                FdCheckoutFailure, new IntentFilter("fd_payment_failure"));
        // onPause dismisses this dialog and sets the field to null, after which showProgress and
        // hideProgress skip it through their null checks.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        mPresenter = new ProductDetailsPresenterImpl(this);
        merchant_address = findViewById(R.id.merchant_address);
        scroll = findViewById(R.id.scroll);

        // getExtras returns null when the launching intent carries none; the flags then keep their
        // false defaults.
        extras = getIntent().getExtras();
        if (extras != null) {
            getSku = extras.getString("m_Sku");
            isFromNotification = extras.getBoolean("is_Frm_notification");
            isFromFutureDeals = extras.getBoolean("isFromFutureDeals");
            isCallFromBuyNow = extras.getBoolean("isCallFromBuyNow");
            isFromFutureDeals = extras.getBoolean("isFromFutureDeals");
            isFromLogin = extras.getBoolean("isFromLogin");
        }
        // Views must be bound here before the future-deal block below touches them and before any
        // presenter callback writes into them.
        tabView();
        initView();
        getProductDetails();
        // A future deal hides every purchase widget and also the wishlist icon, unlike
        // hideWidgetForFutureDeal, which leaves the wishlist visible.
        if (isFromFutureDeals) {
            img_cart.setVisibility(View.INVISIBLE);
            img_gift.setVisibility(View.INVISIBLE);
            btn_buynow.setVisibility(View.INVISIBLE);
            txv_deal_timer.setVisibility(View.INVISIBLE);
            bought_text.setVisibility(View.INVISIBLE);
            img_wish.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Used by updateUIOnDealStatus for expired (0) and coming-soon (2) deals: purchase, gift,
     * timer and bought-count widgets disappear, but the wishlist icon stays available.
     */
    private void hideWidgetForFutureDeal() {
        img_cart.setVisibility(View.INVISIBLE);
        img_gift.setVisibility(View.INVISIBLE);
        btn_buynow.setVisibility(View.INVISIBLE);
        txv_deal_timer.setVisibility(View.INVISIBLE);
        bought_text.setVisibility(View.INVISIBLE);
        img_wish.setVisibility(View.VISIBLE);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
    }

    @Override
    public void setFooterVisibility(int value) {
    }

    /**
     * Also the reload path for FdCheckoutFailure. When the page was opened right after login it
     * also fetches the cart badge; bindProductDetailsData then leaves the progress dialog for
     * bindCartBadgeResponse to hide.
     */
    private void getProductDetails() {

        showProgress();
        mPresenter.showProductDetails();
        if (isFromLogin) {
            mPresenter.getCartBadgeCount();
        }
    }


    /**
     * Runs from bindProductDetailsData after listattributes is set and reads element 0 of it.
     * Example with price 1000 and special price 750: discount 250, persentage 25.0, shown as "25%
     * oFF", save "₹ 250", original "₹ 1000", offer "₹ 750".
     */
    private void updatePDP() {
        if (productData != null) {
            txt_title.setText(productData.getName());

            // The "you may like" row is shown only when related products exist; otherwise it keeps
            // its layout visibility and the adapter is not created.
            if (productData.getRelated_products() != null && !productData.getRelated_products().isEmpty()) {
                llYouMayLike.setVisibility(View.VISIBLE);
                adapter = new RelatedProductAdapter(productData.getRelated_products(), this);
                LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
                adapter.setClickListener(this);
            }

            // Any non-zero wishlist flag selects the filled favourite icon.
            if (productData.getWishlist_flag() != 0) {
                img_wish.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.img_fav_added));
            } else {
                img_wish.setImageDrawable(ContextCompat.getDrawable(this, R.mipmap.img_fav));
            }
            // Glide.with refuses to start a load for a destroyed activity, so the category icon is
            // skipped if the response arrives after destruction.
            if (!isDestroyed()) {
                Glide.with(this)
                        .load(listattributes.get(0).getCategory_icon())
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.default_image)
                        .into(imgcategory);
            }

            Float price = Float.valueOf(productData.getPrice());

            // inPrice, the rounded list price, is what both the voucher price and the struck-out
            // original price display.
            int inPrice = Math.round(price);
            Float offerPrice = listattributes.get(0).getSpecial_price();
            offer_price.setText(rupee + " " + Math.round(offerPrice));
            persentage = (offerPrice / price) * 100;
            Float discounted_price = price - offerPrice;

            // Discount percent is (price - offer) / price * 100; e.g. price 1200 and offer 900
            // give 300 / 1200 * 100 = 25.0, rounded to 25. A zero price would make this division
            // non-finite.
            persentage = (discounted_price / price) * 100;
            finalPersentage = Math.round(persentage);
            calculatePersentage = finalPersentage;
            seTofferPrice = Math.round(offerPrice);
            if (productData.getNo_product_brought() != null) {
                bought_text.setText(productData.getNo_product_brought() + " Bought");
            }
            // Saving in rupees, rounded; for 1200 and 900 the save label reads "₹ 300".
            Float savevalue = price - offerPrice;
            save_price = Math.round(savevalue);
            // No real discount when the special price is 0, equals the list price or exceeds it;
            // e.g. price 500 with special 0 shows a single voucher price "₹ 500" and hides the
            // offer and save rows. Passing true lets a running deal also write "Deal is on".
            if (offerPrice.floatValue() == 0 || price.equals(offerPrice) || offerPrice > price) {
                relative_voucher_price.setVisibility(View.VISIBLE);
                txtv_voucher_price.setText(rupee + " " + (inPrice));
                offer_rl.setVisibility(View.GONE);
                save_price_view.setVisibility(View.GONE);
                updateUIOnDealStatus(true);
            } else {
                updateUIOnDealStatus(false);
                relative_voucher_price.setVisibility(View.GONE);
                offer_rl.setVisibility(View.VISIBLE);
                offer_price_view.setVisibility(View.VISIBLE);
                save_price_view.setVisibility(View.VISIBLE);
                container_percentage.setVisibility(View.VISIBLE);
                txt_save.setText(rupee + " " + (save_price));
                txv_off.setText(calculatePersentage.toString() + "% oFF");
                oriznal_price.setText(rupee + " " + Math.round(inPrice));
            }
        }


    }

    /**
     * Stock is checked first: an out-of-stock deal shows the sold-out overlay and hides cart,
     * count and deal-on views whatever its status. Otherwise deal_status 0 means expired, 1
     * running and 2 coming soon; any other value changes nothing. The flag only decides whether
     * status 1 writes "Deal is on".
     */
    private void updateUIOnDealStatus(boolean showDealIsOn) {
        if (listattributes != null && productData != null) {
            if (listattributes.get(0).getQuantityAndStockStatus().getIsInStock().equals(false)) {
                relaySoldout.setVisibility(View.VISIBLE);
                addtocart_view.setVisibility(View.GONE);
                container_bougCountBuy.setVisibility(View.GONE);
                Framelaydealison.setVisibility(View.GONE);
                txtv_deal_on.setVisibility(View.GONE);
            } else {
                if (productData.getDeal_status() == 0) {
                    relaySoldout.setVisibility(View.GONE);
                    Framelaydealison.setVisibility(View.GONE);
                    hideWidgetForFutureDeal();
                    txtv_deal_on.setVisibility(View.VISIBLE);
                    txtv_deal_on.setText("Expired");
                } else if (productData.getDeal_status() == 1) {
                    Framelaydealison.setVisibility(View.VISIBLE);
                    txtv_deal_on.setVisibility(View.VISIBLE);
                    if (showDealIsOn)
                        txtv_deal_on.setText("Deal is on");
                } else if (productData.getDeal_status() == 2) {
                    hideWidgetForFutureDeal();
                    Framelaydealison.setVisibility(View.INVISIBLE);
                    txtv_deal_on.setVisibility(View.VISIBLE);
                    txtv_deal_on.setText("Coming Soon");
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        updateUi();
        timerUpdate();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Interrupting wakes the worker from Thread.sleep with InterruptedException, which ends
        // its loop.
        if (thread != null) {
            thread.interrupt();
        }
        // Only the socket's connection lifecycle listeners are detached here, and only for an
        // active flash deal after the page was left through back, checkout or "BuyNowPressed".
        if (isAppIsNotInBackground && productData != null) {
            if (isFlashDealActive(productData.getAllProductsAttributes().get(0))) {
                mSocket.off(Socket.EVENT_CONNECT);
                mSocket.off(Socket.EVENT_DISCONNECT);
                mSocket.off(Socket.EVENT_CONNECT_ERROR);
                mSocket.off(Socket.EVENT_ERROR);
                mSocket.off(Socket.EVENT_RECONNECT);
            }
        }
    }

    /**
     * Binds the page widgets and routes most clicks to onClick; the header buttons (city, cart,
     * search) get their own listeners.
     */
    private void initView() {
        mail_share = findViewById(R.id.mail_share);
        txv_rfndebel = findViewById(R.id.txv_rfndebel);
        container_bougCountBuy = findViewById(R.id.container_bougCountBuy);
        addtocart_view = findViewById(R.id.addtocart_view);
        relaySoldout = findViewById(R.id.Relaysoldout);
        txtv_deal_on = findViewById(R.id.txtv_deal_on);

        img_deal = findViewById(R.id.img_deal);
        relative_voucher_price = findViewById(R.id.relative_voucher_price);
        container_percentage = findViewById(R.id.container_percentage);
        btn_review = findViewById(R.id.btn_review);
        offer_rl = findViewById(R.id.offer_rl);
        //imgcategory
        imgcategory = findViewById(R.id.imgcategory);
        Framelaydealison = findViewById(R.id.Framelaydealison);

        offer_price_view = findViewById(R.id.offer_price_view);
        save_price_view = findViewById(R.id.save_price_view);
        txv_deal_timer = findViewById(R.id.txv_deal_timer);

        txtv_voucher_price = findViewById(R.id.txtv_voucher_price);
        viewPager = findViewById(R.id.pager);

        img_gift = findViewById(R.id.img_gift);
        previous = findViewById(R.id.leftarrow);
        next = findViewById(R.id.rightarrow);
        txt_title = findViewById(R.id.txt_title);

        oriznal_price = findViewById(R.id.txt_orginal);
        icon_back = findViewById(R.id.icon_back);
        whtsap_share = findViewById(R.id.whtsap_share);
        tw_share = findViewById(R.id.tw_share);
        fb_share = findViewById(R.id.fb_share);

        offer_price = findViewById(R.id.txt_offer);
        txv_off = findViewById(R.id.txv_off);
        bought_text = findViewById(R.id.txt_itemcount);
        txt_save = findViewById(R.id.txt_save);

        img_wish = findViewById(R.id.img_wish);
        img_cart = findViewById(R.id.img_cart);
        btn_buynow = findViewById(R.id.btn_buynow);
        recyclerView = findViewById(R.id.related_products);
        llYouMayLike = findViewById(R.id.ll_u_may_like);
        wait_time = findViewById(R.id.wait_time);
        icon_back.setVisibility(View.VISIBLE);
        img_cart.setOnClickListener(this);
        previous.setOnClickListener(this);
        next.setOnClickListener(this);
        icon_back.setOnClickListener(this);
        img_gift.setOnClickListener(this);

        whtsap_share.setOnClickListener(this);
        tw_share.setOnClickListener(this);
        mail_share.setOnClickListener(this);
        fb_share.setOnClickListener(this);
        img_wish.setOnClickListener(this);
        btn_buynow.setOnClickListener(this);
        btn_review.setOnClickListener(this);


        // The image pager starts at page 0, so the previous arrow begins hidden; pageChange shows
        // it once the user moves forward.
        previous.setVisibility(View.GONE);

        locationText = findViewById(R.id.show_location);
        but_search = findViewById(R.id.but_search);
        tv_cart_num = findViewById(R.id.tv_cart_num);
        frame_cart_num = findViewById(R.id.frame_cart_num);
        button_location = findViewById(R.id.but_location);

        but_mycart = findViewById(R.id.but_mycart);

        // Finishes this page before opening city selection, passing the stored city name and id
        // with CallFromDash false, so back from there does not return here.
        button_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ProductDetailsPageActivity.this, SelectCityActivity.class);
                intent.putExtra("cityName", SharedPreferencesManager.getCityName());
                intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                intent.putExtra("CallFromDash", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                finish();
                startActivity(intent);
            }
        });

        // Cart and search open their screens on top of this page without finishing it.
        but_mycart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent cartIntent = new Intent(ProductDetailsPageActivity.this, AddtoCartActivity.class);
                cartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(cartIntent);
            }
        });

        but_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(ProductDetailsPageActivity.this, SearchActivity.class);
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(searchIntent);
            }
        });


    }

    /**
     * The four tabs behave like a radio group: onClick checks one and unchecks the rest, and each
     * popup unchecks its tab when closed.
     */
    private void tabView() {
        rLBg = findViewById(R.id.rl_bg);
        btn_location = findViewById(R.id.btn_location);
        btn_highlights = findViewById(R.id.btn_highlights);
        btn_knowmore = findViewById(R.id.btn_knowmore);
        btn_details = findViewById(R.id.btn_details);

        btn_location.setOnClickListener(this);
        btn_highlights.setOnClickListener(this);
        btn_knowmore.setOnClickListener(this);
        btn_details.setOnClickListener(this);
    }

    /**
     * Each call adds one more listener to the same pager; bindProductDetailsData calls it on every
     * bind, and all the listeners set the same arrow visibilities.
     */
    private void pageChange() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {


            }

            @Override
            public void onPageSelected(int position) {
                // Example with 3 images: selecting page 2 hides the next arrow, selecting page 0
                // hides the previous arrow, and page 1 shows both.
                if (position == viewPager.getAdapter().getCount() - 1) {
                    //when scrolling is on last image position. we are hiding the img arrow
                    next.setVisibility(View.GONE);
                } else {
                    //when scrolling is not on last image position. we are show img arrow
                    next.setVisibility(View.VISIBLE);
                }
                if (position == 0) {
                    //when scrolling is on first image position. we are hiding the img arrow
                    previous.setVisibility(View.GONE);
                } else {
                    //when scrolling is not on first image position. we are show img arrow
                    previous.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
    }


    @Override
    protected void onResume() {
        super.onResume();
        updateUi();
        locationText.setText(SharedPreferencesManager.getCityName());


    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_buynow:
                //Buy now flow
                if (SharedPreferencesManager.isLoggedIn()) {
                    showProgress();
                    mPresenter.buyNow();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("buynow", "buynow!");
                    FrameLayout frameLayout = findViewById(R.id.mrl);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        frameLayout.setElevation(5);
                    }
                    Fragment fragment = new LoginWebClient();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    fragment.setArguments(bundle);
                    ft.add(R.id.mrl, fragment);
                    ft.commit();
                }
                break;
            case R.id.btn_details:
                btn_location.setChecked(false);
                btn_highlights.setChecked(false);
                btn_knowmore.setChecked(false);
                btn_details.setChecked(true);
                // Each popup opens only after details are bound, since it reads element 0 of
                // listattributes; before that the tab just changes its checked state.
                if (listattributes != null && !listattributes.isEmpty())
                    dealDetailPopup();
                break;

            case R.id.btn_highlights:
                btn_location.setChecked(false);
                btn_highlights.setChecked(true);
                btn_knowmore.setChecked(false);
                btn_details.setChecked(false);
                if (listattributes != null && !listattributes.isEmpty())
                    highlightsPopupWindow();
                break;

            case R.id.btn_knowmore:
                btn_location.setChecked(false);
                btn_highlights.setChecked(false);
                btn_knowmore.setChecked(true);
                btn_details.setChecked(false);
                if (listattributes != null && !listattributes.isEmpty())
                    knowMorePopupWindow();
                break;

            case R.id.btn_location:
                btn_location.setChecked(true);
                btn_highlights.setChecked(false);
                btn_knowmore.setChecked(false);
                btn_details.setChecked(false);
                btn_location.setChecked(false);
                if (listattributes != null && !listattributes.isEmpty())
                    locationPopup();
                break;


            case R.id.btn_review:
                Intent intent = new Intent(this, ReviewActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;

            // All four share buttons require the deal's name and full URL, so they do nothing
            // until details have loaded.
            case R.id.whtsap_share:
                if (productData != null && productData.getName() != null && productData.getDeal_full_url() != null)
                    shareWhatsapp(this, productData.getName(), productData.getDeal_full_url());
                break;
            case R.id.tw_share:
                if (productData != null && productData.getName() != null && productData.getDeal_full_url() != null)
                    shareTwitter(this, productData.getName(), productData.getDeal_full_url(), "", "");

                break;
            case R.id.mail_share:
                if (productData != null && productData.getName() != null && productData.getDeal_full_url() != null)
                    sendMail();
                break;
            case R.id.fb_share:
                if (productData != null && productData.getName() != null && productData.getDeal_full_url() != null)
                    shareFacebook(this, productData.getName(), productData.getDeal_full_url());
                break;

            case R.id.leftarrow:
                // ViewPager clamps the requested item to its valid range, so the arrows cannot
                // move past the first or last image.
                viewPager.setCurrentItem(viewPager.getCurrentItem() - 1, true);
                break;
            case R.id.rightarrow:
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                break;
            case R.id.icon_back:
                onBackPressed();
                break;
            case R.id.img_cart:
                // First attempt sends an empty confirmation; if the server answers "proceed",
                // showMsgDialog asks the user and retries with "allowed".
                addTocatrt("");
                break;
            case R.id.img_gift:
                // Gift and wishlist need a logged-in user; otherwise the same login fragment
                // opens, but without the "buynow" argument used by the buy flows.
                if (SharedPreferencesManager.isLoggedIn()) {
                    Intent giftAFriend = new Intent(this, GiftAFriendActivity.class);
                    giftAFriend.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(giftAFriend);
                } else {
                    FrameLayout frameLayout = findViewById(R.id.mrl);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        frameLayout.setElevation(5);
                    }
                    Fragment fragment = new LoginWebClient();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.mrl, fragment);
                    ft.commit();
                }
                break;

            case R.id.img_wish:
                if (SharedPreferencesManager.isLoggedIn()) {
                    Intent wishlist = new Intent(this, WishlistActivity.class);
                    wishlist.putExtra("sku", getSku);
                    wishlist.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(wishlist);
                } else {
                    FrameLayout frameLayout = findViewById(R.id.mrl);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        frameLayout.setElevation(5);
                    }
                    Fragment fragment = new LoginWebClient();
                    FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                    ft.add(R.id.mrl, fragment);
                    ft.commit();
                }
                break;


        }
    }

    /**
     * The presenter receives the same authorization header add-to-cart uses; its answer arrives in
     * bindDataViewGetCartId.
     */
    public void getCartId() {
        mPresenter.showGetCartId(userguestToken());
    }


    //Add to cart
    public void addTocatrt(String confirmData) {
        showProgress();
        FinalCartItem finalCartItem = null;
        finalCartItem = new FinalCartItem(new CartItem(getSku, 1), confirmData);

        mPresenter.showAddToCart(userguestToken(), finalCartItem);
    }


    /**
     * Logged-in users send Utils.getAutorizedToken; guests send "bearer " followed by the stored
     * guest token.
     */
    private String userguestToken() {
        return SharedPreferencesManager.isLoggedIn() ? Utils.getAutorizedToken() : "bearer " + SharedPreferencesManager.getGuestToken();
    }

    /**
     * The argument is passed back unchanged as the confirmation string when the user taps Ok;
     * Cancel only closes the dialog and leaves the cart as it was. The dialog cannot be dismissed
     * by touching outside it.
     */
    private void showMsgDialog(String allowed) {
        if (!isDestroyed()) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setMessage("The deal is already present in the cart. \n Do you want to add more?");
            alertDialogBuilder.setCancelable(false);
            alertDialogBuilder.setPositiveButton("Ok",
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showProgress();
                            addTocatrt(allowed);
                            dialog.dismiss();
                        }
                    });
            alertDialogBuilder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });

            AlertDialog alertDialog = alertDialogBuilder.create();
            alertDialog.show();
        }
    }

    /**
     * A status containing "true" with a message containing "proceed" means the deal is already in
     * the cart, so the user is asked before adding again. Any other success stores the server's
     * total quantity in the count preference and the badge; failures show the server message.
     */
    @Override
    public void bindDataOnViewAddtoCart(AddtoCartResponse response) {
        if (response != null) {
            System.out.println("count" + response);
            if (response.getStatus().contains("true")) {
                if (response.getMessage().contains("proceed")) {
                    hideProgress();
                    showMsgDialog("allowed");
                } else {
                    if (response.getTotal_cart_qty() != null) {
                        SharedPreferencesManager.setPreference("", Integer.parseInt(response.getTotal_cart_qty()));
                        tv_cart_num.setText(response.getTotal_cart_qty());
                    }
                    Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
                }
            } else
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * getPackageInfo throws NameNotFoundException when WhatsApp is not installed, which jumps to
     * the toast before any intent is started. The shared text is a fixed prefix followed by the
     * deal URL, sent through a chooser pinned to that package.
     */
    public static void shareWhatsapp(Activity activity, String text, String url) {
        PackageManager pm = activity.getPackageManager();
        try {
            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");
            pm.getPackageInfo("com.whatsapp", PackageManager.GET_META_DATA);
            //Check if package exists or not. If not then code
            //in catch block will be called
            waIntent.setPackage("com.whatsapp");
            waIntent.putExtra(Intent.EXTRA_TEXT, "You will love this deal for sure: " + url);
            activity.startActivity(Intent.createChooser(waIntent, activity.getString(R.string.share_intent_title)));
        } catch (PackageManager.NameNotFoundException e) {
            Toast.makeText(activity, activity.getString(R.string.share_whatsapp_not_instaled), Toast.LENGTH_SHORT)
                    .show();
        }
    }

    /**
     * Builds a tweet-intent URL with every part URL-encoded, e.g. text "Deal A" and url "x/y" give
     * "?text=Deal+A&url=x%2Fy". Empty text becomes an encoded space, and empty via or hashtags are
     * left out.
     */
    public static void shareTwitter(Activity activity, String text, String url, String via,
                                    String hashtags) {
        StringBuilder shareUrl = new StringBuilder();
        shareUrl.append("https://twitter.com/intent/tweet?text=");
        shareUrl.append(TextUtils.isEmpty(text) ? urlEncode(" ") : urlEncode(text));
        if (!TextUtils.isEmpty(url)) {
            shareUrl.append("&url=");
            shareUrl.append(urlEncode(url));
        }
        if (!TextUtils.isEmpty(via)) {
            shareUrl.append("&via=");
            shareUrl.append(urlEncode(via));
        }
        if (!TextUtils.isEmpty(hashtags)) {
            shareUrl.append("&hastags=");
            shareUrl.append(urlEncode(hashtags));
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(shareUrl.toString()));
        // If any resolver's package starts with com.twitter the intent is pinned to it (the last
        // match wins); otherwise the system picks a handler such as a browser.
        List<ResolveInfo> matches = activity.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.toLowerCase().startsWith("com.twitter")) {
                intent.setPackage(info.activityInfo.packageName);
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Opens a mail composer through a mailto: URI with no recipient; the body is the deal name, a
     * newline, then the deal URL. It reads productData directly, so callers check it first.
     */
    private void sendMail() {
        String recepientEmail = "";
        Intent email = new Intent(Intent.ACTION_SENDTO);
        email.setData(Uri.parse("mailto:" + recepientEmail));
        email.putExtra(Intent.EXTRA_SUBJECT, "Hey,check this deal on shop.example,I am sure you will like it!");
        String endofLine = System.getProperty("line.separator");
        String bigtext = productData.getName() + "\n" + productData.getDeal_full_url();
        email.putExtra(Intent.EXTRA_TEXT, bigtext);
        startActivity(email);
    }

    /**
     * Searches ACTION_SEND handlers for the Facebook app and targets its activity component
     * directly. If none is found, it opens the web sharer with the URL appended as given.
     */
    public static void shareFacebook(Activity activity, String text, String url) {
        boolean facebookAppFound = false;
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, url);
        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(url));
        List<ResolveInfo> matches = activity.getPackageManager().queryIntentActivities(shareIntent, 0);
        for (ResolveInfo info : matches) {
            if (info.activityInfo.packageName.contains("com.facebook.katana")) {
                ActivityInfo activityInfo = info.activityInfo;
                ComponentName name = new ComponentName(activityInfo.applicationInfo.packageName, activityInfo.name);
                shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                shareIntent.setComponent(name);
                facebookAppFound = true;
                break;
            }
        }
        if (!facebookAppFound) {
            String sharerUrl = "https://www.facebook.com/sharer/sharer.php?u=" + url;
            shareIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(sharerUrl));
        }
        activity.startActivity(shareIntent);
    }

    /**
     * Shows the deal highlights HTML in a WebView dialog sized to full screen width and the screen
     * height minus 140 px (1920 px tall gives 1780). The dialog is not cancelable, so only the
     * close button or back key, both of which uncheck the tab, can close it.
     */
    private void highlightsPopupWindow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_popup_highlights);
        // img_close is a shared field overwritten by every popup, so it always refers to the most
        // recently opened dialog's close button.
        img_close = dialog.findViewById(R.id.img_close);
        WebView webView = dialog.findViewById(R.id.deal_heighlights);
        webView.setWebChromeClient(new WebChromeClient());
        String myHtmlString = listattributes.get(0).getDeal_highlights();
        webView.loadData(myHtmlString, "text/html", null);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int wwidth = metrics.widthPixels;
        dialog.getWindow().setLayout(wwidth, height - 140);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                btn_highlights.setChecked(false);
            }
        });
        dialog.show();
        // Returning true consumes every key event while the dialog is open; only the back key does
        // anything, dismissing and unchecking the tab.
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    btn_highlights.setChecked(false);
                }
                return true;
            }
        });


    }

    /**
     * Same layout and closing rules as the highlights popup, but loads the terms-and-conditions
     * HTML from the first attribute entry.
     */
    private void knowMorePopupWindow() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_popup_know_before);
        img_close = dialog.findViewById(R.id.img_close);
        WebView webView = dialog.findViewById(R.id.deal_heighlights);
        String myHtmlString = listattributes.get(0).getTerms_conditions();

        webView.loadData(myHtmlString, "text/html", null);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int wwidth = metrics.widthPixels;
        dialog.getWindow().setLayout(wwidth, height - 140);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();

                btn_knowmore.setChecked(false);
            }
        });
        dialog.show();
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    btn_knowmore.setChecked(false);
                }
                return true;
            }
        });

    }

    /**
     * Shows the merchant business description as plain text in a TextView, so any markup in it is
     * displayed literally rather than rendered.
     */
    private void dealDetailPopup() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.activity_popup_deal_details);
        img_close = dialog.findViewById(R.id.img_close);
        TextView detailText = dialog.findViewById(R.id.txt_detail);
        String myHtmlString = listattributes.get(0).getMerchant_business_description();
        detailText.setText(myHtmlString);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int wwidth = metrics.widthPixels;
        dialog.getWindow().setLayout(wwidth, height - 140);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                btn_details.setChecked(false);
            }
        });
        dialog.show();
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    btn_details.setChecked(false);
                }
                return true;
            }
        });
    }

    /**
     * Reuses the single dialog created in onCreate; after onPause nulls it, calls do nothing.
     */
    @Override
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.setMessage("Please wait...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        isSocketReconnect = false;
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
        if (isAppIsNotInBackground && productData != null) {
            if (productData.getAllProductsAttributes().get(0).getFlash_deal().equals("1")) {
                // unregisterReceiver throws IllegalArgumentException for a receiver that was never
                // registered, which happens when "Init" never arrived; the try keeps the service
                // stops below running.
                try {
                    unregisterReceiver(br);
                    unregisterReceiver(fDeal);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                stopService(new Intent(this, FDTimerService.class));
                stopService(new Intent(this, FDDealStatusService.class));
            }
        }
    }

    @Override
    public void bindDataOnView(AddtoCartResponse response) {
        hideProgress();
        addtoCartResponse = response;
        if (response != null) {
            if (response.getStatus() != null && response.getStatus().equals("true")) {
                int count = SharedPreferencesManager.getCountSize() + 1;
                SharedPreferencesManager.setPreference("", count);
                tv_cart_num.setText(String.valueOf(count));
                doincresCart();
                updateUi();
                if (productData != null) {
                    if (isFlashDealActive(productData.getAllProductsAttributes().get(0))) {
                        stopService(new Intent(this, FDTimerService.class));
                        try {
                            stopService(new Intent(this, FDDealStatusService.class));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            if (!mSocket.connected()) {
                                mSocket.connect();
                            }
                            fdUtils.callFDEvents(mSocket, getFdRequest(), this, "BuyNowPressed");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    } else {
                        isAppIsNotInBackground = true;
                        Intent intent = new Intent(this, CheckOutActivity.class);
                        intent.putExtra("productId", String.valueOf(productData.getId()));
                        intent.putExtra("sku", productData.getSku());
                        intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                        intent.putExtra("isCallForFlashDeal", isCallForFlashDeal);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent);
                    }
                }
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_SHORT).show();
            }
        }
    }


    @Override
    public void showErrorMessage(Throwable error) {
        hideProgress();
    }


    @Override
    public void bindGuestCartToken(String response) {
    }

    @Override
    public void bindDataViewGetCartId(CartId response) {
        if (response != null) {
            cartId = response.getCart_id();
            SharedPreferencesManager.setPreference("cart_id", cartId);
            SharedPreferencesManager.setPreference("", 1);
            tv_cart_num.setText(String.valueOf(SharedPreferencesManager.getCountSize()));
        }
    }


    @Override
    public void bindDataOnViewGetCartItem(ExampleGetCart response) {
        SharedPreferencesManager.setPreference("", response.getItems().size());
        tv_cart_num.setText(String.valueOf(SharedPreferencesManager.getCountSize()));
    }

    @Override
    public void onFalseResponseSuccess(String message) {
        hideProgress();
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void bindProductDetailsData(ProductDetails productDetails) {

        if (!isFromLogin) {
            hideProgress();
        }
        scroll.setVisibility(View.VISIBLE);
        productData = productDetails;

        if (isFlashDealActive(productData.getAllProductsAttributes().get(0))) {
            img_cart.setVisibility(View.INVISIBLE);
            img_gift.setVisibility(View.INVISIBLE);
            img_wish.setVisibility(View.VISIBLE);
            wait_time.setVisibility(View.VISIBLE);
            btn_buynow.setEnabled(false);
            // Attaches the socket lifecycle listeners, then either connects (onConnect will send
            // "Init") or, if already connected, sends "Init" now because no connect event will
            // follow. Logged-out users are asked to log in first.
            if (SharedPreferencesManager.isLoggedIn()) {
                mSocket.on(Socket.EVENT_CONNECT, onConnect);
                mSocket.on(Socket.EVENT_DISCONNECT, fdUtils.onDisconnect);
                mSocket.on(Socket.EVENT_CONNECT_ERROR, fdUtils.onConnectError);
                mSocket.on(Socket.EVENT_ERROR, fdUtils.onTimeOutError);
                mSocket.on(Socket.EVENT_RECONNECT, fdUtils.onReconnect);
                if (!mSocket.connected()) {
                    mSocket.connect();
                } else {
                    try {
                        fdUtils.callFDEvents(mSocket, getFdRequest(), this, "Init");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                openLoginForFlashDeal();
            }
        } else if (productData.getDeal_status() == 1) {
            img_cart.setVisibility(View.VISIBLE);
            img_gift.setVisibility(View.VISIBLE);
        }
        list = productData.getMediaGalleryEntries();
        listattributes = productData.getAllProductsAttributes();

        viewPagerAdapter = new ViewPagerAdapter(this, list);
        viewPager.setAdapter(viewPagerAdapter);
        // With zero or one image there is nothing to page to, so the next arrow is hidden.
        if (list.size() <= 1 && list != null) { //only one item is present.
            next.setVisibility(View.GONE);
        }
        updatePDP();

        pageChange();
    }

    @Override
    public void onErrorResponse() {
        hideProgress();
        scroll.setVisibility(View.GONE);
        Utils.showError(ProductDetailsPageActivity.this, "Something went Wrong");
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(this, "Something went wrong");
    }

    @Override
    public void bindCartBadgeResponse(CartBadgeResponse response) {
        hideProgress();
        SharedPreferencesManager.setPreference("", Integer.parseInt(response.getTotal_cart_qty()));
        tv_cart_num.setText(String.valueOf(SharedPreferencesManager.getCountSize()));
    }

    @Override
    public void onRelatedProductListener(ProductDetails.RelatedProductsBean rProductData) {
        Intent intent = new Intent(this, ProductDetailsPageActivity.class);
        intent.putExtra("m_Sku", rProductData.getSku());
        intent.putExtra("city_id", SharedPreferencesManager.getCityId());
        startActivity(intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        isAppIsNotInBackground = true;
        if (mSocket != null && mSocket.connected()) {
            isBackPressedCalled = true;
            mSocket.disconnect();
        }
        // From a notification the dashboard is opened and this page finished instead of plain
        // back. For an active flash deal a "back_from_flashdeal" local broadcast is sent before
        // the normal back.
        if (isFromNotification) {
            startActivity(new Intent(this, DashBoardActivity.class));
            finish();
        } else if (productData != null && productData.getAllProductsAttributes() != null && isFlashDealActive(productData.getAllProductsAttributes().get(0))) {
            sendMessage();
            super.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Inner (non-static) so pages can hide the activity's single fallback image img_deal once a
     * gallery image is bound. Each page inflates product_image_item and Glide loads the file at
     * 300x300.
     */
    public class ViewPagerAdapter extends PagerAdapter {
        Context context;
        List<MediaGalleryEntry> mediaList;
        LayoutInflater inflater;

        public ViewPagerAdapter(Context context, List<MediaGalleryEntry> list) {
            this.context = context;
            this.mediaList = list;
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return mediaList.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // instantiateItem returns the inflated view itself as the page key, so identity
            // comparison is enough.
            return view == o;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.product_image_item, container, false);
            RoundedImage imageView = view.findViewById(R.id.image);
            // Hides the fallback image whenever a gallery page is created.
            if (mediaList.size() > 0) {
                img_deal.setVisibility(View.GONE);
                Glide.with(context).load(mediaList.get(position).getFile())
                        .placeholder(R.drawable.default_image)
                        .override(300, 300)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(imageView);
            }

            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Casts to LinearLayout, so the root of product_image_item must be a LinearLayout or
            // removal throws ClassCastException.
            container.removeView((LinearLayout) object);
        }
    }

    /**
     * Every Java platform must support UTF-8, so the catch is not expected to run; it turns the
     * checked exception into an unchecked one so callers can build strings inline.
     */
    public static String urlEncode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("URLEncoder.encode() failed for " + s);
        }
    }


    /**
     * Shows the merchant's location. The map fragment is looked up by id in the activity's
     * fragment manager, and both close paths remove it from there. Coordinates are parsed from
     * strings only when both are non-null, so missing coordinates leave an empty map and no async
     * setup.
     */
    private void locationPopup() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.location_and_address);
        img_close = dialog.findViewById(R.id.img_close);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int height = metrics.heightPixels;
        int wwidth = metrics.widthPixels;
        dialog.getWindow().setLayout(wwidth, height - 140);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                btn_location.setChecked(false);

                getSupportFragmentManager().beginTransaction().remove(mapviewFragment).commit();
            }
        });
        mapviewFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapview);
        if (productData.getAllProductsAttributes().get(0).getMerchant_latitude() != null &&
                productData.getAllProductsAttributes().get(0).getMerchant_longitue() != null) {

            latitude = Double.parseDouble(productData.getAllProductsAttributes().get(0).getMerchant_latitude());
            longitude = Double.parseDouble(productData.getAllProductsAttributes().get(0).getMerchant_longitue());
            merchant_address.setText(productData.getAllProductsAttributes().get(0).getMerchant_address());

            // When ready the map uses terrain type with a red marker at the merchant, opens that
            // marker's info window with the address, and zooms the camera to level 10 around it.
            mapviewFragment.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap googleMap) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);

                    MarkerOptions markerOptions = new MarkerOptions();
                    markerOptions.position(new LatLng(latitude, longitude))
                            .icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_RED));
                    InfoWindowAdapter markerInfoWindowAdapter = new InfoWindowAdapter(getApplicationContext());
                    googleMap.setInfoWindowAdapter(markerInfoWindowAdapter);

                    Marker marker = googleMap.addMarker(markerOptions);
                    marker.showInfoWindow();
                    googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 10));


                }
            });
        }

        dialog.show();
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                    btn_location.setChecked(false);
                    // commitAllowingStateLoss does not throw if the activity's state has already
                    // been saved, unlike the plain commit on the close button.
                    getSupportFragmentManager().beginTransaction().remove(mapviewFragment).commitAllowingStateLoss();
                }
                return true;
            }
        });


    }

    /**
     * Returning null from getInfoWindow keeps the default window frame and fills it through
     * getInfoContents, which inflates a view showing the merchant address from the first attribute
     * entry.
     */
    private class InfoWindowAdapter implements GoogleMap.InfoWindowAdapter {
        private Context mcontext;

        public InfoWindowAdapter(Context context) {
            this.mcontext = context.getApplicationContext();
        }

        @Override
        public View getInfoWindow(Marker marker) {
            return null;
        }

        @Override
        public View getInfoContents(Marker marker) {
            View v = ((LayoutInflater) mcontext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.custom_info_window, null);
            TextView note = v.findViewById(R.id.note);
            note.setText(productData.getAllProductsAttributes().get(0).getMerchant_address());
            return v;
        }
    }

    @Override
    protected void onDestroy() {
        if (productData != null && productData.getAllProductsAttributes().get(0).getFlash_deal().equals("1")) {
            stopService(new Intent(this, FDTimerService.class));
            stopService(new Intent(this, FDDealStatusService.class));
        }
        // The socket outlives this page: its listeners go with it, however the page was closed.
        if (mSocket != null) {
            mSocket.off(Socket.EVENT_CONNECT, onConnect);
            mSocket.off(Socket.EVENT_DISCONNECT, fdUtils.onDisconnect);
            mSocket.off(Socket.EVENT_CONNECT_ERROR, fdUtils.onConnectError);
            mSocket.off(Socket.EVENT_ERROR, fdUtils.onTimeOutError);
            mSocket.off(Socket.EVENT_RECONNECT, fdUtils.onReconnect);
        }
        try {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(FdCheckoutFailure);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
        mPresenter.onDestroy();
    }


    /**
     * Every 300 ms posts a tick to the UI thread. Any exception inside a tick, such as productData
     * still being null or an unparsable end date, is swallowed, so that tick simply draws nothing.
     */
    private void timerUpdate() {
        thread = new Thread() {
            @Override
            public void run() {
                try {
                    while (!isInterrupted()) {
                        Thread.sleep(300);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    String deal_Date = productData.getDeal_end_date();
                                    // Both dates use "yyyy-MM-dd HH:mm:ss" in the device's default
                                    // time zone; formatting and re-parsing the current time
                                    // truncates it to whole seconds for the remaining-time
                                    // calculation.
                                    SimpleDateFormat datesformet = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    long currentTime = System.currentTimeMillis();
                                    String currentdate = datesformet.format(currentTime);
                                    Date endDate = datesformet.parse(deal_Date);
                                    Date nowDate = datesformet.parse(currentdate);
                                    long serverTime = endDate.getTime();
                                    // Once the end time has passed, an out-of-stock deal shows
                                    // sold out and a stocked one shows "Expired", and the
                                    // purchase, count and deal-on views are hidden on every tick.
                                    if (currentTime >= serverTime) {
                                        if (productData != null) {
                                            if (!productData.getAllProductsAttributes().get(0).getQuantityAndStockStatus().getIsInStock()) {
                                                relaySoldout.setVisibility(View.VISIBLE);
                                                txtv_deal_on.setVisibility(View.GONE);
                                            } else {
                                                txtv_deal_on.setText("Expired");
                                            }
                                        }
                                        addtocart_view.setVisibility(View.GONE);
                                        container_bougCountBuy.setVisibility(View.GONE);
                                        Framelaydealison.setVisibility(View.GONE);
                                    } else {
                                        // Splits the remaining milliseconds into units; e.g.
                                        // 90,061,000 ms is 1 day (86,400,000) leaving 3,661,000,
                                        // then 1 hour leaving 61,000, 1 minute and 1 second.
                                        // Values are not zero-padded.
                                        long diff = Math.abs(endDate.getTime() - nowDate.getTime());
                                        long seconds = 1000;
                                        long minutes = seconds * 60;
                                        long hours = minutes * 60;
                                        long days = hours * 24;
                                        long elapsedDays = diff / days;
                                        diff = diff % days;
                                        long elapsedHours = diff / hours;
                                        diff = diff % hours;
                                        long elapsedMinutes = diff / minutes;
                                        diff = diff % minutes;
                                        long elapsedSeconds = diff / seconds;
                                        // Flash deals show "Ends in H:M:S" in dark red at size 15
                                        // with days dropped, so 1 day 1:1:1 reads "Ends in 1:1:1".
                                        // Other deals show "1 days 1:1:1  Hours left".
                                        if (productData.getAllProductsAttributes().get(0).getFlash_deal().equals("1")) {
                                            txv_deal_timer.setText("Ends in " + elapsedHours + ":" + elapsedMinutes + ":" + elapsedSeconds);
                                            txv_deal_timer.setTextColor(ContextCompat.getColor(ProductDetailsPageActivity.this, R.color.red_dark));
                                            txv_deal_timer.setTextSize((float) 15.0);
                                        } else {
                                            txv_deal_timer.setText(elapsedDays + " days " + elapsedHours + ":" + elapsedMinutes + ":" + elapsedSeconds + "  Hours left");
                                        }

                                    }


                                } catch (Exception e) {

                                }

                            }
                        });
                    }
                } catch (InterruptedException e) {
                }
            }
        };

        thread.start();
    }


    /**
     * For an active flash deal with a logged-in user, attaches the lifecycle listeners and
     * connects (without the reconnect listener); when the deal is not active it opens the login
     * fragment with the "buynow" argument.
     */
    private void getFlashDealProduct(ProductDetails productData) {
        if (isFlashDealActive(productData.getAllProductsAttributes().get(0))) {
            if (SharedPreferencesManager.isLoggedIn()) {
                mSocket.on(Socket.EVENT_CONNECT, onConnect);
                mSocket.on(Socket.EVENT_DISCONNECT, fdUtils.onDisconnect);
                mSocket.on(Socket.EVENT_CONNECT_ERROR, fdUtils.onConnectError);
                mSocket.on(Socket.EVENT_ERROR, fdUtils.onTimeOutError);
                mSocket.connect();
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("buynow", "buynow!");
            FrameLayout frameLayout = findViewById(R.id.mrl);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                frameLayout.setElevation(5);
            }
            Fragment fragment = new LoginWebClient();
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            fragment.setArguments(bundle);
            ft.add(R.id.mrl, fragment);
            ft.commit();
        }

    }

    /**
     * All four conditions must hold: details bound, flash flag exactly "1", in stock and deal
     * status 1. Example: flag "1" and in stock but status 2 gives false, so the page treats it as
     * coming soon. The in-stock Boolean is unboxed, so it must not be null.
     */
    private boolean isFlashDealActive(AllProductsAttributes allProductsAttributes) {
        return productData != null && allProductsAttributes.getFlash_deal().equals("1") && allProductsAttributes.getQuantityAndStockStatus().getIsInStock() && productData.getDeal_status() == 1;
    }

    /**
     * Every value is sent as a string; a JSONException is only printed, and the object is returned
     * with whatever keys were added before it.
     */
    private JSONObject getFdRequest() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("customerid", String.valueOf(SharedPreferencesManager.getCustomerID()));
            jsonObject.put("productId", String.valueOf(productData.getId()));
            jsonObject.put("sku", productData.getSku());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public void fdServerResponse(FDResponse fdResponse) {
        switch (fdResponse.getMessage().getEventName()) {
            case "Init":
                mSocket.off("DealStatus");
                // Only on a first "Init" (not after socketReconnect) are the countdown receivers
                // registered and the status service restarted; stopping before starting makes it
                // begin a new run instead of receiving another start command.
                if (!isSocketReconnect) {
                    try {
                        registerReceiver(fDeal, new IntentFilter("your_package_name"
                                + ".countdown_DEAL_STATUS"));
                        registerReceiver(br, new IntentFilter("your_package_name"
                                + ".countdown_br"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    stopService(new Intent(this, FDTimerService.class));
                    stopService(new Intent(this, FDDealStatusService.class));
                    startService(new Intent(this, FDDealStatusService.class));
                }

                // canBuy enables Buy Now. Out of stock with a positive quantity means waiting, so
                // the wait timer and status service start. Out of stock with no quantity shows
                // sold out. A waiting-timer reply starts the timer unless this is a reconnect and
                // a timer is already running.
                if (fdResponse.getMessage().canBuy()) {
                    btn_buynow.setEnabled(true);
                    btn_buynow.setText("BUY NOW");
                    wait_time.setText("Flash Deal!!!");
                    timerServiceStarted = false;
                } else if (fdResponse.getMessage().isOutOfStock()) {
                    // A null or "0" quantity falls through to sold out; a non-numeric quantity
                    // would make parseInt throw.
                    if (fdResponse.getMessage().getQty() != null && Integer.parseInt(fdResponse.getMessage().getQty()) > 0) {
                        btn_buynow.setEnabled(false);
                        btn_buynow.setText("Please wait...");
                        startTimerService(fdResponse.getMessage().getWaitTime());
                        stopService(new Intent(this, FDDealStatusService.class));
                        startService(new Intent(this, FDDealStatusService.class));
                        timerServiceStarted = true;
                    } else {
                        relaySoldout.setVisibility(View.VISIBLE);
                        addtocart_view.setVisibility(View.GONE);
                        container_bougCountBuy.setVisibility(View.GONE);
                        Framelaydealison.setVisibility(View.GONE);
                        txtv_deal_on.setVisibility(View.GONE);
                    }
                } else if (fdResponse.getMessage().showWaitingATimer()) {
                    btn_buynow.setEnabled(false);
                    btn_buynow.setText("Please wait...");
                    if (!isSocketReconnect) {
                        startTimerService(fdResponse.getMessage().getWaitTime());
                        timerServiceStarted = true;
                    } else {
                        isSocketReconnect = false;
                        if (!timerServiceStarted) {
                            stopService(new Intent(this, FDTimerService.class));
                            startTimerService(fdResponse.getMessage().getWaitTime());
                            timerServiceStarted = true;
                        }
                    }
                    stopService(new Intent(this, FDDealStatusService.class));
                    startService(new Intent(this, FDDealStatusService.class));
                }


                break;

            // Reply to a status poll. canBuy stops the wait timer and enables Buy Now while the
            // status service restarts for continued polling. Waiting states start the timer only
            // if none is running.
            case "DealStatus":
                mSocket.off("DealStatus");
                if (fdResponse.getMessage().canBuy()) {
                    stopService(new Intent(this, FDTimerService.class));
                    stopService(new Intent(this, FDDealStatusService.class));

                    startService(new Intent(this, FDDealStatusService.class));
                    timerServiceStarted = false;
                    btn_buynow.setEnabled(true);
                    btn_buynow.setText("BUY NOW");
                    wait_time.setText("Flash Deal!!!");
                } else if (fdResponse.getMessage().isOutOfStock()) {
                    if (fdResponse.getMessage().getQty() != null && Integer.parseInt(fdResponse.getMessage().getQty()) > 0) {
                        btn_buynow.setEnabled(false);
                        btn_buynow.setText("Please wait...");
                        try {
                            if (!timerServiceStarted) {
                                stopService(new Intent(this, FDTimerService.class));
                                startTimerService(fdResponse.getMessage().getWaitTime());
                                timerServiceStarted = true;
                            }

                            stopService(new Intent(this, FDDealStatusService.class));
                            startService(new Intent(this, FDDealStatusService.class));
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                        // Trace after a wait ends: updateGUI sets this flag and clears
                        // timerServiceStarted, so the block above starts a timer, and this block
                        // stops it and restarts it with the reply's wait time, leaving exactly one
                        // running timer.
                        if (isWaitingTimerExpired) {
                            try {
                                stopService(new Intent(this, FDTimerService.class));
                                startTimerService(fdResponse.getMessage().getWaitTime());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            isWaitingTimerExpired = false;

                        }
                    } else {
                        relaySoldout.setVisibility(View.VISIBLE);
                        addtocart_view.setVisibility(View.GONE);
                        container_bougCountBuy.setVisibility(View.GONE);
                        Framelaydealison.setVisibility(View.GONE);
                        txtv_deal_on.setVisibility(View.GONE);
                    }
                } else if (fdResponse.getMessage().showWaitingATimer()) {
                    btn_buynow.setEnabled(false);
                    btn_buynow.setText("Please wait...");
                    try {
                        if (!timerServiceStarted) {
                            stopService(new Intent(this, FDTimerService.class));
                            startTimerService(fdResponse.getMessage().getWaitTime());
                            timerServiceStarted = true;
                        }
                        stopService(new Intent(this, FDDealStatusService.class));
                        startService(new Intent(this, FDDealStatusService.class));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    if (isWaitingTimerExpired) {
                        try {
                            stopService(new Intent(this, FDTimerService.class));
                            startTimerService(fdResponse.getMessage().getWaitTime());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        isWaitingTimerExpired = false;

                    }

                }
                break;
            // Server accepted the flash-deal purchase: the flags mark the page as left for
            // checkout so onPause and onStop tear down, and CheckOutActivity receives the product,
            // SKU, city and the server's wait time.
            case "BuyNowPressed":
                mSocket.off("DealStatus");
                isCallForFlashDeal = true;
                isAppIsNotInBackground = true;
                isBackFromCheckout = true;
                mFdResponse = fdResponse;
                Intent intent = new Intent(this, CheckOutActivity.class);
                intent.putExtra("productId", String.valueOf(productData.getId()));
                intent.putExtra("sku", productData.getSku());
                intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                intent.putExtra("isCallForFlashDeal", isCallForFlashDeal);
                if (mFdResponse != null) {
                    intent.putExtra("waitTime", fdResponse.getMessage().getWaitTime());
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                break;
            // A payment timeout only detaches the status listener; the page is refreshed through
            // FdCheckoutFailure when that broadcast arrives.
            case "PaymentTimeout":
                mSocket.off("DealStatus");
                break;
        }
    }

    @Override
    public void socketReconnect() {
        if (!isBackPressedCalled) {
            mSocket.off(Socket.EVENT_CONNECT);
            mSocket.disconnect();
            mSocket.on(Socket.EVENT_CONNECT, onConnect);
            mSocket.connect();
            isSocketReconnect = true;
        }
    }

    /**
     * Passes the server's wait time to FDTimerService in the "waitTimer" extra; the service's
     * countdown and "finished" broadcasts come back through br.
     */
    private void startTimerService(int waitTimer) {
        Intent intent = new Intent(this, FDTimerService.class);
        intent.putExtra("waitTimer", waitTimer);
        startService(intent);
    }

    /**
     * socket.io delivers events on its own thread, so the work hops to the UI thread; connected()
     * is checked again because the socket may have dropped before the runnable runs.
     */
    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mSocket.connected()) {
                        try {
                            fdUtils.callFDEvents(mSocket, getFdRequest(), ProductDetailsPageActivity.this, "Init");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        }
    };

    /**
     * On a "buyNow" message, runs the same presenter buy-now call as the logged-in Buy Now button;
     * onDestroy unregisters it.
     */
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("message").equals("buyNow")) {
                showProgress();
                mPresenter.buyNow();
            }
        }
    };

    /**
     * The message value is read but not used; any payment-failure broadcast reloads the product,
     * which reruns the flash-deal setup in bindProductDetailsData.
     */
    private BroadcastReceiver FdCheckoutFailure = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String value = intent.getStringExtra("message");
            getProductDetails();
        }
    };

    /**
     * Forwards wait-timer countdown ticks and completion to updateGUI.
     */
    private BroadcastReceiver br = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateGUI(intent);
        }
    };
    /**
     * When the status service reports "finished", polls the server with "DealStatus".
     */
    private BroadcastReceiver fDeal = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("finished") != null) {

                getDealStaus();
            }
        }
    };

    /**
     * A "countdown" extra is shown as received. A "finished" extra marks the wait as expired,
     * clears the running-timer guard, hides the label and polls the server; one intent may carry
     * both.
     */
    private void updateGUI(Intent intent) {
        if (intent.getStringExtra("countdown") != null) {
            wait_time.setVisibility(View.VISIBLE);
            wait_time.setText(intent.getStringExtra("countdown"));
        }
        if (intent.getStringExtra("finished") != null) {
            try {
                isWaitingTimerExpired = true;
                timerServiceStarted = false;
                wait_time.setVisibility(View.GONE);
                fdUtils.callFDEvents(mSocket, getFdRequest(), this, "DealStatus");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void getDealStaus() {
        try {
            fdUtils.callFDEvents(mSocket, getFdRequest(), this, "DealStatus");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when a logged-out user opens a flash deal. "No" re-enables Buy Now so a later tap
     * reaches the login fragment through onClick; "Yes" opens that fragment now with the "buynow"
     * argument.
     */
    private void openLoginForFlashDeal() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.open_login);
        TextView no = dialog.findViewById(R.id.textid_no);
        TextView yes = dialog.findViewById(R.id.textid_yes);
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;

        dialog.getWindow().setLayout(width, height);

        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btn_buynow.setEnabled(true);
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("buynow", "buynow!");
                FrameLayout frameLayout = findViewById(R.id.mrl);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    frameLayout.setElevation(5);
                }
                Fragment fragment = new LoginWebClient();
                FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
                fragment.setArguments(bundle);
                ft.add(R.id.mrl, fragment);
                ft.commit();
            }
        });
        dialog.show();
    }

    /**
     * Sends a "back_from_flashdeal" local broadcast with the "fd_back_button" extra for other
     * screens to react to leaving a flash deal.
     */
    private void sendMessage() {
        Intent intent = new Intent("back_from_flashdeal");
        intent.putExtra("fd_back_button", "fd_back_button");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
