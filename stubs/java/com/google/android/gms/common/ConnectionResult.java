/*
 * Plain stand-in for Google Play services' ConnectionResult (not served). The stand-in clients
 * never fail, so a result has no resolution.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class ConnectionResult {
    public boolean hasResolution() { return false; }

    public void startResolutionForResult(Activity activity, int requestCode) throws IntentSender.SendIntentException {}
}
