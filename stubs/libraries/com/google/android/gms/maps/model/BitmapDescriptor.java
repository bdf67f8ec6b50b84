// A stand-in for a maps marker icon, for running the app here: nothing is drawn.
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
