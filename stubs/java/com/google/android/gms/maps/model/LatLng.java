/*
 * Stands for Google Maps' LatLng (Play services maps; the served versions need the Play services
 * runtime and AndroidX). Plain stand-in: a point in degrees; a and b are the obfuscated names of
 * latitude and longitude. Latitude is clamped and longitude wrapped as the real class does.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double a;
    public final double b;

    public LatLng(double latitude, double longitude) {
        a = Math.max(-90, Math.min(90, latitude));
        b = longitude >= -180 && longitude < 180 ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180;
    }
}
