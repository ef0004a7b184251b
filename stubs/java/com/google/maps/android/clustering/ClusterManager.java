/*
 * Stands for android-maps-utils' ClusterManager with its listener interfaces. Plain stand-in: no
 * clusters are formed; each item with a position gets its own marker on the map at once, made by
 * the renderer, and a click on that marker's info window reaches the item listener.
 */
package com.google.maps.android.clustering;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import java.util.HashMap;
import java.util.Map;

public class ClusterManager<T extends ClusterItem> implements GoogleMap.OnCameraChangeListener, GoogleMap.OnInfoWindowClickListener {
    public interface OnClusterClickListener<T> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemInfoWindowClickListener<T> {
        void onClusterItemInfoWindowClick(T item);
    }

    private final GoogleMap map;
    private final Map<Marker, T> items = new HashMap<>();
    private final GoogleMap.InfoWindowAdapter markerManager = new GoogleMap.InfoWindowAdapter() {};
    private DefaultClusterRenderer<T> renderer;
    private OnClusterItemInfoWindowClickListener<T> itemInfoWindowListener;

    public ClusterManager(Context context, GoogleMap map) { this.map = map; }

    public void addItem(T item) {
        if (item.getPosition() == null) return;
        items.put(map.addMarker(renderer == null ? new MarkerOptions().position(item.getPosition()) : renderer.markerOptionsFor(item)), item);
    }

    public void clearItems() {
        for (Marker marker : items.keySet().toArray(new Marker[0])) marker.remove();
        items.clear();
    }

    /** The stand-in's marker manager is only the map's plain info-window adapter. */
    public GoogleMap.InfoWindowAdapter getMarkerManager() { return markerManager; }

    public void setRenderer(DefaultClusterRenderer<T> renderer) { this.renderer = renderer; }

    /** No clusters are formed, so it is never called. */
    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {}

    public void setOnClusterItemInfoWindowClickListener(OnClusterItemInfoWindowClickListener<T> listener) { itemInfoWindowListener = listener; }

    /** Without clusters a camera move changes nothing. */
    @Override
    public void onCameraChange(CameraPosition position) {}

    @Override
    public void onInfoWindowClick(Marker marker) {
        T item = items.get(marker);
        if (item != null && itemInfoWindowListener != null) itemInfoWindowListener.onClusterItemInfoWindowClick(item);
    }
}
