/*
 * Produces a device identifier and keeps it in the Preferences shared preferences, so later calls
 * return the stored value. On the first call it tries the hardware serial, then ANDROID_ID, then
 * the per-installation id from InstallationId, rejecting each candidate that fails the checks
 * below. The candidate that passes is hashed into a name-based UUID string.
 */
package it.mozart.egapp.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceIdProvider {

    /**
     * Known bad serial numbers.
     */
    private static final String[] BLACKLISTED_SERIALS = {
            "1234567",
            "abcdef",
            "dead00beef"
    };

    public static String getDeviceId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        String deviceId = prefs.getString("deviceId", null);

        //in caso di nuova installazione dell'app o di necessità di un nuovo deviceId
        if (deviceId == null) {
            String serialNumber = null;
            // Reading Build.SERIAL can raise NoSuchFieldError, which leaves the candidate null so
            // the ANDROID_ID fallback runs.
            try {
                serialNumber = Build.SERIAL;
            } catch (NoSuchFieldError noSuch) {
                // serialNumber restera null
            }
            if (TextUtils.isEmpty(serialNumber)
                    || "unknown".equals(serialNumber) || containsKnownFakeSerial(serialNumber)) {
                serialNumber = Settings.Secure.getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                // ANDROID_ID is discarded when it is empty, equals the fixed value, is made only
                // of zeros, dashes and spaces, or is not exactly as long as that value.
                if (TextUtils.isEmpty(serialNumber) || "9774d56d682e549c".equals(serialNumber)
                                || isBlankSerial(serialNumber)
                                || serialNumber.length() != "9774d56d682e549c".length()) {
                    serialNumber = InstallationId.getInstallationId(context);
                }
            }
            //convertiamo il serial number in un uuid
            deviceId = UUID.nameUUIDFromBytes(serialNumber.getBytes()).toString();

            //lo mettiamo nelle SharedPreferences
            SharedPreferences.Editor editor = prefs.edit();
            // nameUUIDFromBytes is deterministic, so the same source string gives the same id.
            // apply writes asynchronously, and the value just computed is what gets returned.
            editor.putString("deviceId", deviceId);
            editor.apply();

        }
        return deviceId;
    }


    /**
     * Checks if provided serial is blank, i.e. empty or made only of
     * zeroes, dashes and whitespace.
     */
    private static boolean isBlankSerial(String serial) {
        // Example: "00-00 0" becomes only spaces, trims to empty, and counts as blank.
        return TextUtils.isEmpty(serial) || TextUtils.isEmpty(serial
                .replace('0', ' ')
                .replace('-', ' ')
                .trim());
    }


    /**
     * Checks if provided serial is empty or blacklisted
     */
    private static boolean containsKnownFakeSerial(String serial) {
        if (!TextUtils.isEmpty(serial)) {
            serial = serial.toLowerCase();

            for (String badSerial : BLACKLISTED_SERIALS) {
                if (serial.contains(badSerial)) {
                    return true;
                }
            }
            return false;
        }
        // An empty or null serial is treated as fake.
        return true;
    }

}
