package it.mozart.egapp.fragments;

import android.content.Context;

import it.eglab.egapp.R;
import it.mozart.egapp.data.FarmaciaClusterItem;

/**
 * Pharmacy marker renderer for the change-pharmacy screen. It uses the same pin and title as the
 * main map.
 */
class FarmaciaCambiaRenderer extends
        com.google.maps.android.a.b.b_2<FarmaciaClusterItem> {
    final Fragment_Mia_Farmacia_Cambia fragment;

    public FarmaciaCambiaRenderer(Fragment_Mia_Farmacia_Cambia fragment,
                                  Context context, com.google.android.gms.maps.c map,
                                  com.google.maps.android.a.c clusterManager) {
        super(context, map, clusterManager);
        this.fragment = fragment;
    }

    @Override
    protected void a(FarmaciaClusterItem item, com.google.android.gms.maps.model.k markerOptions) {
        // The super call comes first, so the icon and title set here override the defaults.
        super.a(item, markerOptions);
        markerOptions.a(com.google.android.gms.maps.model.b_2.a(R.drawable.miafarm_pin));
        markerOptions.a(item.getProvince());
    }
}
