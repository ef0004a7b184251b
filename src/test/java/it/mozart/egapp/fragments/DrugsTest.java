package it.mozart.egapp.fragments;

import static it.mozart.egapp.Fixtures.byClass;
import static it.mozart.egapp.Fixtures.confirm;
import static it.mozart.egapp.Fixtures.freshDatabases;
import static it.mozart.egapp.Fixtures.idle;
import static it.mozart.egapp.Fixtures.pickDate;
import static it.mozart.egapp.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.applidium.headerlistview.HeaderListView;

import com.google.zxing.BarcodeFormat;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import org.joda.time.DateTime;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_FarmaciResults;
import it.mozart.egapp.Activity_FarmacoDetail;
import it.mozart.egapp.Activity_TrattamentoDetail;
import it.mozart.egapp.Activity_Main;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Ditta;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FormFarm;
import it.mozart.egapp.data.PrincipioAttivo;
import it.mozart.egapp.localdata.Confezione;
import it.mozart.egapp.localdata.ConfezioneDao;
import it.mozart.egapp.localdata.HistoryRicetta;
import it.mozart.egapp.localdata.Trattamento;
import it.mozart.egapp.util.Category;

/** The drugs section on data written through the DAOs as the sync writes it. */
@RunWith(RobolectricTestRunner.class)
public class DrugsTest {

    @Before
    public void freshData() throws Exception {
        freshDatabases();
        // Background work runs at once, its result is posted to the main thread
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        DaoSession s = DatabaseManager.getInstance().getDaoSession();
        s.getDittaDao().insert(new Ditta(null, "D1", "Compagnia Uno", 2));
        s.getDittaDao().insert(new Ditta(null, "2089", "EG S.p.A.", 1));
        s.getPAttiviDao().insert(new PrincipioAttivo(null, 7L, "Paracetamolo", 3));
        s.getFormFarmDao().insert(new FormFarm(null, "CPR", "Compresse", null, "no_icon"));
        s.getFormFarmDao().insert(new FormFarm(null, "BST", "Bustine", null, "no_icon"));
        s.getFarmacoDao().insert(drug("000000001", "TACHIPIRINA", "M", "D1", "CPR", 8.5, "000000003"));
        s.getFarmacoDao().insert(drug("000000002", "EFFERALGAN", "M", "D1", "BST", 7.0, null));
        s.getFarmacoDao().insert(drug("000000003", "PARACETAMOLO EG", "G", "2089", "CPR", 6.0, null));
    }

    static Farmaco2 drug(String code, String marchio, String tipo, String ditta, String form, double price, String eg) {
        return new Farmaco2(null, code, marchio, marchio + " completo", "500 mg 20 compresse", "C", 20, "N", "S",
                "Analgesici", ditta, 7L, "N02", tipo, "R", form, price, eg);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(android.app.Activity a, int id) {
        return (T) a.findViewById(id);
    }

    /** The cells of a sectioned list as shown: "#" before a section title. */
    static List<String> cells(HeaderListView list) {
        ListView lv = list.getListView();
        ListAdapter adapter = lv.getAdapter();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            View v = adapter.getView(i, null, lv);
            out.add(adapter.isEnabled(i) ? firstText(v) : "#" + firstText(v));
        }
        return out;
    }

    static String firstText(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                String t = firstText(g.getChildAt(i));
                if (t != null) return t;
            }
        }
        return null;
    }

    /** The main screen, its menu's drugs button tapped. */
    private static Activity_Main openSearch() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        idle();
        main.findViewById(R.id.menu_button_farmaci).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return main;
    }

    private static void type(Activity_Main host, String text) {
        byClass(host.getWindow().getDecorView(), SearchView.class).setQuery(text, false);
        idle();
    }

    @Test
    public void typedNameShowsBrandsIngredientsAndCompaniesAndARowOpensItsResults() {
        Activity_Main host = openSearch();
        type(host, "pa");
        HeaderListView list = find(host, R.id.farmaci_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(Arrays.asList("#Farmaci", "PARACETAMOLO EG", "#Principi attivi", "Paracetamolo",
                "#Casa farmaceutica", "Compagnia Uno"), cells(list));

        ListView lv = list.getListView();
        ((Button) lv.getAdapter().getView(1, null, lv).findViewById(R.id.farmaci_search_section)).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Activity_FarmaciResults.class.getName(), next.getComponent().getClassName());
        assertEquals(Category.FARMACO, next.getSerializableExtra("type"));
        assertEquals("PARACETAMOLO EG", next.getStringExtra("name"));
        assertEquals("000000003", next.getStringExtra("stringId"));
    }

    @Test
    public void searchBranches() {
        Activity_Main host = openSearch();
        View background = find(host, R.id.farmaci_background);
        View error = find(host, R.id.farmaci_list_error);
        HeaderListView list = find(host, R.id.farmaci_list);
        type(host, "");
        assertEquals(View.VISIBLE, background.getVisibility());
        assertEquals(View.GONE, error.getVisibility());
        type(host, "zzz");
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals(View.INVISIBLE, list.getVisibility());
        de.greenrobot.dao.query.LazyList<?> replaced = ((Fragment_Farmaci) host.getSupportFragmentManager().findFragmentById(R.id.main_fragment)).farmaciResults;
        // Only companies match: the first section is theirs; a company row opens its drugs
        type(host, "compagnia");
        assertEquals(Arrays.asList("#Casa farmaceutica", "Compagnia Uno"), cells(list));
        // the lists a search replaces are closed
        assertTrue(replaced.isClosed());
        clickRow(list, 1);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Category.DITTA, next.getSerializableExtra("type"));
        assertEquals("D1", next.getStringExtra("stringId"));
        // An ingredient row hands on its id as a number
        type(host, "paracetamolo");
        clickRow(list, 3);
        next = shadowOf(host).getNextStartedActivity();
        assertEquals(Category.PRINCIPIO, next.getSerializableExtra("type"));
        assertEquals(7L, next.getLongExtra("longId", -1));
    }

    static void clickRow(HeaderListView list, int position) {
        ListView lv = list.getListView();
        lv.getAdapter().getView(position, null, lv).findViewById(R.id.farmaci_search_section).performClick();
    }

    static Activity_FarmaciResults openResults(Category type, String name, String code) {
        Activity_FarmaciResults results = Robolectric.buildActivity(Activity_FarmaciResults.class,
                Activity_FarmaciResults.createIntent(type, name, code)).setup().get();
        idle();
        return results;
    }

    @Test
    public void resultListShowsSectionsWithPricesAndARowOpensTheDetail() {
        Activity_FarmaciResults results = openResults(Category.FARMACO, "TACHIPIRINA", "000000001");
        HeaderListView list = find(results, R.id.farmaci_result_layout);
        assertEquals(Arrays.asList("#1", "TACHIPIRINA", "#1", "EFFERALGAN", "#1", "PARACETAMOLO EG"), cells(list));
        ListView lv = list.getListView();
        View row = lv.getAdapter().getView(1, null, lv);
        assertEquals("€ 8.50", text(row, R.id.farmaci_results_row_prezzo));
        assertEquals("Compagnia Uno", text(row, R.id.farmaci_results_row_ditta));
        assertEquals(View.VISIBLE, row.findViewById(R.id.farmaci_results_row_eg).getVisibility());
        assertEquals("€ 6.00", text(row, R.id.farmaci_results_row_prezzo_eg));
        assertEquals("Risparmi € 2.50", text(row, R.id.farmaci_results_row_prezzo_scontato_eg));
        assertEquals("FARMACI TROVATI", text(lv.getAdapter().getView(0, null, lv), R.id.farmaci_results_section_title));
        assertEquals("DI MARCA, STESSO PRINCIPIO ATTIVO", text(lv.getAdapter().getView(2, null, lv), R.id.farmaci_results_section_title));
        assertEquals("GENERICI, STESSO PRINCIPIO ATTIVO", text(lv.getAdapter().getView(4, null, lv), R.id.farmaci_results_section_title));

        row.findViewById(R.id.farmaci_resutls).performClick();
        Intent next = shadowOf(results).getNextStartedActivity();
        assertEquals(Activity_FarmacoDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("000000001", next.getStringExtra("farmaco"));
    }

    static Fragment_FarmaciResults resultsFragment(Activity_FarmaciResults results) {
        return (Fragment_FarmaciResults) results.getSupportFragmentManager().findFragmentById(R.id.farmaci_risultati_layout);
    }

    /** Opens the filter panel, checks the radio button showing the given text, applies. */
    static void filter(Activity_FarmaciResults results, String choice) {
        Fragment_FarmaciResults fr = resultsFragment(results);
        fr.onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        idle();
        View filter = find(results, R.id.farmaci_results_filter);
        assertEquals(View.VISIBLE, filter.getVisibility());
        for (RadioGroup group : Arrays.asList(fr.farmacoFilterGroup, fr.formFarmFilterGroup)) {
            for (int i = 0; i < group.getChildCount(); i++) {
                RadioButton b = (RadioButton) group.getChildAt(i);
                if (b.getText().toString().equals(choice)) b.setChecked(true);
            }
        }
        fr.onOptionsItemSelected(new RoboMenuItem(R.id.action_apply));
        idle();
        assertEquals(View.GONE, filter.getVisibility());
    }

    @Test
    public void filterNarrowsTheResultsAndRemoveFilterRestoresThem() {
        Activity_FarmaciResults results = openResults(Category.FARMACO, "TACHIPIRINA", "000000001");
        HeaderListView list = find(results, R.id.farmaci_result_layout);
        Fragment_FarmaciResults fr = resultsFragment(results);
        de.greenrobot.dao.query.LazyList<?> unfiltered = fr.primaryResults;
        filter(results, "Equivalente EG");
        assertEquals(Arrays.asList("#1", "PARACETAMOLO EG"), cells(list));
        // the lists a reload replaces are closed
        assertTrue(unfiltered.isClosed());
        View remove = find(results, R.id.farmaci_results_remove_filter);
        assertEquals(View.VISIBLE, remove.getVisibility());
        remove.performClick();
        idle();
        assertEquals(Arrays.asList("#1", "TACHIPIRINA", "#1", "EFFERALGAN", "#1", "PARACETAMOLO EG"), cells(list));
        assertEquals(View.GONE, remove.getVisibility());
    }

    @Test
    public void filterBranches() {
        Activity_FarmaciResults results = openResults(Category.FARMACO, "TACHIPIRINA", "000000001");
        HeaderListView list = find(results, R.id.farmaci_result_layout);
        filter(results, "Di marca");
        assertEquals(Arrays.asList("#1", "TACHIPIRINA", "#1", "EFFERALGAN"), cells(list));
        filter(results, "Equivalente");
        assertEquals(Arrays.asList("#1", "PARACETAMOLO EG"), cells(list));
        find(results, R.id.farmaci_results_remove_filter).performClick();
        idle();
        // The form tab lists the forms of the first, unfiltered load; no drug found has this one
        ListView lv = list.getListView();
        int genericColour = ((ColorDrawable) lv.getAdapter().getView(4, null, lv).getBackground()).getColor();
        DatabaseManager.getInstance().getDaoSession().getFarmacoDao().insert(drug("000000004", "PARACETAMOLO DOC", "G", "D1", "BST", 5.0, null));
        DatabaseManager.getInstance().getDaoSession().getFarmacoDao().insert(drug("000000005", "PARACETAMOLO ZETA", "G", "D1", "BST", 5.5, null));
        filter(results, "Bustine");
        assertEquals(Arrays.asList("#1", "EFFERALGAN", "#2", "PARACETAMOLO DOC", "PARACETAMOLO ZETA"), cells(list));
        assertEquals("DI MARCA, STESSO PRINCIPIO ATTIVO", text(lv.getAdapter().getView(0, null, lv), R.id.farmaci_results_section_title));
        View generics = lv.getAdapter().getView(2, null, lv);
        assertEquals("GENERICI, STESSO PRINCIPIO ATTIVO", text(generics, R.id.farmaci_results_section_title));
        assertEquals(genericColour, ((ColorDrawable) generics.getBackground()).getColor());
        // Back closes the open panel first
        resultsFragment(results).onOptionsItemSelected(new RoboMenuItem(R.id.action_filter));
        results.onBackPressed();
        assertEquals(View.GONE, find(results, R.id.farmaci_results_filter).getVisibility());
        assertTrue(!results.isFinishing());
    }

    static Activity_FarmacoDetail openDetail(String code) {
        Activity_FarmacoDetail detail = Robolectric.buildActivity(Activity_FarmacoDetail.class,
                Activity_FarmacoDetail.createIntent(code)).setup().get();
        idle();
        return detail;
    }

    @Test
    public void resultOpensTheDetailWithItsThreeTabs() {
        Activity_FarmacoDetail detail = openDetail("000000001");
        assertEquals("TACHIPIRINA", text(detail, R.id.farmaci_dettaglio_title));
        assertEquals("Compagnia Uno", text(detail, R.id.farmaci_dettaglio_subtitle));
        assertEquals("€ 8.50", text(detail, R.id.farmaci_dettaglio_prezzo));
        assertEquals("€ 6.00", text(detail, R.id.farmaci_dettaglio_prezzo_scontato));
        assertEquals("Risparmi € 2.50", text(detail, R.id.farmaci_dettaglio_sconto));
        // The info tab shows the drug, and the visit is recorded
        assertEquals("Paracetamolo", text(detail, R.id.farmaci_dettaglio_pattivo));
        assertEquals("500 mg 20 compresse", text(detail, R.id.farmaci_dettaglio_formato));
        assertEquals("No", text(detail, R.id.farmaci_dettaglio_allergia_lattosio));
        assertEquals("Si", text(detail, R.id.farmaci_dettaglio_allergia_glutine));
        List<HistoryRicetta> seen = DatabaseManager.getInstance().getLocalDao().getHistoryFarmacoDao().loadAll();
        assertEquals(1, seen.size());
        assertEquals("000000001", seen.get(0).getText());

        ViewPager pager = find(detail, R.id.farmaci_details_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        RadioGroup tabs = find(detail, R.id.farmaci_details_radio);
        tabs.check(R.id.farmaci_details_radio_confezioni);
        assertEquals(1, pager.getCurrentItem());
        tabs.check(R.id.farmaci_details_radio_trattamenti);
        assertEquals(2, pager.getCurrentItem());
        tabs.check(R.id.farmaci_details_radio_dettagli);
        assertEquals(0, pager.getCurrentItem());

        // The EG equivalent opens its own detail
        find(detail, R.id.farmaci_details_ghost_eg).performClick();
        assertEquals("000000003", shadowOf(detail).getNextStartedActivity().getStringExtra("farmaco"));
    }

    /** The EG equivalent's detail, opened over the drug's: its AGGIUNGI acts for itself alone. */
    @Test
    public void aDetailOpenedOverAnotherAddsItsOwnPackageOnly() {
        ActivityController<Activity_FarmacoDetail> under = Robolectric.buildActivity(Activity_FarmacoDetail.class,
                Activity_FarmacoDetail.createIntent("000000001")).setup();
        idle();
        find(under.get(), R.id.farmaci_details_ghost_eg).performClick();
        Intent eg = shadowOf(under.get()).getNextStartedActivity();
        under.pause().stop();
        Activity_FarmacoDetail top = Robolectric.buildActivity(Activity_FarmacoDetail.class, eg).setup().get();
        idle();
        ((RadioGroup) find(top, R.id.farmaci_details_radio)).check(R.id.farmaci_details_radio_confezioni);
        int shown = ShadowDialog.getShownDialogs().size();
        detailFragment(top).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        idle();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        confirm();
        pickDate(new DateTime().plusDays(3));
        assertEquals(1, packages().size());
        assertEquals("000000003", packages().get(0).getCode());
    }

    static Fragment_FarmaciDetail detailFragment(Activity_FarmacoDetail detail) {
        return (Fragment_FarmaciDetail) detail.getSupportFragmentManager().findFragmentById(R.id.farmaci_risultati_layout);
    }

    static int expiryIcon(View row) {
        return shadowOf(((ImageView) row.findViewById(R.id.farmaci_detail_confezione_item_expiry)).getDrawable()).getCreatedFromResId();
    }

    /** As stored now (a new session: an earlier one keeps the rows it has read). */
    static List<Confezione> packages() {
        return DatabaseManager.getInstance().getLocalDao().getConfezioneDao().loadAll();
    }

    @Test
    public void packageAddedWithADateShowsItsExpiryAndCanBeEditedAndDeleted() {
        Activity_FarmacoDetail detail = openDetail("000000001");
        ((RadioGroup) find(detail, R.id.farmaci_details_radio)).check(R.id.farmaci_details_radio_confezioni);
        detailFragment(detail).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        confirm();
        DateTime in3 = new DateTime().plusDays(3);
        pickDate(in3);
        LinearLayout list = find(detail, R.id.farmaci_dettaglio_confezione_listview);
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals(in3.toString("dd/MM/yyyy"), text(row, R.id.farmaci_detail_confezione_item_scadenza));
        assertEquals("Tra 3 giorni.", text(row, R.id.farmaci_detail_confezione_item_desc));
        assertEquals(R.drawable.assistente_virtuale_boxes_orange, expiryIcon(row));
        assertEquals("000000001", packages().get(0).getCode());

        // Row tap, then "edit" in the context menu
        row.performClick();
        detail.onContextItemSelected(new RoboMenuItem(R.id.action_edit));
        DateTime in10 = new DateTime().plusDays(10);
        pickDate(in10);
        assertEquals("Tra 10 giorni.", text(row, R.id.farmaci_detail_confezione_item_desc));
        assertEquals(R.drawable.assistente_virtuale_boxes_green, expiryIcon(row));
        assertEquals(in10.toString("dd/MM/yyyy"), new DateTime(packages().get(0).getDate()).toString("dd/MM/yyyy"));

        // Row tap, then "delete", confirmed
        row.performClick();
        detail.onContextItemSelected(new RoboMenuItem(R.id.action_delete));
        confirm();
        assertEquals(0, list.getChildCount());
        assertEquals(0, packages().size());
        assertEquals(View.VISIBLE, find(detail, R.id.farmaci_dettaglio_confezione_no_confezioni).getVisibility());
    }

    @Test
    public void expiryLabels() {
        ConfezioneDao dao = DatabaseManager.getInstance().getLocalDao().getConfezioneDao();
        int[] days = {-4, -1, 0, 1, 5};
        for (int d : days) {
            dao.insert(new Confezione(null, "TACHIPIRINA", new DateTime().plusDays(d).withTime(23, 59, 0, 0).toDate(), "000000001"));
        }
        Activity_FarmacoDetail detail = openDetail("000000001");
        LinearLayout list = find(detail, R.id.farmaci_dettaglio_confezione_listview);
        List<String> labels = new ArrayList<>();
        List<Integer> icons = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(text(list.getChildAt(i), R.id.farmaci_detail_confezione_item_desc));
            icons.add(expiryIcon(list.getChildAt(i)));
        }
        assertEquals(Arrays.asList("4 giorni fa.", "Ieri.", "Oggi.", "Domani.", "Tra 5 giorni."), labels);
        int red = R.drawable.assistente_virtuale_boxes_red, orange = R.drawable.assistente_virtuale_boxes_orange;
        assertEquals(Arrays.asList(red, red, orange, orange, R.drawable.assistente_virtuale_boxes_green), icons);
    }

    static boolean shows(View v, String text) {
        if (v instanceof TextView && ((TextView) v).getText().toString().equals(text)) return true;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (shows(g.getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void scannedCodeOfAKnownDrugOpensItsDetailAndAnUnknownOneSaysSo() {
        // The device's notification sound, played on each read code
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Activity_Main host = openSearch();
        Fragment_Farmaci search = (Fragment_Farmaci) host.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
        search.onOptionsItemSelected(new RoboMenuItem(R.id.action_barcode));
        // The camera permission is asked first; once granted the scanner replaces the search
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(host).getNextStartedActivity().getAction());
        search.onRequestPermissionsResult(103, new String[]{Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof FarmacoBarcodeFragment);
        ZXingScannerView scanner = byClass(host.getWindow().getDecorView(), ZXingScannerView.class);

        // Code 39 in base 32: "B1" is 10 * 32 + 1 = 321, the drug "000000321"
        DaoSession s = DatabaseManager.getInstance().getDaoSession();
        s.getFarmacoDao().insert(drug("000000321", "AULIN", "M", "D1", "CPR", 5.0, null));
        assertTrue(scanner.scan("B1", BarcodeFormat.CODE_39));
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(Activity_FarmacoDetail.class.getName(), next.getComponent().getClassName());
        assertEquals("000000321", next.getStringExtra("farmaco"));

        assertTrue(scanner.scan("B2", BarcodeFormat.CODE_39));
        idle();
        assertEquals(null, shadowOf(host).getNextStartedActivity());
        assertTrue(shows(host.getWindow().getDecorView(), "Farmaco non trovato."));
        // "Lista" goes back to the search
        host.getSupportFragmentManager().findFragmentById(R.id.main_fragment).onOptionsItemSelected(new RoboMenuItem(R.id.action_lista));
        idle();
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.main_fragment) instanceof Fragment_Farmaci);
    }

    @Test
    public void treatmentsTabListsTheTreatmentsOfTheDrug() {
        it.mozart.egapp.localdata.DaoSession local = DatabaseManager.getInstance().getLocalDao();
        local.getTrattamentoDao().insert(new Trattamento(null, "A partire dal 01/12/2026", "dopo i pasti",
                new Date(), null, null, 1, 1, "08:00", false, 0, true, "000000001"));
        local.getTrattamentoDao().insert(new Trattamento(null, "Altro farmaco", null,
                new Date(), null, null, 1, 1, "08:00", false, 0, true, "000000002"));
        ActivityController<Activity_FarmacoDetail> controller = Robolectric.buildActivity(Activity_FarmacoDetail.class,
                Activity_FarmacoDetail.createIntent("000000001")).setup();
        idle();
        Activity_FarmacoDetail detail = controller.get();
        LinearLayout list = find(detail, R.id.farmaci_dettaglio_trattamenti_listview);
        assertEquals(1, list.getChildCount());
        assertEquals("A partire dal 01/12/2026", text(list.getChildAt(0), R.id.farmaci_detail_trattamento_item_frase));
        assertEquals("dopo i pasti", text(list.getChildAt(0), R.id.farmaci_detail_trattamento_item_desc));
        assertEquals(View.GONE, find(detail, R.id.farmaci_dettaglio_trattamenti_no_trattamenti).getVisibility());

        // A row opens its treatment in the editor
        list.getChildAt(0).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(Activity_TrattamentoDetail.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getLongExtra("trattamento", -1) > 0);
        // The EG equivalent's detail, opened on top of this one, takes the add action alone
        controller.pause().stop();
        Activity_FarmacoDetail other = openDetail("000000003");
        ((RadioGroup) find(other, R.id.farmaci_details_radio)).check(R.id.farmaci_details_radio_trattamenti);
        detailFragment(other).onOptionsItemSelected(new RoboMenuItem(R.id.action_add));
        next = shadowOf(other).getNextStartedActivity();
        Farmaco2 eg = DatabaseManager.getInstance().getDaoSession().getFarmacoDao().queryBuilder()
                .where(it.mozart.egapp.data.FarmacoDao.Properties.farmacoId.eq("000000003")).unique();
        assertEquals((long) eg.getId(), next.getLongExtra("farmaco", -1));
        assertEquals(null, shadowOf(detail).getNextStartedActivity());
    }
}
