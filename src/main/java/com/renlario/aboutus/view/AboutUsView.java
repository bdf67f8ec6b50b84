/*
 * Screen callbacks for showing the about-us heading and body, or a failure.
 */
package com.renlario.aboutus.view;

import com.renlario.aboutus.model.AboutUs;
import com.renlario.base.BaseView;

public interface AboutUsView extends BaseView {
    void bindDataOnView(AboutUs response);

    void showErrorMessage(Throwable error);

    void showHandelMessage();
}
