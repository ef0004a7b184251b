/*
 * Stands for Google Maps' LatLngBounds.Builder under its obfuscated name. Plain stand-in: a(point)
 * includes a point, a() builds the smallest bounds holding them all and, like the real builder,
 * fails when no point was included.
 */
package com.google.android.gms.maps.model;

public final class h {
    private double south = Double.POSITIVE_INFINITY, north = Double.NEGATIVE_INFINITY;
    private double west = Double.POSITIVE_INFINITY, east = Double.NEGATIVE_INFINITY;

    /** include */
    public h a(LatLng point) {
        south = Math.min(south, point.a);
        north = Math.max(north, point.a);
        west = Math.min(west, point.b);
        east = Math.max(east, point.b);
        return this;
    }

    /** build */
    public LatLngBounds a() {
        if (south > north) throw new IllegalStateException("no included points");
        return new LatLngBounds(new LatLng(south, west), new LatLng(north, east));
    }
}
