/*
 * Stands for Google Maps' GoogleMap.OnCameraChangeListener under its obfuscated name (the cluster
 * manager's role). Plain stand-in.
 */
package com.google.android.gms.maps;

public interface f extends GoogleMap.OnCameraChangeListener {
}
