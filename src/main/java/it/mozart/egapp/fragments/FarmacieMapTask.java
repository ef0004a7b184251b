/*
 * Loads pharmacies off the main thread through Fragment_Farmacie.fetchPharmacies, then shows them
 * in the fragment's list and, when the map exists, as markers. Marker icons depend on the place
 * type, on whether the place is open and on whether it matches the pharmacy saved in shared
 * preferences under "MerqurioId" or "farmaciaId". The map also gets a circle of the search radius
 * around searchLat/searchLng, and the camera moves to the square enclosing that circle. With no
 * results, an empty list and an alert snackbar are shown. Any exception during display is only
 * printed.
 */
package it.mozart.egapp.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;

import com.github.mrengineer13.snackbar.SnackBar;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.SphericalUtil;

import it.eglab.egapp.R;
import it.mozart.egapp.App;
import it.mozart.egapp.data.Pharmacy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

class FarmacieMapTask extends AsyncTask<Void, Void, List<Pharmacy>> {
    final Fragment_Farmacie farmacieFragment;
    /**
     * When false, markers and the circle are still drawn, but the camera is left where it is.
     */
    private boolean animateCamera;

    /**
     * This constructor animates the camera to the search area.
     */
    public FarmacieMapTask(Fragment_Farmacie farmacieFragment) {
        this.farmacieFragment = farmacieFragment;
        animateCamera = true;
    }

    public FarmacieMapTask(Fragment_Farmacie farmacieFragment, boolean animateCamera) {
        this.farmacieFragment = farmacieFragment;
        this.animateCamera = animateCamera;
    }


    @Override
    protected List<Pharmacy> doInBackground(Void... params) {
        // Runs on a worker thread, and the returned list is handed to onPostExecute on the main
        // thread.
        return farmacieFragment.fetchPharmacies();
    }

    @Override
    protected void onPostExecute(List<Pharmacy> result) {
        showFarmacie(result);
    }

    protected void showFarmacie(List<Pharmacy> pharmacies) {
        try {
            // The loading indicator is hidden first, whether or not there are results.
            farmacieFragment.mLoading.hide();
            // With results the list is filled, and the map too when it exists. Otherwise only
            // the list and a message are shown.
            if (pharmacies != null && pharmacies.size() != 0) {
                // With nothing saved, the defaults are an empty MerqurioId and -1 for farmaciaId.
                SharedPreferences prefs = App.getInstance().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                String merqurioFarmacia = prefs.getString("MerqurioId", "");
                long egFarmacia = prefs.getLong("farmaciaId", -1);


                farmacieFragment.pharmacies = pharmacies;
                // The list is filled even when there is no map.
                farmacieFragment.mRecyclerView.setAdapter(farmacieFragment.new FarmacieAdapter(pharmacies));
                if (farmacieFragment.map != null) {
                    farmacieFragment.map.clear();
                    // A fresh Marker-to-Pharmacy map replaces the old one, whose markers were just
                    // cleared.
                    farmacieFragment.markerPharmacies = new HashMap<>();

                    for (Pharmacy pharmacy : pharmacies) {
                        MarkerOptions marker = new MarkerOptions().position(new LatLng(pharmacy.getLatitude(), pharmacy.getLongitude())).title(pharmacy.getName().toUpperCase(Locale.ITALIAN));
                        switch (pharmacy.getType()) {
                            case FARMACIA:
                                // A FARMACIA without a farmaciaId, either null or the text "null",
                                // gets the small pin. The pin is highlighted when its MerqurioId
                                // equals the saved one, and its on or off variant follows isOpen.
                                if ((pharmacy.getFarmaciaId() == null || pharmacy.getFarmaciaId().equalsIgnoreCase("null"))) {
                                    if (pharmacy.getMerqurioId().equalsIgnoreCase(merqurioFarmacia)) {
                                        if (pharmacy.isOpen()) {
                                            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_preferita_on));
                                        } else {
                                            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_preferita_off));
                                        }
                                    } else {
                                        if (pharmacy.isOpen()) {
                                            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_farmacia_on));
                                        } else {
                                            marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_farmacia_off));
                                        }
                                    }
                                } else {
                                    // With a farmaciaId, the big pin is set first and may then be
                                    // replaced by the highlighted big pin, because a later icon
                                    // call on MarkerOptions overrides an earlier one.
                                    if (pharmacy.isOpen()) {
                                        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_farmacia_big_eg_on));
                                    } else {
                                        marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_farmacia_big_eg_off));
                                    }
                                    // A saved MerqurioId takes precedence. Only when it is empty
                                    // is the saved farmaciaId compared as a decimal string, so a
                                    // saved 123 matches farmaciaId "123".
                                    if (!merqurioFarmacia.isEmpty()) {
                                        if (pharmacy.getMerqurioId().equalsIgnoreCase(merqurioFarmacia)) {
                                            if (pharmacy.isOpen()) {
                                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_preferita_big_eg_on));
                                            } else {
                                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_preferita_big_eg_off));
                                            }
                                        }
                                    } else {
                                        if (egFarmacia != -1 && pharmacy.getFarmaciaId().equalsIgnoreCase(String.valueOf(egFarmacia))) {
                                            if (pharmacy.isOpen()) {
                                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_preferita_big_eg_on));
                                            } else {
                                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_preferita_big_eg_off));
                                            }
                                        }
                                    }
                                }
                                break;
                            // Types other than these three keep the default marker icon.
                            case PRONTOSOCCORSO:
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_crocerossa));
                                break;
                            case GUARDIAMEDICA:
                                marker.icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin_dottore));
                                break;
                        }
                        // Keys are the Marker objects returned by addMarker, so a marker taken
                        // from the map can be looked up to its Pharmacy.
                        farmacieFragment.markerPharmacies.put(farmacieFragment.map.addMarker(marker), pharmacy);
                    }

                    // CircleOptions radius is in metres, so searchRadius is taken as kilometres;
                    // for example, 1.5 becomes 1500 m.
                    CircleOptions circleOptions = new CircleOptions()
                            .center(new LatLng(farmacieFragment.searchLat, farmacieFragment.searchLng))
                            .radius(farmacieFragment.searchRadius * 1000.0)
                            .strokeColor(Color.YELLOW)
                            .strokeWidth(3.0F)
                            .fillColor(Color.parseColor("#20ffff00"));
                    farmacieFragment.map.addCircle(circleOptions);

                    // Corners of the square enclosing the search circle
                    LatLng southwest = SphericalUtil.computeOffset(new LatLng(farmacieFragment.searchLat, farmacieFragment.searchLng), farmacieFragment.searchRadius * 1000.0 * Math.sqrt(2.0), 225d);
                    LatLng northeast = SphericalUtil.computeOffset(new LatLng(farmacieFragment.searchLat, farmacieFragment.searchLng), farmacieFragment.searchRadius * 1000.0 * Math.sqrt(2.0), 45d);

                    // Zero padding fits the square's bounds to the edges of the map view.
                    CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngBounds(new LatLngBounds(southwest, northeast), 0);
                    if(animateCamera) farmacieFragment.map.animateCamera(cameraUpdate);
                    farmacieFragment.getActivity().supportInvalidateOptionsMenu();
                    // Records the search centre as the selected position.
                    farmacieFragment.selectedLatLng = new LatLng(farmacieFragment.searchLat, farmacieFragment.searchLng);
                }
            } else {
                // A null result is replaced by an empty list, so the adapter never receives null.
                if (pharmacies != null && pharmacies.size() == 0) {
                    farmacieFragment.mRecyclerView.setAdapter(farmacieFragment.new FarmacieAdapter(pharmacies));
                } else {
                    farmacieFragment.mRecyclerView.setAdapter(farmacieFragment.new FarmacieAdapter(new ArrayList<Pharmacy>()));
                }
                // When the address field holds the R.string.mapLocation text, compared in
                // lowercase with the Italian locale, the message also asks the user to check that
                // location is turned on.
                if (farmacieFragment.mIndirizzo.getText().toString().toLowerCase(Locale.ITALIAN).equals(farmacieFragment.getActivity().getResources().getString(R.string.mapLocation).toLowerCase(Locale.ITALIAN))) {
                    new SnackBar.Builder(farmacieFragment.getActivity())
                            .withMessage("Nessuna farmacia trovata, controllare che sia attivata la localizzazione")
                            .withActionMessage("NASCONDI")
                            .withStyle(SnackBar.Style.ALERT).show();
                } else {
                    new SnackBar.Builder(farmacieFragment.getActivity())
                            .withMessage("Nessuna farmacia trovata")
                            .withActionMessage("NASCONDI")
                            .withStyle(SnackBar.Style.ALERT).show();
                }
                farmacieFragment.getActivity().supportInvalidateOptionsMenu();
            }
        } catch ( Exception e) {
            // A failure is only printed, and the steps done before it stay applied.
            e.printStackTrace();
        }

    }
}
