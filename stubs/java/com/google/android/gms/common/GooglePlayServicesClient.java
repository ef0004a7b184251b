/*
 * Plain stand-in for Google Play services' client callbacks (not served): ConnectionCallbacks, of
 * which the code implements only onConnected, and OnConnectionFailedListener.
 */
package com.google.android.gms.common;

import android.os.Bundle;

public interface GooglePlayServicesClient {
    interface ConnectionCallbacks {
        void onConnected(Bundle connectionHint);
    }

    interface OnConnectionFailedListener {
        void onConnectionFailed(ConnectionResult result);
    }
}
