/*
 * Callbacks the presenter drives: progress toggling, then either bound data or one of two error
 * displays.
 */
package com.renlario.toursntravel.view;

import com.renlario.toursntravel.model.ToursNTravel;

public interface ToursNTravelView {
    void showProgress();

    void hideProgress();

    void bindDataOnView(ToursNTravel response);

    void showErrorMessage(Throwable error);

    void showHandelMessage();
}
