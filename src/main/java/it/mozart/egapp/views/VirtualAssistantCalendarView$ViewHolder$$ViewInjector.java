/*
 * Binds the four TextViews of a calendar ViewHolder by resource id and clears them again.
 * ButterKnife.inject, called in the ViewHolder constructor, reaches inject through this generated
 * class name, and reset nulls every reference.
 */
package it.mozart.egapp.views;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class VirtualAssistantCalendarView$ViewHolder$$ViewInjector {
  public static void inject(Finder finder, VirtualAssistantCalendarView.ViewHolder target, Object source) {
    // findRequiredView fails when the id is absent from source, and the quoted field name goes
    // into that error message.
    target.title = (TextView) finder.findRequiredView(source, R.id.assistente_virtuale_trattamento_title, "field 'title'");
    target.conf = (TextView) finder.findRequiredView(source, R.id.assistente_virtuale_trattamento_conf, "field 'conf'");
    target.desc = (TextView) finder.findRequiredView(source, R.id.assistente_virtuale_trattamento_desc, "field 'desc'");
    target.time = (TextView) finder.findRequiredView(source, R.id.assistente_virtuale_trattamento_time, "field 'time'");
  }

  public static void reset(VirtualAssistantCalendarView.ViewHolder target) {
    target.title = null;
    target.conf = null;
    target.desc = null;
    target.time = null;
  }
}
