/*
 * Lets the user pick an existing wishlist or type a new name, then adds the product whose "sku"
 * came in the launch Intent extras to it. onCreate shows a progress dialog and asks the presenter
 * for the user's wishlists. The presenter answers through the WishlistView callbacks:
 * bindDataOnView fills the list and wires live filtering, and binddataWishListCreated reports the
 * add result. Tapping a row copies its name into the search field. Submit either adds the product
 * to the matching list or asks, through a popup, to create a new list first. The full list
 * (wishListItemList) and the last filtered list (listItems) together decide which list a row tap
 * indexes into.
 */
package com.renlario.wishlist.view.activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.model.PostWishData;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.utility.ClickListener;
import com.renlario.utility.Utils;
import com.renlario.wishlist.model.WishListItem;
import com.renlario.wishlist.presenter.WishlistPresenter;
import com.renlario.wishlist.presenter.WishlistPresenterImpl;
import com.renlario.wishlist.view.WishlistView;
import com.renlario.wishlist.view.adapter.WishlistAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class WishlistActivity extends AppCompatActivity implements WishlistView, ClickListener, View.OnClickListener {
    private EditText addwishlist_search;
    private RecyclerView recycler_addwishlist;
    private WishlistPresenter mPresenter;
    private ProgressDialog dialog;
    private WishlistAdapter wishlistAdapter;
    /**
     * Full result from the presenter; stays null when the response was null or empty, which makes
     * Submit treat every name as new.
     */
    private List<WishListItem> wishListItemList;
    /**
     * Last filter result, rebuilt on every keystroke; null until the user first types, which is
     * how row taps know whether the adapter holds the full list or a filtered one.
     */
    private List<WishListItem> listItems;
    private Button submit;
    private ImageView icon_back;
    private String wishlistName, getSku;
    private WishListItem wishListItem;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_wishlist);
        mPresenter = new WishlistPresenterImpl(this);
        addwishlist_search = findViewById(R.id.addwishlist_search);
        recycler_addwishlist = findViewById(R.id.recycler_addwishlist);
        submit = findViewById(R.id.Submit);
        submit.setOnClickListener(this);
        showProgress();
        mPresenter.loadWishListData();
        wishlistName = addwishlist_search.getText().toString();

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            getSku = extras.getString("sku");
        }
        icon_back = findViewById(R.id.icon_back);
        icon_back.setOnClickListener(this);
    }

    @Override
    public void showProgress() {
        dialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        dialog.setMessage("Please wait...");
        dialog.show();
    }

    @Override
    public void hideProgress() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void bindDataOnView(List<WishListItem> response) {
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        recycler_addwishlist.setLayoutManager(mLayoutManager);
        if (response != null && response.size() > 0) {
            wishListItemList = response;
            wishlistAdapter = new WishlistAdapter(this, wishListItemList);
            wishlistAdapter.setClickListener(this);
            recycler_addwishlist.setAdapter(wishlistAdapter);
        }
        addwishlist_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public void showErrorMessage(Throwable error) {
        if (error instanceof IOException) {
            Toast.makeText(this, "internet is not available", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void binddataWishListCreated(PostWishData response) {
        if (response != null) {
            String status = response.getStatus();
            if (status.equals("true")) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, ProductDetailsPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else if (status.equals("false")) {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
                Intent intent = new Intent(this, ProductDetailsPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            } else {
                Toast.makeText(this, response.getMessage(), Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(this, "Something went wrong");
    }

    /**
     * Case-sensitive substring match on wishlist names. For example, names "Birthday" and
     * "birthday gifts" with the text "Birth" keep only "Birthday". Empty text keeps every item.
     * Nothing happens before data arrives, because both the list and the adapter are unset then.
     */
    void filter(CharSequence s) {
        listItems = new ArrayList<>();
        if (wishListItemList != null) {
            for (WishListItem wishListItem : wishListItemList) {
                if (wishListItem.getWishlistName().contains(s)) {
                    listItems.add(wishListItem);
                }
            }
            wishlistAdapter.filterList(listItems);
        }
    }

    @Override
    public void onClick(View view, int position) {
        // Pick from the list the adapter currently shows
        if (listItems == null) {
            wishListItem = wishListItemList.get(position);
        } else {
            wishListItem = listItems.get(position);
        }
        addwishlist_search.setText(wishListItem.getWishlistName());
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.Submit:
                // Submit decides between adding to an existing list and creating a new one by
                // exact, case-sensitive comparison of the typed text with the loaded names.
                if (addwishlist_search.getText().toString().isEmpty()) {
                    Toast.makeText(this, "Select Wishlist Name or enter a Wishlist name", Toast.LENGTH_LONG).show();
                } else {
                    ArrayList<String> list = new ArrayList<>();
                    if (wishListItemList != null) {
                        for (int i = 0; i < wishListItemList.size(); i++) {
                            list.add(wishListItemList.get(i).getWishlistName());
                        }
                    }
                    // With no loaded wishlists, every non-empty name goes to the create popup.
                    if (wishListItemList != null && wishListItemList.size() > 0) {
                        if (!list.contains(addwishlist_search.getText().toString())) {
                            createWishlistPopup();
                        } else {
                            // Every entry whose name equals the text triggers its own add request,
                            // sent with flag "false" and that entry's id. Nothing is sent when no
                            // sku was passed in.
                            for (int i = 0; i < wishListItemList.size(); i++) {
                                if (wishListItemList.get(i).getWishlistName().equals(addwishlist_search.getText().toString()) && getSku != null && !getSku.isEmpty()) {
                                    wishListCreated(addwishlist_search.getText().toString(), getSku, "false", wishListItemList.get(i).getWishlistId());
                                }
                            }
                        }
                    } else {
                        createWishlistPopup();
                    }
                }
                break;
            case R.id.icon_back:
                super.onBackPressed();
                break;
        }
    }

    /**
     * The popup cannot be cancelled by touching outside or pressing back, so only "no" or "yes"
     * closes it. The local dialog shadows the progress-dialog field, so showProgress below still
     * works on the field.
     */
    private void createWishlistPopup() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.wishlist_create_popup);
        TextView no = dialog.findViewById(R.id.textid_no);
        TextView yes = dialog.findViewById(R.id.textid_yes);
        int width = WindowManager.LayoutParams.WRAP_CONTENT;
        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setLayout(width, height);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showProgress();
                if (getSku != null && !getSku.isEmpty()) {
                    // A new list is requested with flag "true" and an empty id, since the server
                    // has no id for it yet. Without an sku the progress dialog is shown but no
                    // request is made.
                    wishListCreated(addwishlist_search.getText().toString(), getSku, "true", "");
                }
            }
        });
        dialog.show();
    }

    /**
     * Every add or create request goes through here. It forwards the getSku field rather than the
     * sku parameter, which are the same at both call sites.
     */
    private void wishListCreated(String wishlistName, String sku, String addNewWishlist, String wishId) {
        if (getSku != null && !getSku.isEmpty()) {
            mPresenter.showWishListCreated(wishlistName, getSku, addNewWishlist, wishId);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Tells the presenter the view is gone, after the framework teardown.
        mPresenter.onDestroy();
    }

}
