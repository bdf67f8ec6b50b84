/*
 * Bridges a wish-list overview screen and a MenuWishlistInteractorImpl: each request passes an
 * anonymous GenericResponseListener, and the callbacks hide progress and then bind data, show the
 * error or show the handled-error message. The view sits behind a WeakReference that onDestroy
 * clears. After that, getView returns null and every callback skips its update.
 */
package com.renlario.wishlist.presenter;

import com.renlario.model.SharedResponse;
import com.renlario.utility.GenericResponseListener;
import com.renlario.wishlist.interactor.MenuWishlistInteractor;
import com.renlario.wishlist.interactor.MenuWishlistInteractorImpl;
import com.renlario.wishlist.model.WishListItem;
import com.renlario.wishlist.view.MenuWishListView;

import java.lang.ref.WeakReference;
import java.util.List;

public class MenuWishListViewPresenterImpl implements MenuWishListViewPresenter {

    /**
     * Weak so the presenter does not extend the view's lifetime; nulled by onDestroy.
     */
    private WeakReference<MenuWishListView> mView;
    private MenuWishlistInteractor mInteractor;

    public MenuWishListViewPresenterImpl(MenuWishListView View) {
        mView = new WeakReference<>(View);
        mInteractor = new MenuWishlistInteractorImpl();
    }

    /**
     * Null-safe access: null after onDestroy or after the view is collected.
     */
    private MenuWishListView getView() {
        return mView != null ? mView.get() : null;
    }

    /**
     * Fetches all wish lists; the result list reaches bindDataOnView unchanged.
     */
    @Override
    public void allWishlistData() {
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

            // A handled failure with no Throwable, shown through the view's own message.
            @Override
            public void onHandelError() {
                if (getView()!=null){
                    getView().hideProgress();

                    getView().showHandelMessage();
                }

            }
        });

    }

    /**
     * Later callbacks become no-ops; no request is cancelled.
     */
    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }

    @Override
    public void showShareData(Integer wishListId, String email) {
        mInteractor.sendShareData(new GenericResponseListener<SharedResponse>() {
            @Override
            public void onError(Throwable error) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showErrorMessage(error);
                }
            }

            @Override
            public void onSuccess(SharedResponse model) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().bindDataonShareView(model);
                }

            }

            @Override
            public void onHandelError() {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showHandelMessage();
                }

            }
        },wishListId,email);
    }



}
