/*
 * Stands for android-maps-utils' ClusterManager under its obfuscated name. Plain stand-in: no
 * clusters are formed; each item with a position gets its own marker on the map at once, made by
 * the renderer, and a click on that marker's info window reaches the item listener.
 */
package com.google.maps.android.a;

import android.content.Context;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.maps.android.clustering.ClusterManager;

import java.util.HashMap;
import java.util.Map;

public class c<T extends b_2> implements com.google.android.gms.maps.f, com.google.android.gms.maps.i {
    private final com.google.android.gms.maps.c map;
    private final Map<Marker, T> items = new HashMap<>();
    private final com.google.android.gms.maps.e markerManager = new com.google.android.gms.maps.e() {};
    private com.google.maps.android.a.b.b_2<T> renderer;
    private ClusterManager.OnClusterItemInfoWindowClickListener<T> itemInfoWindowListener;

    public c(Context context, com.google.android.gms.maps.c map) { this.map = map; }

    /** addItem */
    public void a(T item) {
        if (item.a() == null) return;
        items.put(map.addMarker(renderer == null ? new com.google.android.gms.maps.model.k().position(item.a()) : renderer.b(item)), item);
    }

    /** clearItems */
    public void d() {
        for (Marker marker : items.keySet().toArray(new Marker[0])) marker.remove();
        items.clear();
    }

    /** getMarkerManager */
    public com.google.android.gms.maps.e c() { return markerManager; }

    /** setRenderer */
    public void a(com.google.maps.android.a.b.b_2<T> renderer) { this.renderer = renderer; }

    /** setOnClusterClickListener: no clusters are formed, so it is never called. */
    public void a(ClusterManager.OnClusterClickListener<T> listener) {}

    /** setOnClusterItemInfoWindowClickListener */
    public void a(ClusterManager.OnClusterItemInfoWindowClickListener<T> listener) { itemInfoWindowListener = listener; }

    /** Without clusters a camera move changes nothing. */
    @Override
    public void onCameraChange(CameraPosition position) {}

    @Override
    public void onInfoWindowClick(Marker marker) {
        T item = items.get(marker);
        if (item != null && itemInfoWindowListener != null) itemInfoWindowListener.onClusterItemInfoWindowClick(item);
    }
}
