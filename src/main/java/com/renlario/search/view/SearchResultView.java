/*
 * Callbacks the search screen implements to show results, failures and progress.
 */
package com.renlario.search.view;

import com.renlario.base.BaseView;
import com.renlario.search.model.SearchResponse;

public interface SearchResultView extends BaseView {
    void bindDataOnView(SearchResponse response);

    void showErrorMessage(Throwable t);

    void showHandelMessage();

}
