/*
 * Shows the splash screen and moves on to Activity_Splash_Disclaimer when the user taps the splash
 * view or after a 2.5-second background wait, whichever comes first. In the same onCreate it picks
 * the portrait mode, resets the ApiClient last-update values on the very first launch, and queues
 * a RegisterJob and a SyncJob whose callback only logs. openDisclaimer finishes this activity and
 * the timer checks isFinishing, so the disclaimer opens only once.
 */
package it.mozart.egapp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.balysv.materialmenu.MaterialMenuDrawable;
import com.path.android.jobqueue.JobManager;

import it.eglab.egapp.R;
import it.mozart.egapp.api.ApiClient;
import it.mozart.egapp.api.SyncCallback;
import it.mozart.egapp.jobs.RegisterJob;
import it.mozart.egapp.jobs.SyncJob;
import it.mozart.egapp.util.PlatformUtils;

public class Activity_Splash extends BaseActivity {

    private final String TAG = "SPLASH ACTIVITY";

    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    private void initView() {
        setContentView(R.layout.activity_splash);

        findViewById(R.id.splash).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDisclaimer();
            }
        });
    }

    /**
     * The 2500 ms sleep runs in an AsyncTask, off the UI thread; doInBackground and onPostExecute
     * only forward to runSplashDelay and onSplashFinished.
     */
    private void startSplashDelay() {
        new AsyncTask<Void, Void, Void>() {

            protected Void runSplashDelay(Void... data) {
                try {
                    Thread.sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }

            protected void onSplashFinished(Void result) {
                super.onPostExecute(result);
                // A tap may already have opened the disclaimer and finished this activity; this
                // check keeps the timer from opening it a second time. An interrupted sleep just
                // ends the wait early.
                if (!Activity_Splash.this.isFinishing()) {
                    openDisclaimer();
                }
            }

            @Override
            protected Void doInBackground(Void... data) {
                return runSplashDelay(data);
            }

            @Override
            protected void onPostExecute(Void result) {
                onSplashFinished(result);
            }
        }.execute((Void[]) null);
    }

    private void initSync() {
        // init registration job
        RegisterJob registerJob = new RegisterJob(this);
        new JobManager(this).addJob(registerJob);

        // The callback only writes debug lines tagged with TAG; nothing here reacts to the outcome
        // of the sync.
        SyncJob syncJob = new SyncJob(new SyncCallback() {
            @Override
            public void onStart() {
                Log.d(TAG, "sync onStart");
            }

            @Override
            public void onError(Throwable e) {
                Log.d(TAG, "sync onFailure");
            }

            @Override
            public void onSuccess() {
                Log.d(TAG, "sync onSuccess");
            }

            @Override
            public void onFinish() {
                Log.d(TAG, "sync onFinish");
            }
        });
        new JobManager(this).addJob(syncJob);
    }

    private void initDefaults() {
        if (isFirstRun()) {
            // Runs only when isFirstRun returns true: every timestamp is reset to
            // ApiClient.defaultLastUpdate except the notifications one, which is set to 0.
            ApiClient.getInstance().setLastUpdate(ApiClient.defaultLastUpdate);
            ApiClient.getInstance().setLastUpdateFarmacie(ApiClient.defaultLastUpdate);
            ApiClient.getInstance().setLastUpdateGarzantina(ApiClient.defaultLastUpdate);
            ApiClient.getInstance().setLastUpdateNotifiche(0);
            ApiClient.getInstance().setLastUpdateRicette(ApiClient.defaultLastUpdate);
        }
    }

    private boolean isFirstRun() {
        // Returns true only once while the SplashPrefs data is kept: a missing key reads as true
        // and the same call stores false. apply writes to disk asynchronously, but the in-memory
        // value changes at once, so later calls already see false.
        SharedPreferences pref = App.getContext().getSharedPreferences("SplashPrefs", Context.MODE_PRIVATE);
        Boolean firstTime = pref.getBoolean("first_time_run", true);

        if (firstTime) {
            // set flag to not first time run
            SharedPreferences.Editor prefsEditor = pref.edit();
            prefsEditor.putBoolean("first_time_run", false);
            prefsEditor.apply();

            return true;
        }

        return false;
    }

    /**
     * Locks the orientation to portrait, or lets the sensor pick
     * between the portrait orientations.
     */
    @SuppressLint("InlinedApi")
    private void applyOrientation() {
        if (PlatformUtils.shouldLockPortrait())
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        else
            this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    }

    /**
     * Fades into the disclaimer and finishes, so pressing back on the disclaimer does not return
     * to the splash.
     */
    final void openDisclaimer() {
        Intent intent = new Intent(this, Activity_Splash_Disclaimer.class);
        startActivity(intent);
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before its click listener is attached and before the timer can
        // call openDisclaimer; the defaults are written before the jobs are queued.
        initView();
        applyOrientation();
        startSplashDelay();

        initDefaults();
        initSync();
    }

}
