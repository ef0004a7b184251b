package it.mozart.egapp.util;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's position as the system knows it: canGetLocation tells whether a location provider
 * is enabled, getLocation gives the newest last known fix of the enabled providers, or null.
 */
public class LocationTracker {

    private final LocationManager manager;

    public LocationTracker(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean canGetLocation() {
        return !manager.getProviders(true).isEmpty();
    }

    public Location getLocation() {
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime()))
                newest = location;
        }
        return newest;
    }
}
