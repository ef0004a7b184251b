/*
 * Stands for Google Maps' Marker. Plain stand-in: what the map was asked to show; remove() takes
 * it off its map.
 */
package com.google.android.gms.maps.model;

public final class Marker {
    private final MarkerOptions options;
    private final Runnable onRemove;

    public Marker(MarkerOptions options, Runnable onRemove) {
        this.options = options;
        this.onRemove = onRemove;
    }

    public LatLng getPosition() { return options.position; }

    public String getTitle() { return options.title; }

    /** The icon's drawable resource, 0 for none. */
    public int getIconResource() { return options.icon == null ? 0 : options.icon.resourceId; }

    public void remove() { onRemove.run(); }
}
