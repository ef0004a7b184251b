/*
 * Binds the fragment's three view fields from a layout source and clears them again.
 */
package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Fragment_AssistenteVirtuale$$ViewInjector {
  public static void inject(Finder finder, final it.mozart.egapp.fragments.Fragment_AssistenteVirtuale target, Object source) {
    View view;

    // findRequiredView fails with the given field description when an id is missing, so every
    // bound field is non-null after inject.
    view = finder.findRequiredView(source, R.id.assistente_virtuale_viewpager, "field 'mViewPager'");
    target.mViewPager = (it.mozart.egapp.views.AssistenteVirtualeViewPager) view;

    view = finder.findRequiredView(source, R.id.assistente_virtuale_radiogroup, "field 'mRadioGroup'");
    target.mRadioGroup = (RadioGroup) view;

    view = finder.findRequiredView(source, R.id.assistente_virtuale_selected, "field 'mSelected'");
    target.mSelected = view;
  }

  /**
   * Sets each bound field back to null, undoing inject.
   */
  public static void reset(it.mozart.egapp.fragments.Fragment_AssistenteVirtuale target) {
    target.mViewPager = null;
    target.mRadioGroup = null;
    target.mSelected = null;
  }
}
