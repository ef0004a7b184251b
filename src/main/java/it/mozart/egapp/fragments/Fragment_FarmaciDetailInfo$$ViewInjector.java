/*
 * Binds the six TextView fields of Fragment_FarmaciDetailInfo to views found by id in a given
 * source, and clears them again.
 */
package it.mozart.egapp.fragments;

import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import it.eglab.egapp.R;

public class Fragment_FarmaciDetailInfo$$ViewInjector {
  @SuppressWarnings("UnusedDeclaration")
  public static void inject(Finder finder, final Fragment_FarmaciDetailInfo target, Object source) {
    // Each view is looked up by its id and cast to TextView. All six ids must be present, and the
    // string names the field in the error raised when one is missing.
    target.mPAttivo = (TextView) finder.findRequiredView(source, R.id.farmaci_dettaglio_pattivo, "field 'mPAttivo'");
    target.mGruppo = (TextView) finder.findRequiredView(source, R.id.farmaci_dettaglio_gruppo, "field 'mGruppo'");
    target.mFormato = (TextView) finder.findRequiredView(source, R.id.farmaci_dettaglio_formato, "field 'mFormato'");
    target.mClasse = (TextView) finder.findRequiredView(source, R.id.farmaci_dettaglio_classe, "field 'mClasse'");
    target.mLattosio = (TextView) finder.findRequiredView(source, R.id.farmaci_dettaglio_allergia_lattosio, "field 'mLattosio'");
    target.mGlutine = (TextView) finder.findRequiredView(source, R.id.farmaci_dettaglio_allergia_glutine, "field 'mGlutine'");
  }

  @SuppressWarnings("UnusedDeclaration")
  public static void reset(Fragment_FarmaciDetailInfo target) {
    // Nulling all six fields drops the fragment's references to its views, so none of them may be
    // used after reset.
    target.mPAttivo = null;
    target.mGruppo = null;
    target.mFormato = null;
    target.mClasse = null;
    target.mLattosio = null;
    target.mGlutine = null;
  }
}
