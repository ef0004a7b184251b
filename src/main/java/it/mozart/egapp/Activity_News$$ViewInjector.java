/*
 * Binds the news screen's list: inject finds the required news_list view through the Finder and
 * stores it in mList, and reset clears that field.
 */
package it.mozart.egapp;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Activity_News$$ViewInjector {
  public static void inject(Finder finder, final Activity_News target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_list, "field 'mList'");
    target.mList = (ListView) view;
  }

  public static void reset(Activity_News target) {
    target.mList = null;
  }
}
