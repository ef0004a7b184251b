/*
 * Static platform helpers: the API-level and screen-size checks the screens branch on, and a
 * one-shot "run after the next layout pass" for code that needs measured view sizes.
 */
package it.mozart.egapp.util;

import android.content.res.Configuration;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;

import it.mozart.egapp.App;

public class PlatformUtils {

    /** Before Gingerbread SENSOR_PORTRAIT does not exist. */
    public static boolean shouldLockPortrait() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD;
    }

    /** Before Honeycomb: no write-ahead logging, no non-exclusive transactions, no view translation. */
    public static boolean isPreHoneycomb() {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    }

    public static boolean isTablet() {
        return App.getContext().getResources().getConfiguration().smallestScreenWidthDp >= 600
                || (App.getContext().getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /** No parallax home header on tablets, nor where the status bar cannot be made transparent. */
    public static boolean hasStaticToolbar() {
        return isTablet() || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP;
    }

    /** Runs the runnable once, on the UI thread, after the view's next layout pass. */
    public static void runAfterLayout(final View view, final Runnable runnable) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                runnable.run();
            }
        });
    }
}
