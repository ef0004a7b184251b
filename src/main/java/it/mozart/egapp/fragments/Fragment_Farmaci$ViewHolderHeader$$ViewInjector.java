/*
 * Fills a ViewHolderHeader's title text view by looking its id up in source through the
 * ButterKnife finder, and reset sets it back to null.
 */
package it.mozart.egapp.fragments;

import android.widget.TextView;

import butterknife.ButterKnife;

import it.eglab.egapp.R;

public class Fragment_Farmaci$ViewHolderHeader$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Fragment_Farmaci.ViewHolderHeader target, Object source) {
    target.title = (TextView) finder.findRequiredView(source, R.id.farmaci_search_section_title, "field 'title'");
  }

  public static void reset(Fragment_Farmaci.ViewHolderHeader target) {
    target.title = null;
  }
}
