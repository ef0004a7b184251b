/*
 * Stands for Google Maps' GoogleMap.InfoWindowAdapter under its obfuscated name. Plain stand-in:
 * the map draws its own plain info window, so an adapter adds nothing.
 */
package com.google.android.gms.maps;

public interface e {
}
