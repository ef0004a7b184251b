/*
 * Plain stand-in for Google Play services' client ConnectionCallbacks (not served) under its
 * obfuscated name; the code implements only onConnected.
 */
package com.google.android.gms.common;

import android.os.Bundle;

public interface c {
    /** onConnected(connectionHint) */
    void a(Bundle connectionHint);
}
