/*
 * Binds the two view fields of Fragment_FarmaciDetailConfezioni to views found by id in a given
 * source, and clears them again.
 */
package it.mozart.egapp.fragments;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Fragment_FarmaciDetailConfezioni$$ViewInjector {
  @SuppressWarnings("UnusedDeclaration")
  public static void inject(Finder finder, final Fragment_FarmaciDetailConfezioni target, Object source) {
    // Both ids must be present in the source; the string names the field in the error raised when
    // one is missing.
    target.mList = (LinearLayout) finder.findRequiredView(source, R.id.farmaci_dettaglio_confezione_listview, "field 'mList'");
    target.mNoConfezioni = (RelativeLayout) finder.findRequiredView(source, R.id.farmaci_dettaglio_confezione_no_confezioni, "field 'mNoConfezioni'");
  }

  @SuppressWarnings("UnusedDeclaration")
  public static void reset(Fragment_FarmaciDetailConfezioni target) {
    // Drops the fragment's references to both views; mList and mNoConfezioni must not be used
    // after reset.
    target.mList = null;
    target.mNoConfezioni = null;
  }
}
