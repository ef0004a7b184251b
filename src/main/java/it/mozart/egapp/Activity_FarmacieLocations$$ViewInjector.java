/*
 * Binds the pharmacy-locations screen's views. inject stores the required list view in the
 * activity's mListView and makes a click on the my-locations view call myPositionClicked. reset
 * clears only the list field.
 */
package it.mozart.egapp;

import android.widget.ListView;

import butterknife.ButterKnife;

import butterknife.internal.DebouncingOnClickListener;
import android.view.View;

import it.eglab.egapp.R;

public class Activity_FarmacieLocations$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final Activity_FarmacieLocations activity, Object source)
    {
        activity.mListView = ((ListView)finder.findRequiredView(source, R.id.farmacie_listview, "field 'mListView'"));
        View localView = finder.findRequiredView(source, R.id.farmacie_my_locations, "method 'myPositionClicked'");
        // The debouncing listener ignores rapid repeat clicks, so myPositionClicked, which
        // finishes the activity, runs once.
        localView.setOnClickListener(new DebouncingOnClickListener()
        {
            public void doClick(View view)
            {
                activity.myPositionClicked();
            }
        });
    }

    public static void reset(Activity_FarmacieLocations activity)
    {
        activity.mListView = null;
    }
}
