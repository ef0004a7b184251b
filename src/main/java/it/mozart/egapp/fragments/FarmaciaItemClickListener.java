/*
 * Handles a tap on a pharmacy row of the search list: it first collapses the search action view
 * held by the adapter's fragment, then passes the row's pharmacy to onFarmaciaSelected.
 */
package it.mozart.egapp.fragments;

import android.support.v4.view.MenuItemCompat;
import android.view.View;

import it.mozart.egapp.data.Farmacia;

class FarmaciaItemClickListener implements View.OnClickListener {
    final FarmaciaSectionAdapter adapter;
    final Farmacia item;

    FarmaciaItemClickListener(FarmaciaSectionAdapter adapter, Farmacia item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        MenuItemCompat.collapseActionView(adapter.fragment.searchMenuItem);
        adapter.fragment.onFarmaciaSelected(item);
    }
}
