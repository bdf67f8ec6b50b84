/*
 * Shows the user's wish lists in a RecyclerView and acts on taps in its rows. The presenter is
 * built with this fragment as its view; it fetches the lists on every resume and hands them back
 * through bindDataOnView, which installs a fresh adapter that reports row taps to onClick. A tap
 * on one row view opens the details activity with that list's data, and a tap on another opens a
 * share dialog. The share dialog's email is checked before the presenter is asked to share the
 * list. The host activity must implement FooterVisibility, which is captured in onAttach and used
 * in onCreate.
 */
package com.renlario.wishlist.view.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.model.SharedResponse;
import com.renlario.utility.ClickListener;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.Utils;
import com.renlario.wishlist.model.WishListItem;
import com.renlario.wishlist.model.WishListItemArray;
import com.renlario.wishlist.presenter.MenuWishListViewPresenter;
import com.renlario.wishlist.presenter.MenuWishListViewPresenterImpl;
import com.renlario.wishlist.view.MenuWishListView;
import com.renlario.wishlist.view.activity.MyWishListDetailsPageActivity;
import com.renlario.wishlist.view.adapter.MyWishListAdapter;

import java.io.Serializable;
import java.util.List;

public class MyWishListFragment extends Fragment implements ClickListener, MenuWishListView {

    //Declarations
    private FooterVisibility footerVisibility;
    private RecyclerView list_view;
    private MyWishListAdapter myWishListAdapter;
    private MenuWishListViewPresenter mPresenter;
    private String WishlistItemId;
    /**
     * Set by the most recent row tap; shareApi later sends it, so a share always targets the list
     * whose share button opened the dialog.
     */
    private Integer wish_listID;
    private List<WishListItem> listItems;
    private WishListItem wishListItem;
    private String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    private EditText shareEmail;
    private String email;


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.mywishlist_layout, container, false);
        // Passing this makes the presenter deliver its results to the MenuWishListView callbacks
        // below.
        mPresenter = new MenuWishListViewPresenterImpl(this);
        initView(view);
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works because the fragment lifecycle calls onAttach, which sets footerVisibility, before
        // onCreate.
        footerVisibility.setFooterVisibility(View.GONE);
    }

    private void initView(View view) {
        list_view = view.findViewById(R.id.list_view);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // This makes sure that the host activity has implemented the callback interface
        // If not, it throws an exception
        try {
            // Failing here at attach time surfaces a host that lacks the interface before any
            // footer call is made.
            footerVisibility = (FooterVisibility) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement HeadlineListener");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on each resume means returning from the details page shows current data.
        mPresenter.allWishlistData();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onClick(View view, int position) {
        int id = view.getId();
        // Ignores taps that arrive before any data has been bound.
        if (listItems == null || listItems.isEmpty())
            return;
        wishListItem = listItems.get(position);
        wish_listID = Integer.valueOf(wishListItem.getWishlistId());
        List<WishListItemArray> items = wishListItem.getItems();
        // Only lists with at least one item react. For an empty list, both the details and share
        // taps just show the toast.
        if (items.size() > 0) {

            WishListItemArray wishListItemArray = items.get(0);
            // Only the first item's id is sent on to the details page.
            WishlistItemId = wishListItemArray.getWishlistItemId();

            switch (id) {
                case R.id.relative1:
                    if (WishlistItemId != null && wish_listID != null) {
                        Intent intent = new Intent(getActivity(), MyWishListDetailsPageActivity.class);
                        intent.putExtra("wishList_name", wishListItem.getWishlistName());
                        intent.putExtra("wish_listID", wish_listID);
                        intent.putExtra("wishlist_item_id", WishlistItemId);
                        intent.putExtra("wish_list_item_count", wishListItem.getItemCount());
                        // putExtra needs a Serializable here, so the cast throws unless the
                        // runtime list class is serializable.
                        intent.putExtra("LIST", (Serializable) items);
                        startActivity(intent);
                    }
                    break;

                case R.id.share_wish:
                    shareDialog();
                    break;
            }
        } else {
            Toast.makeText(getActivity(), "You have no items in your wish list.", Toast.LENGTH_SHORT).show();
        }
    }

    private void shareDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setContentView(R.layout.wishlist_share);
        ImageView close = dialog.findViewById(R.id.img_share_wishlistclose);
        shareEmail = dialog.findViewById(R.id.txv_sharewishlistname);
        email = shareEmail.getText().toString();
        close.setOnClickListener(new View.OnClickListener()

        {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }

        });
        // The button's click always goes through shareApi, which closes the dialog only when the
        // email is valid.
        Button shareButton = dialog.findViewById(R.id.btn_editwishlist_save);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareApi(dialog);
            }
        });

        dialog.show();
    }

    private void shareApi(Dialog dialog) {
        // The field is checked for emptiness before the pattern. Each error is shown on the field
        // itself, and the dialog stays open for correction.
        if (TextUtils.isEmpty(shareEmail.getText().toString()))

        {
            shareEmail.setError("Email Cannot be empty");
        }

        else if (!shareEmail.getText().toString().matches(emailPattern))
        {
            shareEmail.setError("Please Enter Valid Email Address");
        }

        else {
            // The presenter's reply arrives later in bindDataonShareView.
            mPresenter.showShareData(wish_listID, shareEmail.getText().toString());
            dialog.dismiss();
        }


    }


    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {
    }

    @Override
    public void bindDataOnView(List<WishListItem> response) {

        // A null or empty response leaves the previous adapter and listItems untouched, so stale
        // rows stay visible.
        if (response != null && response.size() > 0) {
            listItems = response;

            myWishListAdapter = new MyWishListAdapter(listItems, getActivity());
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
            list_view.setLayoutManager(mLayoutManager);
            list_view.setAdapter(myWishListAdapter);
            // Without this listener, row taps would never reach onClick.
            myWishListAdapter.setClickListener(this);

        }
    }

    @Override
    public void showErrorMessage(Throwable error) {
        Toast.makeText(getActivity(), "something went wrong", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(getContext(), "Something went wrong");
    }

    @Override
    public void bindDataonShareView(SharedResponse sharedResponseResponse) {
        // The null check comes before equals, so a missing status cannot throw. Only a true status
        // shows the server's message, and a failed share shows nothing here.
        if (sharedResponseResponse != null && sharedResponseResponse.getStatus() != null && sharedResponseResponse.getStatus().equals(true)) {
            Toast.makeText(getContext(), sharedResponseResponse.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
