/*
 * Binds and clears the list, background and no-results fields of a Fragment_Farmaci: inject looks
 * each view up by id in source through the ButterKnife finder and casts it, and reset sets all
 * three back to null.
 */
package it.mozart.egapp.fragments;

import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.applidium.headerlistview.HeaderListView;

import it.eglab.egapp.R;

public class Fragment_Farmaci$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final it.mozart.egapp.fragments.Fragment_Farmaci target, Object source) {
    // findRequiredView fails when the id is absent, and the string names the field in that error.
    target.mList = (HeaderListView) finder.findRequiredView(source, R.id.farmaci_list, "field 'mList'");
    target.mBackground = (FrameLayout) finder.findRequiredView(source, R.id.farmaci_background, "field 'mBackground'");
    target.noResults = (TextView) finder.findRequiredView(source, R.id.farmaci_list_error, "field 'noResults'");
  }

  public static void reset(it.mozart.egapp.fragments.Fragment_Farmaci target) {
    target.mList = null;
    target.mBackground = null;
    target.noResults = null;
  }
}
