/*
 * Fetches location choices for a text in the background through the activity's fetchLocations,
 * then shows them on the UI thread in a new LocationsAdapter. An optional 400 ms wait comes first,
 * controlled by the activity's delaySearch flag, which is cleared after each run.
 */
package it.mozart.egapp;

import android.os.AsyncTask;

import java.util.ArrayList;

class LocationsLoadTask extends AsyncTask<String, Void, ArrayList<LocationItem>> {

    final Activity_FarmacieLocations activity;

    LocationsLoadTask(Activity_FarmacieLocations activity) {
        super();
        this.activity = activity;
    }

    protected ArrayList<LocationItem> loadLocations(String... params) {
        // An interrupt during the wait returns null.
        if (activity.delaySearch) {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }
        activity.delaySearch = false;
        return activity.fetchLocations(params[0]);
    }

    protected void showLocations(ArrayList<LocationItem> result) {
        // A null result, such as one from an interrupted wait, leaves the current adapter and list
        // untouched.
        if (result != null) {
            activity.mListView.setAdapter(new LocationsAdapter(activity, result));
        }
    }

    @Override
    protected ArrayList<LocationItem> doInBackground(String... params) {
        return loadLocations(params);
    }

    @Override
    protected void onPostExecute(ArrayList<LocationItem> result) {
        showLocations(result);
    }

}
