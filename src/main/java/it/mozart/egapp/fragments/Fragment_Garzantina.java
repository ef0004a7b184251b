/*
 * Shows the Garzantina's root categories in a list, with a search over them from the toolbar.
 * onCreateView fills the category list from the database session. onCreateOptionsMenu wires the
 * SearchView so that each changed query first cancels the previous GarzantinaSearchTask and then
 * starts a new one, handed this fragment. When the query empties, the search list and the no-item
 * view are hidden, which leaves the categories in view. The favourite item opens the favourites
 * screen, and the two static holders cache row lookups that the second-level and result fragments
 * reuse by subclassing.
 */
package it.mozart.egapp.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_GarzantinaFavorite;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.GarzantinaCategoria2;
import it.mozart.egapp.data.GarzantinaDomanda;

/**
 * The Garzantina's root categories, a search over all questions and answers, and the way to the
 * favourite questions.
 */
public class Fragment_Garzantina extends Fragment {
    /**
     * Taken from DatabaseManager's single instance in onCreateView and used there for the category
     * query.
     */
    DaoSession daoSession;
    boolean delaySearch;
    de.greenrobot.dao.query.LazyList<GarzantinaDomanda> searchResults;
    ListView mSearchList;
    SearchView searchView;
    View mNoItem;
    /**
     * The task for the last non-empty query, or null before the first one; it is kept so the next
     * change can cancel it.
     */
    GarzantinaSearchTask searchTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.garzantina_fragment, container, false);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are never called, so neither
        // the search nor the favourites item would appear.
        setHasOptionsMenu(true);
        // The main screen's toolbar lies over its fragments.
        v.setPadding(0, ((BaseActivity) getActivity()).getMainToolbarHeight(), 0, 0);
        mSearchList = (ListView) v.findViewById(R.id.garzantina_search_list);
        mNoItem = v.findViewById(R.id.garzantina_no_item);
        daoSession = DatabaseManager.getInstance().getDaoSession();

        // Root categories are those with no parent, in ascending ORDINE; T is greenDAO's alias for
        // the entity's table in a raw clause. listLazy loads each entity only when the adapter
        // reaches its row.
        de.greenrobot.dao.query.LazyList<GarzantinaCategoria2> rootCategories = daoSession.getGarzantinaCategoriaDao()
                .queryRawCreate("WHERE T.PARENT_ID IS NULL ORDER BY T.ORDINE").listLazy();
        ((ListView) v.findViewById(R.id.garzantina_list))
                .setAdapter(new GarzantinaCategoryAdapter(this, rootCategories));
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setToolbarTitle("Garzantina",
                getResources().getColor(R.color.secondary_color));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items the host or an earlier fragment put in the menu, so only
        // this screen's search and favourite show.
        menu.clear();
        inflater.inflate(R.menu.menu_garzantina, menu);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning true marks the submit as handled, so the SearchView takes no further
                // action; results already follow each change of text.
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Only the latest query updates the list; an empty one goes back to the categories.
                if (searchTask != null) searchTask.cancel(true);
                if (query.isEmpty()) {
                    mSearchList.setVisibility(View.GONE);
                    mNoItem.setVisibility(View.GONE);
                    return true;
                }
                delaySearch = true;
                searchTask = new GarzantinaSearchTask(Fragment_Garzantina.this);
                searchTask.execute(query);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the favourite item is handled here; every other item goes to the default handling.
        if (item.getItemId() == R.id.action_favorite) {
            startActivity(new Intent(getActivity(), Activity_GarzantinaFavorite.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * One category row of garzantina_category_list_item.
     */
    static class ViewHolder {
        TextView text;
        TextView pags;
        View border;
        ImageView pagsColor;
        View layout;

        /**
         * Looks up each child of one category row once, so a row shown again need not be searched
         * again.
         */
        ViewHolder(View view) {
            text = (TextView) view.findViewById(R.id.garzantina_category_text);
            pags = (TextView) view.findViewById(R.id.garzantina_category_pags);
            border = view.findViewById(R.id.garzantina_category_border);
            pagsColor = (ImageView) view.findViewById(R.id.garzantina_category_pags_color);
            layout = view.findViewById(R.id.garzantina_category_layout);
        }
    }

    /**
     * One question row of garzantina_second_level_list_item.
     */
    public static class ViewHolderDomande {
        public TextView title;
        public View border;
        public TextView content;
        public View freccia;
        public ImageButton star;

        /**
         * Public, like its fields, so the result and second-level fragments can subclass it and
         * read the same question row views.
         */
        public ViewHolderDomande(View view) {
            title = (TextView) view.findViewById(R.id.garzantina_domanda_title);
            border = view.findViewById(R.id.garzantina_domanda_border);
            content = (TextView) view.findViewById(R.id.garzantina_domanda_content);
            freccia = view.findViewById(R.id.garzantina_domanda_freccia);
            star = (ImageButton) view.findViewById(R.id.garzantina_domanda_star);
        }
    }
}
