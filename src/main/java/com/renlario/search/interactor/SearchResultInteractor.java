/*
 * Declares one asynchronous search request, whose outcome is reported through a
 * GenericResponseListener.
 */
package com.renlario.search.interactor;

import com.renlario.search.model.SearchResponse;
import com.renlario.utility.GenericResponseListener;

public interface SearchResultInteractor {
    void getSearchResult(String query, GenericResponseListener<SearchResponse> listener, int pageNo, int pageSize, String asc);
}
