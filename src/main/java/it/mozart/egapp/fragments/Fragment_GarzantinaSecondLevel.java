package it.mozart.egapp.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import it.eglab.egapp.R;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.GarzantinaCategoria2;
import it.mozart.egapp.data.GarzantinaCategoriaDao$Properties;
import it.mozart.egapp.data.GarzantinaDomanda;
import it.mozart.egapp.data.GarzantinaDomandaDao;

/**
 * One category below the root: its sub-categories, or its questions when it has none, all in the
 * root's colour; the same search as the first level.
 */
public class Fragment_GarzantinaSecondLevel extends Fragment {
    DaoSession daoSession;
    boolean delaySearch;
    de.greenrobot.dao.query.LazyList<GarzantinaDomanda> searchResults;
    ListView mSearchList;
    SearchView searchView;
    View mNoItem;
    SecondLevelSearchTask searchTask;

    public static Fragment_GarzantinaSecondLevel newInstance(long id, int color) {
        Fragment_GarzantinaSecondLevel fragment = new Fragment_GarzantinaSecondLevel();
        Bundle args = new Bundle();
        args.putLong("id", id);
        args.putInt("color", color);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.garzantina_fragment, container, false);
        setHasOptionsMenu(true);
        mSearchList = (ListView) v.findViewById(R.id.garzantina_search_list);
        mNoItem = v.findViewById(R.id.garzantina_no_item);
        daoSession = DatabaseManager.getInstance().getDaoSession();
        long id = getArguments().getLong("id");
        int color = getArguments().getInt("color");

        ListView list = (ListView) v.findViewById(R.id.garzantina_list);
        de.greenrobot.dao.query.LazyList<GarzantinaCategoria2> children = daoSession.getGarzantinaCategoriaDao().queryBuilder()
                .where(GarzantinaCategoriaDao$Properties.parentId.eq(id))
                .orderAsc(GarzantinaCategoriaDao$Properties.ordine).listLazy();
        if (children.size() > 0) {
            list.setAdapter(new SubcategoryAdapter(this, children, color));
        } else {
            list.setAdapter(new SecondLevelAdapter(this, daoSession.getGarzantinaDomandaDao().queryBuilder()
                    .where(GarzantinaDomandaDao.Properties.categoriaId.eq(id)).listLazy(), color));
        }
        return v;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_garzantina, menu);
        menu.removeItem(R.id.action_favorite);
        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Only the latest query updates the list; an empty one goes back to the level.
                if (searchTask != null) searchTask.cancel(true);
                if (query.isEmpty()) {
                    mSearchList.setVisibility(View.GONE);
                    mNoItem.setVisibility(View.GONE);
                    return true;
                }
                delaySearch = true;
                searchTask = new SecondLevelSearchTask(Fragment_GarzantinaSecondLevel.this);
                searchTask.execute(query);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    static class ViewHolder extends Fragment_Garzantina.ViewHolder {
        ViewHolder(View view) {
            super(view);
        }
    }

    static class ViewHolderDomande extends Fragment_Garzantina.ViewHolderDomande {
        ViewHolderDomande(View view) {
            super(view);
        }
    }
}
