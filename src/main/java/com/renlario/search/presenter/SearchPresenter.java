/*
 * Contract between the search screen and its request-handling logic.
 */
package com.renlario.search.presenter;

public interface SearchPresenter {
    void searchQuery(String query, int pageNo, int pageSize, String asc);

    void onDestroy();
}
