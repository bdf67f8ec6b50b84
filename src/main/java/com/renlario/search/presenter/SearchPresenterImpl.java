/*
 * Connects the search screen to the interactor. searchQuery passes its parameters through
 * unchanged, and each callback hides the progress indicator before routing the result, error or
 * failed-status notice to the view. The view is held only weakly, so a pending request does not
 * keep the screen alive. Once onDestroy has cleared the reference, every later callback is
 * dropped.
 */
package com.renlario.search.presenter;

import com.renlario.search.interactor.SearchResultInteractor;
import com.renlario.search.interactor.SearchResultInteractorImpl;
import com.renlario.search.model.SearchResponse;
import com.renlario.search.view.SearchResultView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class SearchPresenterImpl implements SearchPresenter {

    private WeakReference<SearchResultView> mView;
    private SearchResultInteractor mInteractor;

    public SearchPresenterImpl(SearchResultView view) {
        mView = new WeakReference<>(view);
        mInteractor = new SearchResultInteractorImpl();
    }

    /**
     * Returns null after onDestroy and after the view has been garbage-collected, and every
     * callback checks this before touching the view.
     */
    private SearchResultView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void searchQuery(String query, int pageNo, int pageSize, String asc) {
        mInteractor.getSearchResult(query, new GenericResponseListener<SearchResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }

            }

            @Override
            public void onSuccess(SearchResponse response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindDataOnView(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }

            }
        }, pageNo, pageSize, asc);

    }

    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }
}
