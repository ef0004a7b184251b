package it.mozart.egapp.notifications.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Sets the dose alarms again after a reboot, which clears them. Disabled in the manifest until
 * AlarmBroadcastReceiver first schedules alarms.
 */
public class SampleBootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            AlarmBroadcastReceiver.getInstance().scheduleAlarms(context);
        }
    }
}
