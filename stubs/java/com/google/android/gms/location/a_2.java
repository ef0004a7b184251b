/*
 * Plain stand-in for Google Play services' LocationClient (not served) under its obfuscated name.
 * Its location source is the device's own: the newest last known fix of the enabled providers of
 * the system LocationManager.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import com.google.android.gms.common.c;
import com.google.android.gms.common.d;

public class a_2 {
    private final Context context;
    private final c callbacks;
    private boolean connected;

    public a_2(Context context, c callbacks, d failedListener) {
        this.context = context;
        this.callbacks = callbacks;
    }

    /** connect(): onConnected follows on the main thread, as with the real client. */
    public void b() {
        connected = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (connected) {
                    callbacks.a(null);
                }
            }
        });
    }

    /** getLastLocation(): the newest known fix, or null when the device has none. */
    public Location a() {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    /** disconnect() */
    public void c() { connected = false; }
}
