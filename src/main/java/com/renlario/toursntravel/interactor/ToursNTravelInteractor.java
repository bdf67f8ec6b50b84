/*
 * Declares the one call that fetches tours-and-travel data and reports the outcome to a
 * GenericResponseListener.
 */
package com.renlario.toursntravel.interactor;

import com.renlario.toursntravel.model.ToursNTravel;
import com.renlario.utility.GenericResponseListener;

public interface ToursNTravelInteractor {

    void getToursNTravelsDetails(GenericResponseListener<ToursNTravel> listener, String currentPage, String pageSixe, String citySKU);


}
