/*
 * Fills each field of a search-row ViewHolder from the row view in source, with one required
 * lookup per id. A row layout missing any of these seven ids makes binding fail with the name of
 * the absent field.
 */
package it.mozart.egapp;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Activity_AssistenteVirtualeSearch$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, Activity_AssistenteVirtualeSearch.ViewHolder target, Object source) {
    target.item = (Button) finder.findRequiredView(source, R.id.farmaci_search_row, "field 'item'");
    target.title = (TextView) finder.findRequiredView(source, R.id.farmaci_search_row_title, "field 'title'");
    target.conf = (TextView) finder.findRequiredView(source, R.id.farmaci_search_row_conf, "field 'conf'");
    target.confezioni = (TextView) finder.findRequiredView(source, R.id.farmaci_search_row_confezioni, "field 'confezioni'");
    target.ditta = (TextView) finder.findRequiredView(source, R.id.farmaci_search_row_ditta, "field 'ditta'");
    target.trattamenti = (TextView) finder.findRequiredView(source, R.id.farmaci_search_row_trattamenti, "field 'trattamenti'");
    target.image = (ImageView) finder.findRequiredView(source, R.id.farmaci_search_row_image, "field 'image'");
  }

  /**
   * Clears all seven references, so the holder no longer keeps the row's views reachable.
   */
  public static void reset(Activity_AssistenteVirtualeSearch.ViewHolder target) {
    target.item = null;
    target.title = null;
    target.conf = null;
    target.confezioni = null;
    target.ditta = null;
    target.trattamenti = null;
    target.image = null;
  }
}
