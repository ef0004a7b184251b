/*
 * Binds the legal-notes screen: inject stores the required web view in mWebView and attaches a
 * listener so button clicks call buttonClicked. reset clears only mWebView, because no field holds
 * the button.
 */
package it.mozart.egapp;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Activity_NoteLegali$$ViewInjector {
  public static void inject(Finder finder, final Activity_NoteLegali target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.note_legali_webview, "field 'mWebView'");
    target.mWebView = (WebView) view;
    view = finder.findRequiredView(source, R.id.note_legali_button, "method 'buttonClicked'");
    view.setOnClickListener(new Activity_NoteLegali$$ViewInjector$1(target));
  }

  public static void reset(Activity_NoteLegali target) {
    target.mWebView = null;
  }
}
