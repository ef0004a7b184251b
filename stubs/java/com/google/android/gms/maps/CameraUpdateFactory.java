/*
 * Stands for Google Maps' CameraUpdateFactory. Plain stand-in: the same updates as b_2 makes.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) { return b_2.a(bounds, padding); }
}
