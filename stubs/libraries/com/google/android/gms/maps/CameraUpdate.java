// A stand-in for a maps camera move, for running the app here: the map stand-in moves no camera.
package com.google.android.gms.maps;

public class CameraUpdate {

    CameraUpdate() {
    }
}
