/*
 * Stands for Google Maps' MarkerOptions under its obfuscated name, as the cluster renderer hands
 * it over. Plain stand-in.
 */
package com.google.android.gms.maps.model;

public class k extends MarkerOptions {
    /** icon */
    public k a(BitmapDescriptor icon) { icon(icon); return this; }
}
