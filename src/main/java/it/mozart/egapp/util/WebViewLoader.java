/*
 * Sets up a WebView with JavaScript on to show one page, and sends every link the user follows to
 * an outside app. When the main page fails, it retries from cache and then loads a bundled asset
 * page. Any other failing resource is replaced by an empty page, and the view gets a transparent
 * background and a software layer.
 */
package it.mozart.egapp.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.lang.reflect.Method;

public class WebViewLoader {

    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebView(final Activity activity, WebView webView, final String url, final String offlinePage) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // retry the main URL from cache first, then fall back to the bundled page
                if (failingUrl.equals(url)) {
                    // The cache mode itself records whether the cache retry has happened. It is
                    // never switched back, so after one retry every later failure of this URL goes
                    // straight to the asset page.
                    if (view.getSettings().getCacheMode() != WebSettings.LOAD_CACHE_ELSE_NETWORK) {
                        view.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        view.loadUrl(url);
                    } else {
                        view.loadUrl("file:///android_asset/" + offlinePage);
                    }
                } else {
                    // any other failing URL: load an empty page
                    view.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
                }
            }

            // Returning true after firing ACTION_VIEW stops the WebView from navigating, so a
            // followed link never replaces the page in this view. A link no installed app handles
            // does nothing.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try {
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) { }
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl(url);
        webView.setBackgroundColor(Color.TRANSPARENT);

        // software layer type, set via reflection (API >= 11)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            try {
                // If reflection fails, the error is only printed and the view keeps its default
                // layer type.
                Method method = View.class.getMethod("setLayerType", int.class, Paint.class);
                method.invoke(webView, View.LAYER_TYPE_SOFTWARE, new Paint());
            } catch (Exception ex) { ex.printStackTrace(); }
        }
    }

}
