/*
 * Plain stand-in for Google Play services' availability checks (not served). The services it
 * vouches for are the stand-ins beside it, so it reports them available.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class GooglePlayServicesUtil {
    private GooglePlayServicesUtil() {}

    /** 0, success. */
    public static int isGooglePlayServicesAvailable(Context context) { return 0; }

    /** 1, 2, 3, 9 (missing, out of date, disabled, invalid). */
    public static boolean isUserRecoverableError(int code) { return code == 1 || code == 2 || code == 3 || code == 9; }

    public static Dialog getErrorDialog(int code, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services (" + code + ")").create();
    }

    /** The stand-ins carry no third-party licences. */
    public static String getOpenSourceSoftwareLicenseInfo(Context context) { return null; }
}
