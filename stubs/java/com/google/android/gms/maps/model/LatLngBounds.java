/*
 * Stands for Google Maps' LatLngBounds. Plain stand-in: the south-west and north-east corners.
 */
package com.google.android.gms.maps.model;

public final class LatLngBounds {
    public final LatLng southwest;
    public final LatLng northeast;

    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    /** getCenter */
    public LatLng b() {
        double west = southwest.b, east = northeast.b < west ? northeast.b + 360 : northeast.b;
        return new LatLng((southwest.a + northeast.a) / 2, (west + east) / 2);
    }
}
