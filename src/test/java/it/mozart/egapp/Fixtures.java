package it.mozart.egapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Field;

import org.joda.time.DateTime;
import org.robolectric.shadows.ShadowDialog;

import it.mozart.egapp.api.SyncCallback;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.jobs.SyncJob;

/** What the test classes share: fresh databases, the sync, and a user's taps on the screens. */
public final class Fixtures {

    private Fixtures() {}

    /**
     * Each test has a fresh app and data folder: the database manager's singleton must not outlive
     * it, nor the bus with the subscribers of an earlier test's screens.
     */
    public static void freshDatabases() throws Exception {
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
    }

    /** Like the splash's callback, it only listens. */
    public static final SyncCallback QUIET = new SyncCallback() {
        public void onStart() {}
        public void onSuccess() {}
        public void onError(Throwable t) {}
        public void onFinish() {}
    };

    /** The launch sync, run at once: the data database gets what the server holds. */
    public static void sync() throws Exception {
        new SyncJob(QUIET).onRun();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the given type in a view tree, or null. */
    public static <T> T byClass(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T t = byClass(((ViewGroup) v).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    public static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    public static String text(Activity a, int id) {
        return text(a.findViewById(id));
    }

    /** The positive button of the dialog shown last. */
    public static void confirm() {
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        idle();
    }

    /** Sets the date picker shown last to the date and accepts it. */
    public static void pickDate(DateTime date) {
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(date.getYear(), date.getMonthOfYear() - 1, date.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }
}
