package it.mozart.egapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.util.Scanner;

import it.eglab.egapp.R;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {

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
}
