/*
 * Stands for android-maps-utils' ClusterItem under its obfuscated name. Plain stand-in.
 */
package com.google.maps.android.a;

import com.google.android.gms.maps.model.LatLng;

public interface b_2 {
    /** getPosition */
    LatLng a();
}
