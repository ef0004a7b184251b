/*
 * Stands for Google Maps' GoogleMap with the listener interfaces the code names. A map is a
 * renderer, so this is a plain stand-in: it keeps the markers, circles, camera and listeners,
 * fires the listeners at once, and SupportMapFragment's view draws it flat (a simple projection,
 * no tiles). A marker click that no listener handles opens the marker's info window; the
 * fragment's view hands a tap on the info window, on a marker or elsewhere to clickInfoWindow,
 * clickMarker or clickMap.
 */
package com.google.android.gms.maps;

import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);
    }

    public interface OnMarkerClickListener {
        /** True when the click is handled; false lets the map show the marker's info window. */
        boolean onMarkerClick(Marker marker);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick(Marker marker);
    }

    /** The map draws its own plain info window, so an adapter adds nothing. */
    public interface InfoWindowAdapter {
    }

    private final List<Marker> markers = new ArrayList<>();
    final List<CircleOptions> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2);
    private OnCameraChangeListener cameraListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private Marker infoWindow;
    View view;
    int width = 512, height = 512;

    GoogleMap() {}

    public void clear() {
        markers.clear();
        circles.clear();
        infoWindow = null;
        redraw();
    }

    public Marker addMarker(MarkerOptions options) {
        final Marker[] marker = new Marker[1];
        marker[0] = new Marker(options, new Runnable() {
            @Override
            public void run() {
                markers.remove(marker[0]);
                if (infoWindow == marker[0]) infoWindow = null;
                redraw();
            }
        });
        markers.add(marker[0]);
        redraw();
        return marker[0];
    }

    public void addCircle(CircleOptions options) {
        circles.add(options);
        redraw();
    }

    /** The camera is there at once. */
    public void animateCamera(CameraUpdate update) {
        if (update.bounds == null) {
            camera = new CameraPosition(update.target, update.zoom);
        } else {
            LatLngBounds b = update.bounds;
            LatLng centre = b.getCenter();
            double lngSpan = (b.northeast.longitude - b.southwest.longitude + 360) % 360, latSpan = b.northeast.latitude - b.southwest.latitude;
            double perDegree = Math.min((width - 2.0 * update.padding) / lngSpan,
                    (height - 2.0 * update.padding) * Math.cos(Math.toRadians(centre.latitude)) / latSpan);
            double zoom = Math.log(perDegree * 360 / 256) / Math.log(2);
            camera = new CameraPosition(centre, zoom > 2 ? (float) Math.min(21, zoom) : 2);
        }
        redraw();
        if (cameraListener != null) cameraListener.onCameraChange(camera);
    }

    /** The stand-in has no location to show. */
    public void setMyLocationEnabled(boolean enabled) {}

    public UiSettings getUiSettings() { return uiSettings; }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) { cameraListener = listener; }

    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) { infoWindowClickListener = listener; }

    /** The stand-in's info window is always its plain one. */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {}

    public CameraPosition getCameraPosition() { return camera; }

    public List<Marker> getMarkers() { return new ArrayList<>(markers); }

    /** The marker whose info window is open, or null. */
    Marker getInfoWindowMarker() { return infoWindow; }

    void clickMarker(Marker marker) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) infoWindow = marker;
        redraw();
    }

    void clickInfoWindow() {
        if (infoWindow != null && infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(infoWindow);
    }

    void clickMap(LatLng point) {
        infoWindow = null;
        redraw();
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    /** Pixels per degree of longitude at the camera's zoom. */
    double scale() { return 256 * Math.pow(2, camera.zoom) / 360; }

    float x(LatLng point) { return (float) (width / 2.0 + (point.longitude - camera.target.longitude) * scale()); }

    float y(LatLng point) {
        return (float) (height / 2.0 - (point.latitude - camera.target.latitude) * scale() / Math.cos(Math.toRadians(camera.target.latitude)));
    }

    LatLng at(float x, float y) {
        return new LatLng(camera.target.latitude - (y - height / 2.0) * Math.cos(Math.toRadians(camera.target.latitude)) / scale(),
                camera.target.longitude + (x - width / 2.0) / scale());
    }

    /** The nearest marker within slop pixels of (x, y), or null. */
    Marker markerAt(float x, float y, float slop) {
        Marker nearest = null;
        for (Marker m : markers) {
            float d = (float) Math.hypot(x(m.getPosition()) - x, y(m.getPosition()) - y);
            if (d <= slop) {
                nearest = m;
                slop = d;
            }
        }
        return nearest;
    }

    private void redraw() {
        if (view != null) view.postInvalidate();
    }
}
