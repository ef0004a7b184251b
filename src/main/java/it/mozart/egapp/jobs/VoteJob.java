package it.mozart.egapp.jobs;

import android.util.Log;

import com.path.android.jobqueue.Job;
import com.path.android.jobqueue.Params;

import it.mozart.egapp.App;
import it.mozart.egapp.api.ApiClient;

/**
 * Questo job serve per la votazione delle farmacie.
 */
public class VoteJob extends Job {
  /**
   * Five tries in total, 60 seconds apart.
   */
  private int attempts = 5;
  private ApiClient repository;
  private double weight;
  private double rating;
  private String merqurioId = null;
  private long farmaciaId;

  public VoteJob(long farmaciaId) {
    super(new Params(4).requireNetwork());
    this.farmaciaId = farmaciaId;
    repository = ApiClient.getInstance();
  }

  /**
   * RegisterJob passes the pharmacy latitude as rating and longitude as weight.
   */
  public VoteJob(String merqurioId, double rating, double weight) {
    super(new Params(4).requireNetwork());
    this.merqurioId = merqurioId;
    this.rating = rating;
    this.weight = weight;
    repository = ApiClient.getInstance();
  }

  @Override
  protected boolean shouldReRunOnThrowable(Throwable throwable) {

    Log.d("VOTE_JOB", "Error: " + throwable.getMessage());
    throwable.printStackTrace();

    attempts--;

    try {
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
    boolean success;
    // A null merqurioId means the farmaciaId constructor was used.
    if (merqurioId == null) {
      success = repository.voteFarmaciaById(App.getContext(), farmaciaId);
    } else {
      success = repository.voteFarmacia(App.getContext(), merqurioId, this.rating, this.weight);
    }

    if (!success) {
      throw new Exception("Votazione farmacia fallita.");
    } else {
      Log.d("VOTE_JOB", "Votazione effettuata");
    }
  }

  @Override
  protected void onCancel() {

  }
}
