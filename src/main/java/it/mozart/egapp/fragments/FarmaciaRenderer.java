package it.mozart.egapp.fragments;

import android.content.Context;

import it.eglab.egapp.R;
import it.mozart.egapp.data.FarmaciaClusterItem;

/**
 * Draws every pharmacy marker with the pharmacy pin and the pharmacy's title.
 */
class FarmaciaRenderer extends com.google.maps.android.a.b.b_2<FarmaciaClusterItem> {
    final Fragment_Mia_Farmacia fragment;

    public FarmaciaRenderer(Fragment_Mia_Farmacia fragment, Context context,
                            com.google.android.gms.maps.c map, com.google.maps.android.a.c clusterManager) {
        super(context, map, clusterManager);
        this.fragment = fragment;
    }

    @Override
    protected void a(FarmaciaClusterItem item, com.google.android.gms.maps.model.k markerOptions) {
        // Base options are set first, so the icon and title set afterwards take precedence.
        super.a(item, markerOptions);
        markerOptions.a(com.google.android.gms.maps.model.b_2.a(R.drawable.miafarm_pin));
        markerOptions.a(item.getProvince());
    }
}
