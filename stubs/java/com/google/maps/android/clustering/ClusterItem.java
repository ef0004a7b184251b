/*
 * Stands for android-maps-utils' ClusterItem. Plain stand-in.
 */
package com.google.maps.android.clustering;

import com.google.android.gms.maps.model.LatLng;

public interface ClusterItem {
    LatLng getPosition();
}
