/*
 * Binds each of the fragment's @InjectView fields to its view in the inflated layout, and clears
 * them again. inject runs when ButterKnife.inject(this, rootView) is called in onCreateView, and
 * reset sets every field back to null. The lines here must match the fragment's annotated fields
 * one for one.
 */
package it.mozart.egapp.fragments;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Fragment_Mia_Farmacia_Cambia$$ViewInjector {
  public static void inject(Finder finder, final it.mozart.egapp.fragments.Fragment_Mia_Farmacia_Cambia target, Object source) {
    target.mList = (com.applidium.headerlistview.HeaderListView) finder.findRequiredView(source, R.id.mia_farmacia_search_list, "field 'mList'");
    target.mSlidePanel = (com.sothree.slidinguppanel.SlidingUpPanelLayout) finder.findRequiredView(source, R.id.mia_farmacia_sliding_layout, "field 'mSlidePanel'");
    target.mNoItems = (android.widget.TextView) finder.findRequiredView(source, R.id.mia_farmacia_search_no_item, "field 'mNoItems'");
    target.mMain = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.mia_farmacia_panel, "field 'mMain'");
    target.mTitle = (android.widget.TextView) finder.findRequiredView(source, R.id.mia_farmacia_panel_title, "field 'mTitle'");
    target.mAddress = (android.widget.TextView) finder.findRequiredView(source, R.id.mia_farmacia_panel_address, "field 'mAddress'");
    target.mTelefono = (android.widget.TextView) finder.findRequiredView(source, R.id.mia_farmacia_panel_telefono, "field 'mTelefono'");
    target.mEmail = (android.widget.TextView) finder.findRequiredView(source, R.id.mia_farmacia_panel_email, "field 'mEmail'");
    target.mBallEmailButton = (android.widget.ImageButton) finder.findRequiredView(source, R.id.mia_farmacia_panel_ball_email, "field 'mBallEmailButton'");
    target.mBallEmailText = (android.widget.TextView) finder.findRequiredView(source, R.id.mia_farmacia_panel_ball_email_text, "field 'mBallEmailText'");
    target.mBallTelefonoButton = (android.widget.ImageButton) finder.findRequiredView(source, R.id.mia_farmacia_panel_ball_telefono, "field 'mBallTelefonoButton'");
    target.mBallIndicazioniButton = (android.widget.ImageButton) finder.findRequiredView(source, R.id.mia_farmacia_panel_ball_indicazioni, "field 'mBallIndicazioniButton'");
    target.mBallIndicazioniText = (android.widget.TextView) finder.findRequiredView(source, R.id.mia_farmacia_panel_ball_indicazioni_text, "field 'mBallIndicazioniText'");
    target.mAdd = (android.widget.Button) finder.findRequiredView(source, R.id.mia_farmacia_panel_button, "field 'mAdd'");
    target.mNews = (android.widget.RelativeLayout) finder.findRequiredView(source, R.id.mia_farmacia_panel_news, "field 'mNews'");
    target.mNewsButton = (android.widget.Button) finder.findRequiredView(source, R.id.mia_farmacia_panel_news_button, "field 'mNewsButton'");
  }

  /**
   * Nulls every bound field, so the fragment keeps no references to views from a discarded layout;
   * any new field must be cleared here as well.
   */
  public static void reset(it.mozart.egapp.fragments.Fragment_Mia_Farmacia_Cambia target) {
    target.mList = null;
    target.mSlidePanel = null;
    target.mNoItems = null;
    target.mMain = null;
    target.mTitle = null;
    target.mAddress = null;
    target.mTelefono = null;
    target.mEmail = null;
    target.mBallEmailButton = null;
    target.mBallEmailText = null;
    target.mBallTelefonoButton = null;
    target.mBallIndicazioniButton = null;
    target.mBallIndicazioniText = null;
    target.mAdd = null;
    target.mNews = null;
    target.mNewsButton = null;
  }
}
