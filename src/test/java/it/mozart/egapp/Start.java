package it.mozart.egapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

import example.drugstore.api.ApiServer;
import it.eglab.egapp.R;
import it.mozart.egapp.api.ApiClient;

/**
 * The start command (README): mvn -q test -Dtest=Start. With the replacement API server running,
 * it starts the manifest's launcher activity under Robolectric and goes the user's first way:
 * splash, disclaimer, help, main screen, tapping what a user taps. Each screen reached is saved
 * as target/start/N-name.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        ApiServer server = ApiServer.start(new File("stubs/server/data"));
        try {
            Intent launcher = App.getContext().getPackageManager().getLaunchIntentForPackage(App.getContext().getPackageName());
            Activity splash = open(launcher, "1-splash");
            Activity disclaimer = open(next(splash), "2-disclaimer");
            disclaimer.findViewById(R.id.splash_disclaimer_button).performClick();
            Activity help = open(next(disclaimer), "3-help");
            help.findViewById(R.id.help_button).performClick();
            Activity main = open(next(help), null);
            // the sync that the splash queued runs on the job queue's threads
            for (int i = 0; i < 100 && ApiClient.getInstance().getLastUpdate() == ApiClient.defaultLastUpdate; i++)
                idle(200);
            idle(500);
            shot(main, "4-main");
        } finally {
            server.stop();
        }
    }

    private static void idle(long millis) throws InterruptedException {
        Thread.sleep(millis);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the given one starts next, waiting for it as long as a user would (the splash's timer). */
    private static Intent next(Activity screen) throws InterruptedException {
        for (int i = 0; i < 50; i++) {
            Intent intent = shadowOf(screen).getNextStartedActivity();
            if (intent != null)
                return intent;
            idle(100);
        }
        throw new AssertionError(screen.getClass().getSimpleName() + " opened no screen");
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent, String name) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        if (name != null)
            shot(activity, name);
        return activity;
    }

    private static void shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        new File("target/start").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/start/" + name + ".png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
