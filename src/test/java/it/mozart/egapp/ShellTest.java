package it.mozart.egapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.Date;
import java.util.Scanner;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmacia;
import it.mozart.egapp.data.Notifica;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

    DaoSession data;

    @Before
    public void freshDatabases() throws Exception {
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        data = DatabaseManager.getInstance().getDaoSession();
    }

    /** A pharmacy (name in its province field, as the sync stores it) with its notifications. */
    void pharmacy(long id, String name, String... news) {
        Farmacia farmacia = new Farmacia();
        farmacia.setId(id);
        farmacia.setProvince(name);
        data.getFarmaciaDao().c(farmacia);
        for (int i = 0; i < news.length; i++)
            data.getNotificaDao().c(new Notifica(null, id, null, news[i], new Date(1000000000000L + i * 60000L)));
    }

    /** A tap, then the queued work it leaves (the debounced buttons enable themselves again). */
    static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String asset(String path) throws Exception {
        try (InputStream in = App.getContext().getAssets().open(path)) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    /** The remote page fails twice (network, then cache): the bundled page takes its place. */
    static void failTwice(WebView web, String page) {
        ShadowWebView shadow = shadowOf(web);
        WebViewClient client = shadow.getWebViewClient();
        String url = shadow.getLastLoadedUrl();
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals(url, shadow.getLastLoadedUrl());
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "offline", url);
        assertEquals("file:///android_asset/" + page, shadow.getLastLoadedUrl());
    }

    @Test
    public void infoShowsCreditsWithTheLicencesLink() throws Exception {
        Activity_Info info = Robolectric.buildActivity(Activity_Info.class).setup().get();
        WebView web = info.mWebView;
        failTwice(web, "html/m_info_credits.html");
        assertTrue(asset("html/m_info_credits.html").contains("href=\"mozart://licenze\""));

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "mozart://licenze");
        assertEquals("Licenze open source", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        click(info.findViewById(R.id.info_button));
        assertTrue(info.isFinishing());
    }

    @Test
    public void legalNotesShowTheConditions() throws Exception {
        Activity_NoteLegali notes = Robolectric.buildActivity(Activity_NoteLegali.class).setup().get();
        failTwice(notes.mWebView, "html/m_condizioni.html");
        assertTrue(asset("html/m_condizioni.html").contains("Note legali"));
        click(notes.findViewById(R.id.note_legali_button));
        assertTrue(notes.isFinishing());
    }

    @Test
    public void newsListsThePharmacysNotificationsNewestFirst() {
        pharmacy(7, "Farmacia Centrale", "Orari estivi", "Giornata della prevenzione");
        pharmacy(8, "Farmacia Nord", "Altra farmacia");
        Intent intent = Activity_News.createIntentForFarmacia(7);
        Activity_News news = Robolectric.buildActivity(Activity_News.class, intent).setup().get();

        assertEquals("Farmacia Centrale", news.getToolbarTitle());
        ListView list = news.mList;
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Giornata della prevenzione", ((TextView) row.findViewById(R.id.general_desc)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.general_time)).getText().toString().matches("%    \\d\\d/09/2001 \\d\\d:\\d\\d"));
        row.findViewById(R.id.general_share).performClick();
        Intent share = shadowOf(news).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Giornata della prevenzione", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
