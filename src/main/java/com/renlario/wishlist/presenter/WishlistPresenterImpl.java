/*
 * Connects a wish-list view to a WishlistInteractorImpl for two requests, loading wish-list data
 * and posting a creation request. Each request registers an anonymous GenericResponseListener
 * whose callbacks first hide progress and then bind the model, show the error or show the
 * handled-error message. The view is held weakly and onDestroy clears it, so replies that arrive
 * afterwards are silently dropped.
 */
package com.renlario.wishlist.presenter;

import com.renlario.model.PostWishData;
import com.renlario.utility.GenericResponseListener;
import com.renlario.wishlist.interactor.WishlistInteractor;
import com.renlario.wishlist.interactor.WishlistInteractorImpl;
import com.renlario.wishlist.model.WishListItem;
import com.renlario.wishlist.view.WishlistView;

import java.lang.ref.WeakReference;
import java.util.List;

public class WishlistPresenterImpl implements WishlistPresenter {

    /**
     * Weak so the presenter does not keep the view alive; onDestroy sets it to null.
     */
    private WeakReference<WishlistView> mView;
    private WishlistInteractor mInteractor;

    public WishlistPresenterImpl(WishlistView View) {
        mView = new WeakReference<>(View);
        mInteractor = new WishlistInteractorImpl();
    }

    /**
     * Returns null when the field was cleared or the view collected; every callback checks this
     * first.
     */
    private WishlistView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void loadWishListData() {
        mInteractor.getWishlistData(new GenericResponseListener<List<WishListItem>>() {
            @Override
            public void onError(Throwable error) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showErrorMessage(error);
                }
            }

            @Override
            public void onSuccess(List<WishListItem> model) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().bindDataOnView(model);
                }

            }

            @Override
            public void onHandelError() {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showHandelMessage();
                }

            }
        });
    }

    @Override
    public void showWishListCreated(String wishlistName,String sku, String addNewWishlist, String wishId) {
        mInteractor.postWishListCreated(new GenericResponseListener<PostWishData>() {
            @Override
            public void onError(Throwable error) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showErrorMessage(error);
                }
            }

            @Override
            public void onSuccess(PostWishData model) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().binddataWishListCreated(model);
                }

            }

            @Override
            public void onHandelError() {
                if (getView()!=null){
                    getView().hideProgress();

                    getView().showHandelMessage();
                }

            }
        },wishlistName,sku,addNewWishlist,wishId);
    }

    /**
     * Only detaches the view; pending replies still arrive and are ignored.
     */
    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }


}
