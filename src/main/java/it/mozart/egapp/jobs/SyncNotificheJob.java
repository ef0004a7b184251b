/*
 * Replaces all locally stored notifications with a fresh download for one pharmacy, chosen either
 * by Merqurio id or by pharmacy id. onRun() resets the API client's notification timestamp to 0,
 * opens a transaction and deletes every Notifica row. It then fetches the first page and follows
 * each page's nextUrl through processPage(), which stores or deletes rows per entry. Only after
 * the last page is the transaction marked successful and a SyncCompletedEvent posted, so a failure
 * anywhere brings back the previous rows. Failures go to shouldReRunOnThrowable(), which sleeps 30
 * seconds and allows up to five runs in all.
 */
package it.mozart.egapp.jobs;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;
import it.mozart.egapp.App;
import it.mozart.egapp.api.ApiClient;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.NotificaDao;
import it.mozart.egapp.data.Notifica;
import it.mozart.egapp.data.SafeJsonReader;
import it.mozart.egapp.events.SyncCompletedEvent;
import it.mozart.egapp.util.PlatformUtils;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SyncNotificheJob extends Job {
  private int retries = 5;
  /**
   * Shared by onRun() and processPage(): processPage() writes it and returns it, and an empty
   * string ends the paging loop.
   */
  private String nextUrl = "";
  /**
   * -1 means no pharmacy id; the Merqurio constructor leaves it at -1.
   */
  private long farmaciaId = -1;
  private String merqurioId;
  private ApiClient apiClient;

  /**
   * Leaves merqurioId null, so onRun() fetches by pharmacy id.
   */
  public SyncNotificheJob(long farmaciaId) {
    super(new Params(2).requireNetwork());
    this.farmaciaId = farmaciaId;
    apiClient = ApiClient.getInstance();
  }

  /**
   * Set this or a farmacia id; with neither, onRun() does nothing.
   */
  public SyncNotificheJob(String merqurioId) {
    super(new Params(2).requireNetwork());
    this.merqurioId = merqurioId;
    apiClient = ApiClient.getInstance();
  }

  /**
   * Returns the next page URL, or "" for the last page. Example: {"lastUpdate":123} saves 123 and
   * returns "". A page with both lastUpdate and nextUrl returns nextUrl, because nextUrl is read
   * last.
   */
  private String processPage(JSONObject page, DaoSession daoSession)
      throws JSONException {
    // controlla se ha l'oggetto e fa il ciclo di lettura passando ciascuno a storeNotification
    if (page.has("notifiche")) {
      JSONArray notifiche = page.getJSONArray("notifiche");
      for (int i = 0; i < notifiche.length(); i++) {
        JSONObject notifica = notifiche.getJSONObject(i);
        storeNotification(daoSession, new SafeJsonReader(notifica));
      }
    }

    // prende l'ultimo aggiornamento
    if (page.has("lastUpdate")) {
      // Saves the server's timestamp in the API client, replacing the 0 that onRun() set.
      apiClient.setLastUpdateNotifiche(page.getLong("lastUpdate"));
      nextUrl = "";
    }

    // aggiunge un link per il prossimo giro o serve per uscire
    if (page.has("nextUrl")) {
      nextUrl = page.getString("nextUrl");
    }

    return nextUrl;
  }

  private void storeNotification(DaoSession session, SafeJsonReader notifica) {

    NotificaDao dao = session.getNotificaDao();

    Long id = notifica.optLong("id", null);
    int deleted = notifica.optInt("deleted", 0);

    // An entry with deleted = 1 is removed by key. Any other value, including a missing flag
    // (default 0), inserts or replaces the row with that id.
    if (deleted == 1) {
      dao.deleteByKey(id);
    } else {
      // insertOrReplace keeps an entry that appears on two pages as a single row keyed by id.
      Notifica notification = new Notifica();
      notification.setId(notifica.optLong("id", null));
      notification.setDate(notifica.optDate("data_invio", null));
      notification.setMerqurioId(notifica.optString("merqurio_id", null));
      notification.setFarmaciaId(notifica.optLong("farmacia_id", null));
      notification.setBody(notifica.optString("testo", null));
      dao.insertOrReplace(notification);
    }
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    Log.d("SYNC_JOB", String.valueOf(throwable.getMessage()));

    retries--;

    try {
      // Waits 30 seconds, half the pause the other jobs use, before deciding on a rerun.
      Thread.sleep(30000);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    if (retries > 0) {
      return true;
    } else {
      return false;
    }
  }

  @Override
  public void onAdded() {

  }

  @TargetApi(11)
  @Override
  public void onRun() throws PackageManager.NameNotFoundException, IOException, JSONException {
    DaoSession session = DatabaseManager.getInstance().getDaoSession();
    SQLiteDatabase db = session.getDatabase();

    // With neither a Merqurio id nor a pharmacy id, the whole sync is skipped and no event is
    // posted.
    if ((this.merqurioId != null) || (this.farmaciaId != -1)) {
      // The fetch below passes this 0 as the last update, so every run downloads the full list to
      // match the delete-all.
      apiClient.setLastUpdateNotifiche(0);

      // PlatformUtils picks an exclusive or non-exclusive transaction.
      if (PlatformUtils.isPreHoneycomb()) {
        db.beginTransaction();
      } else {
        db.beginTransactionNonExclusive();
      }
      try {
        // forza la cancellazione di tutte, inside the transaction so a failed run restores them
        session.getNotificaDao().deleteAll();

        String jsonResponse = null;
        // A non-null Merqurio id selects the Merqurio endpoint; otherwise the pharmacy id is used.
        if (this.merqurioId == null) {
          jsonResponse = apiClient.fetchNotificheByFarmacia(App.getContext(), apiClient.getLastUpdateNotifiche(), this.farmaciaId);
        } else {
          jsonResponse = apiClient.fetchNotificheByMerqurio(App.getContext(), apiClient.getLastUpdateNotifiche(), this.merqurioId);
        }

        // A null first response still commits the transaction and posts SyncCompletedEvent,
        // leaving the table empty.
        if (jsonResponse != null) {
          JSONObject page = new JSONObject(jsonResponse);
          // segue le pagine finché il server non restituisce un nextUrl vuoto
          while (true) {
            nextUrl = processPage(page, session);

            if (nextUrl.equals("")) {
              break;
            }
            jsonResponse = apiClient.fetchUrl(App.getContext(), nextUrl, "SYNC_NOTIFICATIONS");
            page = new JSONObject(jsonResponse);
          }
        }

        // Marked successful only after every page is stored; any exception rolls back all rows,
        // the delete included.
        db.setTransactionSuccessful();

        EventBus.getDefault().post(new SyncCompletedEvent());

      } finally {
        // Runs on success and on failure; if setTransactionSuccessful() was not reached, the
        // delete and all inserts roll back.
        db.endTransaction();
      }
    }
  }

  @Override
  protected void onCancel() {

  }
}
