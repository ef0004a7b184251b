/*
 * Binds the activity's list view and error text by id from source, and fails with the field name
 * when either view is missing. The casts require those ids to be a HeaderListView and a TextView.
 * reset drops both references.
 */
package it.mozart.egapp;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.applidium.headerlistview.HeaderListView;

import it.eglab.egapp.R;

public class Activity_AssistenteVirtualeSearch$$ViewInjector {
  public static void inject(Finder finder, Activity_AssistenteVirtualeSearch target, Object source) {
    target.mListView = (HeaderListView) finder.findRequiredView(source, R.id.assistente_virtuale_search_listview, "field 'mListView'");
    target.mNoFarmaci = (TextView) finder.findRequiredView(source, R.id.assistente_virtuale_search_error, "field 'mNoFarmaci'");
  }

  public static void reset(Activity_AssistenteVirtualeSearch target) {
    target.mListView = null;
    target.mNoFarmaci = null;
  }
}
