package it.mozart.egapp.data;

import static it.mozart.egapp.Fixtures.freshDatabases;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import org.joda.time.DateTime;
import de.greenrobot.dao.query.LazyList;
import de.greenrobot.dao.query.WhereCondition;
import it.mozart.egapp.localdata.Confezione;
import it.mozart.egapp.localdata.ConfezioneDao;
import it.mozart.egapp.localdata.PreferitiGarzantinaDomandaDao;
import it.mozart.egapp.localdata.PreferitiRicetta;
import it.mozart.egapp.localdata.Trattamento;
import it.mozart.egapp.localdata.TrattamentoDao;

/** Both databases as DatabaseManager opens them, queried the way the screens and jobs do. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    private DaoSession session;
    private it.mozart.egapp.localdata.DaoSession local;

    @Before
    public void freshStart() throws Exception {
        freshDatabases();
        session = DatabaseManager.getInstance().getDaoSession();
        local = DatabaseManager.getInstance().getLocalDao();
    }

    private static Set<String> tables(SQLiteDatabase db) {
        Set<String> names = new TreeSet<>();
        Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name NOT LIKE 'sqlite%'", null);
        while (c.moveToNext()) {
            names.add(c.getString(0));
        }
        c.close();
        names.remove("android_metadata");
        return names;
    }

    @Test
    public void freshStartCreatesBothDatabasesWithAllTables() {
        assertEquals(new TreeSet<>(Arrays.asList("Atc", "CategoriaRicetta", "Ditta", "Farmacia",
                "FarmaciaPreferita", "Farmaco", "FormFarm", "GarzantinaCategoria", "GarzantinaDomanda",
                "GarzantinaIndice", "GarzantinaIndiceDomanda", "Notifica", "PAttivi", "Ricetta",
                "TipoProd", "TipoRicetta")), tables(session.getDatabase()));
        assertEquals(2, session.getDatabase().getVersion());
        assertEquals(new TreeSet<>(Arrays.asList("Confezione", "HistoryFarmaco",
                "HistoryGarzantinaDomanda", "HistoryRicetta", "PreferitiGarzantinaDomanda",
                "PreferitiRicetta", "Trattamento")), tables(local.getDatabase()));
        assertEquals(1, local.getDatabase().getVersion());
    }

    private static Farmaco2 drug(String code, String name, String type, String ditta, String form) {
        Farmaco2 f = new Farmaco2();
        f.setCommercialName(code);
        f.setActiveIngredient(name);
        f.setRegistrationNumber(type);
        f.setDescription(ditta);
        f.setCategory(form);
        f.setPrice(4.5);
        return f;
    }

    private static List<String> names(List<Farmaco2> drugs) {
        List<String> out = new ArrayList<>();
        for (Farmaco2 f : drugs) {
            out.add(f.getActiveIngredient());
        }
        return out;
    }

    @Test
    public void dataDatabaseStoresAndReadsBackAsTheSyncAndSearchesDo() {
        FarmacoDao dao = session.getFarmacoDao();
        dao.insertOrReplace(drug("F1", "Aspirina", "G", "2089", "CPR"));
        dao.insertOrReplace(drug("F2", "Tachipirina", "G", "100", "CPR"));
        dao.insertOrReplace(drug("F3", "Brufen", "C", "100", null));
        // The sync writes a changed drug again: the unique FARMACO_ID replaces the row
        dao.insertOrReplace(drug("F1", "Aspirina 500", "G", "2089", "CPR"));
        assertEquals(3, dao.queryBuilder().count());

        Farmaco2 f1 = dao.queryBuilder().where(FarmacoDao.Properties.farmacoId.eq("F1")).unique();
        assertEquals("Aspirina 500", f1.getActiveIngredient());
        assertEquals(4.5, f1.getPrice(), 0);
        assertEquals("Aspirina 500", dao.load(f1.getId()).getActiveIngredient());
        assertEquals("2089", dao.queryBuilder().where(FarmacoDao.Properties.farmacoId.eq("F1"))
                .limit(1).unique().getDescription());

        assertEquals(Arrays.asList("Aspirina 500", "Tachipirina"), names(dao.queryBuilder()
                .where(FarmacoDao.Properties.marchio.like("%PIRIN%")).orderAsc(FarmacoDao.Properties.marchio).list()));
        assertEquals(Arrays.asList("Tachipirina"),
                names(dao.queryBuilder().orderDesc(FarmacoDao.Properties.marchio).limit(1).list()));
        assertEquals(0, dao.queryBuilder().limit(0).listLazy().size());

        LazyList<Farmaco2> lazy = dao.queryBuilder().where(FarmacoDao.Properties.tipoprodId.like("G"))
                .orderAsc(FarmacoDao.Properties.marchio).listLazy();
        assertEquals(2, lazy.size());
        assertEquals("Tachipirina", lazy.get(1).getActiveIngredient());
        lazy.close();
        assertTrue(lazy.isClosed());

        // Fragment_Farmaci's raw WHERE and FarmaciaSearchTask's raw list
        LazyList<Farmaco2> raw = dao.queryRawCreate("WHERE " + FarmacoDao.Properties.marchio.columnName + " like ?", "%brufen%").listLazy();
        assertEquals("F3", raw.get(0).getCommercialName());
        raw.close();
        assertEquals(1, dao.queryRaw("WHERE " + FarmacoDao.Properties.tipoprodId.columnName + " = 'C'", new String[0]).size());

        dao.queryBuilder().where(FarmacoDao.Properties.farmacoId.like("F3")).buildDelete().executeDeleteWithoutDetachingEntities();
        dao.deleteByKey(f1.getId());
        assertEquals(Arrays.asList("Tachipirina"), names(dao.loadAll()));

        // The news of a pharmacy, newest first, two at most (Fragment_Home)
        NotificaDao news = session.getNotificaDao();
        for (long day = 1; day <= 3; day++) {
            news.insertOrReplace(new Notifica(day, 7L, "M7", "news " + day, new Date(day * 86400000L)));
        }
        news.insertOrReplace(new Notifica(4L, 8L, "M8", "other pharmacy", new Date(5 * 86400000L)));
        List<Notifica> latest = news.queryBuilder().where(NotificaDao.Properties.FarmaciaId.eq(7L))
                .orderDesc(NotificaDao.Properties.DataInvio).limit(2).list();
        assertEquals(2, latest.size());
        assertEquals("news 3", latest.get(0).getBody());
        assertEquals(new Date(2 * 86400000L), latest.get(1).getDate());
        news.deleteAll();
        assertEquals(0, news.queryBuilder().count());

        // The favourite pharmacy, found again by its MerqurioId (RegisterJob, SyncJob)
        session.getFarmaciaPreferitaDao().insertOrReplace(new FarmaciaPreferita(null, "M7", "a@b.it", "SAP", "Farmacia Rossi",
                "Dr. Rossi", "02 1234", "Via Roma 1", "MI", "20100", "Milano", 45.4642035, 9.19,
                "tel", "fax", new Date(123456789L), 0.1, 0.2, 0.3, 0.4, 1));
        FarmaciaPreferita fav = session.getFarmaciaPreferitaDao().queryBuilder()
                .where(FarmaciaPreferitaDao.Properties.MerqurioId.like("M7")).unique();
        assertEquals("Farmacia Rossi", fav.getProvince());
        assertEquals("Via Roma 1", fav.getFax());
        assertEquals(45.4642035, fav.getLatitude(), 0);
        assertEquals(new Date(123456789L), fav.getUpdatedAt());
        assertEquals(Integer.valueOf(1), fav.getPriority());
        assertNull(session.getFarmaciaPreferitaDao().queryBuilder()
                .where(FarmaciaPreferitaDao.Properties.MerqurioId.like("M8")).unique());
    }

    private static Date at(int day, int hour) {
        return new DateTime(2024, 3, day, hour, 0, 0).toDate();
    }

    @Test
    public void localDatabaseStoresAndReadsBackAsTheAssistantDoes() {
        ConfezioneDao packs = local.getConfezioneDao();
        packs.insert(new Confezione(null, "Aspirina", at(30, 0), "F1"));
        packs.insert(new Confezione(null, "Aspirina", at(31, 0), "F1"));
        Confezione other = new Confezione(null, "Brufen", at(30, 0), "F3");
        packs.insert(other);
        assertEquals(2, packs.queryBuilder().where(ConfezioneDao.Properties.farmacoId.like("F1")).count());
        other.setDate(at(1, 0));
        packs.update(other);
        assertEquals(at(1, 0), packs.load(other.getId()).getDate());
        packs.deleteByKey(other.getId());
        assertEquals(2, packs.loadAll().size());

        TrattamentoDao treatments = local.getTrattamentoDao();
        treatments.insertOrReplace(new Trattamento(null, "", "ongoing", at(1, 8), at(20, 8), null, 2, 1,
                "08:00;20:00", true, 0, false, "F1"));
        treatments.insertOrReplace(new Trattamento(null, "", "silent", at(1, 8), at(20, 8), null, 1, 1,
                "08:00", false, 0, false, "F1"));
        treatments.insertOrReplace(new Trattamento(null, "", "starts later", at(11, 8), at(20, 8), null, 1, 1,
                "08:00", true, 0, false, "F2"));
        treatments.insertOrReplace(new Trattamento(null, "", "over", at(1, 8), at(5, 8), null, 1, 1,
                "08:00", true, 0, false, "F2"));
        // AlarmBroadcastReceiver: running by tomorrow, not ended, with notification
        List<Trattamento> active = treatments.queryBuilder().where(TrattamentoDao.Properties.ToDate.ge(at(10, 0)),
                TrattamentoDao.Properties.FromDate.le(at(11, 0)), TrattamentoDao.Properties.Notifica.eq(true)).list();
        assertEquals(1, active.size());
        assertEquals("ongoing", active.get(0).getDescrizione());

        // Question favourites: stored, found and removed by question id
        PreferitiGarzantinaDomandaDao favourites = local.getPreferitiGarzantinaDomandaDao();
        favourites.insertOrReplace(new PreferitiRicetta(42L));
        assertEquals(Long.valueOf(42), favourites.load(42L).getId());
        favourites.deleteByKey(42L);
        assertNull(favourites.load(42L));
    }

    private static void pharmacy(FarmaciaDao dao, long id, String name, String name2, int active, long expiry) {
        Farmacia f = new Farmacia();
        f.setId(id);
        f.setProvince(name);
        f.setPostalCode(name2);
        f.setPriority(active);
        f.setUpdatedAt(new Date(expiry));
        dao.insertOrReplace(f);
    }

    @Test
    public void pharmacySearchMatchesEitherNameAmongActiveUnexpiredOnes() {
        FarmaciaDao dao = session.getFarmaciaDao();
        long now = 1000000L;
        pharmacy(dao, 1, "Farmacia Centrale", "", 1, now);
        pharmacy(dao, 2, "Dr. Bianchi", "Farmacia del Corso", 1, now + 1);
        pharmacy(dao, 3, "Farmacia Chiusa", "", 0, now + 1);
        pharmacy(dao, 4, "Farmacia Scaduta", "", 1, now - 1);
        pharmacy(dao, 5, "Parafarmacia", "", 1, now + 1);
        String pattern = "farmacia %";
        // FarmaciaSearchTask: by name
        List<Farmacia> found = dao.queryBuilder().where(dao.queryBuilder().or(FarmaciaDao.Properties.ragioneSociale1.like(pattern),
                FarmaciaDao.Properties.ragioneSociale2.like(pattern)), new WhereCondition[]{
                FarmaciaDao.Properties.attivo.eq(1), FarmaciaDao.Properties.dataScadenzaIniziativa.ge(new Date(now))})
                .orderAsc(FarmaciaDao.Properties.id).list();
        assertEquals(2, found.size());
        assertEquals(Long.valueOf(1), found.get(0).getId());
        assertEquals(Long.valueOf(2), found.get(1).getId());
    }

    @Test
    public void conditionsTheDrugFiltersRestOn() {
        FarmacoDao dao = session.getFarmacoDao();
        dao.insertOrReplace(drug("F1", "Aspirina", "G", "2089", "CPR"));
        dao.insertOrReplace(drug("F2", "Aspirina", "G", "100", null));
        dao.insertOrReplace(drug("F3", "Aspirina", "C", "100", "CPR"));
        // a like without % is an equality that ignores case; eq keeps case
        assertEquals(2, dao.queryBuilder().where(FarmacoDao.Properties.tipoprodId.like("g")).count());
        assertEquals(0, dao.queryBuilder().where(FarmacoDao.Properties.tipoprodId.eq("g")).count());
        assertEquals(1, dao.queryBuilder().where(FarmacoDao.Properties.tipoprodId.notEq("G")).count());
        assertEquals(2, dao.queryBuilder().where(FarmacoDao.Properties.farmacoId.in(Arrays.asList("F1", "F3", "F9"))).count());
        assertEquals(1, dao.queryBuilder().where(FarmacoDao.Properties.farmacoId.notIn(Arrays.asList("F1", "F3"))).count());
        assertEquals(2, dao.queryBuilder().where(FarmacoDao.Properties.formfarmId.isNotNull()).count());
        // ordered by two columns (Fragment_FarmaciResults)
        List<Farmaco2> generics = dao.queryBuilder().where(FarmacoDao.Properties.tipoprodId.like("G")).orderAsc(FarmacoDao.Properties.marchio, FarmacoDao.Properties.dittaId).list();
        assertEquals("F2", generics.get(0).getCommercialName());
        assertEquals("F1", generics.get(1).getCommercialName());

        // the calendar's day window (lt) and the alarms' start bound (le)
        TrattamentoDao t = local.getTrattamentoDao();
        t.insertOrReplace(new Trattamento(null, "", "from 10", at(10, 0), at(20, 0), null, 1, 1, "08:00", true, 0, false, "F1"));
        assertEquals(0, t.queryBuilder().where(TrattamentoDao.Properties.FromDate.lt(at(10, 0))).count());
        assertEquals(1, t.queryBuilder().where(TrattamentoDao.Properties.FromDate.le(at(10, 0))).count());
    }

    private static Trattamento twiceADay(Date from, Integer doses) {
        return new Trattamento(1L, "", "", from, at(20, 0), doses, 2, 1, "08:00;20:00", true, 0, false, "F1");
    }

    @Test
    public void dosesOfATreatmentStartingLaterToday() {
        // One dose in all: only the 08:00 alarm is set, not the 20:00 one too
        List<DateTime> doses = twiceADay(at(10, 7), 1).computeDoses(new DateTime(2024, 3, 10, 6, 0, 0), false, false);
        assertEquals(1, doses.size());
        assertEquals(at(10, 8), doses.get(0).toDate());
    }

    @Test
    public void nextDosesOfATreatmentStartingTomorrowBeginOnItsFirstDay() {
        List<DateTime> next = twiceADay(at(11, 8), null).nextDoses(new DateTime(2024, 3, 10, 6, 0, 0));
        assertEquals(Arrays.asList(at(11, 8), at(11, 20), at(12, 8)),
                Arrays.asList(next.get(0).toDate(), next.get(1).toDate(), next.get(2).toDate()));
    }
}
