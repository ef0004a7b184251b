package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.ImageButton;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.localdata.PreferitiRicetta;

/**
 * Toggles the question's favourite state in the local store and updates the star.
 */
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
        // The shared flag, not a fresh database read, decides whether this click adds or removes
        // the favourite.
        if (!favoriteState[0]) {
            PreferitiRicetta favorite = new PreferitiRicetta(item.getId());
            DatabaseManager.getInstance().getLocalDao().getPreferitiGarzantinaDomandaDao().insertOrReplace(favorite);

            new com.github.mrengineer13.snackbar.f(adapter.fragment.getActivity())
                    .a("Domanda aggiunta ai preferiti.").b("OK")
                    .a(com.github.mrengineer13.snackbar.i.CONFIRM).a();

            ImageButton image = (ImageButton) v;
            image.setColorFilter(adapter.fragment.getActivity().getResources()
                    .getColor(R.color.secondary_color));

            favoriteState[0] = true;
        } else {
            // Removes the favourite by question id.
            DatabaseManager.getInstance().getLocalDao().getPreferitiGarzantinaDomandaDao().deleteByKey(item.getId());

            new com.github.mrengineer13.snackbar.f(adapter.fragment.getActivity())
                    .a("Domanda rimossa dai preferiti.").b("OK")
                    .a(com.github.mrengineer13.snackbar.i.CONFIRM).a();

            ImageButton image = (ImageButton) v;
            image.clearColorFilter();

            // Keeps the shared flag in step, so the next click does the opposite action.
            favoriteState[0] = false;
        }
    }
}
