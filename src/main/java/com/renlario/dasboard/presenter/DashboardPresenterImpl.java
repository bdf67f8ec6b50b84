/*
 * Connects the dashboard screen to DashboardInteractor: each public method starts one interactor
 * request with an anonymous GenericResponseListener. Each listener routes three outcomes to
 * DashboardView methods: onError with a Throwable, onSuccess with the parsed value, and
 * onHandelError with nothing. The view is held weakly and fetched through getView() inside every
 * callback, so results that arrive after onDestroy, or after the screen is collected, are dropped.
 * Most failure paths call hideProgress before reporting; several success paths do not call it.
 */
package com.renlario.dasboard.presenter;

import com.renlario.cart.model.CartBadgeResponse;
import com.renlario.dasboard.interactor.DashboardInteractor;
import com.renlario.dasboard.interactor.DashboardInteractorImpl;
import com.renlario.dasboard.view.DashboardView;
import com.renlario.fcm.model.DeviceTokenMain;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.CartId;
import com.renlario.model.FinalCartItem;
import com.renlario.model.SharedResponse;
import com.renlario.myaccount.model.Categories;
import com.renlario.myaccount.model.LogoutResponse;
import com.renlario.myaccount.model.PersonalDetailResponse;
import com.renlario.utility.GenericResponseListener;
import com.renlario.utility.SharedPreferencesManager;

import java.lang.ref.WeakReference;
import java.util.List;

public class DashboardPresenterImpl implements DashboardPresenter {
    /**
     * Weak so that listeners still pending in the interactor, which hold this presenter, do not
     * also keep the screen in memory; onDestroy nulls the field itself.
     */
    private WeakReference<DashboardView> mView;
    private DashboardInteractor mInteractor;

    public DashboardPresenterImpl(DashboardView view) {
        this.mView = new WeakReference<>(view);
        // Each presenter builds its own interactor here; the field is never replaced afterwards.
        mInteractor = new DashboardInteractorImpl();
    }

    /**
     * Null after onDestroy has cleared the field or once the screen has been garbage-collected,
     * which is why every callback checks it first.
     */
    private DashboardView getView() {
        return mView != null ? mView.get() : null;
    }

    @Override
    public void callingLogout() {
        // A network failure also ends in onLogoutSuccess after hiding progress, so the screen
        // proceeds with logout whether or not the server call succeeded; only onHandelError shows
        // a message and stops there.
        mInteractor.logout(new GenericResponseListener<LogoutResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().onLogoutSuccess();
                }
            }

            @Override
            public void onSuccess(LogoutResponse response) {
                if (getView() != null) {
                    getView().onLogoutSuccess();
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
    public void callguestToken() {
        // The token string from the interactor goes unchanged to the view's getGuestToken; a
        // network failure only hides the progress indicator and shows nothing, unlike
        // onHandelError.
        mInteractor.callGuestToken(new GenericResponseListener<String>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                }
            }

            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    getView().getGuestToken(response);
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
    public void getGuestToken(String body) {
        if (getView() != null) {
            getView().getGuestToken(body);
        }
    }

    @Override
    public void getCustomerDetail() {
        // Both failure kinds end in onGettingErrorInCustomerDetail after hiding progress, so the
        // view gets one error signal whether the call failed or the reply was unusable.
        mInteractor.getCustomerDetail(new GenericResponseListener<PersonalDetailResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().onGettingErrorInCustomerDetail();
                }
            }

            @Override
            public void onSuccess(PersonalDetailResponse response) {
                if (getView() != null) {
                    getView().onGettingCustomerDetail(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().onGettingErrorInCustomerDetail();
                }
            }
        });
    }

    @Override
    public void getCategoryId() {
        // Passes the whole categories list to the view's getCategories; a network failure only
        // hides progress, while onHandelError also shows the message.
        mInteractor.getCategories(new GenericResponseListener<List<Categories>>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                }
            }

            @Override
            public void onSuccess(List<Categories> response) {
                if (getView() != null) {
                    getView().getCategories(response);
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
    public void showAddToCart(String token, FinalCartItem finalCartItem) {
        // token and finalCartItem are passed through unchanged.
        mInteractor.postAddToCart(new GenericResponseListener<AddtoCartResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(AddtoCartResponse response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindDataOnViewAddtoCart(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, token, finalCartItem);
    }

    @Override
    public void showGuestCart() {
        // Calls postetGuestCarts without arguments and, after hiding progress, hands the string
        // reply to bindGuestCartToken.
        mInteractor.postetGuestCarts(new GenericResponseListener<String>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(String response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindGuestCartToken(response);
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
    public void showGetCartId() {
        // The customer token is read from SharedPreferencesManager at the moment this runs, so it
        // must be saved before the call; a token stored later does not affect a request already
        // sent.
        mInteractor.getCartIdData(new GenericResponseListener<CartId>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(CartId response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindDataViewGetCartId(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, SharedPreferencesManager.getCustomerToken());
    }


    @Override
    public void getCartId() {

    }

    @Override
    public void getCartItem() {
        // onHandelError neither hides progress nor shows a message; it binds null, so
        // bindDataOnViewGetCartItem must accept a null response, while network failures go to
        // showErrorMessage instead.
        mInteractor.getCartItmData(new GenericResponseListener<CartBadgeResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showErrorMessage(t);
                }
            }

            @Override
            public void onSuccess(CartBadgeResponse response) {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().bindDataOnViewGetCartItem(response);
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().bindDataOnViewGetCartItem(null);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        // With the field null, getView() returns null for every later callback, so replies to
        // requests still in flight are ignored; nothing here cancels those requests.
        mView = null;
    }





    @Override
    public void sendPushNotificationToken(DeviceTokenMain deviceTokenMain) {
        // Sends deviceTokenMain through sendDeviceToken; only the handled-error path touches the
        // view, hiding progress and showing the message.
        mInteractor.sendDeviceToken(new GenericResponseListener<SharedResponse>() {
            @Override
            public void onError(Throwable t) {
                if (getView() != null) {

                }
            }

            @Override
            public void onSuccess(SharedResponse response) {
                if (getView() != null) {
                }
            }

            @Override
            public void onHandelError() {
                if (getView() != null) {
                    getView().hideProgress();
                    getView().showHandelMessage();
                }
            }
        }, deviceTokenMain);
    }
}
