/*
 * Contract for views that can show and hide a progress indicator.
 */
package com.renlario.base;

public interface BaseView {

    void showProgress();

    void hideProgress();
}
