/*
 * Binds the frequency spinner and the times container of Fragment_TrattamentoFrequenza through a
 * ButterKnife Finder. Both views are required. reset sets both fields to null so the fragment no
 * longer refers to destroyed views.
 */
package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Fragment_TrattamentoFrequenza$$ViewInjector {
  public static void inject(final Finder finder, final it.mozart.egapp.fragments.Fragment_TrattamentoFrequenza target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.trattamento_frequenza, "field 'mFrequenza'");
    target.mFrequenza = (Spinner) view;
    view = finder.findRequiredView(source, R.id.trattamento_frequenza_orari, "field 'mOrari'");
    target.mOrari = (LinearLayout) view;
  }

  public static void reset(it.mozart.egapp.fragments.Fragment_TrattamentoFrequenza target) {
    target.mFrequenza = null;
    target.mOrari = null;
  }
}
