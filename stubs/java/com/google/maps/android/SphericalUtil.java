/*
 * Stands for android-maps-utils' SphericalUtil (its served 0.4 links against the real Play
 * services map). Plain stand-in: computeOffset(from, distance, heading) is the point reached by
 * going distance metres from "from" at heading degrees from north, on a sphere of the Earth's
 * mean radius.
 */
package com.google.maps.android;

import com.google.android.gms.maps.model.LatLng;

public final class SphericalUtil {
    private static final double EARTH_RADIUS = 6371009;

    public static LatLng computeOffset(LatLng from, double distance, double heading) {
        double d = distance / EARTH_RADIUS, h = Math.toRadians(heading);
        double lat = Math.toRadians(from.latitude), lng = Math.toRadians(from.longitude);
        double lat2 = Math.asin(Math.sin(lat) * Math.cos(d) + Math.cos(lat) * Math.sin(d) * Math.cos(h));
        double lng2 = lng + Math.atan2(Math.sin(h) * Math.sin(d) * Math.cos(lat), Math.cos(d) - Math.sin(lat) * Math.sin(lat2));
        return new LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2));
    }
}
