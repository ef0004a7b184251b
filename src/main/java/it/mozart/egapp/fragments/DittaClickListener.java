/*
 * When a company row is tapped, opens Activity_FarmaciResults from the adapter's fragment, passing
 * the DITTA category, the description first and the name second.
 */
package it.mozart.egapp.fragments;

import android.view.View;

import it.mozart.egapp.Activity_FarmaciResults;
import it.mozart.egapp.data.Ditta;
import it.mozart.egapp.util.Category;

class DittaClickListener implements View.OnClickListener {
  final FarmaciAdapter adapter;

  final Ditta item;

  DittaClickListener(FarmaciAdapter farmaciAdapter, Ditta ditta) {
    adapter = farmaciAdapter;
    item = ditta;
  }

  @Override
  public void onClick(View view) {
    adapter.fragment.startActivity(Activity_FarmaciResults.createIntent(Category.DITTA, item.getNome(), item.getDittaId()));
  }
}
