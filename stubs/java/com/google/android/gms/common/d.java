/*
 * Plain stand-in for Google Play services' client OnConnectionFailedListener (not served) under
 * its obfuscated name.
 */
package com.google.android.gms.common;

public interface d {
    /** onConnectionFailed(result) */
    void a(a_2 result);
}
