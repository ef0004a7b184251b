/*
 * Replacement for the Google Places web service (https://maps.googleapis.com/maps/api/place/...),
 * an outside service, and the on-duty list of the app's API server (/v2/turni/list), which the
 * app calls but no server here had. Own code written from the app's calls; it hands on to no
 * package. Autocomplete offers the places of the "places" dataset (data/places.json) whose
 * description holds the typed text, details gives a place's position; the on-duty list gives the
 * rows of the "turni" dataset (pharmacies, first aid, medical guards) within the radius in km,
 * nearest first. Google's host, and the API's for every route, are answered over TLS on this
 * machine's port 443 with the certificate the build makes, read from the keystore the JVM trusts
 * (-Djavax.net.ssl.trustStore, as surefire and the start command set it).
 */
package example.drugstore.api;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

class Pharmacies {

    static void install(ApiServer server) {
        server.route("/maps/api/place/autocomplete/json", (ex, p) -> autocomplete(server, ex, p));
        server.route("/maps/api/place/details/json", (ex, p) -> details(server, ex, p));
        server.route("/v2/turni/list", (ex, p) -> onDuty(server, ex, p));
    }

    /** Listens with TLS on port 443 for the same routes; null when the JVM names no keystore. */
    static HttpsServer listen(ApiServer server) throws Exception {
        String store = System.getProperty("javax.net.ssl.trustStore");
        if (store == null)
            return null;
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
        try (InputStream in = new FileInputStream(store)) {
            keys.load(in, password);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keys, password);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(keyManagers.getKeyManagers(), null, null);
        HttpsServer https;
        for (int tries = 0; ; tries++) {
            try {
                https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 443), 0);
                break;
            } catch (BindException busy) {
                if (tries == 100)
                    throw busy;
                Thread.sleep(100);
            }
        }
        https.setHttpsConfigurator(new HttpsConfigurator(tls));
        https.createContext("/", server::dispatch);
        https.start();
        return https;
    }

    private static void autocomplete(ApiServer server, HttpExchange ex, Map<String, String> p) throws Exception {
        String input = p.getOrDefault("input", "").trim().toLowerCase(Locale.ITALIAN);
        JSONArray predictions = new JSONArray();
        for (JSONObject place : server.rows("places"))
            if (!input.isEmpty() && predictions.length() < 5
                    && place.getString("description").toLowerCase(Locale.ITALIAN).contains(input))
                predictions.put(new JSONObject().put("place_id", place.get("id")).put("description", place.get("description")));
        ApiServer.send(ex, 200, "application/json", new JSONObject().put("predictions", predictions)
                .put("status", predictions.length() > 0 ? "OK" : "ZERO_RESULTS").toString());
    }

    private static void details(ApiServer server, HttpExchange ex, Map<String, String> p) throws Exception {
        JSONObject answer = new JSONObject().put("status", "NOT_FOUND");
        for (JSONObject place : server.rows("places"))
            if (place.getString("id").equals(p.get("placeid")))
                answer.put("status", "OK").put("result", new JSONObject().put("place_id", place.get("id"))
                        .put("formatted_address", place.get("description"))
                        .put("geometry", new JSONObject().put("location",
                                new JSONObject().put("lat", place.get("lat")).put("lng", place.get("lng")))));
        ApiServer.send(ex, 200, "application/json", answer.toString());
    }

    private static void onDuty(ApiServer server, HttpExchange ex, Map<String, String> p) throws Exception {
        double lat = Double.parseDouble(p.get("lat")), lng = Double.parseDouble(p.get("lng"));
        double radius = Double.parseDouble(p.get("radius"));
        List<JSONObject> near = new ArrayList<>();
        for (JSONObject place : server.rows("turni"))
            if (km(lat, lng, place.getDouble("lat"), place.getDouble("lng")) <= radius)
                near.add(place);
        near.sort(Comparator.comparingDouble(place -> km(lat, lng, place.optDouble("lat"), place.optDouble("lng"))));
        ApiServer.send(ex, 200, "application/json", new JSONObject().put("turni", new JSONArray(near)).toString());
    }

    /** Great-circle distance in km. */
    static double km(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }
}
