/*
 * Shows a single question in a header list through SearchResultsAdapter, looked up by the id its
 * arguments carry, and stores a dated history entry for it when the question exists.
 */
package it.mozart.egapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applidium.headerlistview.HeaderListView;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.localdata.HistoryFarmaco;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * One question under its "Root | Child | Leaf" category header. Showing it records the visit in
 * the question history that Home lists.
 */
public class Fragment_GarzantinaSearchResultsLevel extends Fragment {
    DaoSession daoSession;

    /**
     * This is the only place the "domandaId" argument is set, and onCreateView reads it back, so
     * the fragment must be built here.
     */
    public static Fragment_GarzantinaSearchResultsLevel newInstance(long domandaId) {
        Fragment_GarzantinaSearchResultsLevel fragment = new Fragment_GarzantinaSearchResultsLevel();
        Bundle args = new Bundle();
        args.putLong("domandaId", domandaId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.garzantina_search_results_fragment, container, false);
        daoSession = DatabaseManager.getInstance().getDaoSession();
        long id = getArguments().getLong("domandaId");

        List<GarzantinaDomanda> results = new ArrayList<>();
        GarzantinaDomanda domanda = daoSession.getGarzantinaDomandaDao().load(id);
        // A missing id leaves the list empty and writes no history; insertOrReplace replaces an
        // existing row with the same key rather than failing on it.
        if (domanda != null) {
            results.add(domanda);
            DatabaseManager.getInstance().getLocalDao().getHistoryGarzantinaDomandaDao()
                    .insertOrReplace(new HistoryFarmaco(id, new Date()));
        }
        ((HeaderListView) v.findViewById(R.id.garzantina_results_list))
                .setAdapter(new SearchResultsAdapter(this, results));
        return v;
    }

    /**
     * Reuses the first level's question row lookups unchanged.
     */
    static class ViewHolderDomande extends Fragment_Garzantina.ViewHolderDomande {
        ViewHolderDomande(View view) {
            super(view);
        }
    }

    /**
     * Holds the section title view of one header row.
     */
    static class ViewHolderHeader {
        TextView title;

        ViewHolderHeader(View view) {
            title = (TextView) view.findViewById(R.id.garzantina_results_section_title);
        }
    }
}
