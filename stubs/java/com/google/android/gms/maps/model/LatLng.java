/*
 * Stands for Google Maps' LatLng (Play services maps; the served versions need the Play services
 * runtime and AndroidX). Plain stand-in: a point in degrees. Latitude is clamped and longitude
 * wrapped as the real class does.
 */
package com.google.android.gms.maps.model;

public final class LatLng {
    public final double latitude;
    public final double longitude;

    public LatLng(double latitude, double longitude) {
        this.latitude = Math.max(-90, Math.min(90, latitude));
        this.longitude = longitude >= -180 && longitude < 180 ? longitude : ((longitude - 180) % 360 + 360) % 360 - 180;
    }
}
