package it.mozart.egapp.notifications.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.path.android.jobqueue.JobManager;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_Main;
import it.mozart.egapp.App;
import it.mozart.egapp.jobs.SyncJob2;
import it.mozart.egapp.notifications.receivers.GcmBroadcastReceiver;

import org.json.JSONObject;

/**
 * Turns GCM pushes into sync jobs and notifications, but only for the Merqurio or pharmacy
 * selected on this device.
 */
public class GcmNotificationService extends IntentService {

    public GcmNotificationService() {
        super("GcmNotificationIntentService");
    }
    
    /**
     * Returns a payload that may be only partly filled if the JSON is bad. A missing merqurioId
     * is null; fields parsed before a failure keep their values, and pharmacyId stays 0 if it was
     * never set.
     */
    private GcmPayload parseMessage(String message) {
        GcmPayload payload = null;

        try {
            payload = new GcmPayload();
            JSONObject o = new JSONObject(message);

            payload.merqurioId = o.optString("merqurioId", null);
            payload.pharmacyId = o.getLong("farmaciaId");
            payload.message = o.getString("msg");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return payload;
    }

    private void postPharmacyEvent(long pharmacyId) {
        JobManager jobManager = new JobManager(getApplicationContext());
        jobManager.addJob(new SyncJob2(pharmacyId));
    }

    private void showNotification(GcmPayload payload, boolean isFromMerqurio) {
        NotificationManager mNotificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        Intent intent;

        if (isFromMerqurio) {
            intent = Activity_Main.intentForNewsFarmaciaMerq(payload.merqurioId);
        } else {
            intent = Activity_Main.intentForNewsFarmacia(payload.pharmacyId);
        }

        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Each push gets its own request code, the same as its notification id below, so an
        // older, unused PendingIntent with other extras is never reused.
        int id = (int) System.currentTimeMillis();
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, id,
                intent, PendingIntent.FLAG_ONE_SHOT);

        // Get a custom notification sound
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            if (uri == null) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }


        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                .setContentTitle("EGapp")
                .setSmallIcon(R.drawable.appicon)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(payload.message))
                .setAutoCancel(true)
                .setSound(uri)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCategory(NotificationCompat.CATEGORY_ALARM)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentText(payload.message);


        mBuilder.setContentIntent(resultPendingIntent);


        // Uses the time as the id so each push gets its own notification; the cast to int
        // truncates, which only needs to be unique enough.
        mNotificationManager.notify(id, mBuilder.build());

    }

    private void postMerqurioEvent(String merqurioId) {
        JobManager jobManager = new JobManager(getApplicationContext());
        jobManager.addJob(new SyncJob2(merqurioId));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The check below accepts only messages whose type is "gcm".
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle

            if ("gcm".equals(messageType)) {
                GcmPayload payload = parseMessage(extras.getString("aps"));
                if (payload != null) {
                    SharedPreferences prefs = App.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
                    String merqurioId = prefs.getString("MerqurioId", "");
                    long pharmacyId = prefs.getLong("farmaciaId", -1);


                    // Dropped only when there is no Merqurio id and pharmacyId is exactly -1.
                    if (payload.merqurioId == null && payload.pharmacyId == -1) {
                        GcmBroadcastReceiver.completeWakefulIntent(intent);
                        return;
                    }

                    // A Merqurio match takes priority over a pharmacy match. An empty stored id
                    // never matches.
                    if (payload.merqurioId != null
                        && !merqurioId.isEmpty()
                        && payload.merqurioId.equalsIgnoreCase(merqurioId)) {
                        postMerqurioEvent(merqurioId);
                        showNotification(payload, true);
                    } else if (payload.pharmacyId == pharmacyId) {
                        postPharmacyEvent(pharmacyId);
                        showNotification(payload, false);
                    } else {
                        Log.d("GcmNotificationService", "Notifica proveniente da farmacia #" + payload.pharmacyId + " ma la farmacia selezionata è #" + pharmacyId);
                    }
                }
            }
        }

        // Always releases the wake lock taken by GcmBroadcastReceiver.
        GcmBroadcastReceiver.completeWakefulIntent(intent);
    }
}
