/*
 * Wraps a JSONObject and reads typed fields with a fallback given by the caller. Each opt method
 * starts from the default, replaces it only when the field is present and not JSON null, and
 * catches any conversion or parse exception, so the default is returned instead of an error.
 */
package it.mozart.egapp.data;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONObject;

public class SafeJsonReader {

    private JSONObject json;

    /**
     * Keeps a reference to the object, not a copy, so later changes to it show in later reads; a
     * null object makes each read return its default, because the NullPointerException is caught.
     */
    public SafeJsonReader(JSONObject json) {
        this.json = json;
    }

    public Boolean optBoolean(String field, Boolean def) {
        Boolean value = def;
        try {
            // isNull is true both for a missing key and for an explicit JSON null, so both give
            // the default.
            if (!json.isNull(field)){
                value = json.getBoolean(field);
            }
        } catch (Exception ignored) {}
        return value;
    }

    public Double optDouble(String field, Double def) {
        Double value = def;
        try {
            if (!json.isNull(field)){
                value = json.getDouble(field);
            }
        } catch (Exception ignored) {}
        return value;
    }

    public Integer optInt(String field, Integer def) {
        Integer value = def;
        try {
            if (!json.isNull(field)){
                // getInt converts where it can: 3.7 gives 3 and the string "12" gives 12, while
                // "abc" throws and the default is returned.
                value = json.getInt(field);
            }
        } catch (Exception ignored) {}
        return value;
    }

    public Long optLong(String field, Long def) {
        Long value = def;
        try {
            if (!json.isNull(field)){
                value = json.getLong(field);
            }
        } catch (Exception ignored) {}
        return value;
    }

    public String optString(String field, String def) {
        String value = def;
        try {
            if (!json.isNull(field)){
                value = json.getString(field);
            }
        } catch (Exception ignored) {}
        return value;
    }

    @SuppressLint("SimpleDateFormat")
    public Date optDate(String field, Date def) {
        Date value = def;
        try {
            if (!json.isNull(field)){
                // Only text in the form yyyy-MM-dd HH:mm:ss, read in the device's default time
                // zone, parses; a new formatter is made on each call, so no SimpleDateFormat state
                // is shared between calls.
                value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(json.getString(field));
            }
        } catch (Exception ignored) {}
        return value;
    }
}
