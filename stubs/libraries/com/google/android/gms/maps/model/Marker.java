// A stand-in for a maps marker, for running the app here: it keeps its position and whether its
// info window was asked to show.
package com.google.android.gms.maps.model;

public class Marker {

    private final LatLng position;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options) {
        this.position = options.getPosition();
    }

    public LatLng getPosition() {
        return position;
    }

    public void showInfoWindow() {
        infoWindowShown = true;
    }

    public boolean isInfoWindowShown() {
        return infoWindowShown;
    }
}
