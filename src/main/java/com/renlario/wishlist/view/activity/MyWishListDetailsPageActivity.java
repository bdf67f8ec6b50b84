/*
 * Shows the items of one wishlist, chosen by the name passed in the launching intent, and lets the
 * user search, move, delete or add each item to the cart. On create it asks the presenter for all
 * wishlists. bindDataOnView puts the items of the wishlist with the matching name into listItems
 * and keeps every other wishlist in mOtherWishLists as move targets. Row taps arrive through
 * onClick(View,int), which sends presenter requests for the item the adapter shows at that
 * position. The presenter's results come back through the bind callbacks, which hide the progress
 * dialog, toast the server message and usually reload the wishlists so the list reflects the change.
 */
package com.renlario.wishlist.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.base.BaseActivity;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.cart.view.activity.AddtoCartActivity;
import com.renlario.model.ResponseWishlistAddtocart;
import com.renlario.model.SharedResponse;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.search.view.activity.SearchActivity;
import com.renlario.selectcity.view.activity.SelectCityActivity;
import com.renlario.utility.ClickListener;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;
import com.renlario.wishlist.model.WishListItem;
import com.renlario.wishlist.model.WishListItemArray;
import com.renlario.wishlist.presenter.MenuWishListDetailsPresenter;
import com.renlario.wishlist.presenter.MenuWishListDetailsPresenterImpl;
import com.renlario.wishlist.view.MenuWishListDetailsView;
import com.renlario.wishlist.view.adapter.MoveWishlistAdapter;
import com.renlario.wishlist.view.adapter.WishListDetailsPageAdapter;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("ALL")

public class MyWishListDetailsPageActivity extends BaseActivity implements View.OnClickListener, ClickListener, MenuWishListDetailsView, MoveWishlistAdapter.MoveWishlistItemListener, WishListDetailsPageAdapter.ClickWishlistItemListener {

    private RecyclerView recyclerView;
    /**
     * Items of the wishlist being shown. This stays null until bindDataOnView finds a wishlist
     * whose name equals wishListName, so the click and filter paths check it first.
     */
    private List<WishListItemArray> listItems;
    private WishListDetailsPageAdapter adapter;
    private MenuWishListDetailsPresenter presenter;
    private ProgressDialog progressDialog;
    private ImageView icon_back, but_search, but_mycart, button_location;
    private TextView locationText, wishlistName, productCount;
    private EditText et_search;
    private ImageButton btn_search;
    private RecyclerView list_movewishlist;
    private MoveWishlistAdapter moveWishlistAdapter;
    private Bundle extras;
    private String wishListName;
    /**
     * Items whose names matched the latest search text; it is rebuilt on every keystroke and read
     * by the search button.
     */
    private List<WishListItemArray> wishListItemList;
    /**
     * The user's other wishlists, meaning every one except the shown one; these are the choices
     * offered in the move dialog.
     */
    private List<WishListItem> mOtherWishLists;
    /**
     * Row index of the last add-to-cart tap, kept so that a reply asking to proceed can resend the
     * request for the same item.
     */
    private int mPosition;
    /**
     * Target wishlist id last reported by the move dialog's adapter through wishlistItemId; it is
     * null until the adapter reports one.
     */
    private String mWishlistId;


    @Override
    protected int getLayoutResourceId() {
        return R.layout.wishlist_details;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutResourceId());

        this.progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        presenter = new MenuWishListDetailsPresenterImpl(this);
        // The name from the extras selects which wishlist bindDataOnView shows; if it is absent,
        // no wishlist matches and nothing is listed.
        extras = getIntent().getExtras();
        if (extras != null) {
            wishListName = extras.getString("wishList_name");
        }
        // initView must run before the load request and before the text watcher is attached, since
        // it looks up et_search and the views that results are bound into.
        initView();
        presenter.getWishList();

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke only prepares the filtered list; the visible list changes when
                // the search button is pressed.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every return to the foreground, so the label always shows the currently
        // stored city.
        locationText.setText(SharedPreferencesManager.getCityName());
        updateUi();
    }

    @Override
    protected void onPause() {
        super.onPause();
        updateUi();
        // The dialog is dismissed and dropped so it is not left attached to a paused window;
        // showProgress creates a new one when it is next needed.
        if (this.progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private void initView() {

        btn_search = findViewById(R.id.btn_search);
        et_search = findViewById(R.id.et_search);
        icon_back = findViewById(R.id.icon_back);
        recyclerView = findViewById(R.id.list_view);
        wishlistName = findViewById(R.id.txt_head);
        productCount = findViewById(R.id.txt_no);

        // Depends on wishListName having already been read from the extras in onCreate.
        wishlistName.setText(wishListName);
        locationText = findViewById(R.id.show_location);
        locationText = findViewById(R.id.show_location);
        but_search = findViewById(R.id.but_search);
        button_location = findViewById(R.id.but_location);
        but_mycart = findViewById(R.id.but_mycart);

        // Each header shortcut finishes this screen before starting the next, so this screen is no
        // longer on the back stack. This one passes the stored city name and id, with CallFromDash
        // set to false.
        button_location.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MyWishListDetailsPageActivity.this, SelectCityActivity.class);
                intent.putExtra("cityName", SharedPreferencesManager.getCityName());
                intent.putExtra("city_id", SharedPreferencesManager.getCityId());
                intent.putExtra("CallFromDash", false);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MyWishListDetailsPageActivity.this.finish();
                startActivity(intent);

            }
        });

        but_mycart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent cartIntent = new Intent(MyWishListDetailsPageActivity.this, AddtoCartActivity.class);
                cartIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MyWishListDetailsPageActivity.this.finish();
                startActivity(cartIntent);
            }
        });
        but_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent searchIntent = new Intent(MyWishListDetailsPageActivity.this, SearchActivity.class);
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MyWishListDetailsPageActivity.this.finish();
                startActivity(searchIntent);
            }
        });
        icon_back.setVisibility(View.VISIBLE);
        icon_back.setOnClickListener(this);
    }


    /**
     * Rebuilds wishListItemList from listItems by a case-insensitive substring match on each
     * item's name; for example, typing "tv" matches "Smart TV". Nothing happens while listItems is
     * still null.
     */
    void filter(CharSequence s) {

        wishListItemList = new ArrayList<>();
        if (listItems != null) {
            for (WishListItemArray wishListItem : listItems) {
                if (wishListItem.getName().toUpperCase().contains(s.toString().toUpperCase())) {
                    wishListItemList.add(wishListItem);
                }
            }
            // The listener is replaced on every call so the button always applies the newest match
            // list. With no matches the list is hidden and the count label keeps its old value.
            btn_search.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (wishListItemList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.filterList(wishListItemList);
                        // The count shows only the matches; for example, 3 of 10 items matching
                        // gives "NUMBER OF DEALS: 3".
                        productCount.setText("NUMBER OF DEALS: " + String.valueOf(wishListItemList.size()));
                    } else {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        // Only the back icon is registered to this listener, in initView.
        switch (id) {
            case R.id.icon_back:
                onBackPressed();

                break;

        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        updateUi();

    }


    /**
     * Opens a dialog listing the other wishlists. Picking one reports its id through
     * wishlistItemId, and Confirm moves the item at position into that wishlist. The dialog opens
     * only when at least one other wishlist exists.
     */
    private void moveDialog(final int position) {
        if (mOtherWishLists != null && !mOtherWishLists.isEmpty()) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setCancelable(true);
            dialog.setContentView(R.layout.move_layout);
            ImageView close = dialog.findViewById(R.id.img_create_wishlistclose);
            Button btnConfirm = dialog.findViewById(R.id.btnConfirm);


            // Lists the other wishlists as targets for the move
            list_movewishlist = dialog.findViewById(R.id.list_movewishlist);
            LinearLayoutManager layoutManager
                    = new LinearLayoutManager(this);
            list_movewishlist.setLayoutManager(layoutManager);
            // The adapter also receives the tapped row's position, and this activity becomes its
            // selection listener on the next line.
            moveWishlistAdapter = new MoveWishlistAdapter(mOtherWishLists, this, position);
            list_movewishlist.setAdapter(moveWishlistAdapter);
            moveWishlistAdapter.setMoveItemWishList(this);

            close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
            btnConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    moveWishlist(dialog, position, mWishlistId);
                }
            });
            dialog.show();

        }


    }

    /**
     * Row actions from the item adapter; position is used to look up the item the adapter shows,
     * which after a search is in the filtered list.
     */
    @Override
    public void onClick(View view, int position) {
        // Taps are ignored until the shown wishlist's items have loaded.
        if (listItems != null && !listItems.isEmpty()) {
            final WishListItemArray array = adapter.getItem(position);

            int id = view.getId();
            switch (id) {
                case R.id.img_cart:
                    // Remembered so that a "proceed" reply can repeat the request for this item
                    // with confirm set to "allowed".
                    mPosition = position;
                    showProgress();
                    // An empty confirm string marks the first attempt; bindDataWishlistAddTocart
                    // decides whether to resend.
                    wishlistAddTocart(position, "");
                    break;
                case R.id.img_move:
                    moveDialog(position);
                    break;
                case R.id.img_wishlist_delete:
                    showProgress();
                    removeWishlist(position);
                    break;
            }
        }
    }

    /**
     * Sends the tapped item's id and the chosen target wishlist id to the presenter, and closes
     * the dialog whether or not a request was sent.
     */
    private void moveWishlist(Dialog dialog, int position, String mWishlistId) {
        if (listItems != null && !listItems.isEmpty()) {
            this.presenter.showMoveWishListItem(adapter.getItem(position).getWishlistItemId(), mWishlistId);
        }
        dialog.dismiss();
   }

    /**
     * Sends the id of the item at position for deletion; the caller has already checked that
     * listItems is loaded.
     */
    private void removeWishlist(int position) {

        this.presenter.showRemoveWishList(adapter.getItem(position).getWishlistItemId());
    }

    @Override
    public void showProgress() {
        // Created again on demand because onPause discards the dialog.
        if (this.progressDialog == null) {
            this.progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        }
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        if (this.progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void bindDataOnViewGetCartItem(ExampleGetCart response) {
        // Stores the number of cart items, then shows the stored count in the cart badge.
        SharedPreferencesManager.setPreference("", response.getItems().size());
        tv_cart_num.setText(String.valueOf(SharedPreferencesManager.getCountSize()));
    }

    /**
     * Splits the server's wishlists by name. For example, with lists "Home", "Gifts" and "Office"
     * and wishListName "Gifts", the Gifts items, their deal count and a new adapter fill the
     * screen, while Home and Office become move targets. A null response leaves both lists
     * untouched.
     */
    @Override
    public void bindDataOnView(List<WishListItem> response) {
        hideProgress();
        if (response != null) {

            List<WishListItem> otherWishLists = new ArrayList<>();
            for (int i = 0; i < response.size(); i++) {
                // equals is called on each wishlist's own name, so a null wishListName matches
                // nothing and every wishlist becomes a move target.
                if (!response.get(i).getWishlistName().equals(wishListName)) {
                    otherWishLists.add(response.get(i));
                } else {
                    productCount.setText("NUMBER OF DEALS: " + response.get(i).getItemCount());
                    listItems = response.get(i).getItems();
                    // A new adapter on each load also drops any filtered view that a search had
                    // applied.
                    adapter = new WishListDetailsPageAdapter(this, listItems);
                    adapter.setonClickWishlistItem(this);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                    recyclerView.setLayoutManager(layoutManager);
                    recyclerView.setAdapter(adapter);
                    adapter.setClickListener(this);
                }
            }

            mOtherWishLists = otherWishLists;

        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        // Only hides the progress dialog; no message is shown for the error.
        hideProgress();
    }

    @Override
    public void bindDataMoveWishListItem(SharedResponse response) {
        hideProgress();
        if (response != null) {
            // Success and failure are both toasted and both reload the wishlists, so the screen
            // refreshes after every move attempt.
            if (response.getStatus().equals(true)) {
                Toast.makeText(MyWishListDetailsPageActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                presenter.getWishList();
            } else {
                Toast.makeText(MyWishListDetailsPageActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                presenter.getWishList();
            }
        }
    }

    private void wishlistAddTocart(int position,String confirm) {
        // Integer.valueOf requires the item id string to be numeric; the quantity sent is always
        // 1.
        presenter.showAddToCartWishList(Integer.valueOf(adapter.getItem(position).getWishlistItemId()), 1,confirm);

    }

    /**
     * A successful reply whose message contains "proceed" resends the add-to-cart for the item at
     * mPosition with confirm "allowed" instead of reloading. Any other successful reply reloads
     * the wishlists.
     */
    @Override
    public void bindDataRemoveWishlist(SharedResponse response) {
        hideProgress();
        if (response != null) {
            if (response.getStatus().equals(true)) {
                if (response.getMessage().contains("proceed")){
                    wishlistAddTocart(mPosition,"allowed");
                }
                Toast.makeText(MyWishListDetailsPageActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                if (!response.getMessage().contains("proceed")){
                    presenter.getWishList();
                }
            } else {
                Toast.makeText(MyWishListDetailsPageActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();

            }
            if (response.getStatus().equals(true)) {
                Toast.makeText(MyWishListDetailsPageActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(MyWishListDetailsPageActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();

            }
        }
    }

    /**
     * A first add-to-cart may get a reply containing "proceed", and the request is then resent for
     * the same row with confirm "allowed". For example: empty confirm, reply "...proceed...",
     * resend with "allowed", then a reply without the word updates the badge and reloads.
     */
    @Override
    public void bindDataWishlistAddTocart(ResponseWishlistAddtocart response) {
        hideProgress();
        if (response != null) {
            if (response.getStatus().equals(true)) {
                if (response.getMessage().contains("proceed")){

                    wishlistAddTocart(mPosition,"allowed");
                }else {
                    // total_cart_qty arrives as a string and must hold a whole number for
                    // parseInt; the stored value then drives the cart badge.
                    SharedPreferencesManager.setPreference("", Integer.parseInt(response.getTotal_cart_qty()));
                    tv_cart_num.setText(String.valueOf(SharedPreferencesManager.getCountSize()));
                    presenter.getWishList();
                }
                Toast.makeText(MyWishListDetailsPageActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();

            } else {
                Toast.makeText(MyWishListDetailsPageActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();

            }

        }
    }

    @Override
    public void showHandelMessage() {
        // The same fixed text is shown for any generic failure, whatever the request was.
        Utils.showError(this, "Something went wrong");
    }

    /**
     * Called by MoveWishlistAdapter when a target wishlist is chosen; only the id is kept, and
     * itemPosition is not used.
     */
    @Override
    public void wishlistItemId(String wishlistId, int itemPosition) {
        mWishlistId = wishlistId;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Forwards the destroy event to the presenter after the activity's own teardown.
        presenter.onDestroy();
    }

    /**
     * Opens the product page for the tapped item, passing its SKU under the "m_Sku" key.
     */
    @Override
    public void onClickWishlistIcon(String sku) {

        Intent intent = new Intent(this, ProductDetailsPageActivity.class);
        intent.putExtra("m_Sku", sku);
        startActivity(intent);
    }

}
