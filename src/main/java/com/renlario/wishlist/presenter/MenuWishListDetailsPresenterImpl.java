/*
 * Forwards each wish-list detail request from a view to a MenuWishListDetailsInteractorImpl and
 * turns its three callbacks into view updates. Every call registers an anonymous
 * GenericResponseListener. onSuccess hands the typed model to a call-specific bind method, onError
 * passes the Throwable to showErrorMessage, and onHandelError triggers showHandelMessage. Each of
 * these first calls hideProgress. The view is held weakly and cleared by onDestroy, after which
 * every callback finds no view and drops its result.
 */
package com.renlario.wishlist.presenter;

import com.renlario.cart.model.ExampleGetCart;
import com.renlario.model.ResponseWishlistAddtocart;
import com.renlario.model.SharedResponse;
import com.renlario.utility.GenericResponseListener;
import com.renlario.wishlist.interactor.MenuWishListDetailsInteractor;
import com.renlario.wishlist.interactor.MenuWishListDetailsInteractorImpl;
import com.renlario.wishlist.model.WishListItem;
import com.renlario.wishlist.view.MenuWishListDetailsView;

import java.lang.ref.WeakReference;
import java.util.List;

public class MenuWishListDetailsPresenterImpl implements MenuWishListDetailsPresenter {

    /**
     * Weak so the presenter does not keep the view alive; onDestroy nulls it, and getView copes
     * with both a null field and a collected referent.
     */
    private WeakReference<MenuWishListDetailsView> mView;
    /**
     * Created once in the constructor and shared by every request; the presenter holds no other
     * state.
     */
    private MenuWishListDetailsInteractor mInteractor;

    public MenuWishListDetailsPresenterImpl(MenuWishListDetailsView View) {
        mView = new WeakReference<>(View);
        mInteractor = new MenuWishListDetailsInteractorImpl();
    }

    /**
     * Returns null after onDestroy or once the view is collected, which is why every callback
     * checks it before touching the view.
     */
    private MenuWishListDetailsView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void getWishList() {
        mInteractor.getWishListData(new GenericResponseListener<List<WishListItem>>() {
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
    public void showMoveWishListItem(String wishList_ItemId, String wish_listID) {
        mInteractor.getMoveWishListItem(new GenericResponseListener<SharedResponse>() {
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
                    getView().bindDataMoveWishListItem(model);
                }

            }

            @Override
            public void onHandelError() {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showHandelMessage();
                }

            }
        },wishList_ItemId,wish_listID);
    }

    @Override
    public void showRemoveWishList(String wishList_ItemId) {
        mInteractor.removeWishListData(new GenericResponseListener<SharedResponse>() {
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
                    getView().bindDataRemoveWishlist(model);
                }

            }

            @Override
            public void onHandelError() {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showHandelMessage();
                }

            }
        },wishList_ItemId);
    }

    @Override
    public void showAddToCartWishList(Integer wishList_ItemId, Integer quntity,String confirdata) {
        mInteractor.addToCartWishListData(new GenericResponseListener<ResponseWishlistAddtocart>() {
            @Override
            public void onError(Throwable error) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showErrorMessage(error);
                }

            }

            @Override
            public void onSuccess(ResponseWishlistAddtocart model) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().bindDataWishlistAddTocart(model);
                }

            }

            @Override
            public void onHandelError() {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showHandelMessage();
                }

            }
        },wishList_ItemId,quntity,confirdata);
    }

    @Override
    public void getCartItem() {
        mInteractor.getCartItmData(new GenericResponseListener<ExampleGetCart>() {
            @Override
            public void onError(Throwable error) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().showErrorMessage(error);
                }

            }

            @Override
            public void onSuccess(ExampleGetCart model) {
                if (getView()!=null){
                    getView().hideProgress();
                    getView().bindDataOnViewGetCartItem(model);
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




    /**
     * Only drops the view reference; the presenter cancels no request, so replies arriving later
     * reach the listener but find no view and are ignored.
     */
    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }
}
