/*
 * Plain stand-in for Google Play services' ConnectionResult (not served) under its obfuscated
 * name. The stand-in clients never fail, so a result has no resolution.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.content.IntentSender;

public class a_2 {
    /** hasResolution() */
    public boolean a() { return false; }

    /** startResolutionForResult(activity, requestCode) */
    public void a(Activity activity, int requestCode) throws IntentSender.SendIntentException {}
}
