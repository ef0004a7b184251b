/*
 * Stands for Google Maps' UiSettings, which the code reaches through GoogleMap.getUiSettings(). Plain stand-in: the
 * map draws no controls, so the two switches it sets (a and c) change nothing.
 */
package com.google.android.gms.maps;

public final class UiSettings {
    UiSettings() {}

    public void a(boolean enabled) {}

    public void c(boolean enabled) {}
}
