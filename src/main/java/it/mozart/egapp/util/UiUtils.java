/*
 * Static helpers for screen and text handling: look up a drawable id by name, name the screen
 * density bucket, build a date label relative to now, remove style blocks from markup and hide the
 * soft keyboard. The methods share no state except the compiled style pattern.
 */
package it.mozart.egapp.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.inputmethod.InputMethodManager;

import java.util.regex.Pattern;

import org.joda.time.DateTime;

public final class UiUtils {

    /**
     * DOTALL lets a match cross line breaks, and the reluctant .+? makes each match end at the
     * first closing style tag after its opening one.
     */
    private static final Pattern STYLE_PATTERN = Pattern.compile("<style.+?<\\/style>", Pattern.DOTALL);

    public static int getDrawableId(Context context, String icon) {
        String fallbackIcon = "no_icon";
        // A null name is looked up as no_icon. getIdentifier returns 0 when no drawable has the
        // name.
        String iconName = (icon == null) ? fallbackIcon : icon;
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }

    public static String getDensityBucket(Context context) {
        switch (context.getResources().getDisplayMetrics().densityDpi) {
            case DisplayMetrics.DENSITY_XXXHIGH:
                return "xxxhdpi";
            case DisplayMetrics.DENSITY_XXHIGH:
                return "xxhdpi";
            case DisplayMetrics.DENSITY_XHIGH:
                return "xhdpi";
            case DisplayMetrics.DENSITY_HIGH:
                return "hdpi";
            case DisplayMetrics.DENSITY_MEDIUM:
                return "mdpi";
            // Densities with no exact case, such as 420 or 120, take the nearest bucket above them.
            default:
                int dpi = context.getResources().getDisplayMetrics().densityDpi;
                return dpi > DisplayMetrics.DENSITY_XXHIGH ? "xxxhdpi" : dpi > DisplayMetrics.DENSITY_XHIGH ? "xxhdpi"
                        : dpi > DisplayMetrics.DENSITY_HIGH ? "xhdpi" : dpi > DisplayMetrics.DENSITY_MEDIUM ? "hdpi" : "mdpi";
        }
    }

    public static String formatDateLabel(DateTime date) {
        String dateText = "";
        DateTime today = new DateTime();
        // A prefix is chosen only when year and month both match today's. An equal day of the
        // year gives the first prefix, and today's day of the year exactly one greater gives the
        // second. Either prefix is followed by the time only, while no prefix means the full date
        // and time pattern.
        if (today.getYear() == date.getYear() && today.getMonthOfYear() == date.getMonthOfYear()) {
            if (today.getDayOfYear() == date.getDayOfYear()) {
                dateText = "Oggi, ";
            } else if (today.getDayOfYear() == date.getDayOfYear() + 1) {
                dateText = "Ieri, ";
            }
        }

        if (!dateText.equals("")) {
            dateText += date.toString("HH:mm");
        } else {
            dateText = date.toString("dd/MM/yyyy HH:mm");
        }
        return dateText;
    }

    public static String stripStyles(String text) {
        return STYLE_PATTERN.matcher(text).replaceAll("");
    }

    public static void hideKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
    }
}
