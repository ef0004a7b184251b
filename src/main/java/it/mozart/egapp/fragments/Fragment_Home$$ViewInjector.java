/*
 * Sets Fragment_Home's view fields and click handlers from an inflated source, and clears them
 * again. inject must run on the inflated layout before the fragment touches any of the twelve
 * fields. reset sets those fields back to null once the views are no longer in use.
 */
package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import it.eglab.egapp.R;

/**
 * Binds Fragment_Home's sections, the parallax views and the three footer links.
 */
public class Fragment_Home$$ViewInjector {
  public static void inject(Finder finder, final Fragment_Home target, Object source) {
    // findRequiredView throws when the id is absent from the source; the last string names the
    // field in that error message.
    target.mMyFarmacia = (FrameLayout) finder.findRequiredView(source, R.id.home_mia_farmacia, "field 'mMyFarmacia'");
    target.mMyFarmaciaList = (LinearLayout) finder.findRequiredView(source, R.id.home_mia_farmacia_list, "field 'mMyFarmaciaList'");
    target.mTurni = (FrameLayout) finder.findRequiredView(source, R.id.home_turni_layout, "field 'mTurni'");
    target.mAssistenteList = (LinearLayout) finder.findRequiredView(source, R.id.home_assistente_virtuale_list, "field 'mAssistenteList'");
    target.mFarmaciList = (LinearLayout) finder.findRequiredView(source, R.id.home_farmaci_list, "field 'mFarmaciList'");
    target.mGarzantinaList = (LinearLayout) finder.findRequiredView(source, R.id.home_garzantina_list, "field 'mGarzantinaList'");
    target.mRicetteList = (LinearLayout) finder.findRequiredView(source, R.id.home_ricette_list, "field 'mRicetteList'");
    target.mParallaxLayout = (RelativeLayout) finder.findRequiredView(source, R.id.home_layout, "field 'mParallaxLayout'");
    target.mScrollView = (ScrollView) finder.findRequiredView(source, R.id.home_scrollview, "field 'mScrollView'");
    target.mToolbarBack = (FrameLayout) finder.findRequiredView(source, R.id.home_toolbar_background, "field 'mToolbarBack'");
    target.mTitle = (ImageView) finder.findRequiredView(source, R.id.home_title, "field 'mTitle'");
    target.mTitleContainer = (FrameLayout) finder.findRequiredView(source, R.id.home_title_container, "field 'mTitleContainer'");
    // One local variable holds each clicked view in turn, since only its listener needs to outlive
    // this method.
    View view = finder.findRequiredView(source, R.id.home_menu_note_legali, "method 'noteLegaliClicked'");
    // DebouncingOnClickListener ignores further clicks on any view bound this way until the main
    // thread runs the re-enable it posts, so a fast double tap calls noteLegaliClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.noteLegaliClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.home_menu_info, "method 'infoClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.infoClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.home_menu_help, "method 'helpClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.helpClicked();
      }
    });
  }

  /**
   * Clears only the fields; the three click listeners stay on their views and go with them.
   */
  public static void reset(Fragment_Home target) {
    target.mMyFarmacia = null;
    target.mMyFarmaciaList = null;
    target.mTurni = null;
    target.mAssistenteList = null;
    target.mFarmaciList = null;
    target.mGarzantinaList = null;
    target.mRicetteList = null;
    target.mParallaxLayout = null;
    target.mScrollView = null;
    target.mToolbarBack = null;
    target.mTitle = null;
    target.mTitleContainer = null;
  }
}
