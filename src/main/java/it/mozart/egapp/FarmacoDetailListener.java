/*
 * Opens Activity_FarmacoDetail for the Farmaco2 captured at construction, keyed by its commercial
 * name, and starts it from the adapter's activity.
 */
package it.mozart.egapp;

import android.view.View;

import it.mozart.egapp.data.Farmaco2;

class FarmacoDetailListener implements View.OnClickListener {

    final Farmaco2 item;
    final FarmaciSearchAdapter adapter;

    FarmacoDetailListener(FarmaciSearchAdapter adapter, Farmaco2 farmaco) {
      this.adapter= adapter;
      item = farmaco;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.startActivity(Activity_FarmacoDetail.createIntent(item.getCommercialName()));
    }
}
