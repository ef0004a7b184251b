/*
 * Shows an information and credits page in a web view. It loads a remote page; if that load fails,
 * it retries once from the cache and then falls back to a bundled asset. Link taps never navigate
 * inside the web view: a special scheme opens a dialog with the Play services open-source licence
 * text, and any other link is handed to an external app. The options menu is cleared, and the info
 * button closes the activity.
 */
package it.mozart.egapp;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.common.GooglePlayServicesUtil;
import java.lang.reflect.Method;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.balysv.materialmenu.MaterialMenuDrawable;

import it.eglab.egapp.R;

public class Activity_Info extends BaseActivity {

    @InjectView(R.id.info_webview) WebView mWebView;

    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    final void showLicenses() {
        AlertDialog.Builder licenses = new AlertDialog.Builder(this);
        // The dialog's message is whatever licence text Play services returns, and its title is
        // fixed Italian text.
        licenses.setTitle("Licenze open source").setMessage(GooglePlayServicesUtil.getOpenSourceSoftwareLicenseInfo(this)).create().show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clears anything already added to the menu. Returning true still reports the menu as
        // handled, so it is left empty.
        menu.clear();
        return true;
    }

    @OnClick(R.id.info_button)
    public void buttonClicked() {
        finish();
    }

    private void setupWebView(final Activity activity, WebView webView, final String url, final String fallback) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("mozart://licenze"))
                    showLicenses();
                else try {
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                    // no app on the device opens this kind of link
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Retry from cache first, then fall back to the bundled asset
                if (failingUrl.equals(url)) {
                    if (view.getSettings().getCacheMode() != WebSettings.LOAD_CACHE_ONLY) {
                        view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
                        view.loadUrl(url);
                    } else
                        view.loadUrl("file:///android_asset/" + fallback);
                } else
                    view.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
            }
        });

        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        // Transparency plus the software layer, set through reflection, let the layout
        // background show through the WebView.
        webView.setBackgroundColor(Color.TRANSPARENT);
        
        // setLayerType exists only from API 11, hence the version guard. Any reflection failure is
        // only printed, and the view keeps its default layer.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                Method setLayerType = View.class.getMethod("setLayerType", int.class, Paint.class);
                setLayerType.invoke(webView, View.LAYER_TYPE_SOFTWARE, new Paint());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_info);
        ButterKnife.inject(this);
        
        // The second argument is a path under the app's assets, used once both the network and the
        // cache have failed.
        setupWebView(this, mWebView, "https://www.pharmacyapp.example/html/m_info_credits_android.html", "html/m_info_credits.html");
    }
}
