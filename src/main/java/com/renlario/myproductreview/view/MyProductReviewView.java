/*
 * View callbacks that receive loaded reviews, a thrown error, or a non-success response.
 */
package com.renlario.myproductreview.view;

import com.renlario.base.BaseView;
import com.renlario.myproductreview.model.MyProductReview;

import java.util.List;

public interface MyProductReviewView extends BaseView {
    public void bindDataOnView(List<MyProductReview> list);

    public void showErrorMessage(Throwable t);

    void showHandelMessage();
}
