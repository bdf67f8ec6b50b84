/*
 * Presenter contract: start the about-us load, and release the view.
 */
package com.renlario.aboutus.presenter;

public interface AboutUsPresenter {
    void getAboutUs();
    void onDestroy();
}
