/*
 * Singleton client for a remote HTTP API: it builds image URLs that carry a device id and token,
 * stores per-dataset sync checkpoints as longs in the private "SyncProvider" preferences file, and
 * sends requests. Every GET goes through fetchUrl, which adds an "EGapp-Client" header built from
 * the installed version name and returns the whole body as one string. The fetch methods take a
 * lastUpdate value of the kind the checkpoint getters here return. The POST methods (disassociate
 * and the two vote methods) use the Apache HttpClient to send a form with the device id and an MD5
 * code derived from it, and report success only for HTTP 200. Checked exceptions are logged and
 * rethrown, turned into false, or rethrown unchecked through sneakyThrow, depending on the method.
 */
package it.mozart.egapp.api;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

import it.mozart.egapp.App;
import it.mozart.egapp.util.DeviceIdProvider;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;

public class ApiClient {

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and all callers share
     * one instance; the class has no instance fields, so nothing is kept between requests.
     */
    private static ApiClient INSTANCE = new ApiClient();
    /**
     * Fallback returned by the lastupdate_, _ricette_, _farmacie_ and _garzantina_ getters while
     * their keys are unset; the notifiche getter falls back to 0 instead. The field is public and
     * non-final, so changing it at runtime changes what those getters return for unset keys.
     */
    public static int defaultLastUpdate = 1457965775;

    private ApiClient() {}

    public static ApiClient getInstance() {
        return INSTANCE;
    }

    /**
     * The id is written in decimal, and deviceId and deviceToken are joined with "@" into one
     * query value without URL encoding, so they must already be valid in a query string; id 42,
     * device "abc" and token "xyz" give ...?id=42&device=abc@xyz.
     */
    public String buildCategoryImageUrl(long id, String deviceId, String deviceToken) {
        return "https://api.drugstore.example/ricette/immagineCategoria?id=" + String.valueOf(id) + "&device=" + deviceId + "@" + deviceToken;
    }

    /**
     * Same format as buildCategoryImageUrl, against the immagineRicetta path instead.
     */
    public String buildRecipeImageUrl(long id, String deviceId, String deviceToken) {
        return "https://api.drugstore.example/ricette/immagineRicetta?id=" + String.valueOf(id) + "&device=" + deviceId + "@" + deviceToken;
    }

    /**
     * Each checkpoint setter writes one long under its own key in the shared "SyncProvider" file;
     * apply() updates the in-memory copy at once and writes to disk in the background, so a getter
     * called right after already sees the new value.
     */
    public void setLastUpdate(long value) {
        SharedPreferences settings = App.getContext().getSharedPreferences("SyncProvider", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("lastupdate_", value);
        editor.apply();
    }

    public long getLastUpdate() {
        // Keys in this file are lastupdate_, lastupdate_notifiche_, lastupdate_ricette_,
        // lastupdate_farmacie_ and lastupdate_garzantina_; each setter and getter pair must use
        // the same string, and getLong throws ClassCastException if a key was stored with another
        // type.
        return App.getContext().getSharedPreferences("SyncProvider", Context.MODE_PRIVATE).getLong("lastupdate_", defaultLastUpdate);
    }

    public void setLastUpdateNotifiche(long value) {
        SharedPreferences settings = App.getContext().getSharedPreferences("SyncProvider", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("lastupdate_notifiche_", value);
        editor.apply();
    }

    public long getLastUpdateNotifiche() {
        // Defaults to 0, unlike the other checkpoints, so before the first setLastUpdateNotifiche
        // call a fetch given this value sends lastUpdate=0.
        return App.getContext().getSharedPreferences("SyncProvider", Context.MODE_PRIVATE).getLong("lastupdate_notifiche_", 0);
    }

    public void setLastUpdateRicette(long value) {
        SharedPreferences settings = App.getContext().getSharedPreferences("SyncProvider", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("lastupdate_ricette_", value);
        editor.apply();
    }

    public long getLastUpdateRicette() {
        return App.getContext().getSharedPreferences("SyncProvider", Context.MODE_PRIVATE).getLong("lastupdate_ricette_", defaultLastUpdate);
    }

    public void setLastUpdateFarmacie(long value) {
        SharedPreferences settings = App.getContext().getSharedPreferences("SyncProvider", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("lastupdate_farmacie_", value);
        editor.apply();
    }

    public long getLastUpdateFarmacie() {
        return App.getContext().getSharedPreferences("SyncProvider", Context.MODE_PRIVATE).getLong("lastupdate_farmacie_", defaultLastUpdate);
    }

    public void setLastUpdateGarzantina(long value) {
        SharedPreferences settings = App.getContext().getSharedPreferences("SyncProvider", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settings.edit();
        editor.putLong("lastupdate_garzantina_", value);
        editor.apply();
    }

    public long getLastUpdateGarzantina() {
        return App.getContext().getSharedPreferences("SyncProvider", Context.MODE_PRIVATE).getLong("lastupdate_garzantina_", defaultLastUpdate);
    }

    /**
     * Returns the body with line breaks removed, since lines are joined with no separator: a body
     * of "a\nb" comes back as "ab", and an empty body as "". An HTTP error status (400 and up)
     * makes getInputStream throw an IOException, which is logged under tag and rethrown.
     */
    public String fetchUrl(Context context, String urlString, String tag) throws NameNotFoundException, IOException {
        String response = "";
        HttpURLConnection urlConnection = null;
        try {
            // The version lookup runs before any connection is opened, so a NameNotFoundException
            // means no request was sent.
            PackageInfo mPInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            URL url = new URL(urlString);
            urlConnection = (HttpURLConnection) url.openConnection();
            urlConnection.setRequestProperty("EGapp-Client", "android-"+mPInfo.versionName);
            InputStream in = urlConnection.getInputStream();
            // InputStreamReader without a charset decodes with the platform default, which is
            // UTF-8 on Android.
            InputStreamReader isw = new InputStreamReader(urlConnection.getInputStream());
            BufferedReader br = new BufferedReader(isw);
            String line = "";
            while ((line = br.readLine()) != null){
                response += line;
            }
            br.close();
            isw.close();
            in.close();
        } catch (NameNotFoundException e) {
            Log.e(tag, "Error getting App Version", e);
            throw e;
        } catch (MalformedURLException e) {
            // This catch must come before the IOException catch because MalformedURLException is a
            // subclass of it; in the other order the code would not compile.
            Log.e(tag, "Error processing API URL", e);
            throw e;
        } catch (IOException e) {
            Log.e(tag, "Error connecting to API URL", e);
            throw e;
        } finally {
            // The null check covers failures before openConnection, such as a failed version
            // lookup or a bad URL, where there is no connection to close.
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return response;
    }

    /**
     * Returns true only for HTTP 200 and returns false, without throwing, when the network call
     * fails with an IOException; a failed version lookup is rethrown unchecked.
     */
    public boolean disassociate(Context context) {
        String deviceId = DeviceIdProvider.getDeviceId(context);
        // vcode is the 32-character lowercase hex MD5 of the device id placed between two fixed
        // strings, computed the same way in both vote methods.
        String vcode = md5("<salt-prefix>" + deviceId + "<salt-suffix>");

        // A new client is made on each call, and the finally block shuts down its connection
        // manager however the method exits.
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://api.drugstore.example/v2/farmacie/disassocia");
        try {
            PackageInfo mPInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            httpPost.setHeader("EGapp-Client", "android-"+mPInfo.versionName);

            List nameValuePairs = new ArrayList();

            nameValuePairs.add(new BasicNameValuePair("device_uuid", deviceId));
            nameValuePairs.add(new BasicNameValuePair("vcode", vcode));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            // execute blocks until the response arrives; on Android a network call on the main
            // thread throws NetworkOnMainThreadException, so this must run on a background thread.
            HttpResponse response = httpClient.execute(httpPost);

            int statusCode = response.getStatusLine().getStatusCode();

            return statusCode == HttpStatus.SC_OK;

        } catch (IOException e) {
            Log.e("DISASSOCIA_JOB", "Error connecting to API URL", e);
            return false;
        } catch (NameNotFoundException e) {
            throw sneakyThrow(e);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    public String fetchFarmacie(Context context, long lastUpdate) throws NameNotFoundException, IOException {
        // Each fetch method adds its parameters to a fixed endpoint without encoding and passes
        // the log tag "SYNC_JOB" to fetchUrl; lastUpdate 0 gives ...?lastUpdate=0.
        return fetchUrl(context, "https://api.drugstore.example/v2/farmacie/list?lastUpdate=" + String.valueOf(lastUpdate), "SYNC_JOB");
    }

    public String fetchRicette(Context context, long lastUpdate) throws NameNotFoundException, IOException {
        return fetchUrl(context, "https://api.drugstore.example/v2/ricette/list?lastUpdate=" + String.valueOf(lastUpdate), "SYNC_JOB");
    }

    public String fetchFarmaci(Context context, long lastUpdate) throws NameNotFoundException, IOException {
        return fetchUrl(context, "https://api.drugstore.example/v2/farmaci/list?lastUpdate=" + String.valueOf(lastUpdate), "SYNC_JOB");
    }

    public String fetchNotificheByFarmacia(Context context, long lastUpdate, long farmaciaId) throws NameNotFoundException, IOException {
        return fetchUrl(context, "https://api.drugstore.example/notifiche/list?farmaciaId=" + farmaciaId + "&lastUpdate=" + String.valueOf(lastUpdate), "SYNC_JOB");
    }

    public String fetchNotificheByMerqurio(Context context, long lastUpdate, String merqurioId) throws NameNotFoundException, IOException {
        // merqurioId is inserted as given, so it must not contain characters such as "&", "=" or
        // "#".
        return fetchUrl(context, "https://api.drugstore.example/v2/notifiche/list?merqurioId=" + merqurioId + "&lastUpdate=" + String.valueOf(lastUpdate), "SYNC_JOB");
    }

    public String fetchGarzantina(Context context, long lastUpdate) throws NameNotFoundException, IOException {
        return fetchUrl(context, "https://api.drugstore.example/v2/garzantina/list?lastUpdate=" + String.valueOf(lastUpdate), "SYNC_JOB");
    }

    public String fetchTurnoFarmaciaPreferita(Context context, String merqurioId, double lat, double lng) throws NameNotFoundException, IOException {
        // Doubles are turned into text by string concatenation: lat 45.5 and lng 9.25 give
        // lat=45.5&lng=9.25, while very small values like 0.0001 appear as "1.0E-4".
        return fetchUrl(context, "https://api.drugstore.example/v2/turni/farmacia?merqurioId=" + merqurioId + "&lat=" + lat + "&lng=" + lng, "SYNC_FARMACIA_PREFERITA");
    }

    /**
     * Posts device_uuid, os, device_token and vcode as a form, with merqurioId and the coordinates
     * in the query string; true only for HTTP 200. Unlike disassociate, an IOException is logged
     * and then rethrown unchecked, so callers get an exception rather than false.
     */
    public boolean voteFarmacia(Context context, String merqurioId, double lat, double lng) {

        String deviceId = DeviceIdProvider.getDeviceId(context);
        Log.d("Device ID: ", deviceId);
        SharedPreferences prefs = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        // regId is read with "" as the default, so when none is stored device_token is still sent,
        // as an empty value.
        String regid = prefs.getString("regId", "");
        String vcode = md5("<salt-prefix>" + deviceId + "<salt-suffix>");

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://api.drugstore.example/v2/farmacie/vota?merqurioId=" + merqurioId + "&lat=" + lat + "&lng=" + lng);
        try {
            PackageInfo mPInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            httpPost.setHeader("EGapp-Client", "android-"+mPInfo.versionName);

            List nameValuePairs = new ArrayList();

            nameValuePairs.add(new BasicNameValuePair("device_uuid", deviceId));
            nameValuePairs.add(new BasicNameValuePair("os", "android"));
            if (regid != null) {
                nameValuePairs.add(new BasicNameValuePair("device_token", regid));
            }
            nameValuePairs.add(new BasicNameValuePair("vcode", vcode));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpClient.execute(httpPost);

            int statusCode = response.getStatusLine().getStatusCode();

            return statusCode == HttpStatus.SC_OK;

        } catch (IOException e) {
            Log.e("VOTE_JOB", "Error connecting to API URL", e);
            throw sneakyThrow(e);
        } catch (NameNotFoundException e) {
            throw sneakyThrow(e);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Same form, status check and error handling as voteFarmacia, but the target is named by its
     * numeric id on the farmacie/vota path without the v2 prefix.
     */
    public boolean voteFarmaciaById(Context context, long farmaciaId) {

        String deviceId = DeviceIdProvider.getDeviceId(context);
        Log.d("Device ID: ", deviceId);
        SharedPreferences prefs = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        String regid = prefs.getString("regId", "");
        String vcode = md5("<salt-prefix>" + deviceId + "<salt-suffix>");

        HttpClient httpClient = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost("https://api.drugstore.example/farmacie/vota?id=" + String.valueOf(farmaciaId));
        try {
            PackageInfo mPInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            httpPost.setHeader("EGapp-Client", "android-"+mPInfo.versionName);

            List nameValuePairs = new ArrayList();

            nameValuePairs.add(new BasicNameValuePair("device_uuid", deviceId));
            nameValuePairs.add(new BasicNameValuePair("os", "android"));
            if (regid != null) {
                nameValuePairs.add(new BasicNameValuePair("device_token", regid));
            }
            nameValuePairs.add(new BasicNameValuePair("vcode", vcode));

            httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

            HttpResponse response = httpClient.execute(httpPost);

            int statusCode = response.getStatusLine().getStatusCode();

            return statusCode == HttpStatus.SC_OK;

        } catch (IOException e) {
            Log.e("VOTE_JOB", "Error connecting to API URL", e);
            throw sneakyThrow(e);
        } catch (NameNotFoundException e) {
            throw sneakyThrow(e);
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    /**
     * Hashes the string's bytes in the platform default charset and writes each of the 16 digest
     * bytes as two lowercase hex digits, giving 32 characters; the result is null only if the MD5
     * algorithm is unavailable.
     */
    public String md5(String s) {
        String md5 = null;
        try {
            // Create MD5 Hash
            MessageDigest digest = MessageDigest
                    .getInstance("MD5");
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();

            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF maps a negative byte into 0 to 255 first: byte -1 gives "ff"
                // instead of "ffffffff", and byte 10 gives "a", which the loop below pads to "0a".
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            md5 = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return md5;
    }

    // Rethrows a checked exception without declaring it in the caller's signature.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original exception is thrown
        // unchanged; the RuntimeException return type lets callers write throw sneakyThrow(e) so
        // the compiler accepts that the branch ends.
        throw (T) thrown;
    }

}
