/*
 * Stands for android-maps-utils' DefaultClusterRenderer. Plain stand-in: markerOptionsFor(item)
 * makes an item's marker options at its position, then lets a subclass add to them in
 * onBeforeClusterItemRendered(item, options).
 */
package com.google.maps.android.clustering.view;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterItem;
import com.google.maps.android.clustering.ClusterManager;

public class DefaultClusterRenderer<T extends ClusterItem> {
    public DefaultClusterRenderer(Context context, GoogleMap map, ClusterManager<T> manager) {}

    protected void onBeforeClusterItemRendered(T item, MarkerOptions markerOptions) {}

    public final MarkerOptions markerOptionsFor(T item) {
        MarkerOptions options = new MarkerOptions();
        options.position(item.getPosition());
        onBeforeClusterItemRendered(item, options);
        return options;
    }
}
