/*
 * Stands for joda-time-android's JodaTimeAndroid (net.danlew:android.joda 2.9.9) under the package
 * of the renamed time-zone table beside it. Hands on to the served library's init.
 */
package app.tzdata;

import android.content.Context;
import net.danlew.android.joda.JodaTimeAndroid;

public final class a_2 {
    private a_2() {}

    /** init(context) */
    public static void a(Context context) { JodaTimeAndroid.init(context); }
}
