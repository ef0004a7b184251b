/*
 * Toggles a search-result question in and out of the local favourites table when its star button
 * is tapped. GarzantinaSearchAdapter.getView creates the one-element flag array for each row,
 * seeds it from that table and shares it with this listener. Each tap updates the stored mark, the
 * star tint and the flag together, so the next tap takes the other branch.
 */
package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.ImageButton;

import com.github.mrengineer13.snackbar.SnackBar;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.localdata.PreferitiRicetta;

class FavoriteToggleListener implements View.OnClickListener {
    final GarzantinaSearchAdapter adapter;
    /**
     * Length-one array so the listener can update the state that the adapter seeded; only index 0
     * is read or written.
     */
    final boolean[] favoriteFlags;
    final GarzantinaDomanda question;

    FavoriteToggleListener(GarzantinaSearchAdapter adapter,
            boolean[] favoriteFlags, GarzantinaDomanda question) {
        this.adapter = adapter;
        this.favoriteFlags = favoriteFlags;
        this.question = question;
    }

    @Override
    public void onClick(View v) {
        if (!favoriteFlags[0]) {
            // The mark is stored under the question id, the same key that getView's load and the
            // deleteByKey below use.
            PreferitiRicetta mark = new PreferitiRicetta(question.getId());

            DatabaseManager.getInstance().getLocalDao().getPreferitiGarzantinaDomandaDao()
                    .insertOrReplace(mark);

            new SnackBar.Builder(adapter.fragment.getActivity())
                    .withMessage("Domanda aggiunta ai preferiti.").withActionMessage("OK")
                    .withStyle(SnackBar.Style.CONFIRM).show();

            ((ImageButton) v).setColorFilter(adapter.fragment.getActivity()
                    .getResources().getColor(R.color.secondary_color));

            this.favoriteFlags[0] = true;

        } else {
            DatabaseManager.getInstance().getLocalDao().getPreferitiGarzantinaDomandaDao()
                    .deleteByKey(question.getId());

            new SnackBar.Builder(adapter.fragment.getActivity())
                    .withMessage("Domanda rimossa dai preferiti.").withActionMessage("OK")
                    .withStyle(SnackBar.Style.CONFIRM).show();
            ((ImageButton) v).clearColorFilter();
            this.favoriteFlags[0] = false;

        }

    }
}
