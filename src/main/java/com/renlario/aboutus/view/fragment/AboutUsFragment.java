/*
 * Shows the about-us screen. On view creation it hides the host's footer, opens a blocking
 * progress dialog and asks the presenter to load content. The presenter later calls back to hide
 * the dialog and then either fills the heading text and the HTML web view or shows a generic error
 * message.
 */
package com.renlario.aboutus.view.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlario.R;
import com.renlario.aboutus.model.AboutUs;
import com.renlario.aboutus.presenter.AboutUsPresenter;
import com.renlario.aboutus.presenter.AboutUsPresenterImpl;
import com.renlario.aboutus.view.AboutUsView;
import com.renlario.utility.FooterVisibility;
import com.renlario.utility.Utils;

public class AboutUsFragment extends Fragment implements AboutUsView {

    private TextView about_us;
    private WebView mWebView;
    private String heading, content;
    private FooterVisibility footerVisibility;
    private ProgressDialog progressDialog;
    private AboutUsPresenter mPresenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // The host activity must implement FooterVisibility, or attaching fails with a
            // ClassCastException.
            footerVisibility = (FooterVisibility) context;

        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement HeadlineListener");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.about_us_layout, container, false);
        footerVisibility.setFooterVisibility(View.GONE);
        initView(view);
        // The dialog must exist before getAboutUs runs, because every presenter callback calls
        // hideProgress.
        progressDialog = new ProgressDialog(getContext(), R.style.MyAlertDialogStyle);
        showProgress();
        // Each created view gets a new presenter, and its request starts immediately.
        mPresenter = new AboutUsPresenterImpl(this);
        mPresenter.getAboutUs();
        return view;
    }

    private void initView(View view) {
        about_us = view.findViewById(R.id.about_us);
        mWebView = view.findViewById(R.id.webview);
    }

    @Override
    public void bindDataOnView(AboutUs response) {
        // A null body from a successful reply leaves the screen empty and shows no error.
        if (response != null) {
            heading = response.getContent_heading();
            content = response.getContent();
            about_us.setText(heading);
            mWebView.loadData(content, "text/html", null);
        }
    }

    @Override
    public void showHandelMessage() {
        Utils.showError(getContext(), "Something went wrong");
    }

    /**
     * Network failures show the same text as HTTP errors, and the throwable's details are not
     * shown.
     */
    @Override
    public void showErrorMessage(Throwable error) {
        Utils.showError(getContext(), "Something went wrong");
    }


    @Override
    public void showProgress() {
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void hideProgress() {
        // The dialog is null here when onPause has already dismissed and released it.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismisses a still-open dialog when the screen pauses and drops it, so a later
        // hideProgress sees null.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the presenter's view reference, so a reply arriving after destruction is
        // ignored.
        mPresenter.onDestroy();
    }
}
