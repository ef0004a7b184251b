/*
 * Plain stand-in for Google Play services' availability checks (GooglePlayServicesUtil, not
 * served) under its obfuscated name. The services it vouches for are the stand-ins beside it, so
 * it reports them available.
 */
package com.google.android.gms.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;

public final class g {
    private g() {}

    /** isGooglePlayServicesAvailable(context): 0, success. */
    public static int a(Context context) { return 0; }

    /** isUserRecoverableError(code): 1, 2, 3, 9 (missing, out of date, disabled, invalid). */
    public static boolean b(int code) { return code == 1 || code == 2 || code == 3 || code == 9; }

    /** getErrorDialog(code, activity, requestCode) */
    public static Dialog a(int code, Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage("Google Play services (" + code + ")").create();
    }

    /** getOpenSourceSoftwareLicenseInfo(context): the stand-ins carry no third-party licences. */
    public static String c(Context context) { return null; }
}
