/*
 * Drives the search from the SearchView: each text change cancels the fragment's previous search
 * task and starts a FarmaciQueryTask for the new text, while submitting only hides the keyboard.
 */
package it.mozart.egapp.fragments;

import android.support.v7.widget.SearchView;

import it.mozart.egapp.util.UiUtils;

class FarmaciQueryListener implements SearchView.OnQueryTextListener {
    final Fragment_Farmaci fragment;

    FarmaciQueryListener(Fragment_Farmaci caller) {
        this.fragment = caller;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        UiUtils.hideKeyboard(this.fragment.getActivity());
        return true;
    }

    @Override
    public boolean onQueryTextChange(String query) {

        // Null before the first text change.
        if(fragment.searchTask != null) fragment.searchTask.cancel(true);
        fragment.searchTask = new FarmaciQueryTask(this, query);
        fragment.searchTask.execute();

        return true;
    }
}
