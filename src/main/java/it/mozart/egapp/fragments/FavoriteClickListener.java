/*
 * Toggles a Garzantina question in the local favourites when its star button is tapped.
 * favoriteState is a one-element array created per row in SecondLevelAdapter.getView and shared
 * with this listener, so each tap flips the stored flag and the next tap takes the opposite
 * branch. Adding stores a PreferitiRicetta keyed by the question id with insertOrReplace, so a
 * repeated add overwrites the same row; removing deletes by that id. Either way a confirmation
 * snackbar is shown and the star's tint follows the new state.
 */
package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.ImageButton;

import com.github.mrengineer13.snackbar.SnackBar;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.localdata.PreferitiRicetta;

class FavoriteClickListener implements View.OnClickListener {
    final SecondLevelAdapter adapter;
    final boolean[] favoriteState;
    final GarzantinaDomanda item;

    FavoriteClickListener(SecondLevelAdapter adapter, boolean[] favoriteState,
                          GarzantinaDomanda item) {
        this.adapter = adapter;
        this.favoriteState = favoriteState;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        if (!favoriteState[0]) {
            PreferitiRicetta favorite = new PreferitiRicetta(item.getId());
            DatabaseManager.getInstance().getLocalDao().getPreferitiGarzantinaDomandaDao().insertOrReplace(favorite);

            new SnackBar.Builder(adapter.fragment.getActivity())
                    .withMessage("Domanda aggiunta ai preferiti.").withActionMessage("OK")
                    .withStyle(SnackBar.Style.CONFIRM).show();

            // The cast requires the clicked view to be an ImageButton.
            ImageButton image = (ImageButton) v;
            image.setColorFilter(adapter.fragment.getActivity().getResources()
                    .getColor(R.color.secondary_color));

            favoriteState[0] = true;
        } else {
            DatabaseManager.getInstance().getLocalDao().getPreferitiGarzantinaDomandaDao().deleteByKey(item.getId());

            new SnackBar.Builder(adapter.fragment.getActivity())
                    .withMessage("Domanda rimossa dai preferiti.").withActionMessage("OK")
                    .withStyle(SnackBar.Style.CONFIRM).show();

            ImageButton image = (ImageButton) v;
            image.clearColorFilter();

            favoriteState[0] = false;
        }
    }
}
