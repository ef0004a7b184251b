/*
 * Drives the pharmacy screens through Robolectric against a local stub API server that serves the
 * files under stubs/server/data, started before and stopped after each test. The device's position
 * is faked through the shadow LocationManager's last known GPS fix. await() polls a condition
 * while idling the main looper and sleeping, so server replies and background work can land. Each
 * test reaches a screen the way the user does, by clicking menu entries, home tiles, rows and
 * buttons and building the started activity from its intent. It then reads lists as plain text
 * through rows(), row() and markers(). A chosen pharmacy is checked in the "Preferences" shared
 * preferences and in the server's vote count.
 */
package it.mozart.egapp.fragments;

import static it.mozart.egapp.Fixtures.freshDatabases;
import static it.mozart.egapp.Fixtures.sync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;

import example.drugstore.api.ApiServer;
import it.eglab.egapp.R;
import it.mozart.egapp.Activity_FarmacieLocations;
import it.mozart.egapp.Activity_Main;
import it.mozart.egapp.Activity_News;
import it.mozart.egapp.Activity_ScegliMiaFarmacia;
import it.mozart.egapp.App;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmacia;
import it.mozart.egapp.data.FarmaciaDao;

import java.io.File;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** The pharmacies: on-duty map, place search, choosing my pharmacy, my pharmacy and its news. */
@RunWith(RobolectricTestRunner.class)
public class PharmaciesTest {

    /**
     * Stub server for the current test; its votes(id) count is what the choosing tests wait on.
     */
    private ApiServer server;

    @Before
    public void start() throws Exception {
        freshDatabases();
        // Tasks run where they are started, so a search's lists are never read half-written
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // Started after the databases are reset and before any activity is built.
        server = ApiServer.start(new File("stubs/server/data"));
    }

    @After
    public void stop() {
        server.stop();
    }

    static SharedPreferences prefs() {
        // The private preferences file from which the tests read back the chosen pharmacy's
        // "farmaciaId" and "MerqurioId".
        return App.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }

    /** The device is at (lat, lng), as the GPS last knew it. */
    static void deviceAt(double lat, double lng) {
        LocationManager manager = (LocationManager) App.getContext().getSystemService(Context.LOCATION_SERVICE);
        // Both the provider's enabled state and its last fix are set on the shadow, so code that
        // reads either sees a GPS position.
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Lets the main thread, the background tasks and the jobs run until done holds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 400 rounds of 50 ms, about 20 seconds of real time; each round runs queued
        // main-thread work, and the real sleep gives the server and background threads time to
        // answer.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The condition is checked once more after the loop, so one that turns true in the last
        // round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    static Activity_Main main() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        // Runs what the activity posted while starting, so the home screen's lists are filled
        // before tests read them.
        shadowOf(Looper.getMainLooper()).idle();
        return main;
    }

    /** The section the main screen shows. */
    @SuppressWarnings("unchecked")
    static <F extends Fragment> F section(Activity_Main main) {
        // Advances the looper clock by 500 ms. The cast is unchecked: a wrong section type throws
        // ClassCastException where the caller assigns the result.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (F) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /** The on-duty map, from the side menu (the map's storage permission granted). */
    static Fragment_Farmacie onDutyMap() throws Exception {
        // Granted before the main screen is built, so the permission already holds when the map
        // section opens.
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_Main main = main();
        main.findViewById(R.id.menu_button_farmacie).performClick();
        Fragment_Farmacie farmacie = section(main);
        // Returns only once the map holds markers, that is once the on-duty search has answered.
        await(() -> !farmacie.map.getMarkers().isEmpty());
        return farmacie;
    }

    /** My pharmacy, from its title on the home screen. */
    static Fragment_Mia_Farmacia myPharmacy(String title) {
        Activity_Main main = main();
        // The first child of the home's my-pharmacy list is the chosen pharmacy's tile; its title
        // is checked before it is opened.
        View home = ((ViewGroup) main.findViewById(R.id.home_mia_farmacia_list)).getChildAt(0);
        assertEquals(title, ((TextView) home.findViewById(R.id.section_title)).getText().toString());
        home.findViewById(R.id.section_button).performClick();
        return section(main);
    }

    /** The chooser, from the home screen's placeholder while no pharmacy is chosen. */
    static Fragment_Mia_Farmacia_Cambia chooser() throws Exception {
        Activity_Main main = main();
        // The click only records a start of the chooser activity; the activity is built below from
        // that intent.
        main.findViewById(R.id.home_no_farmacie_image).performClick();
        Activity_ScegliMiaFarmacia activity = Robolectric.buildActivity(Activity_ScegliMiaFarmacia.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Fragment_Mia_Farmacia_Cambia chooser = (Fragment_Mia_Farmacia_Cambia) activity.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        // The cluster manager, the search view and the list's rows all arrive after setup returns,
        // so all three are awaited.
        await(() -> chooser.clusterManager != null && chooser.searchView != null && chooser.mList.getListView().getCount() > 0);
        return chooser;
    }

    /** The list's rows as text: a section header as "title (count)", a row as "title | subtitle | km". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        ListAdapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            Object holder = row.getTag();
            // The view holder stored as the row's tag tells a section header from a pharmacy row.
            if (holder instanceof Fragment_Mia_Farmacia_Cambia.ViewHolderHeader) {
                Fragment_Mia_Farmacia_Cambia.ViewHolderHeader h = (Fragment_Mia_Farmacia_Cambia.ViewHolderHeader) holder;
                rows.add(h.title.getText() + " (" + h.pin.getText() + ")");
            } else {
                Fragment_Mia_Farmacia_Cambia.ViewHolder h = (Fragment_Mia_Farmacia_Cambia.ViewHolder) holder;
                rows.add(h.title.getText() + " | " + h.subTitle.getText()
                        + (h.km.getVisibility() == View.VISIBLE ? " | " + h.km.getText() : ""));
            }
        }
        return rows;
    }

    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    static List<String> markers(GoogleMap map) {
        List<String> titles = new ArrayList<>();
        for (Marker marker : map.getMarkers())
            titles.add(marker.getTitle() + " " + App.getContext().getResources().getResourceEntryName(marker.getIconResource()));
        return titles;
    }

    @Test
    @SuppressWarnings("unchecked")
    public void onDutyMapShowsThePlacesWithinTheRadiusOfTheDevice() throws Exception {
        // The circle centre and camera target asserted below are this same point.
        deviceAt(45.4642, 9.19);
        Fragment_Farmacie farmacie = onDutyMap();

        // Order is the order the map received the markers, each with its pin.
        assertEquals(List.of("FARMACIA DEL DUOMO map_pin_farmacia_big_eg_on", "PRONTO SOCCORSO POLICLINICO map_pin_crocerossa",
                "FARMACIA SAN BABILA map_pin_farmacia_on", "FARMACIA BRERA map_pin_farmacia_big_eg_off",
                "FARMACIA NAVIGLI map_pin_farmacia_off", "GUARDIA MEDICA MILANO CENTRO map_pin_dottore"), markers(farmacie.map));
        RecyclerView list = farmacie.mRecyclerView;
        // The list beside the map holds the same six places.
        assertEquals(6, list.getAdapter().getItemCount());
        list.measure(0, 0);
        // Measure and layout make the RecyclerView create its children, which getChildAt needs;
        // 2000 px of height fits all six rows.
        list.layout(0, 0, 500, 2000);
        assertEquals("Farmacia del Duomo", ((TextView) list.getChildAt(0).findViewById(R.id.farmacie_list_item_name)).getText());
        // Row 3 is Farmacia Brera, whose marker has an off pin, and reads as closed.
        assertEquals("Farmacia chiusa", ((TextView) list.getChildAt(3).findViewById(R.id.farmacie_list_item_kind)).getText());
        // the search radius: a 5 km circle around the device
        Field circles = GoogleMap.class.getDeclaredField("circles");
        // The field is not public, so reflection is used to read the first circle drawn.
        circles.setAccessible(true);
        CircleOptions circle = ((List<CircleOptions>) circles.get(farmacie.map)).get(0);
        // Radius in metres: 5000 is the 5 km of the comment above.
        assertEquals(5000, circle.getRadius(), 0);
        assertEquals(45.4642, circle.getCenter().latitude, 0);
        assertEquals(45.4642, farmacie.map.getCameraPosition().target.latitude, 0.001);
        assertEquals(9.19, farmacie.map.getCameraPosition().target.longitude, 0.001);
        // With no place searched, the address field names the device's own position.
        assertEquals("La mia posizione", farmacie.mIndirizzo.getText().toString());
    }

    @Test
    public void placeSearchOffersPredictionsAndMovesTheMapToTheChosenOne() throws Exception {
        deviceAt(45.4642, 9.19);
        Fragment_Farmacie farmacie = onDutyMap();

        // Tapping the address starts the place search activity.
        farmacie.mIndirizzo.performClick();
        Intent started = shadowOf(farmacie.getActivity()).getNextStartedActivity();
        Activity_FarmacieLocations places = Robolectric.buildActivity(Activity_FarmacieLocations.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) places.findViewById(R.id.search_src_text)).setText("torino");
        ListView predictions = (ListView) places.findViewById(R.id.farmacie_listview);
        // Predictions arrive asynchronously, so the test waits for a filled adapter.
        await(() -> predictions.getAdapter() != null && predictions.getAdapter().getCount() > 0);
        TextView first = (TextView) row(predictions, 0);
        assertEquals("Torino, TO, Italia", first.getText().toString());
        assertEquals("Via Roma, Torino, TO, Italia", ((TextView) row(predictions, 1)).getText().toString());
        assertEquals(2, predictions.getAdapter().getCount());

        // Choosing a prediction closes the search and hands the place back to the map, which shows
        // its name and searches again there.
        first.performClick();
        assertTrue(places.isFinishing());
        assertEquals("Torino, TO, Italia", farmacie.mIndirizzo.getText().toString());
        // The new markers appear only after that search answers, so they are awaited before the
        // full list is compared.
        await(() -> markers(farmacie.map).contains("FARMACIA CENTRALE map_pin_farmacia_big_eg_on"));
        assertEquals(List.of("FARMACIA CENTRALE map_pin_farmacia_big_eg_on", "PRONTO SOCCORSO MOLINETTE map_pin_crocerossa"), markers(farmacie.map));
        // The camera has moved to the chosen place.
        assertEquals(45.0703, farmacie.map.getCameraPosition().target.latitude, 0.001);
    }

    /** Opened before the device had a fix: "La mia posizione" then searches around the fix that came. */
    @Test
    public void myPositionChosenLaterSearchesAroundTheDevicesNewestFix() throws Exception {
        shadowOf(App.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_Main main = main();
        main.findViewById(R.id.menu_button_farmacie).performClick();
        Fragment_Farmacie farmacie = section(main);
        shadowOf(Looper.getMainLooper()).idle();
        // With no fix yet, the map holds no markers.
        assertTrue(farmacie.map.getMarkers().isEmpty());

        deviceAt(45.4642, 9.19);
        farmacie.mIndirizzo.performClick();
        Activity_FarmacieLocations places = Robolectric.buildActivity(Activity_FarmacieLocations.class,
                shadowOf(farmacie.getActivity()).getNextStartedActivity()).setup().get();
        // The my-location entry uses the fix set after the map opened.
        places.findViewById(R.id.farmacie_my_locations).performClick();
        await(() -> markers(farmacie.map).contains("FARMACIA DEL DUOMO map_pin_farmacia_big_eg_on"));
        assertEquals("La mia posizione", farmacie.mIndirizzo.getText().toString());
    }

    @Test
    public void choosingMyPharmacyByNameVotesForItAndMyPharmacyShowsItsDetails() throws Exception {
        // The sync runs before the chooser opens, so its lists have pharmacies to show.
        sync();
        deviceAt(45.4642, 9.19);
        Fragment_Mia_Farmacia_Cambia chooser = chooser();

        // Submitted (true), so the search runs at once.
        chooser.searchView.setQuery("brera", true);
        // Waits until the name header leads the list, meaning the search results have replaced the
        // nearby ones.
        await(() -> rows(chooser.mList.getListView()).toString().startsWith("[Risultati per nome"));
        ListView list = chooser.mList.getListView();
        // "brera" matches both the name and the address, so the pharmacy is listed under both
        // headers.
        assertEquals(List.of("Risultati per nome (1)", "Farmacia Brera,  | Milano, Via Brera 10 (MI)",
                "Risultati per indirizzo (1)", "Farmacia Brera,  | Milano, Via Brera 10 (MI)"), rows(list));
        // Position 0 is a header, so 1 is the first pharmacy.
        row(list, 1).performClick();
        assertEquals(View.GONE, chooser.mList.getVisibility());
        assertEquals("FARMACIA BRERA", chooser.mTitle.getText().toString());
        // The address line is built from the stored fields as "Via <street> , <city>
        // (<province>)", which doubles "Via" for a street that already begins with it.
        assertEquals("Via Via Brera 10 , Milano (MI)", chooser.mAddress.getText().toString());
        assertEquals("02 7654321", chooser.mTelefono.getText().toString());
        assertEquals("info@farmaciabrera.example", chooser.mEmail.getText().toString());
        chooser.mBallTelefonoButton.performClick();
        // The phone button starts a tel: intent with the number as stored, spaces kept.
        assertEquals("tel:02 7654321", shadowOf(chooser.getActivity()).getNextStartedActivity().getDataString());
        chooser.mBallEmailButton.performClick();
        assertEquals(List.of("info@farmaciabrera.example"),
                List.of(shadowOf(chooser.getActivity()).getNextStartedActivity().getStringArrayExtra(Intent.EXTRA_EMAIL)));

        // Confirming closes the chooser, stores the pharmacy's MerqurioId and sends a vote to the
        // server.
        chooser.mAdd.performClick();
        assertTrue(chooser.getActivity().isFinishing());
        assertEquals("MQ0002", prefs().getString("MerqurioId", null));
        // The vote reaches the server asynchronously, hence the wait.
        await(() -> server.votes(2) == 1);

        Fragment_Mia_Farmacia mine = myPharmacy("FARMACIA BRERA");
        assertEquals(View.VISIBLE, mine.mMain.getVisibility());
        assertEquals("FARMACIA BRERA", mine.mTitle.getText().toString());
        assertEquals("Via Via Brera 10 , Milano (MI)", mine.mAddress.getText().toString());
        // The my-pharmacy map holds one marker, for the chosen pharmacy.
        assertEquals(List.of("Farmacia Brera miafarm_pin"), markers(mine.googleMap));
        mine.mAdd.performClick();
        // Its change button reopens the chooser.
        assertEquals(Activity_ScegliMiaFarmacia.class.getName(), shadowOf(mine.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void myPharmacyNewsListShowsItsNotifications() throws Exception {
        sync();
        deviceAt(45.4642, 9.19);
        Fragment_Mia_Farmacia_Cambia chooser = chooser();
        // Row 1 is Farmacia del Duomo, the first pharmacy under the nearby header.
        row(chooser.mList.getListView(), 1).performClick();
        chooser.mAdd.performClick();
        assertEquals(1, prefs().getLong("farmaciaId", -1));
        assertEquals("", prefs().getString("MerqurioId", null));
        // Waits both for the vote and for the server's two notifications to be stored locally.
        await(() -> server.votes(1) == 1 && DatabaseManager.getInstance().getDaoSession().getNotificaDao().loadAll().size() == 2);

        Fragment_Mia_Farmacia mine = myPharmacy("FARMACIA DEL DUOMO");
        mine.mNewsButton.performClick();
        Activity_News news = Robolectric.buildActivity(Activity_News.class, shadowOf(mine.getActivity()).getNextStartedActivity()).setup().get();
        ListView list = (ListView) news.findViewById(R.id.news_list);
        assertEquals(2, list.getAdapter().getCount());
        // The first news row shows the text of a stored notification.
        assertEquals("Nuovi orari estivi: aperti anche il sabato pomeriggio.",
                ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.general_desc)).getText().toString());
    }

    @Test
    public void searchModesAndTheDistanceRules() throws Exception {
        sync();
        // nearby: within 5 km, distance shown from 1 km on; then every active pharmacy
        deviceAt(45.4642, 9.19);
        Fragment_Mia_Farmacia_Cambia chooser = chooser();
        ListView list = chooser.mList.getListView();
        // Farmacia Centrale is outside the 5 km, so it appears only under all results, with its
        // distance of 125km shown.
        assertEquals(List.of("Risultati nella zona (2)", "Farmacia del Duomo, Dott. Rossi | Milano, Piazza del Duomo 1 (MI)",
                "Farmacia Brera,  | Milano, Via Brera 10 (MI)", "Tutti i risultati (3)",
                "Farmacia del Duomo, Dott. Rossi | Milano, Piazza del Duomo 1 (MI)", "Farmacia Brera,  | Milano, Via Brera 10 (MI)",
                "Farmacia Centrale,  | Torino, Via Roma 20 (TO) | 125km"), rows(list));

        chooser.searchView.setQuery("torino", true);
        // "torino" matches a city, so the results come under the comune header.
        await(() -> rows(list).toString().startsWith("[Risultati per comune"));
        assertEquals(List.of("Risultati per comune (1)", "Farmacia Centrale,  | Torino, Via Roma 20 (TO) | 125km"), rows(list));

        chooser.searchView.setQuery("via", true);
        await(() -> rows(list).toString().startsWith("[Risultati per indirizzo"));
        // "via" matches the addresses of Brera and Centrale; Duomo's is a piazza.
        assertEquals(List.of("Risultati per indirizzo (2)", "Farmacia Brera,  | Milano, Via Brera 10 (MI)",
                "Farmacia Centrale,  | Torino, Via Roma 20 (TO) | 125km"), rows(list));

        chooser.searchView.setQuery("nessuna", true);
        // No match shows the empty-state view, with an empty adapter.
        await(() -> chooser.mNoItems.getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void withoutAPositionTheChooserListsEveryActivePharmacy() throws Exception {
        sync();
        Fragment_Mia_Farmacia_Cambia chooser = chooser();
        // Without a fix the chooser keeps no latitude.
        assertNull(chooser.latitude);
        // Only the all-results section is listed, and no row shows a distance.
        assertEquals(List.of("Tutti i risultati (3)", "Farmacia del Duomo, Dott. Rossi | Milano, Piazza del Duomo 1 (MI)",
                "Farmacia Brera,  | Milano, Via Brera 10 (MI)", "Farmacia Centrale,  | Torino, Via Roma 20 (TO)"), rows(chooser.mList.getListView()));

        // The map, with no pharmacy placed on it: nothing to frame, and no crash
        FarmaciaDao pharmacies = DatabaseManager.getInstance().getDaoSession().getFarmaciaDao();
        // Clears and saves each pharmacy's latitude, so none can be placed on the map.
        for (Farmacia pharmacy : pharmacies.loadAll()) {
            pharmacy.setLatitude(null);
            pharmacies.update(pharmacy);
        }
        chooser.onOptionsItemSelected(new RoboMenuItem(R.id.action_map));
        // The hidden list confirms the switch to the map went through with nothing to frame.
        assertEquals(View.GONE, chooser.mList.getVisibility());
    }
}
