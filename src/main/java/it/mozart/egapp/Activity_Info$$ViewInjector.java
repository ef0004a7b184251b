/*
 * Binds the info screen's web view to the activity's field and sends debounced info-button taps to
 * buttonClicked. reset clears only the web view field and leaves the listener attached.
 */
package it.mozart.egapp;

import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import it.eglab.egapp.R;

public class Activity_Info$$ViewInjector {
  public static void inject(Finder finder, final it.mozart.egapp.Activity_Info target, Object source) {
    target.mWebView = (WebView) finder.findRequiredView(source, R.id.info_webview, "field 'mWebView'");
    finder.findRequiredView(source, R.id.info_button, "method 'buttonClicked'")
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override public void doClick(
            android.view.View view
          ) {
            target.buttonClicked();
          }
        });
  }

  public static void reset(it.mozart.egapp.Activity_Info target) {
    target.mWebView = null;
  }
}
