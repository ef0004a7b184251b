package it.mozart.egapp.fragments;

import android.view.View;

import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.util.DomandaActions;

/**
 * Opens one question from the search list through DomandaActions.
 */
class QuestionClickListener implements View.OnClickListener {
    final GarzantinaSearchAdapter adapter;
    final GarzantinaDomanda question;

    QuestionClickListener(GarzantinaSearchAdapter adapter,
            GarzantinaDomanda question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        DomandaActions.open(this.question);
    }
}
