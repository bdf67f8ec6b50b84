/*
 * Contract the view uses to request tours data and to detach itself.
 */
package com.renlario.toursntravel.presenter;

public interface ToursNTravelPresenter {
    void getToursNTravel(String pageNo, String pageSize, String citySKU);

    void onDestroy();
}
