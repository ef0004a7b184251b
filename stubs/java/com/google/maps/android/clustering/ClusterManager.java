/*
 * Stands for android-maps-utils' ClusterManager as far as the code names it: its listener
 * interfaces. The manager itself is com.google.maps.android.a.c, under its obfuscated name. Plain
 * stand-in.
 */
package com.google.maps.android.clustering;

public final class ClusterManager {
    private ClusterManager() {}

    public interface OnClusterClickListener<T> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemInfoWindowClickListener<T> {
        void onClusterItemInfoWindowClick(T item);
    }
}
