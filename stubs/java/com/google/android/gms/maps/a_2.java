/*
 * Stands for Google Maps' CameraUpdate under its obfuscated name, as b_2 makes it. Plain stand-in.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public class a_2 extends CameraUpdate {
    a_2(LatLng target, float zoom, LatLngBounds bounds, int padding) { super(target, zoom, bounds, padding); }
}
