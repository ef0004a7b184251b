package it.mozart.egapp.jobs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.JobManager;
import com.path.android.jobqueue.Params;

import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.FarmaciaPreferita;
import it.mozart.egapp.data.FarmaciaPreferitaDao;

import java.io.IOException;

/**
 * Questo job serve per ottenere il token di registrazione.
 */
public class RegisterJob extends Job {

  /**
   * Five tries in total before shouldReRunOnThrowable() stops asking for retries.
   */
  private int retries = 5;
  private Context context;
  private GoogleCloudMessaging gcm;
  private String regId;

  public RegisterJob(Context context) {
    super(new Params(3).requireNetwork());
    this.context = context;
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {
    Log.d("RegisterJob", "Error: " + throwable.getMessage());
    throwable.printStackTrace();

    retries--;

    try {
      Thread.sleep(60000);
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

  @Override
  public void onRun() throws IOException {
    SharedPreferences preferences =
        context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);

    // Reuses a stored token; a new one is fetched only when none is saved.
    regId = preferences.getString("regId", "");

    if (TextUtils.isEmpty(regId)) {
      regId = getToken();
    }
    Log.d("RegisterJob", "Token : " + regId);

    String MerqurioId = preferences.getString("MerqurioId", "");
    // Empty MerqurioId means voting by numeric farmaciaId; -1 means no pharmacy is stored, so no
    // vote job is queued.
    if (MerqurioId.isEmpty()) {
      long farmaciaId = preferences.getLong("farmaciaId", -1);
      if (farmaciaId != -1) {
        new JobManager(context).addJob(new VoteJob(farmaciaId));
      }
    } else {
      // Looks up the favourite pharmacy by MerqurioId; if none is found, no vote job is queued.
      FarmaciaPreferita farmacia = DatabaseManager.getInstance().getDaoSession().getFarmaciaPreferitaDao()
          .queryBuilder()
          .where(FarmaciaPreferitaDao.Properties.MerqurioId.like(MerqurioId))
          .unique();
      if (farmacia != null) {
        new JobManager(context).addJob(
            new VoteJob(MerqurioId, farmacia.getLatitude(), farmacia.getLongitude()));
      }
    }
  }

  @Override
  protected void onCancel() {

  }

  /**
   * Call to retrieve gcm token.
   *
   * @return the string value of the token
   * @throws IOException all the errors related to getting the token
   */
  public String getToken() throws IOException {

    // Always makes a new client, so registerToken's null check only helps direct calls.
    gcm = GoogleCloudMessaging.getInstance(context);

    registerToken();

    return regId;
  }

  private void registerToken() throws IOException {
    if (gcm == null) {
      gcm = GoogleCloudMessaging.getInstance(context);
    }
    // Stores the token so later runs of onRun() skip this fetch.
    regId = gcm.register("YOUR_GCM_SENDER_ID");

    SharedPreferences preferences =
        context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();

    editor.putString("regId", regId);
    editor.apply();
  }
}
