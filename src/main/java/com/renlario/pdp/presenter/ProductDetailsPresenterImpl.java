/*
 * Connects the product details view to ProductDetailsInteractorImpl: each public action starts one
 * interactor request and supplies an anonymous listener that turns the outcome into view calls.
 * The view is held only through a WeakReference, and every callback re-reads it via getView() and
 * skips the view when it is gone, so responses arriving after the screen is released or after
 * onDestroy are dropped. Most callbacks hide the progress indicator before binding data or showing
 * an error.
 */
package com.renlario.pdp.presenter;

import com.renlario.cart.model.CartBadgeResponse;
import com.renlario.cart.model.ExampleGetCart;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.CartId;
import com.renlario.model.FinalCartItem;
import com.renlario.pdp.interactor.ProductDetailsInteractor;
import com.renlario.pdp.interactor.ProductDetailsInteractorImpl;
import com.renlario.pdp.model.ProductDetails;
import com.renlario.pdp.view.ProductDetailsView;
import com.renlario.utility.GenericResponseListener;

import java.lang.ref.WeakReference;

public class ProductDetailsPresenterImpl implements ProductDetailsPresenter {

    /**
     * Weak so that pending network callbacks do not keep the view alive, and set to null by
     * onDestroy.
     */
    private WeakReference<ProductDetailsView> mView;
    private ProductDetailsInteractor mInteractor;


    public ProductDetailsPresenterImpl(ProductDetailsView productDetailsView) {
        this.mView = new WeakReference<>(productDetailsView);
        this.mInteractor = new ProductDetailsInteractorImpl();
    }

    /**
     * Returns null both after onDestroy has cleared the field and after the view has been garbage
     * collected, which is why each callback checks it before use.
     */
    private ProductDetailsView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void buyNow() {
        // The interactor sends every buy-now reply to onSuccess, including a null body or a status
        // without "true", so bindDataOnView may receive such a response.
        mInteractor.getBuynowImp(new GenericResponseListener<AddtoCartResponse>() {
            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(AddtoCartResponse response) {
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
        });
    }

    @Override
    public void showProductDetails() {
        mInteractor.getProductDetails(new GenericResponseListener<ProductDetails>() {
            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(ProductDetails response) {

                // Unlike the other success handlers, this one does not call hideProgress.
                if (getView() != null) {
                    getView().bindProductDetailsData(response);
                }
            }
            // Reached when the product details request returns a non-2xx status.
            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        });
    }

    @Override
    public void showAddToCart(String token, FinalCartItem finalCartItem) {
        mInteractor.postAddToCart(new GenericResponseListener<AddtoCartResponse>() {
            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(AddtoCartResponse response) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindDataOnViewAddtoCart(response);
                }
            }
            // The interactor never calls onHandelError for add-to-cart, so this handler is not
            // reached, and a non-2xx reply leaves the view untouched.
            @Override
            public void onHandelError() {

            }
        },token,finalCartItem);
    }
    @Override
    public void showGuestCart() {
        mInteractor.postetGuestCarts(new GenericResponseListener<String>() {
            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(String response) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindGuestCartToken(response);
                }
            }
            // The guest-cart request likewise never reaches onHandelError.
            @Override
            public void onHandelError() {

            }
        });
    }
    @Override
    public void showGetCartId(String token) {
        mInteractor.getCartIdData(new GenericResponseListener<CartId>() {
            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(CartId response) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindDataViewGetCartId(response);
                }
            }
            // The cart-id request never reaches onHandelError either.
            @Override
            public void onHandelError() {

            }
        },token);
    }
    @Override
    public void getCartItem() {
        mInteractor.getCartItmData(new GenericResponseListener<ExampleGetCart>() {
            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(throwable);
                }
            }

            @Override
            public void onSuccess(ExampleGetCart response) {

                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindDataOnViewGetCartItem(response);
                }
            }

            // The cart-items request also never reaches onHandelError.
            @Override
            public void onHandelError() {

            }
        });
    }
    /**
     * Clearing the reference makes getView() return null, so callbacks still in flight skip the
     * view. The requests themselves are not cancelled.
     */
    @Override
    public void onDestroy() {
        if (mView != null) {
            mView = null;
        }
    }
    /**
     * Badge errors of either kind only hide progress and show no message, and a missing cart id in
     * the first step leads to no callback at all.
     */
    @Override
    public void getCartBadgeCount() {
        mInteractor.getCartBadgeCount(new GenericResponseListener<CartBadgeResponse>() {
            @Override
            public void onError(Throwable throwable) {
                if (getView() != null) {
                    getView().hideProgress();
                }
            }

            @Override
            public void onSuccess(CartBadgeResponse response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindCartBadgeResponse(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                }
            }
        });
    }
}
