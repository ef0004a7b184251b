package it.mozart.egapp.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import it.eglab.egapp.R;

/**
 * Holds the title TextView of a section header.
 */
class Fragment_Farmaci$ViewHolderHeader {
    @InjectView(R.id.farmaci_search_section_title) TextView title;

    public Fragment_Farmaci$ViewHolderHeader(View view) {
        ButterKnife.inject(this, view);
    }
}
