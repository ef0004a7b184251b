/*
 * Binds the disclaimer's WebView field and wires its button to buttonClicked, failing with a
 * message naming the field or method when either view is missing. DebouncingOnClickListener drops
 * repeated taps in quick succession. reset clears only the field; the listener stays attached to
 * the button.
 */
package it.mozart.egapp;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import it.eglab.egapp.R;

/**
 * View injector for Activity_Splash_Disclaimer.
 */
public class Activity_Splash_Disclaimer$$ViewInjector {
  public static void inject(Finder finder, final Activity_Splash_Disclaimer target, Object source) {
    target.mWebView = (WebView) finder.findRequiredView(source, R.id.splash_disclaimer_webview, "field 'mWebView'");
    View view = finder.findRequiredView(source, R.id.splash_disclaimer_button, "method 'buttonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View view) {
          target.buttonClicked();
        }
      });
  }

  public static void reset(Activity_Splash_Disclaimer target) {
    target.mWebView = null;
  }
}
