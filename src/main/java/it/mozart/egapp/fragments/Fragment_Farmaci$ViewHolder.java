package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;

import it.eglab.egapp.R;

/**
 * Holds the Button of one result row.
 */
class Fragment_Farmaci$ViewHolder {
    @InjectView(R.id.farmaci_search_section) Button item;

    public Fragment_Farmaci$ViewHolder(View view) {
        ButterKnife.inject(this, view);
    }
}
