package it.mozart.egapp.fragments;

import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient;
import com.google.android.gms.location.LocationClient;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import de.greenrobot.event.EventBus;
import it.eglab.egapp.R;
import it.mozart.egapp.Activity_FarmacieLocations;
import it.mozart.egapp.App;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.api.ApiClient;
import it.mozart.egapp.data.FacilityType;
import it.mozart.egapp.data.Pharmacy;
import it.mozart.egapp.events.LocationSelectedEvent;
import it.mozart.egapp.views.LoadingView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The on-duty map: the pharmacies, first aid and medical guards within searchRadius km of the
 * device's position, or of a place chosen on Activity_FarmacieLocations, as markers inside the
 * radius circle and as a list under the map. FarmacieSearchTask finds the search point,
 * FarmacieMapTask loads and draws the places.
 */
public class Fragment_Farmacie extends Fragment
        implements GooglePlayServicesClient.ConnectionCallbacks, GooglePlayServicesClient.OnConnectionFailedListener {

    /** Device position, searchLat/searchLng the centre of the search (the device or a place). */
    double myLat, myLng;
    double searchLat, searchLng;
    /** In km. */
    int searchRadius = 5;
    LatLng selectedLatLng;
    List<Pharmacy> pharmacies = new ArrayList<>();
    Map<Marker, Pharmacy> markerPharmacies = new HashMap<>();

    GoogleMap map;
    LocationClient locationClient;
    TextView mIndirizzo;
    RecyclerView mRecyclerView;
    LoadingView mLoading;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.farmacie_main_fragment, container, false);
        rootView.setPadding(0, ((BaseActivity) getActivity()).getMainToolbarHeight(), 0, 0);
        setHasOptionsMenu(true);
        mIndirizzo = (TextView) rootView.findViewById(R.id.farmacie_indirizzo);
        mLoading = (LoadingView) rootView.findViewById(R.id.farmacie_loading);
        mRecyclerView = (RecyclerView) rootView.findViewById(R.id.farmacie_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(new FarmacieAdapter(pharmacies));

        mIndirizzo.setText(R.string.mapLocation);
        mIndirizzo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), Activity_FarmacieLocations.class));
            }
        });

        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.mapView, mapFragment).commit();
        map = mapFragment.getMap();
        // A marker tap brings its row into view; the map then opens the marker's info window.
        map.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Pharmacy pharmacy = markerPharmacies.get(marker);
                if (pharmacy != null)
                    mRecyclerView.scrollToPosition(pharmacies.indexOf(pharmacy));
                return false;
            }
        });

        // The first search starts from the device's position, once the location client is there.
        locationClient = new LocationClient(getActivity(), this, this);
        locationClient.connect();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        locationClient.disconnect();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onConnected(Bundle connectionHint) {
        search("");
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
    }

    /** A place, or "my position" (empty key), was chosen on Activity_FarmacieLocations. */
    public void onEvent(LocationSelectedEvent event) {
        mIndirizzo.setText(event.getTitle());
        search(event.getKey());
    }

    /** The search point is known (FarmacieSearchTask posts this from its worker thread). */
    public void onEventMainThread(FarmacieLoadedEvent event) {
        new FarmacieMapTask(event.farmacieFragment).execute();
    }

    /** The device position is read anew on each search, so "my position" is never stale. */
    private void search(String placeKey) {
        Location location = locationClient.getLastLocation();
        if (location != null) {
            myLat = location.getLatitude();
            myLng = location.getLongitude();
        }
        mLoading.show();
        new FarmacieSearchTask(this).execute(placeKey);
    }

    /**
     * Worker thread: the position of a Places key into searchLat/searchLng. Null when found,
     * else what went wrong.
     */
    String locatePlace(String placeKey) {
        try {
            JSONObject location = new JSONObject(ApiClient.getInstance().fetchUrl(App.getContext(),
                    "https://maps.googleapis.com/maps/api/place/details/json?key=YOUR_PLACES_API_KEY&placeid="
                            + URLEncoder.encode(placeKey, "utf8"), "FARMACIE"))
                    .getJSONObject("result").getJSONObject("geometry").getJSONObject("location");
            searchLat = location.getDouble("lat");
            searchLng = location.getDouble("lng");
            return null;
        } catch (Exception e) {
            return String.valueOf(e);
        }
    }

    /** Worker thread: the places on duty within searchRadius of the search point, or null on error. */
    List<Pharmacy> fetchPharmacies() {
        try {
            JSONArray turni = new JSONObject(ApiClient.getInstance().fetchUrl(App.getContext(),
                    "https://api.drugstore.example/v2/turni/list?lat=" + searchLat + "&lng=" + searchLng
                            + "&radius=" + searchRadius, "FARMACIE")).getJSONArray("turni");
            List<Pharmacy> result = new ArrayList<>();
            for (int i = 0; i < turni.length(); i++) {
                JSONObject turno = turni.getJSONObject(i);
                result.add(new Pharmacy(turno.getString("nome"), FacilityType.valueOf(turno.getString("tipo")),
                        turno.getDouble("lat"), turno.getDouble("lng"), turno.optString("farmacia_id", null),
                        turno.optString("merqurio_id"), turno.optBoolean("aperta")));
            }
            return result;
        } catch (Exception e) {
            return null;
        }
    }

    /** The list under the map: name, kind and, for a pharmacy, whether it is open. */
    class FarmacieAdapter extends RecyclerView.Adapter<FarmacieAdapter.Row> {
        final List<Pharmacy> items;

        FarmacieAdapter(List<Pharmacy> items) {
            this.items = items;
        }

        class Row extends RecyclerView.ViewHolder {
            final TextView name;
            final TextView kind;

            Row(View view) {
                super(view);
                name = (TextView) view.findViewById(R.id.farmacie_list_item_name);
                kind = (TextView) view.findViewById(R.id.farmacie_list_item_kind);
            }
        }

        @Override
        public Row onCreateViewHolder(ViewGroup parent, int viewType) {
            return new Row(LayoutInflater.from(parent.getContext()).inflate(R.layout.farmacie_list_item, parent, false));
        }

        @Override
        public void onBindViewHolder(Row row, int position) {
            Pharmacy pharmacy = items.get(position);
            row.name.setText(pharmacy.getName());
            switch (pharmacy.getType()) {
                case FARMACIA:
                    row.kind.setText(pharmacy.isOpen() ? "Farmacia aperta" : "Farmacia chiusa");
                    break;
                case PRONTOSOCCORSO:
                    row.kind.setText("Pronto soccorso");
                    break;
                case GUARDIAMEDICA:
                    row.kind.setText("Guardia medica");
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
