/*
 * Contract for loading the about-us content asynchronously through a result listener.
 */
package com.renlario.aboutus.interactor;

import com.renlario.aboutus.model.AboutUs;
import com.renlario.utility.GenericResponseListener;

public interface AboutUsInteractor {
    void getAboutUsContent(GenericResponseListener<AboutUs> listener);
}
