/*
 * Runs the search screen. A query submitted from the keyboard or the search button shows a
 * progress dialog and asks the presenter for results. Results return through the SearchResultView
 * methods, which either fill the RecyclerView with a fresh SearchAdapter or show the empty
 * message. A sort popup re-sends the query in descending or ascending order, and tapping a result
 * opens the product details screen for its sku.
 */
package com.renlario.search.view.activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;
import android.widget.Toast;

import com.renlario.R;
import com.renlario.pdp.view.activity.ProductDetailsPageActivity;
import com.renlario.search.model.SearchResponse;
import com.renlario.search.presenter.SearchPresenter;
import com.renlario.search.presenter.SearchPresenterImpl;
import com.renlario.search.view.SearchResultView;
import com.renlario.search.view.adapter.SearchAdapter;
import com.renlario.utility.SharedPreferencesManager;
import com.renlario.utility.Utils;

import java.io.IOException;

public class SearchActivity extends AppCompatActivity implements View.OnClickListener, SearchResultView, SearchAdapter.SearchListener {

    private ImageButton btn_sort;
    private ImageView icon_back;
    private RecyclerView recyclerView;
    private EditText et_search;
    private ImageButton btn_search;
    private ProgressDialog progressDialog;
    private SearchPresenter mPresenter;
    private RadioButton highToLowButton;
    private RadioButton lowToHighButton;
    private PopupWindow popupWindow;
    private SearchAdapter searchAdapter;
    private TextView list_empty;

    private LinearLayoutManager layoutManager;
    /**
     * Paging state: currentPage is sent with every search request, and nextPage advances it
     * together with pageSize.
     */
    private static final int PAGE_START = 1;
    private int currentPage = PAGE_START;
    private boolean isLastPage = false;
    private int pageSize = 10;
    private boolean isLoading = false;
    int firstVisibleItemPosition;
    int totalItemCount;
    int visibleItemCount;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.search_list);
        initView();
        mPresenter = new SearchPresenterImpl(this);
        // Created after initView and reused for every request, although onPause may dismiss it and
        // set the field to null.
        progressDialog = new ProgressDialog(this, R.style.MyAlertDialogStyle);
        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action sends a request, and returning false for any
                // other action leaves it to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    performSearch();
                    hideSoftKeyboard(SearchActivity.this);
                    handled = true;
                }
                return handled;
            }
        });
    }

    /**
     * Sends the same request as the search button: the current page, a page size of 100 and an
     * empty sort order, after the progress dialog is shown.
     */
    private void performSearch() {
        showProgress();
        mPresenter.searchQuery(et_search.getText().toString(), currentPage, 100, "");
    }

    private void initView() {
        btn_sort = findViewById(R.id.btn_sort);
        icon_back = findViewById(R.id.icon_back);
        recyclerView = findViewById(R.id.recycler_searchpage);
        et_search = findViewById(R.id.et_search);
        btn_search = findViewById(R.id.btn_search);
        list_empty = findViewById(R.id.list_empty);
        btn_search.setOnClickListener(this);
        icon_back.setOnClickListener(this);
        btn_sort.setOnClickListener(this);
        layoutManager = new LinearLayoutManager(this);
        // These are read before the manager is attached to the RecyclerView, so they capture the
        // state of an empty layout.
        visibleItemCount = layoutManager.getChildCount();
        totalItemCount = layoutManager.getItemCount();
        firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.btn_search:
                showProgress();
                hideSoftKeyboard(this);
                mPresenter.searchQuery(et_search.getText().toString(), currentPage, 100, "");
                break;
            case R.id.btn_sort:
                customDialog();
                break;
            case R.id.icon_back:
                onBackPressed();
                break;
        }
    }

    private void hideSoftKeyboard(Activity activity) {
        if (this != null) {
            InputMethodManager inputMethodManager =
                    (InputMethodManager) getSystemService(
                            Activity.INPUT_METHOD_SERVICE);
            View view = getCurrentFocus();
            if (view != null) {
                inputMethodManager.
                        hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onBackPressed() {
super.onBackPressed();
    }

    /**
     * Shows the sort choices as a small dialog near the top-right corner of the screen. With
     * TOP|RIGHT gravity, lp.x = 10 and lp.y = 320 are pixel offsets inward from that corner. The
     * transparent window background lets the layout's own background show.
     */
    private void customDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.search_short_layout);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.setGravity(Gravity.TOP | Gravity.RIGHT);
        lp.x = 10;
        lp.y = 320;
        window.setAttributes(lp);
        dialog.setCancelable(true);
        highToLowButton = dialog.findViewById(R.id.radioButton1);
        lowToHighButton = dialog.findViewById(R.id.radioButton2);
        highToLowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sorting always restarts at page 1 with 50 items and shows no progress dialog,
                // which hideProgress handles because it checks isShowing first.
                mPresenter.searchQuery(et_search.getText().toString(), 1, 50, "DESC");
                dialog.dismiss();
            }
        });

        lowToHighButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mPresenter.searchQuery(et_search.getText().toString(), 1, 50, "ASC");
                dialog.dismiss();
            }
        });


        dialog.show();
    }

    /**
     * Moves to the following page and widens the page size by 10 on each call. Starting from page
     * 1 and size 10, the first call requests page 2 with size 20, and the second requests page 3
     * with size 30. isLastPage is set only when the incremented page equals the current page size.
     */
    private void nextPage(){
        isLoading = false;
        currentPage+=1;
        if (currentPage != pageSize) {
            pageSize+=10;
            mPresenter.searchQuery(et_search.getText().toString(), currentPage, pageSize, "");
        } else {
            isLastPage = true;

        }
    }

    @Override
    public void showProgress() {
        if (progressDialog != null) {
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }
    }

    @Override
    public void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            // hide keeps the dialog so the next showProgress can reuse it, unlike the dismiss in
            // onPause.
            progressDialog.hide();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (progressDialog != null && progressDialog.isShowing()) {
            // A showing dialog is dismissed and the field cleared, so from then on showProgress
            // and hideProgress do nothing for this activity instance.
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    @Override
    public void bindDataOnView(SearchResponse response) {
        hideProgress();
        // A null response body, a null item list and an empty list are all treated the same and
        // show the empty message.
        if (response != null && response.getItems() != null && !response.getItems().isEmpty()) {
            btn_sort.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.VISIBLE);
            // Each response replaces the whole list with a new adapter instead of adding to the
            // current one, so a later page or sort result shows only its own items.
            searchAdapter = new SearchAdapter(this, response.getItems());
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(searchAdapter);
            searchAdapter.notifyDataSetChanged();
           // Set before any item can be tapped, so item clicks reach clickView on this activity.
           searchAdapter.setSearchListener(this);
            list_empty.setVisibility(View.GONE);
        } else {
            list_empty.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }


    }

    @Override
    public void showErrorMessage(Throwable error) {
        // Retrofit reports network-level failures as IOException, whose message is shown directly,
        // and any other throwable gets a generic message.
        if (error instanceof IOException) {
            Toast.makeText(this, error.getMessage(), Toast.LENGTH_SHORT).show();

        } else {
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showHandelMessage() {
        // Reached when the server answered with a non-success status.
        Utils.showError(this, "Something went wrong");
    }

    @Override
    public void clickView(String sku) {
        // The product page receives the sku and the stored city id under the keys m_Sku and
        // city_id.
        Intent intent = new Intent(this, ProductDetailsPageActivity.class);
        intent.putExtra("m_Sku", sku)
        .putExtra("city_id", SharedPreferencesManager.getCityId());
        startActivity(intent);
    }
}
