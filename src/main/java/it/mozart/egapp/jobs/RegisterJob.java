package it.mozart.egapp.jobs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.e.a.a.d_2;
import com.e.a.a.f_2;
import com.e.a.a.i;

import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.FarmaciaPreferita;
import it.mozart.egapp.data.FarmaciaPreferitaDao;

import java.io.IOException;

/**
 * Questo job serve per ottenere il token di registrazione.
 */
public class RegisterJob extends d_2 {

  /**
   * Five tries in total before a() stops asking for retries.
   */
  private int retries = 5;
  private Context context;
  private com.google.android.gms.b.a_2 gcm;
  private String regId;

  public RegisterJob(Context context) {
    super(new i(3).a());
    this.context = context;
  }

  @Override
  protected boolean a(Throwable throwable) {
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
  public void b() {

  }

  @Override
  public void c() throws IOException {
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
        new f_2(context).a(new VoteJob(farmaciaId));
      }
    } else {
      // Looks up the favourite pharmacy by MerqurioId; if none is found, no vote job is queued.
      FarmaciaPreferita farmacia = DatabaseManager.getInstance().getDaoSession().getFarmaciaPreferitaDao()
          .queryBuilder()
          .where(FarmaciaPreferitaDao.Properties.MerqurioId.like(MerqurioId))
          .unique();
      if (farmacia != null) {
        new f_2(context).a(
            new VoteJob(MerqurioId, farmacia.getLatitude(), farmacia.getLongitude()));
      }
    }
  }

  @Override
  protected void d() {

  }

  /**
   * Call to retrieve gcm token.
   *
   * @return the string value of the token
   * @throws IOException all the errors related to getting the token
   */
  public String getToken() throws IOException {

    // Always makes a new client, so registerToken's null check only helps direct calls.
    gcm = com.google.android.gms.b.a_2.a(context);

    registerToken();

    return regId;
  }

  private void registerToken() throws IOException {
    if (gcm == null) {
      gcm = com.google.android.gms.b.a_2.a(context);
    }
    // Stores the token so later runs of c() skip this fetch.
    regId = gcm.a("YOUR_GCM_SENDER_ID");

    SharedPreferences preferences =
        context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
    SharedPreferences.Editor editor = preferences.edit();

    editor.putString("regId", regId);
    editor.apply();
  }
}
