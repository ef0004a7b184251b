package it.mozart.egapp;

import static it.mozart.egapp.Fixtures.freshDatabases;
import static it.mozart.egapp.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.InputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Scanner;

import example.drugstore.api.ApiServer;
import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmacia;
import it.mozart.egapp.data.Notifica;
import it.mozart.egapp.events.SyncCompletedEvent;
import it.mozart.egapp.fragments.Fragment_AssistenteVirtuale;
import it.mozart.egapp.fragments.Fragment_Farmaci;
import it.mozart.egapp.fragments.Fragment_Farmacie;
import it.mozart.egapp.fragments.Fragment_Garzantina;
import it.mozart.egapp.fragments.Fragment_Home;
import it.mozart.egapp.fragments.Fragment_Mia_Farmacia;
import it.mozart.egapp.fragments.Fragment_Ricette;
import it.mozart.egapp.localdata.HistoryFarmaco;
import it.mozart.egapp.localdata.HistoryRicetta;
import it.mozart.egapp.localdata.PreferitiGarzantina;
import it.mozart.egapp.localdata.Trattamento;
import it.mozart.egapp.menu.TransitionState;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    DaoSession data;
    final List<ActivityController<?>> started = new ArrayList<>();

    @Before
    public void freshData() throws Exception {
        freshDatabases();
        data = DatabaseManager.getInstance().getDaoSession();
    }

    /** Ends the screens a test started, so none stays registered on the event bus. */
    @After
    public void destroyScreens() {
        for (ActivityController<?> controller : started)
            controller.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    <T extends Activity> T start(Intent intent) throws Exception {
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        idle(0);
        return controller.get();
    }

    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** A tap, then what it leaves queued (the debounced buttons enable themselves again, animations end). */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(400);
    }

    static Intent next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(intent);
        return intent;
    }

    static String nextScreen(Activity activity) {
        return next(activity).getComponent().getClassName();
    }

    static Fragment section(Activity_Main main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    static void preference(String key, Object value) {
        android.content.SharedPreferences.Editor editor = App.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE).edit();
        if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
        else editor.putLong(key, (Long) value);
        editor.commit();
    }

    static String asset(String path) throws Exception {
        try (InputStream in = App.getContext().getAssets().open(path)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The remote page fails twice (network, then cache): the bundled page takes its place. */
    static void failTwice(WebView web, String page) {
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();
        String url = shadow.getLastLoadedUrl();
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals(url, shadow.getLastLoadedUrl());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals("file:///android_asset/" + page, shadow.getLastLoadedUrl());
    }

    /** A pharmacy (name in its province field, as the sync stores it) with its notifications. */
    void pharmacy(long id, String name, String... news) {
        Farmacia farmacia = new Farmacia();
        farmacia.setId(id);
        farmacia.setProvince(name);
        data.getFarmaciaDao().insertOrReplace(farmacia);
        for (int i = 0; i < news.length; i++)
            data.getNotificaDao().insertOrReplace(new Notifica(null, id, null, news[i], new Date(1000000000000L + i * 60000L)));
    }

    Activity_Main startMain(Intent intent) throws Exception {
        return start(intent != null ? intent : new Intent(App.getContext(), Activity_Main.class));
    }

    @Test
    public void splashQueuesTheSyncThatFillsHomeAndOpensTheDisclaimer() throws Exception {
        pharmacy(1, "Farmacia del Duomo");
        preference("farmaciaId", 1L);
        // what the user saw and set up earlier; the catalogue these point into comes with the sync
        it.mozart.egapp.localdata.DaoSession local = DatabaseManager.getInstance().getLocalDao();
        local.getHistoryFarmacoDao().insertOrReplace(new HistoryRicetta(1L, "037946019", new Date()));
        local.getHistoryGarzantinaDomandaDao().insertOrReplace(new HistoryFarmaco(1L, new Date()));
        local.getHistoryRicettaDao().insertOrReplace(new PreferitiGarzantina(1L, new Date()));
        long day = 24 * 3600 * 1000L;
        local.getTrattamentoDao().insertOrReplace(new Trattamento(1L, "", "Dopo i pasti", new Date(System.currentTimeMillis() - day),
                new Date(System.currentTimeMillis() + 7 * day), null, 2, 1, "08:00;20:00", true, 0, false, "012745093"));
        ApiServer server = ApiServer.start(new File("stubs/server/data"));
        try {
            Activity_Splash splash = start(new Intent(App.getContext(), Activity_Splash.class));
            click(splash, R.id.splash);
            assertEquals(Activity_Splash_Disclaimer.class.getName(), nextScreen(splash));
            assertTrue(splash.isFinishing());

            Activity_Main main = startMain(null);
            ViewGroup myPharmacy = (ViewGroup) main.findViewById(R.id.home_mia_farmacia_list);
            for (int i = 0; i < 100 && myPharmacy.getChildCount() < 7; i++) {
                Thread.sleep(200);
                idle(0);
            }
            // title, the server's two notifications for this pharmacy, "see all"
            assertEquals("FARMACIA DEL DUOMO", text(myPharmacy.getChildAt(0).findViewById(R.id.section_title)));
            assertEquals("Nuovi orari estivi: aperti anche il sabato pomeriggio.", text(myPharmacy.getChildAt(2).findViewById(R.id.general_desc)));
            assertEquals(7, myPharmacy.getChildCount());

            // back on Home, each section shows the synced entries the user last saw
            started.get(started.size() - 1).pause().resume();
            idle(0);
            assertEquals("Paracetamolo EG", text(main.findViewById(R.id.home_farmaci_nome)));
            assertEquals(View.VISIBLE, main.findViewById(R.id.home_farmaci_line).getVisibility());
            assertEquals("Tachipirina", text(main.findViewById(R.id.home_assistente_virtuale_nome)));
            assertEquals("Dopo i pasti", text(main.findViewById(R.id.home_assistente_virtuale_desc)));
            assertEquals("CHE COS'È LA PRESSIONE ARTERIOSA?", text(main.findViewById(R.id.home_garzantina_domanda)));
            assertEquals("Pasta al pomodoro", text(main.findViewById(R.id.home_ricette_titolo)));
        } finally {
            server.stop();
        }
    }

    @Test
    public void disclaimerLeadsThroughHelpOnlyTheFirstTime() throws Exception {
        Intent disclaimer = new Intent(App.getContext(), Activity_Splash_Disclaimer.class);
        Activity_Splash_Disclaimer first = start(disclaimer);
        assertEquals("http://www.pharmacy-app.example/html/m_disclaimer.html", shadowOf(first.mWebView).getLastLoadedUrl());
        failTwice(first.mWebView, "html/m_disclaimer.html");
        click(first, R.id.splash_disclaimer_button);
        Activity_Help help = start(next(first));

        // the images follow the text pages
        help.mViewPager.setCurrentItem(2);
        idle(1000);
        assertEquals(2, help.mViewPagerImages.getCurrentItem());
        click(help, R.id.help_button);
        assertEquals(Activity_Main.class.getName(), nextScreen(help));
        assertTrue(help.isFinishing());

        Activity_Splash_Disclaimer again = start(disclaimer);
        click(again, R.id.splash_disclaimer_button);
        assertEquals(Activity_Main.class.getName(), nextScreen(again));
    }

    @Test
    public void menuOpensAndEachButtonShowsItsSection() throws Exception {
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity_Main main = startMain(null);
        assertTrue(section(main) instanceof Fragment_Home);

        Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++)
            if (toolbar.getChildAt(i) instanceof ImageButton)
                toolbar.getChildAt(i).performClick();
        idle(400);
        assertEquals(TransitionState.OPEN, main.slider.getState());

        int[] buttons = {R.id.menu_button_farmacie, R.id.menu_button_farmaci, R.id.menu_button_terapie,
                R.id.menu_button_ricette, R.id.menu_button_garzantina, R.id.menu_button_home};
        Class<?>[] sections = {Fragment_Farmacie.class, Fragment_Farmaci.class, Fragment_AssistenteVirtuale.class,
                Fragment_Ricette.class, Fragment_Garzantina.class, Fragment_Home.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main, buttons[i]);
            assertEquals(sections[i], section(main).getClass());
            assertTrue(((RadioButton) main.findViewById(buttons[i])).isChecked());
            assertEquals(TransitionState.CLOSE, main.slider.getState());
        }
    }

    @Test
    public void backClosesTheMenuThenLeavesTheSectionThenExitsOnlyWhenPressedTwice() throws Exception {
        Activity_Main main = startMain(null);
        main.slider.toggle();
        idle(400);
        main.onBackPressed();
        idle(400);
        assertEquals(TransitionState.CLOSE, main.slider.getState());
        assertTrue(section(main) instanceof Fragment_Home);

        click(main, R.id.menu_button_farmaci);
        main.onBackPressed();
        idle(400);
        assertTrue(section(main) instanceof Fragment_Home);
        assertTrue(((RadioButton) main.findViewById(R.id.menu_button_home)).isChecked());
        assertFalse(((RadioButton) main.findViewById(R.id.menu_button_farmaci)).isChecked());

        idle(2500);  // a device has been up longer than the two seconds the double back measures
        main.onBackPressed();
        assertFalse(main.isFinishing());
        idle(2500);
        main.onBackPressed();
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void alarmNotificationOpensTheTherapySection() throws Exception {
        ActivityController<Activity_Main> controller = Robolectric.buildActivity(Activity_Main.class, Activity_Main.intentForAlarm()).setup();
        started.add(controller);
        idle(400);
        assertTrue(section(controller.get()) instanceof Fragment_AssistenteVirtuale);

        click(controller.get(), R.id.menu_button_home);
        controller.newIntent(Activity_Main.intentForAlarm());
        idle(400);
        assertTrue(section(controller.get()) instanceof Fragment_AssistenteVirtuale);
        assertTrue(((RadioButton) controller.get().findViewById(R.id.menu_button_terapie)).isChecked());
    }

    @Test
    public void newsOpenForTheChosenPharmacyFromHomeAndFromItsNotification() throws Exception {
        pharmacy(7, "Farmacia Centrale", "Orari estivi", "Giornata della prevenzione", "Nuovo servizio");
        pharmacy(8, "Farmacia Nord", "Altra farmacia");
        preference("farmaciaId", 7L);
        Activity_Main main = startMain(null);
        ViewGroup myPharmacy = (ViewGroup) main.findViewById(R.id.home_mia_farmacia_list);
        // title, the two newest notifications, "see all" (with dividers between)
        assertEquals(7, myPharmacy.getChildCount());
        assertEquals("Nuovo servizio", text(myPharmacy.getChildAt(2).findViewById(R.id.general_desc)));
        myPharmacy.getChildAt(6).performClick();
        Activity_News news = start(next(main));

        assertEquals("Farmacia Centrale", news.getToolbarTitle());
        ListView list = news.mList;
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Nuovo servizio", text(row.findViewById(R.id.general_desc)));
        assertTrue(text(row.findViewById(R.id.general_time)).matches("%    \\d\\d/09/2001 \\d\\d:\\d\\d"));
        row.findViewById(R.id.general_share).performClick();
        Intent share = next(news);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Nuovo servizio", share.getStringExtra(Intent.EXTRA_TEXT));

        Activity_Main notified = startMain(Activity_Main.intentForNewsFarmacia(8));
        assertEquals(8, next(notified).getLongExtra("farmacia", 0));

        // the pharmacy's title opens my pharmacy in the main screen
        click(main, R.id.section_button);
        assertTrue(section(main) instanceof Fragment_Mia_Farmacia);
    }

    @Test
    public void homeOpensThePharmacyChooserAndItsFooterScreens() throws Exception {
        Activity_Main main = startMain(null);
        // with no pharmacy chosen yet, Home offers the chooser
        click(main, R.id.home_no_farmacie_image);
        assertEquals(Activity_ScegliMiaFarmacia.class.getName(), nextScreen(main));
        // a sync ending meanwhile refreshes Home: still one placeholder
        de.greenrobot.event.EventBus.getDefault().post(new SyncCompletedEvent());
        ViewGroup myPharmacy = (ViewGroup) main.findViewById(R.id.home_mia_farmacia);
        int placeholders = 0;
        for (int i = 0; i < myPharmacy.getChildCount(); i++)
            if (myPharmacy.getChildAt(i).findViewById(R.id.home_no_farmacie_image) != null) placeholders++;
        assertEquals(1, placeholders);

        click(main, R.id.home_menu_note_legali);
        Activity_NoteLegali notes = start(next(main));
        failTwice(notes.mWebView, "html/m_condizioni.html");
        assertTrue(asset("html/m_condizioni.html").contains("Note legali"));
        click(notes, R.id.note_legali_button);
        assertTrue(notes.isFinishing());

        click(main, R.id.home_menu_info);
        Activity_Info info = start(next(main));
        failTwice(info.mWebView, "html/m_info_credits.html");
        assertTrue(asset("html/m_info_credits.html").contains("href=\"mozart://licenze\""));
        shadowOf(info.mWebView).getWebViewClient().shouldOverrideUrlLoading(info.mWebView, "mozart://licenze");
        assertEquals("Licenze open source", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click(info, R.id.info_button);
        assertTrue(info.isFinishing());

        click(main, R.id.home_menu_help);
        assertEquals(Activity_Help.class.getName(), nextScreen(main));
    }
}
