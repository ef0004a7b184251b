/*
 * Opens the question of a grouped search-result row through DomandaActions.open when its arrow is
 * tapped; onClick uses only the question, not the stored adapter.
 */
package it.mozart.egapp.fragments;

import android.view.View;

import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.util.DomandaActions;

class SearchResultClickListener implements View.OnClickListener {
    final SearchResultsAdapter adapter;
    final GarzantinaDomanda result;

    SearchResultClickListener(SearchResultsAdapter adapter,
            GarzantinaDomanda result) {
        this.adapter = adapter;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        DomandaActions.open(this.result);
    }
}
