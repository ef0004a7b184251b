/*
 * When an active-ingredient row is tapped, opens Activity_FarmaciResults from the adapter's
 * fragment, passing the PRINCIPIO category, the ingredient's name and its ATC id.
 */
package it.mozart.egapp.fragments;

import android.view.View;

import it.mozart.egapp.Activity_FarmaciResults;
import it.mozart.egapp.data.PrincipioAttivo;
import it.mozart.egapp.util.Category;

class PrincipioClickListener implements View.OnClickListener {
  final FarmaciAdapter adapter;

  final PrincipioAttivo item;

  PrincipioClickListener(FarmaciAdapter farmaciAdapter, PrincipioAttivo principioAttivo) {
    adapter = farmaciAdapter;
    item = principioAttivo;
  }

  @Override
  public void onClick(View view) {
    adapter.fragment.startActivity(Activity_FarmaciResults.createIntent(Category.PRINCIPIO, item.getName(), item.getPattivoId()));
  }
}
