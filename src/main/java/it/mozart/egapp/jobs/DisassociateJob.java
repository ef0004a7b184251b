package it.mozart.egapp.jobs;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import de.greenrobot.event.EventBus;
import it.mozart.egapp.App;
import it.mozart.egapp.api.ApiClient;
import it.mozart.egapp.events.DisassociationResult;

/**
 * Questo job serve per la disassociazione delle farmacie.
 */
public class DisassociateJob extends Job {
  /**
   * Two tries in total: the first failure still allows one retry, the second stops.
   */
  private int attempts = 2;
  private Context context;
  private ApiClient repository;

  public DisassociateJob(Context context) {
    super(new Params(4).requireNetwork());
    this.context = context;
    repository = ApiClient.getInstance();
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {

    // Called on each failure of onRun(); returning true asks for another run.
    Log.d("DISASSOCIA_JOB", "Error: " + throwable.getMessage());
    throwable.printStackTrace();

    attempts--;

    try {
      // Blocks the calling thread for 60 seconds before deciding on a retry.
      Thread.sleep(60000);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    if (attempts > 0) {
      return true;
    } else {
      return false;
    }

  }

  @Override
  public void onAdded() {

  }

  @Override
  public void onRun() throws Exception {

    boolean disassociate = repository.disassociate(App.getContext());

    //notifica l'esito della disassociazione
    EventBus.getDefault().post(new DisassociationResult(disassociate));

    if (disassociate) {

      Log.d("DISASSOCIA_JOB", "Disassociazione effettuata");

      // Clears the stored ids only after a successful call, so RegisterJob then finds no
      // MerqurioId and a farmaciaId of -1.
      SharedPreferences preferences =
          context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = preferences.edit();
      editor.putString("MerqurioId", "");
      editor.putLong("farmaciaId", -1);
      editor.apply();
    } else {
      // Throwing sends the failure to shouldReRunOnThrowable(), which counts down attempts.
      throw new Exception("Disassociazione farmacie fallita.");
    }
  }

  @Override
  protected void onCancel() {

  }
}
