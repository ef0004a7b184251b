package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.BaseAdapter;

import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.util.DomandaActions;

/**
 * Opens the full question through DomandaActions when the arrow of a search or category row is
 * tapped.
 */
class QuestionClickListener implements View.OnClickListener {
    final BaseAdapter adapter;
    final GarzantinaDomanda question;

    QuestionClickListener(BaseAdapter adapter,
            GarzantinaDomanda question) {
        this.adapter = adapter;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        DomandaActions.open(this.question);
    }
}
