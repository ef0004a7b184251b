/*
 * Runs a question search off the UI thread and shows its results in the fragment's search list.
 * doInBackground waits 400 ms when the fragment's delaySearch flag is set, clears the flag, then
 * stores a lazy result list in fragment.searchResults. onPostExecute then builds a
 * SecondLevelAdapter over that list with the query. An interrupted wait returns false, and
 * onPostExecute then changes nothing.
 */
package it.mozart.egapp.fragments;

import android.os.AsyncTask;
import android.view.View;

import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.data.GarzantinaDomandaDao;

class SecondLevelSearchTask extends AsyncTask<String, Integer, Boolean> {
    private String query;
    final Fragment_GarzantinaSecondLevel fragment;

    SecondLevelSearchTask(Fragment_GarzantinaSecondLevel fragment) {
        this.fragment = fragment;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (fragment.delaySearch) {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return false;
            }
        }

        fragment.delaySearch = false;

        query = params[0];

        if (query != null && !query.equals("")) {
            // Percent wildcards on both sides match the query anywhere in the question or answer;
            // a % or _ inside the query itself also acts as a wildcard.
            String fullQuery = "%" + query + "%";
            de.greenrobot.dao.query.QueryBuilder<GarzantinaDomanda> builder = fragment.daoSession.getGarzantinaDomandaDao().queryBuilder();
            fragment.searchResults = builder
                    .where(builder.or(GarzantinaDomandaDao.Properties.domanda.like(fullQuery),
                            GarzantinaDomandaDao.Properties.risposta.like(fullQuery)))
                    .listLazy();
        } else {
            // A null or empty query yields an empty lazy list, so the search list shows no rows.
            fragment.searchResults = fragment.daoSession.getGarzantinaDomandaDao().queryBuilder().limit(0).listLazy();
        }

        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            if (fragment.mSearchList.getVisibility() == View.GONE && !fragment.searchView.isIconified()) {
                fragment.mSearchList.setVisibility(View.VISIBLE);
            }

            fragment.mSearchList.setAdapter(new SecondLevelAdapter(fragment, fragment.searchResults, query));
            // The no-results view appears only for a non-empty query, so clearing the search does
            // not show it.
            if (fragment.searchResults.size() == 0 && !query.equals("")) {
                fragment.mNoItem.setVisibility(View.VISIBLE);
            } else {
                fragment.mNoItem.setVisibility(View.GONE);
            }
        }
    }
}
