/*
 * Binds a row holder's button. inject casts the required row view to Button and stores it in
 * target.button, and reset sets that field back to null.
 */
package it.mozart.egapp;

import android.widget.Button;

import butterknife.ButterKnife;

import it.eglab.egapp.R;

public class Activity_FarmacieLocations$ViewHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, Activity_FarmacieLocations.ViewHolder target, Object source)
    {
        target.button = ((Button)finder.findRequiredView(source, R.id.farmacie_location_row, "field 'button'"));
    }

    public static void reset(Activity_FarmacieLocations.ViewHolder target)
    {
        target.button = null;
    }
}
