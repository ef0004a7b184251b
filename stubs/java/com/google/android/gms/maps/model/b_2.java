/*
 * Stands for Google Maps' BitmapDescriptorFactory under its obfuscated name. Plain stand-in.
 */
package com.google.android.gms.maps.model;

public final class b_2 {
    /** fromResource */
    public static BitmapDescriptor a(int resourceId) { return new BitmapDescriptor(resourceId); }
}
