/*
 * Shows a paged list of orders, asking OrderHistoryPresenter for pages of ten and showing them
 * with OrdersListAdapter. The presenter reports back through bindDataOnView for each page, or
 * through showErrorMessage when a request fails. The first page creates the adapter around that
 * page's list, and later pages are added to the same list. Scrolling near the end asks for the
 * next page, but mHitCount only allows this after a full page has arrived, and only once per
 * response. A tapped order opens ViewOrderActivity with its id and status.
 */
package com.renlario.order.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.cart.model.ResponseSingle;
import com.renlario.model.MyReturns;
import com.renlario.model.MyreturnOrderResponse;
import com.renlario.order.model.Item;
import com.renlario.order.presenter.OrderHistoryPresenter;
import com.renlario.order.presenter.OrderHistoryPresenterImpl;
import com.renlario.order.view.OderHistoryView;
import com.renlario.order.view.activity.ViewOrderActivity;
import com.renlario.order.view.adapter.OrdersListAdapter;
import com.renlario.utility.ClickListener;
import com.renlario.utility.DrawerLocker;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.PaginationListener;
import com.renlario.utility.Utils;

import java.io.IOException;
import java.util.List;

public class MyOrdersListFragment extends Fragment implements OderHistoryView, ClickListener, OrdersListAdapter.OrderClickListener {
    private TextView list_empty;
    private RecyclerView recyclerView;
    private OrdersListAdapter adapter;
    List<Item> list;
    private ProgressDialog dialog;
    private int currentPosition;
    private OrderHistoryPresenter mPresenter;
    private FooterVisibility footerVisibility;
    private static final int NO_OF_RECORDS = 10;
    private final int START_PAGE_NUMBER = 1;
    private int pageNo = START_PAGE_NUMBER;
    public boolean isLastPage;
    public boolean isLoading;
    LinearLayoutManager mLayoutManager;
    public int mHitCount;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement FooterVisibility; any other host fails here with a
            // ClassCastException that names the context.
            footerVisibility = (FooterVisibility) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement HeadlineListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.myorders_layout, container, false);
        footerVisibility.setFooterVisibility(View.GONE);
        initView(view);
        mPresenter=new OrderHistoryPresenterImpl(this);
        // Page 1 is requested before the layout manager and scroll listener are attached; the
        // result comes back through bindDataOnView.
        showProgress();
        mPresenter.loadOrderHistoryData(START_PAGE_NUMBER,NO_OF_RECORDS);

        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addOnScrollListener(new PaginationListener(mLayoutManager, 1) {
            @Override
            protected void loadMoreItems() {

                // mHitCount is 1 only after a full page has arrived and before the next request is
                // sent. Setting it back to 0 here blocks repeat loads until the next response, and
                // a failed request leaves it at 0, so paging stops.
                if (mHitCount > 0) {
                    pageNo++;
                    showProgress();
                    mPresenter.loadOrderHistoryData(pageNo, NO_OF_RECORDS);
                    mHitCount--;
                }
            }
            @Override
            public boolean isLastPage() {
                return isLastPage;
            }
            @Override
            public boolean isLoading() {
                // Loading state is not tracked here; the mHitCount check in loadMoreItems is what
                // stops duplicate requests.
                return false;
            }
        });
        return view;
    }
    private void initView(View view) {
        recyclerView = view.findViewById(R.id.recycler_myorderlist);
        list_empty = view.findViewById(R.id.list_empty);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ((DrawerLocker) getActivity()).setDrawerLocked(false);
    }

    @Override
    public void showProgress() {
        // Each call creates and shows a new dialog and replaces the field, so hideProgress
        // dismisses the most recent one.
        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        if (dialog != null) {
            dialog.setMessage("Please wait...");
            dialog.show();
        }
    }

    @Override
    public void hideProgress() {
        // Skips dismissing once the fragment has lost its activity.
        if (getActivity() != null) {
            if (dialog != null)
                dialog.dismiss();
        }
    }

    @Override
    public void bindDataOnView(List<Item> response) {
        hideProgress();
        // A null or empty response on any page shows the empty-list message and leaves mHitCount
        // unchanged, so no further page is requested.
        if (response != null && !response.isEmpty()) {
            // a full page means another page may follow
            if (response.size() < NO_OF_RECORDS) {
                // With 10 per page, responses of 10, 10 and 3 items load pages 1, 2 and 3 and then
                // stop; a last page of exactly 10 allows one more request, and its empty reply
                // ends paging.
                mHitCount = 0;
            } else {
                mHitCount = 1;
            }
            // list is the first page's list, which the adapter keeps and grows with later pages.
            if (pageNo == START_PAGE_NUMBER) {
                list = response;
            }
            if (!response.isEmpty()) {
                if (pageNo != START_PAGE_NUMBER) {
                    // addAll adds to list itself, since the adapter holds that same object, so
                    // list positions keep matching adapter positions for onClick.
                    adapter.addAll(response);
                } else {
                    // The adapter and both of its listeners are set up only when the first page
                    // arrives.
                    adapter = new OrdersListAdapter(list, getActivity());
                    recyclerView.setAdapter(adapter);
                    adapter.setClickListener(this);
                    adapter.setOrderClickListener(this);
                }
            } else {
                list_empty.setVisibility(View.VISIBLE);
            }
        }else{
            list_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showErrorMessage(Throwable error) {

        if (error instanceof IOException) {
            // An IOException is treated as a lost connection; any other error shows a generic
            // message.
            Toast.makeText(getActivity(), "Internet is not available", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();

        }
    }


    @Override
    public void showHandelMessage() {
        Utils.showError(getContext(),"Something went wrong");
    }

    @Override
    public void onClick(View view, int position) {
        // The position indexes list, which holds every page received.
        Item item = list.get(position);

        // Passes the raw status and entity id as the "status" and "orderid" extras; CLEAR_TOP
        // reuses a ViewOrderActivity already in the task and closes the activities above it.
        Intent i = new Intent(getActivity(), ViewOrderActivity.class);
        i.putExtra("status", item.getStatus());
        i.putExtra("orderid", item.getEntityId());
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    /**
     * The return-order and comment callbacks of the shared view interface do nothing on this
     * screen.
     */
    @Override
    public void bindDataReturnOrder(MyReturns returns) {

    }

    @Override
    public void bindDataReturnOrderById(MyreturnOrderResponse response) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the fragment is destroyed.
        mPresenter.onDestroy();
    }

    @Override
    public void onOrderClick(Integer id, String status) {

        // Same navigation as onClick, but started by the adapter's row tap with the id and status
        // it has already read from the Item.
        Intent i = new Intent(getActivity(), ViewOrderActivity.class);
        i.putExtra("status", status);
        i.putExtra("orderid", id);
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
    }

    @Override
    public void bindDataupdateComment(ResponseSingle responseSingle) {

    }
}
