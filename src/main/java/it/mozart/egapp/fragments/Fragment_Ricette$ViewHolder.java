package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.TextView;

import it.eglab.egapp.R;

/**
 * Holds one recipe row of Fragment_Ricette's search list (RicetteAdapter names it by this name).
 */
class Fragment_Ricette$ViewHolder {
    TextView title;
    TextView subtitle;
    View layout;

    Fragment_Ricette$ViewHolder(View view) {
        title = (TextView) view.findViewById(R.id.ricette_search_list_item_title);
        subtitle = (TextView) view.findViewById(R.id.ricette_search_list_item_subtitle);
        layout = view.findViewById(R.id.ricette_search_list_item_layout);
    }
}
