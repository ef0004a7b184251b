package it.mozart.egapp.notifications.receivers;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import it.mozart.egapp.notifications.services.GcmNotificationService;

/**
 * Receives GCM broadcasts and hands them to GcmNotificationService while holding a wake lock.
 */
public class GcmBroadcastReceiver extends WakefulBroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Explicitly specify that GcmNotificationService will handle the intent.
        ComponentName comp = new ComponentName(context.getPackageName(),
                GcmNotificationService.class.getName());
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setComponent(comp)));
        // Marks the broadcast as handled for the ordered-broadcast sender.
        setResultCode(Activity.RESULT_OK);
    }
}
