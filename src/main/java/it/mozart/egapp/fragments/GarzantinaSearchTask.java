/*
 * Runs a question search off the UI thread and installs the results on the fragment's search list.
 * doInBackground waits 400 ms first when the fragment's delaySearch flag is set, then clears the
 * flag. It then stores a lazy list of questions whose question or answer text contains the query.
 * onPostExecute builds a new GarzantinaSearchAdapter for that list and shows or hides the
 * empty-result label.
 */
package it.mozart.egapp.fragments;

import android.os.AsyncTask;
import android.view.View;

import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.data.GarzantinaDomandaDao.Properties;

class GarzantinaSearchTask extends AsyncTask<String, Void, Boolean> {

    private String query;
    final Fragment_Garzantina fragment;

    GarzantinaSearchTask(Fragment_Garzantina fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(String... queries) {
        if (fragment.delaySearch) {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
                // An interrupted wait returns false, and onPostExecute then leaves the list as it
                // was.
                return false;
            }
        }

        fragment.delaySearch = false;

        this.query = queries[0];
        if (query != null && !query.equals("")) {

            // A LIKE pattern with % on both sides matches the query anywhere in either column;
            // "ferro" becomes "%ferro%".
            String querySql = "%" + query + "%";
            de.greenrobot.dao.query.QueryBuilder<GarzantinaDomanda> builder = fragment.daoSession
                    .getGarzantinaDomandaDao()
                    .queryBuilder();
            fragment.searchResults = builder
                    .where(builder.or(Properties.domanda.like(querySql),
                            Properties.risposta.like(querySql))).listLazy();

        } else {
            // An empty or null query runs the query builder with limit(0) instead of a text match.
            fragment.searchResults = fragment.daoSession
                    .getGarzantinaDomandaDao().queryBuilder()
                    .limit(0).listLazy();
        }
        return true;

    }

    @Override
    protected void onPostExecute(Boolean result) {
        if (result) {

            if (fragment.mSearchList.getVisibility() == View.GONE && !fragment.searchView.isIconified()) {
                fragment.mSearchList.setVisibility(View.VISIBLE);
            }
            fragment.mSearchList.setAdapter(new GarzantinaSearchAdapter(fragment, fragment.searchResults, this.query));
            // The no-results label appears only for a non-empty query, so a cleared search shows
            // an empty list without it.
            if (fragment.searchResults.size() == 0 && !this.query.equals("")) {
                fragment.mNoItem.setVisibility(View.VISIBLE);
            } else {
                fragment.mNoItem.setVisibility(View.GONE);
            }
        }
    }

}
