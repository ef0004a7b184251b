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
 * Draws every pharmacy marker with the pharmacy pin and the pharmacy's title.
 */
class FarmaciaRenderer extends DefaultClusterRenderer<FarmaciaClusterItem> {
    final Fragment_Mia_Farmacia fragment;

    public FarmaciaRenderer(Fragment_Mia_Farmacia fragment, Context context,
                            GoogleMap map, ClusterManager clusterManager) {
        super(context, map, clusterManager);
        this.fragment = fragment;
    }

    @Override
    protected void onBeforeClusterItemRendered(FarmaciaClusterItem item, MarkerOptions markerOptions) {
        // Base options are set first, so the icon and title set afterwards take precedence.
        super.onBeforeClusterItemRendered(item, markerOptions);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.miafarm_pin));
        markerOptions.title(item.getProvince());
    }
}
