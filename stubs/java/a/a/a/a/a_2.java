/*
 * Stands for joda-time-android's JodaTimeAndroid (net.danlew:android.joda 2.9.9) under its
 * obfuscated name. Hands on to the served library's init, which loads its bundled time zones.
 */
package a.a.a.a;

import android.content.Context;
import net.danlew.android.joda.JodaTimeAndroid;

public final class a_2 {
    private a_2() {}

    /** init(context) */
    public static void a(Context context) { JodaTimeAndroid.init(context); }
}
