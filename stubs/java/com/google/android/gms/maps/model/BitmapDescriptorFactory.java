/*
 * Stands for Google Maps' BitmapDescriptorFactory. Plain stand-in: needs no Play services.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(resourceId); }
}
