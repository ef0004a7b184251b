/*
 * When a drug row is tapped, opens Activity_FarmaciResults from the adapter's fragment, passing
 * the FARMACO category, the drug's brand and its drug id.
 */
package it.mozart.egapp.fragments;

import android.view.View;

import it.mozart.egapp.Activity_FarmaciResults;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.util.Category;

class FarmacoClickListener implements View.OnClickListener {
  final FarmaciAdapter adapter;

  final Farmaco2 item;

  FarmacoClickListener(FarmaciAdapter farmaciAdapter, Farmaco2 farmaco) {
    adapter = farmaciAdapter;
    item = farmaco;
  }

  @Override
  public void onClick(View view) {
    adapter.fragment.startActivity(Activity_FarmaciResults.createIntent(Category.FARMACO, item.getActiveIngredient(), item.getCommercialName()));
  }
}
