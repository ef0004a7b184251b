/*
 * Binds the fragment's radio group, date label and count field from the inflated layout, and
 * routes taps on the label and on the field to dateClicked and numTrattamentiClicked. reset clears
 * the three fields.
 */
package it.mozart.egapp.fragments;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

// Generated code from Butter Knife. Do not modify!
public class Fragment_TrattamentoTermine$$ViewInjector {
  public static void inject(Finder finder, final it.mozart.egapp.fragments.Fragment_TrattamentoTermine target, Object source) {
    View view;
    // findRequiredView fails with the given description when an id is absent, so the layout must
    // contain all three ids.
    view = finder.findRequiredView(source, it.eglab.egapp.R.id.trattamento_termine, "field 'mRadioGroup'");
    target.mRadioGroup = (android.widget.RadioGroup) view;
    view = finder.findRequiredView(source, it.eglab.egapp.R.id.trattamento_termine_data_text, "field 'mData' and method 'dateClicked'");
    target.mData = (android.widget.TextView) view;
    // DebouncingOnClickListener drops a click that arrives before the previous one is handled, so
    // a quick double tap opens one picker.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.dateClicked(
            (android.widget.TextView) v
          );
        }
      }
    );
    view = finder.findRequiredView(source, it.eglab.egapp.R.id.trattamento_termine_num_trattamenti_text, "field 'mNumTrattamenti' and method 'numTrattamentiClicked'");
    target.mNumTrattamenti = (android.widget.EditText) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View v
        ) {
          target.numTrattamentiClicked();
        }
      }
    );
  }

  /**
   * After reset the fields are null, so no handler should touch this target until inject runs
   * again.
   */
  public static void reset(it.mozart.egapp.fragments.Fragment_TrattamentoTermine target) {
    target.mRadioGroup = null;
    target.mData = null;
    target.mNumTrattamenti = null;
  }
}
