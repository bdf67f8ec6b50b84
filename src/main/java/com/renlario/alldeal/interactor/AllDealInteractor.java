/*
 * Contract for deal requests: a filtered, sorted, paged listing, the category list, and a listing
 * fetched with one extra string value.
 */
package com.renlario.alldeal.interactor;

import com.renlario.model.DealListing;
import com.renlario.myaccount.model.Categories;
import com.renlario.utility.GenericResponseListener;

import java.util.List;

public interface AllDealInteractor {
    /**
     * Paging values are passed as strings.
     */
    void getAllDealsData(GenericResponseListener<DealListing> listener, String sortOrder, String dealcategory, String price, String currentPageNo, String setPageSize);

    void getCategories(GenericResponseListener<List<Categories>> listener);

    void postdata(GenericResponseListener<DealListing> listener, String mValue);
}
