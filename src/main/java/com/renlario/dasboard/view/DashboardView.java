/*
 * Callbacks the dashboard presenter uses to deliver results and errors to the screen.
 * hideProgress, which the presenter also calls, is not declared here and comes in through
 * BaseView.
 */
package com.renlario.dasboard.view;

import com.renlario.base.BaseView;
import com.renlario.cart.model.CartBadgeResponse;
import com.renlario.model.AddtoCartResponse;
import com.renlario.model.CartId;
import com.renlario.myaccount.model.Categories;
import com.renlario.myaccount.model.PersonalDetailResponse;

import java.util.List;

public interface DashboardView extends BaseView {
    /**
     * Can receive null when the presenter gets an unusable cart-item reply.
     */
    void bindDataOnViewGetCartItem(CartBadgeResponse response);

    void bindDataOnViewAddtoCart(AddtoCartResponse addtoCartResponse);

    void bindDataViewGetCartId(CartId cartId);

    void bindGuestCartToken(String token);

    void onLogoutSuccess();

    void showErrorMessage(Throwable t);

    void onGettingCustomerDetail(PersonalDetailResponse personalDetailResponse);

    void onGettingErrorInCustomerDetail();

    void showHandelMessage();

    void getGuestToken(String token);

    void getCategories(List<Categories> categories);
}
