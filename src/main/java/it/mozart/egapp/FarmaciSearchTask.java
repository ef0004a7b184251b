/*
 * Runs the drug search in the background and then publishes the results on the activity. An empty
 * query gathers every drug that has a stored package or a current treatment into farmaciInUso and
 * leaves farmaci empty. Any other text fills farmaci with brand substring matches and leaves
 * farmaciInUso empty. The new lists stay on the task until showResults, which closes the
 * activity's old lists, replaces them and then installs a fresh FarmaciSearchAdapter.
 */
package it.mozart.egapp;

import android.os.AsyncTask;
import android.view.View;

import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.localdata.Confezione;
import it.mozart.egapp.localdata.Trattamento;
import it.mozart.egapp.localdata.TrattamentoDao;
import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the drug search off the UI thread, then on the UI thread hands the two lists to the
 * activity, closing the ones they replace, and rebuilds the list adapter.
 */
class FarmaciSearchTask extends AsyncTask<String, Void, Void> {

    /**
     * Holds the text that was searched. showResults reads it on the UI thread to decide between
     * the list and the no-results view.
     */
    private String query = "";
    /**
     * Lazy lists that stay open after they are handed to the activity, until the next search
     * closes them.
     */
    private de.greenrobot.dao.query.LazyList<Farmaco2> farmaci, farmaciInUso;
    final Activity_AssistenteVirtualeSearch activity;

    FarmaciSearchTask(Activity_AssistenteVirtualeSearch activity) {
        super();
        this.activity = activity;
    }

    protected Void search(String... params) {
        // When delaySearch is set, the search waits 400 ms before querying. An interrupt during
        // that wait ends the search without setting any lists.
        if (activity.delaySearch) {
            try {
                Thread.sleep(400);
            } catch (InterruptedException e) {
                e.printStackTrace();
                return null;
            }
        }
        // Clears the flag, so later searches run at once unless something sets it again.
        activity.delaySearch = false;
        // Null text and empty text both take the drugs-in-use branch.
        if (params[0] == null || params[0].equals("")) {
            query = "";
            List<Confezione> confezioni = activity.localDaoSession.getConfezioneDao().loadAll();
            List<Trattamento> trattamenti = activity.localDaoSession.getTrattamentoDao().queryBuilder().where(TrattamentoDao.Properties.ToDate.ge(new DateTime().toDate())).list();

            // Drug codes are deduplicated by checking the list before adding. For example,
            // packages for A, A and B plus treatments for B and C give [A, B, C].
            List<String> codiciFarmaci = new ArrayList<String>();
            for (Confezione confezione : confezioni) {
                if (!codiciFarmaci.contains(confezione.getFarmacoId())) {
                    codiciFarmaci.add(confezione.getFarmacoId());
                }
            }
            for (Trattamento trattamento : trattamenti) {
                if (!codiciFarmaci.contains(trattamento.getFarmacoId())) {
                    codiciFarmaci.add(trattamento.getFarmacoId());
                }
            }

            farmaciInUso = activity.daoSession.getFarmacoDao().queryBuilder().where(FarmacoDao.Properties.farmacoId.in(codiciFarmaci)).listLazy();
            // limit(0) produces an empty lazy list instead of null, so showResults and the adapter
            // can call size() and close() on both lists.
            farmaci = activity.daoSession.getFarmacoDao().queryBuilder().limit(0).listLazy();
        } else {
            query = params[0];
            // the search text is bound as a parameter, not concatenated into the SQL
    		String rawQuery = "WHERE " + FarmacoDao.Properties.marchio.columnName + " like ? ORDER BY " + FarmacoDao.Properties.marchio.columnName + ", " + FarmacoDao.Properties.dittaId.columnName;
    		// Wrapping the text in % matches it anywhere in the brand name. Results are sorted by
    		// brand, then by manufacturer code.
    		farmaci = activity.daoSession.getFarmacoDao().queryRawCreate(rawQuery, "%" + params[0] + "%").listLazy();
    		farmaciInUso = activity.daoSession.getFarmacoDao().queryBuilder().limit(0).listLazy();
      	}

        return null;
    }

    protected void showResults(Void result) {
        // Closes the previous lazy lists before dropping them, which releases their database
        // cursors.
        if (activity.farmaci != null) activity.farmaci.close();
        if (activity.farmaciInUso != null) activity.farmaciInUso.close();
        activity.farmaci = farmaci;
        activity.farmaciInUso = farmaciInUso;
        // With an empty query, the list is shown even when no drug is in use. With search text, an
        // empty result swaps the list for the no-results view.
        if(query.isEmpty()) {
            activity.mListView.setVisibility(View.VISIBLE);
            activity.mNoFarmaci.setVisibility(View.GONE);
        } else if (activity.farmaci.size() != 0) {
            activity.mListView.setVisibility(View.VISIBLE);
            activity.mNoFarmaci.setVisibility(View.GONE);
        } else {
            activity.mListView.setVisibility(View.GONE);
            activity.mNoFarmaci.setVisibility(View.VISIBLE);
        }
        activity.mListView.scrollToTop();
        // A new adapter is needed because the adapter reads the activity's lists directly and
        // keeps no copy.
        activity.mListView.setAdapter(new FarmaciSearchAdapter(activity));
    }

    @Override
    protected Void doInBackground(String... params) {
        return search(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResults(result);
    }

}
