/*
 * Toggles a grouped search-result question in and out of the local favourites table when its star
 * is tapped. SearchResultsAdapter.getRowView creates the one-element flag array for each row,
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

class SearchResultFavoriteListener implements View.OnClickListener {
    final SearchResultsAdapter adapter;
    /**
     * Length-one array shared with the adapter's binding; only index 0 is read or written.
     */
    final boolean[] favoriteFlags;
    final GarzantinaDomanda result;

    SearchResultFavoriteListener(SearchResultsAdapter adapter,
            boolean[] favoriteFlags, GarzantinaDomanda result) {
        this.adapter = adapter;
        this.favoriteFlags = favoriteFlags;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        if (!favoriteFlags[0]) {
            // Stored under the question id, the key that getRowView's load and the deleteByKey
            // below both use.
            PreferitiRicetta mark = new PreferitiRicetta(result.getId());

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
                    .deleteByKey(result.getId());

            new SnackBar.Builder(adapter.fragment.getActivity())
                    .withMessage("Domanda rimossa dai preferiti.").withActionMessage("OK")
                    .withStyle(SnackBar.Style.CONFIRM).show();
            ((ImageButton) v).clearColorFilter();
            this.favoriteFlags[0] = false;

        }

    }
}
