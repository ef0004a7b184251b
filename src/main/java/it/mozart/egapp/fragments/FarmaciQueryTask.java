/*
 * Runs one query: doInBackground performs the fragment's database search off the main thread, and
 * onPostExecute then refreshes the fragment's views for the same text.
 */
package it.mozart.egapp.fragments;

import android.os.AsyncTask;

class FarmaciQueryTask extends AsyncTask<Void, Void, Void> {
    final FarmaciQueryListener queryListener;
    final String query;

    FarmaciQueryTask(FarmaciQueryListener caller, String query) {
        queryListener = caller;
        this.query = query;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The first search waits briefly before querying
        if(queryListener.fragment.firstSearch) {
            try {
                // cancel(true) from the listener interrupts this sleep; returning here skips the
                // search and leaves firstSearch true, so the replacement task waits as well. A
                // cancelled task gets no onPostExecute.
                Thread.sleep(400);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        queryListener.fragment.firstSearch = false;
        queryListener.fragment.runSearch(query);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        queryListener.fragment.updateViews(query);
    }
}
