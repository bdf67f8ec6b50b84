/*
 * Sends the search request over Retrofit and turns its outcome into the three listener callbacks.
 * Each call builds a request from the stored city id plus the query, page number, page size and
 * sort order. It enqueues the request and returns at once, so the listener is invoked later from
 * Retrofit's callback.
 */
package com.renlario.search.interactor;

import com.renlario.remote.ApiServices;
import com.renlario.remote.RetroClass;
import com.renlario.search.model.SearchResponse;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchResultInteractorImpl implements SearchResultInteractor {

    @Override
    public void getSearchResult(String query, final GenericResponseListener<SearchResponse> listener, int pageNo, int pageSize, String asc) {
        ApiServices apiServices = RetroClass.getApiServices();
        Call<SearchResponse> call = apiServices.getSearchResults(SharedPreferencesManager.getCityId(), query, pageNo, pageSize, asc);
        call.enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                // Any non-2xx status goes to onHandelError, and the error body is not read.
                if (response.isSuccessful()) {
                    listener.onSuccess(response.body());
                } else {
                    listener.onHandelError();
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
               listener.onError(t);
            }
        });
    }
}
