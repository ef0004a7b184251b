/*
 * Binds Fragment_Menu's views through a ButterKnife Finder. It looks up each required view in
 * source and stores the home button and the shadow image in the target's fields. Each of the six
 * menu buttons gets a DebouncingOnClickListener that casts the clicked view to RadioButton and
 * calls menuButtonClicked. Each findRequiredView call gets a description naming the field or
 * method the view is needed for. reset clears the two fields so the fragment no longer refers to
 * destroyed views, but the listeners stay attached to the views.
 */
package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import it.eglab.egapp.R;

public class Fragment_Menu$$ViewInjector {
  public static void inject(final Finder finder, final it.mozart.egapp.fragments.Fragment_Menu target, Object source) {
    View view;
    // The home button is the only button that is both stored in a field and wired to the click
    // handler.
    view = finder.findRequiredView(source, R.id.menu_button_home, "field 'mHome' and method 'menuButtonClicked'");
    target.mHome = (RadioButton) view;
    // Every listener hands the clicked view itself to the handler, which tells the buttons apart
    // by their tags.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.menuButtonClicked((RadioButton) clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_shadow, "field 'mShadow'");
    target.mShadow = (ImageView) view;
    // The remaining buttons are only wired, not stored, so the fragment can reach them only
    // through the view hierarchy.
    view = finder.findRequiredView(source, R.id.menu_button_farmaci, "method 'menuButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.menuButtonClicked((RadioButton) clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_button_farmacie, "method 'menuButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.menuButtonClicked((RadioButton) clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_button_garzantina, "method 'menuButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.menuButtonClicked((RadioButton) clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_button_ricette, "method 'menuButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.menuButtonClicked((RadioButton) clickedView);
        }
      });
    view = finder.findRequiredView(source, R.id.menu_button_terapie, "method 'menuButtonClicked'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View clickedView
        ) {
          target.menuButtonClicked((RadioButton) clickedView);
        }
      });
  }

  /**
   * Only the two injected fields are cleared; Fragment_Menu's static rootView and selectedButton
   * are left as they are.
   */
  public static void reset(it.mozart.egapp.fragments.Fragment_Menu target) {
    target.mHome = null;
    target.mShadow = null;
  }
}
