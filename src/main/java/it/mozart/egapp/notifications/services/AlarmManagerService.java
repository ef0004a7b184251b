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
import android.util.Log;
import android.support.v4.app.NotificationCompat;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_Main;
import it.mozart.egapp.App;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.localdata.Trattamento;
import it.mozart.egapp.notifications.receivers.AlarmBroadcastReceiver;

/**
 * Handles alarms: either rebuilds the schedule or shows the dose notification.
 */
public class AlarmManagerService extends IntentService {

    public AlarmManagerService() {
        super("AlarmManagerService");
    }

    /**
     * Every notification takes a new id from the persisted counter, so earlier ones are not
     * replaced. The same id is also the PendingIntent request code.
     */
    private void showNotification(String title, String message, String subMessage) {
        SharedPreferences settings = App.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        int id = settings.getInt("NOTIFICATION_ID", 0);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        String subtitle = (subMessage == null) ? "" : " - " + subMessage;
        PendingIntent resultPendingIntent = PendingIntent.getActivity(this, id,
                new Intent(Activity_Main.intentForAlarm()), PendingIntent.FLAG_ONE_SHOT);

        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                        .setSmallIcon(R.drawable.appicon)
                        .setContentTitle(title)
                        .setContentText(message + subtitle)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setCategory(NotificationCompat.CATEGORY_ALARM)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setAutoCancel(true);

        // Get a custom notification sound
        Uri uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        // Falls back from the alarm sound to the ringtone, then to the notification sound.
        if (uri == null) {
            uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE);
            if (uri == null) {
                uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            }
        }
        mBuilder.setSound(uri);

        mBuilder.setContentIntent(resultPendingIntent);

        notificationManager.notify(id, mBuilder.build());

        SharedPreferences.Editor editor = settings.edit();
        editor.putInt("NOTIFICATION_ID", id + 1);
        editor.apply();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();

        // Every branch calls completeWakefulIntent, otherwise the wake lock would stay held.
        if (bundle.getBoolean("resetAlarm", false)) {
            AlarmBroadcastReceiver.getInstance().scheduleAlarms(getApplicationContext());
            AlarmBroadcastReceiver.completeWakefulIntent(intent);
        } else {
            String farmacoId = bundle.getString("farmacoId");
            long trattamentoId = bundle.getLong("trattamentoId");
            Trattamento trattamento;
            Farmaco2 farmaco;


            try {
                farmaco = DatabaseManager.getInstance()
                        .getDaoSession()
                        .getFarmacoDao()
                        .queryBuilder()
                        .where(FarmacoDao.Properties.farmacoId.eq(farmacoId))
                        .unique();

                trattamento = DatabaseManager.getInstance()
                        .getLocalDao()
                        .getTrattamentoDao()
                        .load(trattamentoId);

                // Ora scriviamo la notification
                showNotification(farmaco.getActiveIngredient(), farmaco.getManufacturer(), trattamento.getDescrizione());

                AlarmBroadcastReceiver.completeWakefulIntent(intent);
            } catch (Exception e) {
                Log.e("AlarmManagerService", "Dose reminder not shown", e);
                AlarmBroadcastReceiver.completeWakefulIntent(intent);
            }
        }
    }
}
