package it.mozart.egapp.fragments;

import android.view.View;

import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.util.DomandaActions;

/**
 * Opens the full question when the arrow is tapped.
 */
class QuestionClickListener implements View.OnClickListener {
    final SecondLevelAdapter adapter;
    final GarzantinaDomanda item;

    QuestionClickListener(SecondLevelAdapter adapter, GarzantinaDomanda item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        DomandaActions.openDomanda(item);
    }
}
