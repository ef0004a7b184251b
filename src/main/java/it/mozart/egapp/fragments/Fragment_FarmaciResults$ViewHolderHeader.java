package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import it.eglab.egapp.R;

/**
 * Holds the section header's count and title views.
 */
class Fragment_FarmaciResults$ViewHolderHeader {

    @InjectView(R.id.farmaci_results_section_num_farmaci)
    TextView numFarmaci;
    @InjectView(R.id.farmaci_results_section_title)
    TextView title;

    public Fragment_FarmaciResults$ViewHolderHeader(View view) {
        ButterKnife.inject(this, view);
    }
}
