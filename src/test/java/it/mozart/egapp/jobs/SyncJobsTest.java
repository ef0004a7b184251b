package it.mozart.egapp.jobs;

import static it.mozart.egapp.Fixtures.QUIET;
import static it.mozart.egapp.Fixtures.freshDatabases;
import static it.mozart.egapp.Fixtures.sync;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.sun.net.httpserver.HttpsExchange;

import de.greenrobot.event.EventBus;

import example.drugstore.api.ApiServer;
import it.eglab.egapp.R;
import it.mozart.egapp.Activity_Main;
import it.mozart.egapp.App;
import it.mozart.egapp.api.ApiClient;
import it.mozart.egapp.data.AtcDao;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.FarmaciaPreferita;
import it.mozart.egapp.data.FarmaciaPreferitaDao;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.data.NotificaDao;
import it.mozart.egapp.data.Ricetta;
import it.mozart.egapp.events.DisassociationResult;
import it.mozart.egapp.fragments.Fragment_Home;
import it.mozart.egapp.notifications.services.GcmNotificationService;
import it.mozart.egapp.util.DeviceIdProvider;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPowerManager;

/** The sync, registration, vote and disassociation jobs against the replacement API server. */
@RunWith(RobolectricTestRunner.class)
public class SyncJobsTest {

    private ApiServer server;

    @Before
    public void start() throws Exception {
        freshDatabases();
        server = ApiServer.start(new File("stubs/server/data"));
    }

    @After
    public void stop() {
        server.stop();
    }

    private static DaoSession data() {
        return DatabaseManager.getInstance().getDaoSession();
    }

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    }

    /** Queues a job the way Activity_Splash does: a new JobManager for each. */
    private static void queue(Job job) {
        new JobManager(App.getContext()).addJob(job);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    private static FarmaciaPreferita favourite() {
        return data().getFarmaciaPreferitaDao().queryBuilder().where(FarmaciaPreferitaDao.Properties.MerqurioId.like("MQ0002")).unique();
    }

    @Test
    public void splashJobsFillTheDatabasePageByPageAndVoteForTheChosenPharmacy() throws Exception {
        // the pharmacy chosen earlier: its Merqurio id and the stored row with its coordinates
        prefs().edit().putString("MerqurioId", "MQ0002").apply();
        FarmaciaPreferita chosen = new FarmaciaPreferita();
        chosen.setName("MQ0002");
        chosen.setProvince("FARMACIA");
        chosen.setLatitude(45.4719);
        chosen.setLongitude(9.1881);
        data().getFarmaciaPreferitaDao().insertOrReplace(chosen);
        server.pageSize = 2;
        // the vote carries the device's id, push token and code: it must travel over TLS
        boolean[] overTls = {false};
        ApiServer.Route[] vote = new ApiServer.Route[1];
        vote[0] = server.route("/v2/farmacie/vota", (ex, p) -> {
            overTls[0] = ex instanceof HttpsExchange;
            vote[0].handle(ex, p);
        });

        queue(new RegisterJob(App.getContext()));
        queue(new SyncJob(QUIET));
        await(() -> server.votes(2) == 1 && "Farmacia Brera".equals(favourite().getProvince()));

        DaoSession s = data();
        assertEquals(5, s.getFarmacoDao().loadAll().size());
        assertEquals(3, s.getDittaDao().loadAll().size());
        assertEquals(3, s.getAtcDao().loadAll().size());
        assertEquals(3, s.getFarmaciaDao().loadAll().size());
        assertEquals(3, s.getGarzantinaDomandaDao().loadAll().size());
        assertEquals(3, s.getRicettaDao().loadAll().size());
        assertEquals(1, s.getNotificaDao().queryBuilder().where(NotificaDao.Properties.MerqurioId.like("MQ0002")).list().size());
        assertEquals("Via Brera 10", favourite().getFax());
        assertEquals(prefs().getString("regId", null), server.token(DeviceIdProvider.getDeviceId(App.getContext())));
        assertTrue(overTls[0]);
    }

    @Test
    public void secondSyncFetchesOnlyWhatChangedAndDropsDeletedRows() throws Exception {
        sync();
        server.put("farmaci", "farmaci", new JSONObject().put("id", "012745093").put("marchio", "Tachipirina").put("prezzo", 5.2));
        server.delete("ricette", "ricette", 3);
        server.delete("farmaci", "atc", "J");
        // a row the server did not change: a second sync must not send it again
        Ricetta unchanged = data().getRicettaDao().load(2L);
        unchanged.setTitle("changed here only");
        data().getRicettaDao().update(unchanged);

        sync();

        DaoSession s = data();
        assertEquals(5.2, s.getFarmacoDao().queryBuilder().where(FarmacoDao.Properties.farmacoId.like("012745093")).unique().getPrice(), 0);
        assertEquals(5, s.getFarmacoDao().loadAll().size());
        assertNull(s.getRicettaDao().load(3L));
        assertNull(s.getAtcDao().queryBuilder().where(AtcDao.Properties.atcId.like("J")).unique());
        assertEquals("changed here only", s.getRicettaDao().load(2L).getTitle());
    }

    @Test
    public void malformedLaterPageRollsBackItsWholeDatasetAndStopsTheSync() throws Exception {
        server.pageSize = 2;
        int[] calls = {0};
        ApiServer.Route[] real = new ApiServer.Route[1];
        real[0] = server.route("/v2/garzantina/list", (ex, p) -> {
            if (calls[0]++ == 0)
                real[0].handle(ex, p);
            else
                ApiServer.send(ex, 200, "application/json", "{\"domande\": [");
        });
        try {
            sync();
            fail();
        } catch (JSONException expected) {
        }
        DaoSession s = data();
        assertEquals(5, s.getFarmacoDao().loadAll().size());
        assertEquals(3, s.getFarmaciaDao().loadAll().size());
        assertEquals(0, s.getGarzantinaCategoriaDao().loadAll().size());
        assertEquals(ApiClient.defaultLastUpdate, ApiClient.getInstance().getLastUpdateGarzantina());
        assertEquals(0, s.getRicettaDao().loadAll().size());
    }

    @Test
    public void serverDownForOneDatasetKeepsWhatWasSyncedBefore() throws Exception {
        server.route("/v2/farmacie/list", (ex, p) -> ApiServer.send(ex, 503, "text/plain", "down"));
        try {
            sync();
            fail();
        } catch (IOException expected) {
        }
        assertEquals(5, data().getFarmacoDao().loadAll().size());
        assertTrue(ApiClient.getInstance().getLastUpdate() > ApiClient.defaultLastUpdate);
        assertEquals(0, data().getFarmaciaDao().loadAll().size());
        assertEquals(ApiClient.defaultLastUpdate, ApiClient.getInstance().getLastUpdateFarmacie());
    }

    /** Counts the failures DisassociateJob posts, one for each attempt. */
    public static class Failures {
        final AtomicInteger count = new AtomicInteger();

        public void onEvent(DisassociationResult result) {
            if (!result.getSuccess()) count.incrementAndGet();
        }
    }

    /** The job thread waiting inside DisassociateJob before deciding on a retry, or null. */
    private static Thread waitingToRetry() {
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet())
            for (StackTraceElement frame : thread.getValue())
                if (frame.getClassName().equals(DisassociateJob.class.getName()) && frame.getMethodName().equals("shouldReRunOnThrowable")
                        && thread.getKey().getState() == Thread.State.TIMED_WAITING)
                    return thread.getKey();
        return null;
    }

    private static boolean shows(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return !found.isEmpty();
    }

    @Test
    public void removingMyPharmacyOnItsScreenDropsTheVoteAndHomeAsksForOneAgain() throws Exception {
        sync();
        prefs().edit().putLong("farmaciaId", 1).apply();
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((ViewGroup) main.findViewById(R.id.home_mia_farmacia_list)).getChildAt(0).findViewById(R.id.section_button).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Menu menu = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();

        // Server unreachable: the user is told and the pharmacy stays; both waits before a retry
        // are cut short, so no retry outlives the test
        Failures failures = new Failures();
        EventBus.getDefault().register(failures);
        server.stop();
        menu.performIdentifierAction(R.id.action_delete, 0);
        for (int attempt = 1; attempt <= 2; attempt++) {
            int posted = attempt;
            await(() -> failures.count.get() == posted && waitingToRetry() != null);
            waitingToRetry().interrupt();
        }
        await(() -> shows(main, "Rimozione della farmacia non riuscita."));
        assertEquals(1, prefs().getLong("farmaciaId", -1));

        server = ApiServer.start(new File("stubs/server/data"));
        queue(new RegisterJob(App.getContext()));
        await(() -> server.votes(1) == 1);
        menu.performIdentifierAction(R.id.action_delete, 0);
        await(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof Fragment_Home);
        // after the two failure messages, queued before it
        await(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return shows(main, "Farmacia rimossa.");
        });
        assertEquals(0, server.votes(1));
        assertEquals(-1, prefs().getLong("farmaciaId", 0));
        assertEquals("", prefs().getString("MerqurioId", null));
        assertEquals(View.VISIBLE, main.findViewById(R.id.home_no_farmacie_image).getVisibility());
    }

    /** GCM delivers an ordered broadcast to the manifest's receiver, which starts the service. */
    private static void push(String aps) {
        App.getContext().sendOrderedBroadcast(new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("aps", aps), null);
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf((Application) App.getContext()).getNextStartedService();
        Robolectric.buildService(GcmNotificationService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void pushForThePharmacyStoresItsNewsAndPostsANotificationThatOpensThem() throws Exception {
        prefs().edit().putLong("farmaciaId", 1).apply();
        JSONObject aps = new JSONObject(server.notify(new JSONObject().put("id", 10).put("farmacia_id", 1).put("merqurio_id", JSONObject.NULL)
                .put("data_invio", "2024-06-01 09:00:00").put("testo", "Vaccinazione antinfluenzale")));
        // a pharmacy's push may carry no Merqurio id at all
        aps.remove("merqurioId");
        push(aps.toString());

        NotificationManager manager = (NotificationManager) App.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        await(() -> data().getNotificaDao().load(10L) != null && shadowOf(manager).size() == 1);
        assertEquals(3, data().getNotificaDao().queryBuilder().where(NotificaDao.Properties.FarmaciaId.eq(1L)).list().size());
        Notification shown = shadowOf(manager).getAllNotifications().get(0);
        Intent opens = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(Activity_Main.class.getName(), opens.getComponent().getClassName());
        assertEquals(1L, opens.getLongExtra("Activity_Main.OpenNewsFarmaciaId", 0));
        await(() -> !ShadowPowerManager.getLatestWakeLock().isHeld());

        // A Merqurio pharmacy chosen before the first is tapped: each notification opens its own news
        prefs().edit().putLong("farmaciaId", -1).putString("MerqurioId", "MQ0002").apply();
        Thread.sleep(5);
        push(server.notify(new JSONObject().put("id", 11).put("farmacia_id", 0).put("merqurio_id", "MQ0002")
                .put("data_invio", "2024-06-02 09:00:00").put("testo", "Giornata della prevenzione")));
        await(() -> shadowOf(manager).size() == 2);
        List<String> opened = new ArrayList<>();
        for (Notification each : shadowOf(manager).getAllNotifications()) {
            Intent intent = shadowOf(each.contentIntent).getSavedIntent();
            opened.add(intent.getLongExtra("Activity_Main.OpenNewsFarmaciaId", 0) + " " + intent.getStringExtra("Activity_Main.OpenNewsFarmaciaMerqId"));
        }
        Collections.sort(opened);
        assertEquals(Arrays.asList("0 MQ0002", "1 null"), opened);
    }
}
