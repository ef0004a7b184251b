package it.mozart.egapp.views;

import static it.mozart.egapp.Fixtures.byClass;
import static it.mozart.egapp.Fixtures.confirm;
import static it.mozart.egapp.Fixtures.freshDatabases;
import static it.mozart.egapp.Fixtures.idle;
import static it.mozart.egapp.Fixtures.pickDate;
import static it.mozart.egapp.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.applidium.headerlistview.HeaderListView;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_AssistenteVirtualeSearch;
import it.mozart.egapp.Activity_FarmacoDetail;
import it.mozart.egapp.Activity_Main;
import it.mozart.egapp.Activity_TrattamentoDetail;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Ditta;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FormFarm;
import it.mozart.egapp.data.GarzantinaCategoria;
import it.mozart.egapp.data.SearchHit;
import it.mozart.egapp.fragments.Fragment_AssistenteVirtuale;
import it.mozart.egapp.localdata.Confezione;
import it.mozart.egapp.localdata.Trattamento;
import it.mozart.egapp.notifications.receivers.AlarmBroadcastReceiver;
import it.mozart.egapp.notifications.receivers.SampleBootReceiver;
import it.mozart.egapp.notifications.services.AlarmManagerService;
import it.mozart.egapp.util.UiUtils;

/** The therapy assistant: treatments and their doses on the calendar, boxes, dose alarms. */
@RunWith(RobolectricTestRunner.class)
public class TherapyTest {

    /** Today at 07:00: the calendar's strip takes today from the system clock, the doses from Joda's. */
    static final DateTime NOW = new DateTime().withTime(7, 0, 0, 0);

    @Before
    public void freshData() throws Exception {
        DateTimeUtils.setCurrentMillisFixed(NOW.getMillis());
        // A spinner tells its listener of a new selection at its next layout, as on a device
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        freshDatabases();
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        DaoSession s = DatabaseManager.getInstance().getDaoSession();
        s.getDittaDao().insert(new Ditta(null, "D1", "Compagnia Uno", 1));
        s.getFormFarmDao().insert(new FormFarm(null, "CPR", "Compresse", null, "no_icon"));
        s.getFarmacoDao().insert(drug("000000001", "TACHIPIRINA"));
        s.getFarmacoDao().insert(drug("000000002", "AULIN"));
    }

    @After
    public void realClock() {
        DateTimeUtils.setCurrentMillisSystem();
        System.clearProperty("robolectric.useRealSpinnerSelection");
    }

    static Farmaco2 drug(String code, String marchio) {
        return new Farmaco2(null, code, marchio, null, "500 mg 20 compresse", null, 20, null, null, null,
                "D1", 7L, "N02", "M", null, "CPR", 5.0, null);
    }

    static void idleFor(int millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** The screen the last action started, opened. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    static List<Trattamento> treatments() {
        return DatabaseManager.getInstance().getLocalDao().getTrattamentoDao().loadAll();
    }

    /** The assistant, from the main screen's menu (or as an intent for the main screen opens it). */
    static Fragment_AssistenteVirtuale openAssistant(Intent intent) {
        Activity_Main main = open(Activity_Main.class, intent);
        if (intent == null) main.findViewById(R.id.menu_button_terapie).performClick();
        idleFor(500);
        return (Fragment_AssistenteVirtuale) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /** The strip's cell of today + days. */
    static View cell(VirtualAssistantCalendarView calendar, int days) {
        int position = calendar.getDaysAdapterPosition() + 2 + days;
        for (int i = 0; i < calendar.daysPager.getChildCount(); i++)
            if (calendar.daysPager.getChildAt(i).getTag().equals(position)) return calendar.daysPager.getChildAt(i);
        throw new AssertionError("no cell " + days);
    }

    /** Badge of the strip's cell of today + days ("" when it has no doses). */
    static String badge(VirtualAssistantCalendarView calendar, int days) {
        TextView badge = (TextView) cell(calendar, days).findViewById(R.id.item_badge);
        return badge.getVisibility() == View.VISIBLE ? text(badge) : "";
    }

    /** Per page of the shown hour pager, its rows' drug and time. */
    static List<String> doses(VirtualAssistantCalendarView calendar) {
        View shown = calendar.viewSwitcher.getCurrentView();
        VerticalViewPager pager = (VerticalViewPager) (shown.getTag().equals("first") ? calendar.hoursPager : calendar.hoursPagerBis);
        List<String> out = new ArrayList<>();
        for (int p = 0; p < pager.adapter.getCount(); p++) {
            pager.setCurrentItem(p, false);
            LinearLayout page = (LinearLayout) pager.getChildAt(p);
            for (int r = 0; r < page.getChildCount(); r++) {
                View row = page.getChildAt(r);
                out.add(text(row.findViewById(R.id.assistente_virtuale_trattamento_title)) + " "
                        + text(row.findViewById(R.id.assistente_virtuale_trattamento_time)).replace("123 ", ""));
            }
        }
        return out;
    }

    @Test
    public void treatmentAddedForADrugFoundByNameShowsItsDosesOnTheCalendar() {
        Fragment_AssistenteVirtuale assistant = openAssistant(null);
        VirtualAssistantCalendarView calendar = byClass(assistant.getView(), VirtualAssistantCalendarView.class);
        assertEquals("", badge(calendar, 0));

        // Search by name, open the drug, its treatments tab, add
        assistant.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        Activity_AssistenteVirtualeSearch search = next(assistant.getActivity(), Activity_AssistenteVirtualeSearch.class);
        byClass(search.getWindow().getDecorView(), SearchView.class).setQuery("tachi", false);
        idle();
        ListView list = ((HeaderListView) search.findViewById(R.id.header_list_view)).getListView();
        assertEquals(2, list.getAdapter().getCount());
        list.getAdapter().getView(1, null, list).findViewById(R.id.farmaci_search_row).performClick();
        Activity_FarmacoDetail detail = next(search, Activity_FarmacoDetail.class);
        ((RadioGroup) detail.findViewById(R.id.farmaci_details_radio)).check(R.id.farmaci_details_radio_trattamenti);
        detail.getSupportFragmentManager().findFragmentById(R.id.farmaci_risultati_layout)
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        Activity_TrattamentoDetail editor = next(detail, Activity_TrattamentoDetail.class);
        assertEquals("TACHIPIRINA", text(editor.findViewById(R.id.trattamento_dettaglio_farmaco_title)));

        // Twice a day, the first dose moved to 08:00
        editor.findViewById(R.id.trattamento_dettaglio_frequenza).performClick();
        idle();
        ((Spinner) editor.findViewById(R.id.trattamento_frequenza)).setSelection(7);
        idle();
        LinearLayout times = (LinearLayout) editor.findViewById(R.id.trattamento_frequenza_orari);
        assertEquals(Arrays.asList("06:00", "18:00"), Arrays.asList(text(((ViewGroup) times.getChildAt(0)).getChildAt(0)),
                text(((ViewGroup) times.getChildAt(1)).getChildAt(0))));
        times.getChildAt(0).performClick();
        TimePickerDialog timePicker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        timePicker.updateTime(8, 0);
        timePicker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        save(editor);
        assertEquals("2 VOLTE AL GIORNO", text(editor.findViewById(R.id.trattamento_dettaglio_frequenza_text)));

        // Until the day after tomorrow
        editor.findViewById(R.id.trattamento_dettaglio_termine).performClick();
        idle();
        editor.findViewById(R.id.trattamento_termine_data_text).performClick();
        pickDate(NOW.plusDays(2));
        save(editor);
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_trattamento_salva));
        confirm();
        assertTrue(editor.isFinishing());
        Trattamento saved = treatments().get(0);
        assertEquals("000000001", saved.getFarmacoId());
        assertEquals("08:00;18:00", saved.getFrequenzaOrari());

        // Two doses on each day up to the end, none after; the day shows them by hour
        idleFor(500);
        assertEquals(Arrays.asList("2", "2", "2", ""), Arrays.asList(badge(calendar, 0), badge(calendar, 1),
                badge(calendar, 2), badge(calendar, 3)));
        assertEquals(Arrays.asList("TACHIPIRINA Ore 08:00", "TACHIPIRINA Ore 18:00"), doses(calendar));
        // A tap on the day after the end shows that day, without doses
        cell(calendar, 3).performClick();
        idleFor(1000);
        assertEquals(NOW.plusDays(3).toString("EEEE dd/MM/yyyy"), text(calendar.dateLabel));
        assertEquals(Arrays.asList(), doses(calendar));
    }

    @Test
    public void searchWithNoTextListsTheDrugsInUse() {
        treatment(1, 1, "12:00", null);
        DatabaseManager.getInstance().getLocalDao().getConfezioneDao().insert(
                new Confezione(null, "AULIN", NOW.plusDays(10).toDate(), "000000002"));
        Fragment_AssistenteVirtuale assistant = openAssistant(null);
        assistant.onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        Activity_AssistenteVirtualeSearch search = next(assistant.getActivity(), Activity_AssistenteVirtualeSearch.class);
        ListView list = ((HeaderListView) search.findViewById(R.id.header_list_view)).getListView();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("Farmaci attualmente in uso", text(list.getAdapter().getView(0, null, list)
                .findViewById(R.id.assistente_virtuale_farmaci_search_section_title)));
        List<String> rows = new ArrayList<>();
        for (int i = 1; i < 3; i++)
            rows.add(text(list.getAdapter().getView(i, null, list).findViewById(R.id.farmaci_search_row_title)));
        Collections.sort(rows);
        assertEquals(Arrays.asList("AULIN", "TACHIPIRINA"), rows);
    }

    @Test
    public void searchRowsChangeOnlyWithTheirListsAndARecreatedSearchKeepsTheUsersText() {
        ActivityController<Activity_AssistenteVirtualeSearch> controller = Robolectric.buildActivity(Activity_AssistenteVirtualeSearch.class,
                new Intent(RuntimeEnvironment.getApplication(), Activity_AssistenteVirtualeSearch.class).putExtra("text", "tachi")).setup();
        idle();
        ListView list = ((HeaderListView) controller.get().findViewById(R.id.header_list_view)).getListView();
        assertEquals(2, list.getAdapter().getCount());
        // the search has run (here at once); the shown rows change only when it hands them over
        byClass(controller.get().getWindow().getDecorView(), SearchView.class).setQuery("a", false);
        assertEquals(2, list.getAdapter().getCount());
        idle();
        assertEquals(3, list.getAdapter().getCount());

        controller.recreate();
        idle();
        assertEquals("a", byClass(controller.get().getWindow().getDecorView(), SearchView.class).getQuery().toString());
    }

    /** A treatment of TACHIPIRINA from yesterday 06:00 to the day after tomorrow, as the editor saves it. */
    static Trattamento treatment(int perDay, int everyDays, String times, Integer count) {
        Trattamento t = new Trattamento(null, "", "dopo pranzo", NOW.minusDays(1).withHourOfDay(6).toDate(),
                NOW.plusDays(2).withTimeAtStartOfDay().toDate(), count, perDay, everyDays, times, true, 30, false, "000000001");
        DatabaseManager.getInstance().getLocalDao().getTrattamentoDao().insert(t);
        return t;
    }

    @Test
    public void treatmentOpenedFromTheCalendarIsEditedThenDeleted() {
        treatment(2, 1, "08:00;20:00", null);
        VirtualAssistantCalendarView calendar = byClass(openAssistant(null).getView(), VirtualAssistantCalendarView.class);
        assertEquals(Arrays.asList("TACHIPIRINA Ore 08:00", "TACHIPIRINA Ore 20:00"), doses(calendar));

        // Tapping a dose opens its treatment; once a day from now on
        ((ViewGroup) calendar.hoursPager.getChildAt(0)).getChildAt(0).performClick();
        Activity_TrattamentoDetail editor = next((Activity) calendar.getContext(), Activity_TrattamentoDetail.class);
        assertEquals("2 VOLTE AL GIORNO", text(editor.findViewById(R.id.trattamento_dettaglio_frequenza_text)));
        editor.findViewById(R.id.trattamento_dettaglio_frequenza).performClick();
        idle();
        ((Spinner) editor.findViewById(R.id.trattamento_frequenza)).setSelection(6);
        idle();
        save(editor);
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_trattamento_salva));
        confirm();
        assertEquals(1, treatments().size());
        assertEquals("12:00", treatments().get(0).getFrequenzaOrari());
        idleFor(500);
        assertEquals(Arrays.asList("TACHIPIRINA Ore 12:00"), doses(calendar));
        assertEquals("1", badge(calendar, 1));

        // Delete, confirmed twice: the calendar empties
        editor = open(Activity_TrattamentoDetail.class, Activity_TrattamentoDetail.createTrattamentoIntent(treatments().get(0).getId()));
        editor.onOptionsItemSelected(new RoboMenuItem(R.id.action_trattamento_elimina));
        confirm();
        confirm();
        assertTrue(editor.isFinishing());
        assertEquals(0, treatments().size());
        idleFor(500);
        assertEquals(Arrays.asList(), doses(calendar));
        assertEquals("", badge(calendar, 1));
    }

    /** The tint of the alarm icon that opens a row's time text. */
    static ColorFilter alarm(TextView time) {
        return ((Spanned) time.getText()).getSpans(0, 3, ImageSpan.class)[0].getDrawable().getColorFilter();
    }

    @Test
    public void eachDoseRowsAlarmTakesItsOwnDrugsCategoryColour() {
        DaoSession s = DatabaseManager.getInstance().getDaoSession();
        s.getAtcDao().insert(new GarzantinaCategoria(null, "N", "Sistema nervoso", "#1E88E5"));
        s.getAtcDao().insert(new GarzantinaCategoria(null, "A", "Apparato digerente", "#43A047"));
        Farmaco2 digestive = drug("000000003", "MAALOX");
        digestive.setBarcode("A02");
        s.getFarmacoDao().insert(digestive);
        treatment(1, 1, "08:00", null);
        Trattamento other = treatment(1, 1, "09:00", null);
        other.setFarmacoId("000000003");
        DatabaseManager.getInstance().getLocalDao().getTrattamentoDao().update(other);
        ColorFilter blue = new PorterDuffColorFilter(Color.parseColor("#1E88E5"), PorterDuff.Mode.SRC_ATOP);
        ColorFilter green = new PorterDuffColorFilter(Color.parseColor("#43A047"), PorterDuff.Mode.SRC_ATOP);
        // a drug with no ATC code keeps the black of no category
        Farmaco2 unclassified = drug("000000004", "BENAGOL");
        unclassified.setBarcode("");
        s.getFarmacoDao().insert(unclassified);
        Trattamento third = treatment(1, 1, "10:00", null);
        third.setFarmacoId("000000004");
        DatabaseManager.getInstance().getLocalDao().getTrattamentoDao().update(third);
        ColorFilter black = new PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP);

        Activity_Main home = open(Activity_Main.class, null);
        LinearLayout next = (LinearLayout) home.findViewById(R.id.home_assistente_virtuale_list);
        // the section title, then a divider before each row
        assertEquals(blue, alarm((TextView) next.getChildAt(2).findViewById(R.id.home_assistente_virtuale_data)));
        assertEquals(green, alarm((TextView) next.getChildAt(4).findViewById(R.id.home_assistente_virtuale_data)));
        assertEquals(black, alarm((TextView) next.getChildAt(6).findViewById(R.id.home_assistente_virtuale_data)));

        VirtualAssistantCalendarView calendar = byClass(openAssistant(null).getView(), VirtualAssistantCalendarView.class);
        ViewGroup page = (ViewGroup) calendar.hoursPager.getChildAt(0);
        assertEquals(blue, alarm((TextView) page.getChildAt(0).findViewById(R.id.assistente_virtuale_trattamento_time)));
        assertEquals(green, alarm((TextView) ((ViewGroup) calendar.hoursPager.getChildAt(1)).getChildAt(0)
                .findViewById(R.id.assistente_virtuale_trattamento_time)));
    }

    @Test
    public void doseRulesByFrequencyAndNumberOfDoses() {
        DateTime start = NOW.withTimeAtStartOfDay();
        // Every 3 days from yesterday: the day after tomorrow, not tomorrow
        Trattamento every3 = treatment(1, 3, "09:00", null);
        assertEquals(0, every3.computeDoses(start.plusDays(1), true, false).size());
        assertEquals(NOW.plusDays(2).withTime(9, 0, 0, 0), every3.computeDoses(start.plusDays(2), true, false).get(0));
        // Three doses twice a day from yesterday: two yesterday, one today, then no more
        Trattamento three = treatment(2, 1, "08:00;20:00", 3);
        assertEquals(Arrays.asList(NOW.withTime(8, 0, 0, 0)), three.computeDoses(start, true, false));
        assertEquals(0, three.computeDoses(start.plusDays(1), true, false).size());
    }

    /** Expiry icon and date of the boxes list's row at a position, headers counted. */
    static String box(ListView list, int position) {
        View row = list.getAdapter().getView(position, null, list);
        int icon = shadowOf(((ImageView) row.findViewById(R.id.item_box_expiry)).getDrawable()).getCreatedFromResId();
        return text(row.findViewById(R.id.item_box_text_scadenza_date)) + " "
                + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(icon).replace("assistente_virtuale_boxes_", "");
    }

    static ListView boxes(Fragment_AssistenteVirtuale assistant, Confezione... stored) {
        for (Confezione c : stored) DatabaseManager.getInstance().getLocalDao().getConfezioneDao().insert(c);
        ((RadioGroup) assistant.getView().findViewById(R.id.assistente_virtuale_radiogroup)).check(R.id.assistente_virtuale_tab_scatole);
        assistant.onEvent(new it.mozart.egapp.events.Settings2());
        idle();
        return (ListView) assistant.getView().findViewById(R.id.boxes_list);
    }

    @Test
    public void expiryColoursAreRedWhenPastOrangeWithinFiveDaysGreenLater() {
        ListView list = boxes(openAssistant(null), new Confezione(null, "AULIN", NOW.minusDays(1).toDate(), "000000002"),
                new Confezione(null, "AULIN", NOW.plusDays(3).toDate(), "000000002"),
                new Confezione(null, "AULIN", NOW.plusDays(10).toDate(), "000000002"));
        assertEquals(NOW.minusDays(1).toString("dd/MM/yyyy") + " red", box(list, 1));
        assertEquals(NOW.plusDays(3).toString("dd/MM/yyyy") + " orange", box(list, 2));
        assertEquals(NOW.plusDays(10).toString("dd/MM/yyyy") + " green", box(list, 3));
    }

    @Test
    public void boxRowReusedForABoxOfAnUnknownDrugKeepsNothingOfThePreviousBox() {
        ListView list = boxes(openAssistant(null), new Confezione(null, "AULIN", NOW.plusDays(10).toDate(), "000000002"),
                new Confezione(null, "ZETA", NOW.minusDays(1).toDate(), "000000009"));
        View row = list.getAdapter().getView(1, null, list);
        assertEquals("Compagnia Uno", text(row, R.id.item_box_text_ditta));
        // The ZETA box, after its header, bound into the AULIN box's row
        assertTrue(row == list.getAdapter().getView(3, row, list));
        assertEquals("", text(row, R.id.item_box_text_conf));
        assertEquals("", text(row, R.id.item_box_text_ditta));
        assertNull(((ImageView) row.findViewById(R.id.item_box_image)).getDrawable());
        assertEquals(NOW.minusDays(1).toString("dd/MM/yyyy"), text(row, R.id.item_box_text_scadenza_date));
        int icon = shadowOf(((ImageView) row.findViewById(R.id.item_box_expiry)).getDrawable()).getCreatedFromResId();
        assertEquals(R.drawable.assistente_virtuale_boxes_red, icon);
    }

    @Test
    public void boxDateIsChangedThenTheBoxRemoved() {
        Fragment_AssistenteVirtuale assistant = openAssistant(null);
        ListView list = boxes(assistant, new Confezione(null, "AULIN", NOW.plusDays(10).toDate(), "000000002"),
                new Confezione(null, "TACHIPIRINA", NOW.plusDays(20).toDate(), "000000001"));
        // Two drugs, two headers: the TACHIPIRINA box is the list's fourth row
        assertEquals(4, list.getAdapter().getCount());
        list.getAdapter().getView(3, null, list).findViewById(R.id.item_box_layout).performClick();
        assistant.getActivity().onContextItemSelected(new RoboMenuItem(R.id.action_edit));
        pickDate(NOW.plusDays(2));
        assertEquals(NOW.plusDays(2).toString("dd/MM/yyyy") + " orange", box(list, 3));
        assertEquals(3, list.getSelectedItemPosition());

        list.getAdapter().getView(3, null, list).findViewById(R.id.item_box_layout).performClick();
        assistant.getActivity().onContextItemSelected(new RoboMenuItem(R.id.action_delete));
        confirm();
        assertEquals(2, list.getAdapter().getCount());
        List<Confezione> left = DatabaseManager.getInstance().getLocalDao().getConfezioneDao().loadAll();
        assertEquals("AULIN", left.get(0).getName());
        assertEquals(1, left.size());
    }

    @Test
    public void alarmAtADoseShowsANotificationThatOpensTheAssistant() {
        treatment(2, 1, "08:00;20:00", null);
        android.app.Application app = RuntimeEnvironment.getApplication();
        AlarmBroadcastReceiver.getInstance().scheduleAlarms(app);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        // Each dose's reminder 30 minutes before it, then tomorrow's rescheduling
        assertEquals(3, alarms.getScheduledAlarms().size());
        ShadowAlarmManager.ScheduledAlarm first = alarms.peekNextScheduledAlarm();
        assertEquals(NOW.withTime(7, 30, 0, 0).getMillis(), first.triggerAtTime);

        // The alarm goes off: its service shows the notification
        Intent fired = shadowOf(first.operation).getSavedIntent();
        new AlarmBroadcastReceiver().onReceive(app, fired);
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlarmManagerService.class.getName(), service.getComponent().getClassName());
        Robolectric.buildIntentService(AlarmManagerService.class, service).create().handleIntent();
        Notification n = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
        assertEquals("TACHIPIRINA", shadowOf(n).getContentTitle().toString());
        assertEquals("500 mg 20 compresse - dopo pranzo", shadowOf(n).getContentText().toString());

        // Tapping it opens the main screen on the assistant
        Fragment_AssistenteVirtuale assistant = openAssistant(shadowOf(n.contentIntent).getSavedIntent());
        assertTrue(assistant.isVisible());
    }

    @Test
    public void alarmsAreSetAgainAfterAReboot() {
        treatment(2, 1, "08:00;20:00", null);
        android.app.Application app = RuntimeEnvironment.getApplication();
        ComponentName boot = new ComponentName(app, SampleBootReceiver.class);
        AlarmBroadcastReceiver.getInstance().scheduleAlarms(app);
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.getPackageManager().getComponentEnabledSetting(boot));

        // A reboot clears every alarm; the boot broadcast sets them again
        AlarmManager alarmManager = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        for (ShadowAlarmManager.ScheduledAlarm a : shadowOf(alarmManager).getScheduledAlarms()) alarmManager.cancel(a.operation);
        assertEquals(0, shadowOf(alarmManager).getScheduledAlarms().size());
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setComponent(boot));
        idle();
        assertEquals(3, shadowOf(alarmManager).getScheduledAlarms().size());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void detailAndFilterPagersTakeTheHeightOfTheirWrappedText() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        for (android.support.v4.view.ViewPager pager : Arrays.asList(new DetailViewPager(activity), new FilterViewPager(activity))) {
            final TextView page = new TextView(activity);
            page.setText("una riga di testo lunga abbastanza da andare a capo più volte in una colonna stretta");
            pager.setAdapter(new android.support.v4.view.PagerAdapter() {
                public int getCount() { return 1; }
                public boolean isViewFromObject(View v, Object o) { return v == o; }
                public Object instantiateItem(ViewGroup c, int p) { c.addView(page); return page; }
            });
            activity.setContentView(pager);
            pager.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.AT_MOST));
            assertTrue(pager.getMeasuredHeight() > 2 * page.getLineHeight());
        }
    }

    /** A page of the hour pager for TACHIPIRINA doses at 08:00, with drug codes in the given order. */
    static LinearLayout dosePage(VirtualAssistantCalendarView calendar, String... codes) {
        DateTime dose = NOW.withTime(8, 0, 0, 0);
        List<SearchHit> hits = new ArrayList<>();
        for (String code : codes) hits.add(new SearchHit(dose, code, treatment(1, 1, "08:00", null).getId(), "dopo pranzo"));
        TreatmentPagerAdapter adapter = new TreatmentPagerAdapter(calendar, calendar.groupByDate(hits), calendar.collectDays(hits), true);
        return (LinearLayout) adapter.instantiateItem(new FrameLayout(calendar.getContext()), 0);
    }

    @Test
    public void showMoreCountsOnlyTheDosesThatDidNotFit() {
        VirtualAssistantCalendarView calendar = byClass(openAssistant(null).getView(), VirtualAssistantCalendarView.class);
        // A dose whose drug is gone, then ten that overflow the page
        String[] codes = new String[11];
        Arrays.fill(codes, "000000001");
        codes[0] = "000000009";
        LinearLayout page = dosePage(calendar, codes);
        int shown = page.getChildCount() - 1;
        assertTrue(shown > 0 && shown < 10);
        assertEquals("ALTRI " + (10 - shown) + " TRATTAMENTI", text(page.getChildAt(shown)));
    }

    @Test
    public void doseOfAGoneDrugAmongThoseThatDidNotFitIsLeftOut() {
        VirtualAssistantCalendarView calendar = byClass(openAssistant(null).getView(), VirtualAssistantCalendarView.class);
        String[] codes = new String[11];
        Arrays.fill(codes, "000000001");
        codes[10] = "000000009";
        LinearLayout page = dosePage(calendar, codes);
        int shown = page.getChildCount() - 1;
        assertEquals("ALTRI " + (10 - shown) + " TRATTAMENTI", text(page.getChildAt(shown)));
    }

    @Test
    public void twoDosesOnTheSameCanonicalHourEachGetAMark() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        VirtualAssistantCalendarTimeViewGroup hours = new VirtualAssistantCalendarTimeViewGroup(activity);
        hours.setHeight(800);
        hours.setEvents(Arrays.asList(NOW.withTime(6, 0, 0, 0), NOW.plusDays(1).withTime(6, 0, 0, 0)),
                new VerticalViewPager(activity));
        // 00:00, the two doses, 12:00, 18:00 and 24:00: a left label, a right label and a ball each
        assertEquals(6 * 3, hours.getChildCount());
    }

    @Test
    public void pagerScrollEventTellsItsPageCountAndPage() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        SmoothScrollViewPager pager = new SmoothScrollViewPager(activity);
        pager.setAdapter(new android.support.v4.view.PagerAdapter() {
            public int getCount() { return 3; }
            public boolean isViewFromObject(View v, Object o) { return v == o; }
        });
        AccessibilityEvent event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_SCROLLED);
        pager.onInitializeAccessibilityEvent(event);
        assertTrue(event.isScrollable());
        assertEquals(3, event.getItemCount());
        assertEquals(0, event.getFromIndex());
    }

    @Test
    public void squareFrameShrinksItsLongerSideToTheShorter() {
        SquareFrameLayout square = new SquareFrameLayout(Robolectric.setupActivity(Activity.class));
        square.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        assertEquals(Arrays.asList(200, 200), Arrays.asList(square.getMeasuredWidth(), square.getMeasuredHeight()));
        square.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        assertEquals(Arrays.asList(200, 200), Arrays.asList(square.getMeasuredWidth(), square.getMeasuredHeight()));
    }

    @Test
    public void loadingBarTakesItsStripesFromTheSizeItIsMeasuredTo() {
        LoadingView loading = new LoadingView(Robolectric.setupActivity(Activity.class));
        loading.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(30, View.MeasureSpec.EXACTLY));
        assertEquals(300 / 30f + 0.5f, loading.strokeWidth, 0.001);
    }

    @Test
    public void stripStylesKeepsTheTextBetweenTwoStyleBlocks() {
        assertEquals("<p>uno</p><p>due</p>",
                UiUtils.stripStyles("<style>p { color: red }</style><p>uno</p><style>\nb { }\n</style><p>due</p>"));
    }

    /** The open sub-screen's save action. */
    static void save(Activity_TrattamentoDetail editor) {
        editor.getSupportFragmentManager().findFragmentById(R.id.main_fragment)
                .onOptionsItemSelected(new RoboMenuItem(R.id.action_save));
        idle();
    }
}
