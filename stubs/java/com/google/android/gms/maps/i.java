/*
 * Stands for Google Maps' GoogleMap.OnInfoWindowClickListener under its obfuscated name (the
 * cluster manager's role). Plain stand-in.
 */
package com.google.android.gms.maps;

public interface i extends GoogleMap.OnInfoWindowClickListener {
}
