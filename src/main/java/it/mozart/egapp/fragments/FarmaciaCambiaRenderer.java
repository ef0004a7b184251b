package it.mozart.egapp.fragments;

import android.content.Context;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;

import it.eglab.egapp.R;
import it.mozart.egapp.data.FarmaciaClusterItem;

/**
 * Pharmacy marker renderer for the change-pharmacy screen. It uses the same pin and title as the
 * main map.
 */
class FarmaciaCambiaRenderer extends
        DefaultClusterRenderer<FarmaciaClusterItem> {
    final Fragment_Mia_Farmacia_Cambia fragment;

    public FarmaciaCambiaRenderer(Fragment_Mia_Farmacia_Cambia fragment,
                                  Context context, GoogleMap map,
                                  ClusterManager clusterManager) {
        super(context, map, clusterManager);
        this.fragment = fragment;
    }

    @Override
    protected void onBeforeClusterItemRendered(FarmaciaClusterItem item, MarkerOptions markerOptions) {
        // The super call comes first, so the icon and title set here override the defaults.
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.miafarm_pin));
        markerOptions.title(item.getProvince());
    }
}
