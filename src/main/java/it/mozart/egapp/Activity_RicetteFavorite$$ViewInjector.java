/*
 * Binds the favourites screen: inject assigns the required list view and the empty-state text view
 * to mList and mNoFavorite, which updateEmptyState later toggles. reset nulls both fields.
 */
package it.mozart.egapp;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Activity_RicetteFavorite$$ViewInjector {
  public static void inject(Finder finder, final Activity_RicetteFavorite target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ricette_favorite_list, "field 'mList'");
    target.mList = (ListView) view;
    view = finder.findRequiredView(source, R.id.ricette_favorite_no_favorite, "field 'mNoFavorite'");
    target.mNoFavorite = (TextView) view;
  }

  public static void reset(Activity_RicetteFavorite target) {
    target.mList = null;
    target.mNoFavorite = null;
  }
}
