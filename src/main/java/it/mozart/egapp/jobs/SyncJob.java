/*
 * Keeps a local database in step with a remote API. It runs as a background job that needs
 * network, fetching each section in turn: catalog, pharmacies, garzantina, ricette, and then
 * notifiche and the favorite pharmacy if an id is stored in preferences. Each section runs in its
 * own database transaction. The first page is fetched from the section's stored lastUpdate, and a
 * matching save*Page method writes each JSON array item through a per-entity save method that
 * either deletes or upserts it. Each save*Page keeps the next-page URL in a field and returns it,
 * and onRun keeps fetching until that URL is empty. The SyncCallback is told when the run starts,
 * when each section finishes, on each failure and on cancel, and shouldReRunOnThrowable limits and
 * spaces out retries.
 */
package it.mozart.egapp.jobs;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;
import it.mozart.egapp.App;
import it.mozart.egapp.api.ApiClient;
import it.mozart.egapp.api.SyncCallback;
import it.mozart.egapp.data.AtcDao;
import it.mozart.egapp.data.CategoriaRicettaDao;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.DittaDao;
import it.mozart.egapp.data.Ditta;
import it.mozart.egapp.data.Farmacia;
import it.mozart.egapp.data.FarmaciaDao;
import it.mozart.egapp.data.FarmaciaPreferita;
import it.mozart.egapp.data.FarmaciaPreferitaDao;
import it.mozart.egapp.data.Farmaco;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.data.FormFarm;
import it.mozart.egapp.data.FormFarmDao;
import it.mozart.egapp.data.GarzantinaCategoria;
import it.mozart.egapp.data.GarzantinaCategoria2;
import it.mozart.egapp.data.GarzantinaCategoriaDao;
import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.data.GarzantinaDomandaDao;
import it.mozart.egapp.data.GarzantinaIndice;
import it.mozart.egapp.data.GarzantinaIndiceDao;
import it.mozart.egapp.data.GarzantinaIndiceDomanda;
import it.mozart.egapp.data.GarzantinaIndiceDomandaDao;
import it.mozart.egapp.data.ItemRecord;
import it.mozart.egapp.data.Notifica;
import it.mozart.egapp.data.NotificaDao;
import it.mozart.egapp.data.PAttiviDao;
import it.mozart.egapp.data.PrincipioAttivo;
import it.mozart.egapp.data.Ricetta;
import it.mozart.egapp.data.RicettaDao;
import it.mozart.egapp.data.SafeJsonReader;
import it.mozart.egapp.data.TipoProdDao;
import it.mozart.egapp.data.TipoRicetta;
import it.mozart.egapp.data.TipoRicettaDao;
import it.mozart.egapp.events.SyncCompletedEvent;
import it.mozart.egapp.util.PlatformUtils;

import java.io.IOException;

import net.danlew.android.joda.JodaTimeAndroid;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onRun does the whole sync. Any exception it throws goes to shouldReRunOnThrowable, which decides
 * whether the queue runs it again, and onCancel only reports the end to the listener.
 */
public class SyncJob extends Job {
    /**
     * The listener gets onSuccess at the start of onRun, onStart followed by onFinish when a
     * section's final page is saved, onError after every failure, and onFinish alone on cancel.
     */
    private SyncCallback syncListener;
    /**
     * The shared ApiClient does the HTTP fetches and also stores the per-section lastUpdate values
     * that onRun passes to the first fetch of each section.
     */
    private ApiClient apiClient;
    /**
     * This counter is decremented on every failure in shouldReRunOnThrowable. Retrying stops once it
     * reaches zero, so it allows five attempts in all.
     */
    private int retryCount = 5;
    /**
     * This and the four fields below each hold the next-page URL of one section. A page carrying
     * lastUpdate resets its field to empty and a page carrying nextUrl overwrites it, and the page
     * loop in onRun stops when the returned value is empty.
     */
    private String garzantinaNextUrl = "";
    private String catalogNextUrl = "";
    private String farmacieNextUrl = "";
    private String ricetteNextUrl = "";
    private String notificheNextUrl = "";

    /**
     * The 5 given to Params is the job's queue priority, not a retry limit. requireNetwork keeps
     * the queue from running the job while there is no network connection.
     */
    public SyncJob(SyncCallback listener) {
        super(new Params(5).requireNetwork());
        syncListener = listener;
        apiClient = ApiClient.getInstance();
    }

    /**
     * Handles one catalog page. It writes the farmaci, ditte, formfarm, pattivi, tipoprod,
     * tiporicetta and atc arrays in that order and skips any key the page lacks. It then returns
     * the next URL. If a page holds both lastUpdate and nextUrl, nextUrl is checked second and
     * wins, so the loop goes on. For example, {"farmaci":[...],"nextUrl":"u2"} returns "u2", and a
     * later {"lastUpdate":1000} stores 1000, returns "" and fires the hooks.
     */
    private String saveCatalogPage(JSONObject resp, DaoSession daoSession) throws JSONException {
        if (resp.has("farmaci")) {
            JSONArray productList = resp.getJSONArray("farmaci");
            for (int i = 0; i < productList.length(); i++)
                saveFarmaco(daoSession, new SafeJsonReader(productList.getJSONObject(i)));
        }
        if (resp.has("ditte")) {
            JSONArray manufacturerList = resp.getJSONArray("ditte");
            for (int i = 0; i < manufacturerList.length(); i++)
                saveDitta(daoSession, new SafeJsonReader(manufacturerList.getJSONObject(i)));
        }
        if (resp.has("formfarm")) {
            JSONArray formList = resp.getJSONArray("formfarm");
            for (int i = 0; i < formList.length(); i++)
                saveFormFarm(daoSession, new SafeJsonReader(formList.getJSONObject(i)));
        }
        if (resp.has("pattivi")) {
            JSONArray paList = resp.getJSONArray("pattivi");
            for (int i = 0; i < paList.length(); i++)
                savePrincipioAttivo(daoSession, new SafeJsonReader(paList.getJSONObject(i)));
        }
        if (resp.has("tipoprod")) {
            JSONArray productTypeList = resp.getJSONArray("tipoprod");
            for (int i = 0; i < productTypeList.length(); i++)
                saveTipoProdotto(daoSession, new SafeJsonReader(productTypeList.getJSONObject(i)));
        }
        if (resp.has("tiporicetta")) {
            JSONArray prescriptionTypeList = resp.getJSONArray("tiporicetta");
            for (int i = 0; i < prescriptionTypeList.length(); i++)
                saveTipoRicetta(daoSession, new SafeJsonReader(prescriptionTypeList.getJSONObject(i)));
        }
        if (resp.has("atc")) {
            JSONArray atcList = resp.getJSONArray("atc");
            for (int i = 0; i < atcList.length(); i++)
                saveAtc(daoSession, new SafeJsonReader(atcList.getJSONObject(i)));
        }
        // Last update of every part included meaning that sync has been completed
        if (resp.has("lastUpdate")) {
            // The stored value becomes the starting point passed to fetchFarmaci on the next run,
            // so later runs ask only for catalog changes after it.
            apiClient.setLastUpdate(resp.getLong("lastUpdate"));
            catalogNextUrl = "";
        }
        // Not the last page, save next page url
        if (resp.has("nextUrl")) {
            catalogNextUrl = resp.getString("nextUrl");
        }
        // This is the last page, call completed hook
        if (catalogNextUrl.equals("")) {
            // onStart and onFinish are called back to back only once the section is fully paged.
            // Each section that reaches its last page repeats this pair.
            syncListener.onStart();
            syncListener.onFinish();
        }
        return catalogNextUrl;
    }

    /**
     * A record with deleted == 1 and a non-null id is removed by a query on farmacoId. Any other
     * record, including a deleted one with no id, is written through insertOrReplace(f).
     */
    private void saveFarmaco(DaoSession daoSession, SafeJsonReader farmaco) {
        FarmacoDao farmacoDao = daoSession.getFarmacoDao();
        String farmacoId = farmaco.optString("id", null);
        int deleted = farmaco.optInt("deleted", 0);
        if (deleted == 1 && farmacoId != null) {
            // Deletes every row whose farmacoId matches with SQL LIKE against the received id
            // string. The delete runs as a bulk statement, so entities already loaded in the
            // session are not detached.
            farmacoDao.queryBuilder().where(
                    FarmacoDao.Properties.farmacoId.like(farmacoId)
            ).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            // A Farmaco2 is filled from the JSON. Each read passes null as its fallback, so a key
            // the server leaves out is set as null rather than a default number or string.
            Farmaco2 f = new Farmaco2();
            f.setAtcId(farmaco.optString("atc_id", null));
            f.setDittaId(farmaco.optString("ditta_id", null));
            f.setFormfarmId(farmaco.optString("formafarm_id", null));
            f.setMarchio(farmaco.optString("marchio", null));
            f.setMarchioCompleto(farmaco.optString("marchio_completo", null));
            f.setConfezione(farmaco.optString("confezione", null));
            f.setClasse(farmaco.optString("classe", null));
            f.setNumDosi(farmaco.optInt("num_dosi", null));
            f.setLattosio(farmaco.optString("lattosio", null));
            f.setGlutine(farmaco.optString("glutine", null));
            f.setDescrizioneAtc(farmaco.optString("descrizione_atc", null));
            f.setPattivoId(farmaco.optLong("pattivo_id", null));
            f.setPrezzo(farmaco.optDouble("prezzo", null));
            f.setTipoprodId(farmaco.optString("tipoprod_id", null));
            f.setTiporicettaId(farmaco.optString("tiporicetta_id", null));
            f.setFarmacoId(farmaco.optString("id", null));
            f.setEquivalenteEgId(farmaco.optString("equivalente_eg_id", null));
            farmacoDao.insertOrReplace(f);
        }
    }

    /**
     * Works the same way as saveCatalogPage, but for the single farmacie array. It records its
     * timestamp through setLastUpdateFarmacie, which onRun reads before the first pharmacy fetch.
     */
    private String saveFarmaciePage(JSONObject resp, DaoSession daoSession) throws JSONException {
        if (resp.has("farmacie")) {
            JSONArray farmaciaList = resp.getJSONArray("farmacie");
            for (int i = 0; i < farmaciaList.length(); i++)
                saveFarmacia(daoSession, new SafeJsonReader(farmaciaList.getJSONObject(i)));
        }
        // Last update of every part included meaning that sync has been completed
        if (resp.has("lastUpdate")) {
            apiClient.setLastUpdateFarmacie(resp.getLong("lastUpdate"));
            farmacieNextUrl = "";
        }
        // Not the last page, save next page url
        if (resp.has("nextUrl")) {
            farmacieNextUrl = resp.getString("nextUrl");
        }
        // This is the last page, call completed hook
        if (farmacieNextUrl.equals("")) {
            syncListener.onStart();
            syncListener.onFinish();
        }
        return farmacieNextUrl;
    }

    /**
     * A deletion marker with a non-null id removes the rows that match dittaId by LIKE. Any other
     * item, including a deletion with no id, is upserted with its id, name and product count.
     */
    private void saveDitta (DaoSession daoSession, SafeJsonReader ditta) {
        DittaDao dittaDao = daoSession.getDittaDao();
        String dittaId = ditta.optString("id", null);
        int deleted = ditta.optInt("deleted", 0);
        if (deleted == 1 && dittaId != null) {
            dittaDao.queryBuilder().where(
                    DittaDao.Properties.dittaId.like(dittaId)
            ).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            Ditta m = new Ditta();
            m.setDittaId(ditta.optString("id", null));
            m.setNome(ditta.optString("nome", null));
            m.setNumFarmaci(ditta.optInt("num_farmaci", null));
            dittaDao.insertOrReplace(m);
        }
    }

    /**
     * Writes the four garzantina arrays in order: categories, questions, indices, then the
     * index-to-question links. The lastUpdate and nextUrl handling is the same as in the other
     * page methods, using garzantinaNextUrl.
     */
    private String saveGarzantinaPage(JSONObject resp, DaoSession daoSession) throws JSONException {
        if (resp.has("categorie")) {
            JSONArray categoryList = resp.getJSONArray("categorie");
            for (int i = 0; i < categoryList.length(); i++) {
                saveGarzantinaCategoria(daoSession, new SafeJsonReader(categoryList.getJSONObject(i)));
            }
        }
        if (resp.has("domande")) {
            JSONArray domandaList = resp.getJSONArray("domande");
            for (int i = 0; i < domandaList.length(); i++)
                saveGarzantinaDomanda(daoSession, new SafeJsonReader(domandaList.getJSONObject(i)));
        }
        if (resp.has("indici")) {
            JSONArray indiceList = resp.getJSONArray("indici");
            for (int i = 0; i < indiceList.length(); i++)
                saveGarzantinaIndice(daoSession, new SafeJsonReader(indiceList.getJSONObject(i)));
        }
        if (resp.has("indiciDomande")) {
            JSONArray indiceDomandaList = resp.getJSONArray("indiciDomande");
            for (int i = 0; i < indiceDomandaList.length(); i++)
                saveGarzantinaIndiceDomanda(daoSession, new SafeJsonReader(indiceDomandaList.getJSONObject(i)));
        }
        // Last update of every part included meaning that sync has been completed
        if (resp.has("lastUpdate")) {
            apiClient.setLastUpdateGarzantina(resp.getLong("lastUpdate"));
            garzantinaNextUrl = "";
        }
        // Not the last page, save next page url
        if (resp.has("nextUrl")) {
            garzantinaNextUrl = resp.getString("nextUrl");
        }
        // This is the last page, call completed hook
        if (garzantinaNextUrl.equals("")) {
            syncListener.onStart();
            syncListener.onFinish();
        }
        return garzantinaNextUrl;
    }

    /**
     * This follows the same delete-or-upsert rule as saveDitta, matching formfarmId by LIKE.
     * Otherwise it writes the id, name, riferimento and image name.
     */
    private void saveFormFarm (DaoSession daoSession, SafeJsonReader form) {
        FormFarmDao formDao = daoSession.getFormFarmDao();
        String formId = form.optString("id", null);
        int deleted = form.optInt("deleted", 0);
        if (deleted == 1 && formId != null) {
            formDao.queryBuilder().where(
                    FormFarmDao.Properties.formfarmId.like(formId)
            ).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            FormFarm f = new FormFarm();
            f.setFormfarmId(form.optString("id", null));
            f.setNome(form.optString("nome", null));
            f.setRiferimento(form.optString("riferimento", null));
            f.setNomeImmagine(form.optString("nome_immagine", null));
            formDao.insertOrReplace(f);
        }
    }

    /**
     * Writes the recipe categories before the recipes on each page. It tracks paging in
     * ricetteNextUrl and stores its timestamp with setLastUpdateRicette.
     */
    private String saveRicettePage(JSONObject resp, DaoSession daoSession) throws JSONException {
        if (resp.has("categorie")) {
            JSONArray categoryList = resp.getJSONArray("categorie");
            for (int i = 0; i < categoryList.length(); i++)
                saveCategoriaRicetta(daoSession, new SafeJsonReader(categoryList.getJSONObject(i)));
        }
        if (resp.has("ricette")) {
            JSONArray recipeList = resp.getJSONArray("ricette");
            for (int i = 0; i < recipeList.length(); i++)
                saveRicetta(daoSession, new SafeJsonReader(recipeList.getJSONObject(i)));
        }
        // Last update of every part included meaning that sync has been completed
        if (resp.has("lastUpdate")) {
            apiClient.setLastUpdateRicette(resp.getLong("lastUpdate"));
            ricetteNextUrl = "";
        }
        // Not the last page, save next page url
        if (resp.has("nextUrl")) {
            ricetteNextUrl = resp.getString("nextUrl");
        }
        // This is the last page, call completed hook
        if (ricetteNextUrl.equals("")) {
            syncListener.onStart();
            syncListener.onFinish();
        }
        return ricetteNextUrl;
    }

    /**
     * The id is read with a -1 fallback rather than null, so a missing id can be told apart, and
     * deletion compares numerically with eq instead of LIKE. For example, {"id":12,"deleted":1}
     * deletes PattivoId 12, while {"deleted":1} gets -1 and falls through to the upsert branch.
     */
    private void savePrincipioAttivo (DaoSession daoSession, SafeJsonReader pa) {
        PAttiviDao paDao = daoSession.getPAttiviDao();
        long paId = pa.optLong("id", (long) -1);
        int deleted = pa.optInt("deleted", 0);
        if (deleted == 1 && paId != -1) {
            paDao.queryBuilder().where(
                    PAttiviDao.Properties.PattivoId.eq(paId)
            ).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            PrincipioAttivo p = new PrincipioAttivo();
            p.setPattivoId(pa.optLong("id", null));
            p.setName(pa.optString("nome", null));
            p.setNumFarmaci(pa.optInt("num_farmaci", null));
            paDao.insertOrReplace(p);
        }
    }

    /**
     * Has the same paging contract as the other page methods, for the notifiche array. Its
     * timestamp goes to setLastUpdateNotifiche, which onRun passes to whichever notifiche fetch it
     * uses.
     */
    private String saveNotifichePage(JSONObject resp, DaoSession daoSession) throws JSONException {
        if (resp.has("notifiche")) {
            JSONArray categoryList = resp.getJSONArray("notifiche");
            for (int i = 0; i < categoryList.length(); i++)
                saveNotifica(daoSession, new SafeJsonReader(categoryList.getJSONObject(i)));
        }
        // Last update of every part included meaning that sync has been completed
        if (resp.has("lastUpdate")) {
            apiClient.setLastUpdateNotifiche(resp.getLong("lastUpdate"));
            notificheNextUrl = "";
        }
        // Not the last page, save next page url
        if (resp.has("nextUrl")) {
            notificheNextUrl = resp.getString("nextUrl");
        }
        // This is the last page, call completed hook
        if (notificheNextUrl.equals("")) {
            syncListener.onStart();
            syncListener.onFinish();
        }
        return notificheNextUrl;
    }

    /**
     * For tipoprod items, an ItemRecord is written through TipoProdDao. A deletion marker with an
     * id removes the rows that match TipoprodId by LIKE.
     */
    private void saveTipoProdotto(DaoSession daoSession, SafeJsonReader productType) {
        TipoProdDao tipoProdDao = daoSession.getTipoProdDao();
        String productTypeId = productType.optString("id", null);
        int deleted = productType.optInt("deleted", 0);
        if (deleted == 1 && productTypeId != null) {
            tipoProdDao.queryBuilder().where(
                    TipoProdDao.Properties.TipoprodId.like(productTypeId)
            ).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            ItemRecord p = new ItemRecord();
            p.setTipoprodId(productType.optString("id", null));
            p.setNome(productType.optString("nome", null));
            tipoProdDao.insertOrReplace(p);
        }
    }

    /**
     * Deletes the rows that match TiporicettaId by LIKE when a deletion marker carries an id.
     * Otherwise it upserts a TipoRicetta with its id and name.
     */
    private void saveTipoRicetta(DaoSession daoSession, SafeJsonReader prescriptionType) {
        TipoRicettaDao tipoRicettaDao = daoSession.getTipoRicettaDao();
        String tipoRicettaId = prescriptionType.optString("id", null);
        int deleted = prescriptionType.optInt("deleted", 0);
        if (deleted == 1 && tipoRicettaId != null) {
            tipoRicettaDao.queryBuilder().where(
                    TipoRicettaDao.Properties.TiporicettaId.like(tipoRicettaId)
            ).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            TipoRicetta t = new TipoRicetta();
            t.setTipoRicettaId(prescriptionType.optString("id", null));
            t.setNome(prescriptionType.optString("nome", null));
            tipoRicettaDao.insertOrReplace(t);
        }
    }

    /**
     * The favorite-pharmacy response is one JSON object, not a paged list. It is handed on whole
     * as a single record, with no lastUpdate or nextUrl handling.
     */
    private void saveFavoritePharmacyPage(JSONObject resp, DaoSession daoSession) {
        saveFavoritePharmacy(daoSession, new SafeJsonReader(resp));
    }

    /**
     * atc items are stored as GarzantinaCategoria entities through AtcDao, using the id,
     * description and colore. A deletion with an id removes the rows that match atcId by LIKE.
     */
    private void saveAtc(DaoSession daoSession, SafeJsonReader categoria) {
        AtcDao atcDao = daoSession.getAtcDao();
        String atcId = categoria.optString("id", null);
        int deleted = categoria.optInt("deleted", 0);
        if (deleted == 1 && atcId != null) {
            atcDao.queryBuilder().where(
                    AtcDao.Properties.atcId.like(atcId)
            ).buildDelete().executeDeleteWithoutDetachingEntities();
        } else {
            GarzantinaCategoria g = new GarzantinaCategoria();
            g.setAtcId(categoria.optString("id", null));
            g.setDescrizione(categoria.optString("descrizione", null));
            g.setColore(categoria.optString("colore", null));
            atcDao.insertOrReplace(g);
        }
    }

    /**
     * Pharmacies are deleted by primary key instead of by a LIKE query. Any other item is written
     * with all its fields and the derived trigonometric values.
     */
    private void saveFarmacia(DaoSession daoSession, SafeJsonReader farmacia) {
        FarmaciaDao farmaciaDao = daoSession.getFarmaciaDao();
        Long farmaciaId = farmacia.optLong("id", null);
        int deleted = farmacia.optInt("deleted", 0);
        if (deleted == 1) {
            farmaciaDao.deleteByKey(farmaciaId);
        } else {
            Farmacia f = new Farmacia();
            f.setMerqurioId(farmacia.optString("merqurio_id", null));
            f.setId(farmacia.optLong("id", null));
            f.setEmail(farmacia.optString("email", null));
            f.setCodiceSap(farmacia.optString("codice_sap", null));
            f.setRagioneSociale1(farmacia.optString("ragione_sociale_1", null));
            f.setRagioneSociale2(farmacia.optString("ragione_sociale_2", null));
            f.setResponsabile(farmacia.optString("responsabile", null));
            f.setIndirizzo(farmacia.optString("indirizzo", null));
            f.setCodiceProvincia(farmacia.optString("codice_provincia", null));
            f.setCap(farmacia.optString("cap", null));
            f.setCitta(farmacia.optString("citta", null));
            f.setLatitude(farmacia.optDouble("lat", null));
            f.setLongitude(farmacia.optDouble("lng", null));
            f.setTelefono(farmacia.optString("telefono", null));
            f.setFax(farmacia.optString("fax", null));
            f.setDataScadenzaIniziativa(farmacia.optDate("data_scadenza_iniziativa", null));
            f.setAttivo(farmacia.optInt("attivo", null));
            // Precomputed sine and cosine of the coordinates
            if (f.getLatitude() != null && f.getLongitude() != null) {
                f.setSinLatRad(Math.sin(Math.toRadians(f.getLatitude())));
                f.setSinLonRad(Math.sin(Math.toRadians(f.getLongitude())));
                f.setCosLatRad(Math.cos(Math.toRadians(f.getLatitude())));
                f.setCosLonRad(Math.cos(Math.toRadians(f.getLongitude())));
            } else {
                f.setSinLatRad(null);
                f.setSinLonRad(null);
                f.setCosLatRad(null);
                f.setCosLonRad(null);
            }
            farmaciaDao.insertOrReplace(f);
        }
    }

    /**
     * A deleted category is removed by primary key. Otherwise the full row, including its parent
     * and root ids, is written through insertOrReplace(g).
     */
    private void saveGarzantinaCategoria(DaoSession daoSession, SafeJsonReader garzantinaCategoria) {
        GarzantinaCategoriaDao garzantinaCategoriaDao = daoSession.getGarzantinaCategoriaDao();
        Long garzantinaCategoriaId = garzantinaCategoria.optLong("id", null);
        int deleted = garzantinaCategoria.optInt("deleted", 0);
        if (deleted == 1) {
            garzantinaCategoriaDao.deleteByKey(garzantinaCategoriaId);
        } else {
            GarzantinaCategoria2 g = new GarzantinaCategoria2();
            g.setId(garzantinaCategoria.optLong("id", null));
            g.setColore(garzantinaCategoria.optString("colore", null));
            g.setDepth(garzantinaCategoria.optInt("livello", null));
            g.setNumDomande(garzantinaCategoria.optInt("num_domande", null));
            g.setSortOrder(garzantinaCategoria.optInt("ordine", null));
            g.setParentId(garzantinaCategoria.optLong("parent_id", null));
            g.setRootId(garzantinaCategoria.optLong("root_id", null));
            g.setName(garzantinaCategoria.optString("titolo", null));
            garzantinaCategoriaDao.insertOrReplace(g);
        }
    }

    /**
     * Questions are deleted by primary key. Otherwise each question is stored with its category
     * id, question text, answer and the is_glossario flag, which is read as a boolean with a null
     * fallback.
     */
    private void saveGarzantinaDomanda(DaoSession daoSession, SafeJsonReader garzantinaDomanda) {
        GarzantinaDomandaDao garzantinaDomandaDao = daoSession.getGarzantinaDomandaDao();
        Long garzantinaDomandaId = garzantinaDomanda.optLong("id", null);
        int deleted = garzantinaDomanda.optInt("deleted", 0);
        if (deleted == 1) {
            garzantinaDomandaDao.deleteByKey(garzantinaDomandaId);
        } else {
            GarzantinaDomanda g = new GarzantinaDomanda();
            g.setId(garzantinaDomanda.optLong("id", null));
            g.setCategoryId(garzantinaDomanda.optLong("categoria_id", null));
            g.setQuestion(garzantinaDomanda.optString("domanda", null));
            g.setIsGlossario(garzantinaDomanda.optBoolean("is_glossario", null));
            g.setAnswer(garzantinaDomanda.optString("risposta", null));
            garzantinaDomandaDao.insertOrReplace(g);
        }
    }

    /**
     * Index terms are deleted by primary key. Otherwise each term is stored with its name and the
     * count of questions linked to it.
     */
    private void saveGarzantinaIndice(DaoSession daoSession, SafeJsonReader garzantinaIndice) {
        GarzantinaIndiceDao garzantinaIndiceDao = daoSession.getGarzantinaIndiceDao();
        Long garzantinaIndiceId = garzantinaIndice.optLong("id", null);
        int deleted = garzantinaIndice.optInt("deleted", 0);
        if (deleted == 1) {
            garzantinaIndiceDao.deleteByKey(garzantinaIndiceId);
        } else {
            GarzantinaIndice g = new GarzantinaIndice();
            g.setId(garzantinaIndice.optLong("id", null));
            g.setTerm(garzantinaIndice.optString("nome", null));
            g.setNumDomande(garzantinaIndice.optInt("num_domande", null));
            garzantinaIndiceDao.insertOrReplace(g);
        }
    }

    /**
     * Each row links one question id to one index id and is deleted or upserted by its own primary
     * key.
     */
    private void saveGarzantinaIndiceDomanda(DaoSession daoSession, SafeJsonReader garzantinaIndiceDomanda) {
        GarzantinaIndiceDomandaDao garzantinaIndiceDomandaDao = daoSession.getGarzantinaIndiceDomandaDao();
        Long garzantinaIndiceDomandaId = garzantinaIndiceDomanda.optLong("id", null);
        int deleted = garzantinaIndiceDomanda.optInt("deleted", 0);
        if (deleted == 1) {
            garzantinaIndiceDomandaDao.deleteByKey(garzantinaIndiceDomandaId);
        } else {
            GarzantinaIndiceDomanda g = new GarzantinaIndiceDomanda();
            g.setId(garzantinaIndiceDomanda.optLong("id", null));
            g.setQuestionId(garzantinaIndiceDomanda.optLong("domanda_id", null));
            g.setIndexId(garzantinaIndiceDomanda.optLong("indice_id", null));
            garzantinaIndiceDomandaDao.insertOrReplace(g);
        }
    }

    /**
     * Recipe categories are written as Farmaco entities through CategoriaRicettaDao, with id,
     * name, recipe count and ordine. A deletion marker removes them by key.
     */
    private void saveCategoriaRicetta(DaoSession daoSession, SafeJsonReader categoriaRicetta) {
        CategoriaRicettaDao categoriaRicettaDao = daoSession.getCategoriaRicettaDao();
        Long categoriaRicettaId = categoriaRicetta.optLong("id", null);
        int deleted = categoriaRicetta.optInt("deleted", 0);
        if (deleted == 1) {
            categoriaRicettaDao.deleteByKey(categoriaRicettaId);
        } else {
            Farmaco f = new Farmaco();
            f.setId(categoriaRicetta.optLong("id", null));
            f.setName(categoriaRicetta.optString("nome", null));
            f.setNumRicette(categoriaRicetta.optInt("num_ricette", null));
            f.setOrdine(categoriaRicetta.optInt("ordine", null));
            categoriaRicettaDao.insertOrReplace(f);
        }
    }

    /**
     * Recipes are deleted by key. Otherwise a recipe is stored with its category id, with
     * contenuto going to steps, sottotitolo to description and titolo to title.
     */
    private void saveRicetta(DaoSession daoSession, SafeJsonReader ricetta) {
        RicettaDao ricettaDao = daoSession.getRicettaDao();
        Long ricettaId = ricetta.optLong("id", null);
        int deleted = ricetta.optInt("deleted", 0);
        if (deleted == 1) {
            ricettaDao.deleteByKey(ricettaId);
        } else {
            Ricetta r = new Ricetta();
            r.setId(ricetta.optLong("id", null));
            r.setCategoryId(ricetta.optLong("categoria_id", null));
            r.setSteps(ricetta.optString("contenuto", null));
            r.setDescription(ricetta.optString("sottotitolo", null));
            r.setTitle(ricetta.optString("titolo", null));
            ricettaDao.insertOrReplace(r);
        }
    }

    /**
     * Notifications are deleted by key. Otherwise each one is stored with its send date parsed by
     * optDate, the pharmacy identifiers and the text body.
     */
    private void saveNotifica(DaoSession daoSession, SafeJsonReader notifica) {
        NotificaDao notificaDao = daoSession.getNotificaDao();
        Long notificaId = notifica.optLong("id", null);
        int deleted = notifica.optInt("deleted", 0);
        if (deleted == 1) {
            notificaDao.deleteByKey(notificaId);
        } else {
            Notifica n = new Notifica();
            n.setId(notifica.optLong("id", null));
            n.setDate(notifica.optDate("data_invio", null));
            n.setMerqurioId(notifica.optString("merqurio_id", null));
            n.setFarmaciaId(notifica.optLong("farmacia_id", null));
            n.setBody(notifica.optString("testo", null));
            notificaDao.insertOrReplace(n);
        }
    }

    /**
     * Reuses the local row id when a favorite with the same merqurio_id already exists, so
     * insertOrReplace(p) writes to that row and does not add a duplicate. If no match is found,
     * the server id is used.
     */
    private void saveFavoritePharmacy(DaoSession daoSession, SafeJsonReader farmacia) {
        FarmaciaPreferitaDao farmaciaDao = daoSession.getFarmaciaPreferitaDao();
        String merqurioId = farmacia.optString("merqurio_id", "");
        FarmaciaPreferita farmaciaDb = farmaciaDao.queryBuilder().where(
                FarmaciaPreferitaDao.Properties.MerqurioId.like(merqurioId)
        ).unique();
        Long farmaciaId = farmacia.optLong("id", null);
        if (farmaciaDb != null)
            farmaciaId = farmaciaDb.getId();
        FarmaciaPreferita p = new FarmaciaPreferita();
        p.setId(farmaciaId);
        p.setRagioneSociale1(farmacia.optString("nome", null));
        p.setMerqurioId(farmacia.optString("merqurio_id", null));
        p.setLatitude(farmacia.optDouble("lat", null));
        p.setLongitude(farmacia.optDouble("lng", null));
        p.setIndirizzo(farmacia.optString("indirizzo", null));
        p.setTelefono(farmacia.optString("telefono", null));
        p.setEmail(farmacia.optString("email", null));
        farmaciaDao.insertOrReplace(p);
    }

    @Override
    protected boolean shouldReRunOnThrowable(Throwable e) {
        Log.d("SYNC_JOB", String.valueOf(e.getMessage()));
        retryCount--;
        try {
            Thread.sleep(60000);
        } catch (InterruptedException e1) {
            e1.printStackTrace();
        }
        // onError fires on every failure, the last one included, so the listener hears about each
        // attempt that fails.
        syncListener.onError(e);
        // For example, the first failure takes the count from 5 to 4 and returns true. The fifth
        // failure takes it from 1 to 0 and returns false, so the queue does not run the job again.
        return retryCount > 0;
    }

    @Override
    public void onAdded() {
    }

    @Override
    @TargetApi(11)
    public void onRun() throws PackageManager.NameNotFoundException, IOException, JSONException {
        // The listener hears onSuccess before any request is made, so it marks the run starting,
        // not a completed download.
        syncListener.onSuccess();
        // The same session and database handle are used by every section and every save method in
        // this run.
        DaoSession daoSession = DatabaseManager.getInstance().getDaoSession();
        SQLiteDatabase db = daoSession.getDatabase();
        /* Download catalog */
        if (PlatformUtils.isPreHoneycomb())
            db.beginTransaction();
        else
            db.beginTransactionNonExclusive();
        // beginTransactionNonExclusive exists only from API level 11, the level @TargetApi refers
        // to. Older platforms fall back to the exclusive beginTransaction.
        try {
            // The first request asks only for catalog changes since the stored lastUpdate. A null
            // response skips paging, and the transaction commits with nothing written.
            String catalogResp = apiClient.fetchFarmaci(App.getContext(), apiClient.getLastUpdate());
            if (catalogResp != null) {
                JSONObject catalog = new JSONObject(catalogResp);
                // Each pass saves one page and takes the URL it returns. For example, a first page
                // pointing to u2 causes u2 to be fetched and parsed, and when a page returns an
                // empty URL the loop breaks.
                do {
                    String nextUrl = saveCatalogPage(catalog, daoSession);
                    if (nextUrl.equals(""))
                        break;
                    catalogResp = apiClient.fetchUrl(App.getContext(), nextUrl, "SYNC_JOB");
                    catalog = new JSONObject(catalogResp);
                }
                while (true);
            }
            // This point is reached only after every page has been saved, so endTransaction
            // commits. An exception skips this line and endTransaction rolls back the whole
            // catalog section.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        /* Download pharmacies */
        if (PlatformUtils.isPreHoneycomb())
            db.beginTransaction();
        else
            db.beginTransactionNonExclusive();
        try {
            // Joda time-zone data is set up before any pharmacy page is parsed. The notifiche
            // dates parsed later in this run come after this call too.
            JodaTimeAndroid.init(App.getContext());
            String farmaciesResp = apiClient.fetchFarmacie(App.getContext(), apiClient.getLastUpdateFarmacie());
            if (farmaciesResp != null) {
                JSONObject farmacie = new JSONObject(farmaciesResp);
                do {
                    String nextUrl = saveFarmaciePage(farmacie, daoSession);
                    if (nextUrl.equals(""))
                        break;
                    farmaciesResp = apiClient.fetchUrl(App.getContext(), nextUrl, "SYNC_JOB");
                    farmacie = new JSONObject(farmaciesResp);
                }
                while (true);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        /* Download garzantina */
        if (PlatformUtils.isPreHoneycomb())
            db.beginTransaction();
        else
            db.beginTransactionNonExclusive();
        try {
            // The garzantina pages follow the same fetch-and-loop pattern, starting from the
            // garzantina timestamp.
            String garzantinaResp = apiClient.fetchGarzantina(App.getContext(), apiClient.getLastUpdateGarzantina());
            if (garzantinaResp != null) {
                JSONObject garzantina = new JSONObject(garzantinaResp);
                do {
                    String nextUrl = saveGarzantinaPage(garzantina, daoSession);
                    if (nextUrl.equals(""))
                        break;
                    garzantinaResp = apiClient.fetchUrl(App.getContext(), nextUrl, "SYNC_JOB");
                    garzantina = new JSONObject(garzantinaResp);
                }
                while (true);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        /* Download ricette */
        if (PlatformUtils.isPreHoneycomb())
            db.beginTransaction();
        else
            db.beginTransactionNonExclusive();
        try {
            // The recipe pages are paged in the same way, starting from the ricette timestamp, and
            // commit or roll back as one transaction.
            String ricetteResp = apiClient.fetchRicette(App.getContext(), apiClient.getLastUpdateRicette());
            if (ricetteResp != null) {
                JSONObject ricette = new JSONObject(ricetteResp);
                do {
                    String nextUrl = saveRicettePage(ricette, daoSession);
                    if (nextUrl.equals(""))
                        break;
                    ricetteResp = apiClient.fetchUrl(App.getContext(), nextUrl, "SYNC_JOB");
                    ricette = new JSONObject(ricetteResp);
                }
                while (true);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        /* Only sync notifiche and favorite pharmacy if user has set it */
        SharedPreferences sharedPref = App.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        String merqurioId = sharedPref.getString("MerqurioId", "");
        long farmaciaId = sharedPref.getLong("farmaciaId", -1);
        if (!merqurioId.isEmpty() || farmaciaId != -1) {
            /* Download notifiche */
            if (PlatformUtils.isPreHoneycomb())
                db.beginTransaction();
            else
                db.beginTransactionNonExclusive();
            try {
                String notificheResp;
                // A stored merqurio id takes precedence over the pharmacy id. For example,
                // merqurioId "abc" with farmaciaId 42 fetches by merqurio, and the pharmacy id is
                // used only when merqurioId is empty.
                if (merqurioId.isEmpty()) {
                    notificheResp = apiClient.fetchNotificheByFarmacia(App.getContext(), apiClient.getLastUpdateNotifiche(), farmaciaId);
                } else {
                    notificheResp = apiClient.fetchNotificheByMerqurio(App.getContext(), apiClient.getLastUpdateNotifiche(), merqurioId);
                }
                if (notificheResp != null) {
                    JSONObject notifiche = new JSONObject(notificheResp);
                    do {
                        String nextUrl = saveNotifichePage(notifiche, daoSession);
                        if (nextUrl.equals(""))
                            break;
                        notificheResp = apiClient.fetchUrl(App.getContext(), nextUrl, "SYNC_JOB");
                        notifiche = new JSONObject(notificheResp);
                    }
                    while (true);
                }
                db.setTransactionSuccessful();
                // SyncCompletedEvent is posted only when the notifiche section reaches its commit
                // point. It is therefore not posted when no id is stored, or when this or an
                // earlier section throws.
                EventBus.getDefault().post(new SyncCompletedEvent());
            } finally {
                db.endTransaction();
            }
            /* If user has selected a pharmacy, sync it */
            if (!merqurioId.isEmpty()) {
                if (PlatformUtils.isPreHoneycomb())
                    db.beginTransaction();
                else
                    db.beginTransactionNonExclusive();
                try {
                    // The stored favorite is found by merqurio id, and its saved coordinates are
                    // sent with the request. If no stored row exists, no request is made and the
                    // empty transaction commits.
                    Farmacia oldData = (Farmacia) daoSession.getFarmaciaPreferitaDao().queryBuilder().where(
                            FarmaciaPreferitaDao.Properties.MerqurioId.like(merqurioId)
                    ).unique();
                    if (oldData != null) {
                        String favoritePharmacyResp = apiClient.fetchTurnoFarmaciaPreferita(App.getContext(), merqurioId, oldData.getLatitude(), oldData.getLongitude());
                        if (favoritePharmacyResp != null) {
                            JSONObject farmacia = new JSONObject(favoritePharmacyResp);
                            // The fetched record is saved through saveFavoritePharmacy, which
                            // reuses the local row id of the matching favorite.
                            saveFavoritePharmacyPage(farmacia, daoSession);
                        }
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
            }
        }
    }

    @Override
    protected void onCancel() {
        syncListener.onFinish();
    }
}
