package it.mozart.egapp.fragments;

import android.os.AsyncTask;

class Fragment_Farmaci$1$1 extends AsyncTask<Void, Void, Void> {
    final Fragment_Farmaci$1 listener;
    final String query;

    Fragment_Farmaci$1$1(Fragment_Farmaci$1 caller, String query) {
        listener = caller;
        this.query = query;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The first search waits briefly before querying
        if(listener.fragment.firstSearch) {
            try {
                Thread.sleep(400);
            }
            catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }

        // Cleared before the search, so later tasks query at once.
        listener.fragment.firstSearch = false;
        listener.fragment.runSearch(query);
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        // Called only if the task was not cancelled, so a newer query's results are never
        // overwritten by an older one.
        listener.fragment.updateViews(query);
    }
}
