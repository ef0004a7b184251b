/*
 * Binds the section header holder's count and title views from the header view, and reset nulls
 * them; the ViewHolderHeader constructor triggers the binding, so a header layout missing either
 * id fails at construction.
 */
package it.mozart.egapp.fragments;

import android.widget.TextView;

import butterknife.ButterKnife;

import it.eglab.egapp.R;

public class Fragment_FarmaciResults$ViewHolderHeader$$ViewInjector {

    public Fragment_FarmaciResults$ViewHolderHeader$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, Fragment_FarmaciResults.ViewHolderHeader header, Object source) {
        header.numFarmaci = (TextView)finder.findRequiredView(source, R.id.farmaci_results_section_num_farmaci, "field \'numFarmaci\'");
        header.title = (TextView)finder.findRequiredView(source, R.id.farmaci_results_section_title, "field \'title\'");
    }

    public static void reset(Fragment_FarmaciResults.ViewHolderHeader header) {
        header.numFarmaci = null;
        header.title = null;
    }
}
