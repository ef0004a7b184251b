/*
 * Fills a ViewHolder's item button by looking its id up in source through the ButterKnife finder,
 * and reset sets it back to null.
 */
package it.mozart.egapp.fragments;

import android.widget.Button;

import butterknife.ButterKnife;

import it.eglab.egapp.R;

public class Fragment_Farmaci$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final Fragment_Farmaci.ViewHolder target, Object source) {
    target.item = (Button) finder.findRequiredView(source, R.id.farmaci_search_section, "field 'item'");
  }

  public static void reset(Fragment_Farmaci.ViewHolder target) {
    target.item = null;
  }
}
