package it.mozart.egapp.notifications.receivers;

import net.danlew.android.joda.JodaTimeAndroid;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.support.v4.content.WakefulBroadcastReceiver;
import android.util.Log;

import org.joda.time.DateTime;

import it.mozart.egapp.App;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.localdata.Trattamento;
import it.mozart.egapp.localdata.TrattamentoDao;
import it.mozart.egapp.notifications.services.AlarmManagerService;

import java.util.List;
import java.util.Locale;

/**
 * Sets one wakeup alarm per dose of each active, notifying treatment, plus a daily reschedule
 * alarm, and forwards each alarm to AlarmManagerService.
 */
public class AlarmBroadcastReceiver extends WakefulBroadcastReceiver {
    private static AlarmBroadcastReceiver instance;
    private AlarmManager alarmManager;

    public static AlarmBroadcastReceiver getInstance() {
        if (instance == null) {
            instance = new AlarmBroadcastReceiver();
        }
        return instance;
    }

    /**
     * Active treatments with notifications enabled whose date range overlaps the window from now
     * to one day ahead.
     */
    private List<Trattamento> queryActiveTreatments() {
        return DatabaseManager.getInstance()
                .getLocalDao()
                .getTrattamentoDao()
                .queryBuilder()
                .where(TrattamentoDao.Properties.ToDate.ge(new DateTime().toLocalDate().toDate()), TrattamentoDao.Properties.FromDate.le(new DateTime().plusDays(1).toLocalDate().toDate()), TrattamentoDao.Properties.Notifica.eq(true))
                .list();
    }

    /**
     * Cancels first so that alarms from the previous run are replaced, not duplicated. Request
     * codes run 0..n-1 for doses and n for the reschedule alarm, and n is saved as "numAlarms" so
     * that cancelAlarms can reach all of them.
     */
    public void scheduleAlarms(Context context) {
        this.cancelAlarms(context);

        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        JodaTimeAndroid.init(context);
        int alarmId = 0;
        for (Trattamento trattamento : this.queryActiveTreatments()) {
            List<DateTime> dosesTime = trattamento.computeDoses(new DateTime(), false, false);
            for (DateTime dt : dosesTime) {
                Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
                intent.putExtra("farmacoId", trattamento.getFarmacoId());
                intent.putExtra("trattamentoId", trattamento.getId());

                // Each dose needs its own request code; with a shared code FLAG_UPDATE_CURRENT
                // would overwrite the earlier PendingIntent.
                PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
                alarmManager.set(AlarmManager.RTC_WAKEUP, dt.getMillis(), pendingIntent);
                Log.d("AlarmBroadcastReceiver", "Timer: " + dt.toString("dd/MM/yyyy HH:mm", Locale.ITALIAN));
                alarmId++;
            }
        }

        // Set a last alarm to reschedule the alarm list
        Intent rescheduleIntent = new Intent(context, AlarmBroadcastReceiver.class);
        rescheduleIntent.putExtra("resetAlarm", true);
        // Takes the next free request code, alarmId, so it does not clash with any dose alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, alarmId, rescheduleIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        DateTime tomorrowTime = new DateTime().plusDays(1).withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(1);
        alarmManager.set(AlarmManager.RTC_WAKEUP, tomorrowTime.getMillis(), pendingIntent);

        // Enable SampleBootReceiver
        ComponentName receiver = new ComponentName(context, SampleBootReceiver.class);
        PackageManager pm = context.getPackageManager();
        // Lets the boot receiver run so that alarms can be set again after a reboot.
        pm.setComponentEnabledSetting(receiver, PackageManager.COMPONENT_ENABLED_STATE_ENABLED, 1);

        SharedPreferences prefs = context.getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("numAlarms", alarmId);
        editor.apply();
    }

    /**
     * Cancels request codes 0 through "numAlarms" inclusive, which also covers the reschedule
     * alarm. Cancelling works because PendingIntent matching ignores extras, so an intent without
     * extras matches the stored ones.
     */
    public void cancelAlarms(Context context) {
        if (alarmManager == null) {
            alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        }
        SharedPreferences prefs = App.getContext().getSharedPreferences("Preferences", Context.MODE_PRIVATE);
        int alarmsCount = prefs.getInt("numAlarms", 0);

        // Uses <= because "numAlarms" holds the reschedule alarm's code, one past the last dose
        // alarm.
        for (int i = 0; i <= alarmsCount; i++) {
            Intent intent = new Intent(context, AlarmBroadcastReceiver.class);
            PendingIntent alarmIntent = PendingIntent.getBroadcast(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            try {
                alarmManager.cancel(alarmIntent);
            } catch (Exception e) {
                Log.e("AlarmBroadcastReceiver", "Alarm was not canceled. " + e.toString());
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Start the service, keeping the device awake while it is launching.
        startWakefulService(context, (intent.setClass(context, AlarmManagerService.class)));
    }
}
