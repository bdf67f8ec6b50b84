/*
 * Shows a list of product reviews in a RecyclerView. onCreateView hides the host's footer, builds
 * a progress dialog and a MyProductReviewPresenterImpl, shows the dialog and asks the presenter
 * for reviews. The presenter answers through bindDataOnView, showErrorMessage or
 * showHandelMessage. onAttach must run before onCreateView because onCreateView uses the footer
 * host captured there, and onDestroy passes on to the presenter's onDestroy.
 */
package com.renlario.myproductreview.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.myproductreview.model.MyProductReview;
import com.renlario.myproductreview.presenter.MyProductReviewPresenter;
import com.renlario.myproductreview.presenter.MyProductReviewPresenterImpl;
import com.renlario.myproductreview.view.MyProductReviewView;
import com.renlario.myproductreview.view.adapter.MyProductReviewAdapter;
import com.renlario.utility.ClickListener;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.Utils;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

public class MyReviewFragment extends Fragment implements MyProductReviewView, ClickListener {
    private RecyclerView recyclerView;
    MyProductReviewPresenter mPresenter;
    private FooterVisibility footerVisibility;
    private ProgressDialog dialog;
    private MyProductReviewAdapter adapter;
    LinearLayoutManager mLayoutManager;
    /**
     * The list most recently given to the adapter, already reversed in place.
     */
    private List<MyProductReview> list;
    public boolean isLastPage;
    public boolean isLoading;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The hosting context must implement FooterVisibility; if it does not, the cast
            // failure is rethrown with the host's description so the message names that context.
            footerVisibility = (FooterVisibility) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement HeadlineListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // container is dereferenced here, so the fragment must be placed in a view container; a
        // null container throws at this line.
        View view = LayoutInflater.from(container.getContext()).inflate(R.layout.my_product_review_layout, container, false);
        footerVisibility.setFooterVisibility(View.GONE);
        initView(view);
        // The dialog must exist before showProgress runs, because showProgress does nothing while
        // dialog is null.
        dialog = new ProgressDialog(getActivity(), R.style.MyAlertDialogStyle);
        mPresenter = new MyProductReviewPresenterImpl(this);
        showProgress();
        mPresenter.getProductReview();
        mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        return view;
    }

    private void initView(View view) {
        recyclerView = view.findViewById(R.id.lvReview);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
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
        // Dismissing and then dropping the dialog means that after a pause, showProgress and
        // hideProgress do nothing until onCreateView builds a new dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void bindDataOnView(List<MyProductReview> response) {
        list = response;
        // Collections.reverse changes the list the presenter handed over, so the caller's list is
        // reversed too; for example [a, b, c] is shown as c, b, a. Each call builds a new adapter.
        Collections.reverse(list);
        adapter = new MyProductReviewAdapter(getActivity(), list);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showErrorMessage(Throwable error) {
        // IOException covers network-level failures such as having no connection; every other
        // error gets the generic message.
        if (error instanceof IOException) {
            Toast.makeText(getActivity(), "Internet is not available", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    public void showHandelMessage() {
        Utils.showError(getContext(), "Something went wrong");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mPresenter.onDestroy();
    }
}
