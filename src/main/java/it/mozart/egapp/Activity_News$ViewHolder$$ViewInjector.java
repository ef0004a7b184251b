/*
 * Fills a news row holder. inject finds the description text view, the time text view and the
 * share button inside the given row source and assigns them to the holder. reset sets all three
 * fields back to null, so the holder no longer points at the row's views.
 */
package it.mozart.egapp;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Activity_News$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, Activity_News.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.general_desc, "field 'desc'");
    target.desc = (TextView) view;
    view = finder.findRequiredView(source, R.id.general_time, "field 'time'");
    target.time = (TextView) view;
    view = finder.findRequiredView(source, R.id.general_share, "field 'share'");
    target.share = (ImageButton) view;
  }

  public static void reset(Activity_News.ViewHolder target) {
    target.desc = null;
    target.time = null;
    target.share = null;
  }
}
