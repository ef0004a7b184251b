/*
 * Stands for android-maps-utils' Cluster. Plain stand-in: the cluster manager forms none.
 */
package com.google.maps.android.clustering;

public interface Cluster<T> {
}
