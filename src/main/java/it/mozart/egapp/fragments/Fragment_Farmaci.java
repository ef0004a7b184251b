/*
 * Searches the Farmaco, PrincipioAttivo and Ditta records of a greenDAO database for the text
 * typed into the toolbar SearchView and shows the matches in a sectioned list; a toolbar action
 * opens a barcode scanner once camera permission is granted. onCreateOptionsMenu attaches a
 * FarmaciQueryListener, and each text change starts a FarmaciQueryTask that calls runSearch off
 * the main thread and then updateViews on it. The task and the three lazy result lists are shared
 * fields, and the lists are closed before each new search and when the view is destroyed. The
 * query and toolbar height are saved with instance state and reapplied after recreation.
 */
package it.mozart.egapp.fragments;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.applidium.headerlistview.HeaderListView;
import com.flurry.android.FlurryAgent;

import it.eglab.egapp.R;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.callback.Confirmable;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.DittaDao;
import it.mozart.egapp.data.Ditta;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.data.FarmacoDao;
import it.mozart.egapp.data.PAttiviDao;
import it.mozart.egapp.data.PrincipioAttivo;
import it.mozart.egapp.navigation.FragmentNavigator;

public class Fragment_Farmaci extends Fragment implements Confirmable {

    /**
     * Bound in onCreateView; updateViews makes exactly one of these three visible.
     */
    @InjectView(R.id.farmaci_list) HeaderListView mList;
    @InjectView(R.id.farmaci_background) FrameLayout mBackground;
    @InjectView(R.id.farmaci_list_error) TextView noResults;

    /**
     * Set in onCreateOptionsMenu; onPrepareOptionsMenu and onSaveInstanceState dereference it, so
     * they depend on the menu having been created.
     */
    private SearchView searchView;

    /**
     * The most recently started search, which FarmaciQueryListener cancels before starting the
     * next.
     */
    AsyncTask<Void, Void, Void> searchTask;

    /**
     * Written by runSearch on a background thread and read by updateViews and FarmaciAdapter; each
     * lazy list loads rows from its open cursor on demand, so it must be closed when replaced.
     */
    de.greenrobot.dao.query.LazyList<Farmaco2> farmaciResults;
    de.greenrobot.dao.query.LazyList<PrincipioAttivo> principiAttiviResults;
    de.greenrobot.dao.query.LazyList<Ditta> dittaResults;
    /**
     * Query restored from saved state, held until onPrepareOptionsMenu resubmits it.
     */
    private String searchText;
    /**
     * Makes each FarmaciQueryTask sleep 400 ms before searching until one task gets past that
     * delay and clears it.
     */
    boolean firstSearch = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.farmaci_main_fragment, container, false);
        ButterKnife.inject(this, v);
        setHasOptionsMenu(true);
        // Gives the HeaderListView's inner ListView a fixed id, which Android needs to save and
        // restore that view's state.
        mList.getListView().setId(R.id.header_list_view);

        // Top padding keeps the content below the toolbar; after recreation the height saved in
        // onSaveInstanceState is used instead of asking the activity.
        if(savedInstanceState != null) {
            v.setPadding(0, savedInstanceState.getInt("toolbar_height"), 0, 0);
            searchText = savedInstanceState.getString("searchText");
        }
        else v.setPadding(0, ((BaseActivity)getActivity()).getMainToolbarHeight(), 0, 0);
        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if(getActivity() instanceof BaseActivity)
            ((BaseActivity)getActivity()).setToolbarTitle("Farmaci", getResources().getColor(R.color.secondary_color));
        FlurryAgent.logEvent("convertitoreCercaKeywords");
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        // Removes items already in the menu so only menu_farmaci's items remain.
        menu.clear();
        inflater.inflate(R.menu.menu_farmaci, menu);
        MenuItem item = menu.findItem(R.id.action_search);
        // The search field opens at once instead of showing only the icon.
        MenuItemCompat.expandActionView(item);
        searchView = (SearchView) MenuItemCompat.getActionView(item);
        ImageView searchButton = (ImageView) searchView.findViewById(R.id.search_button);
        searchButton.setImageResource(R.drawable.topmenu_search);
        EditText txtSearch = ((EditText)searchView.findViewById(R.id.search_src_text));
        txtSearch.setTextColor(Color.BLACK);
        txtSearch.setHintTextColor(Color.BLACK);

        searchView.setOnQueryTextListener(new FarmaciQueryListener(this));
        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Runs on the FarmaciQueryTask background thread and replaces all three result lists.
     * greenDAO's queryRawCreate puts the given clause after its own select, so each string begins
     * with WHERE. Each match is a substring LIKE: typing l'a gives escapedQuery l''a and the
     * pattern '%l''a%'.
     */
    final void runSearch(String query) {
        // The previous search's lists are closed before they are replaced; the adapter skips
        // closed lists.
        closeResults();
        if(query != null && !query.equals("")) {
            // Escape single quotes so the text stays inside the SQL string literal
            String escapedQuery = query.replace("'", "''");

            //FARMACI
            String farmaciWhere = "WHERE " + FarmacoDao.Properties.marchio.columnName + " like '%" + escapedQuery + "%' GROUP BY " +
                    FarmacoDao.Properties.marchio.columnName + " ORDER BY " + FarmacoDao.Properties.marchio.columnName;

            // GROUP BY keeps one row per distinct marchio, so a value found in several records is
            // listed once.
            farmaciResults = DatabaseManager.getInstance().getDaoSession().getFarmacoDao().queryRawCreate(farmaciWhere).listLazy();


            //PRINCIPI ATTIVI
            String principiAttiviWhere = "WHERE " + PAttiviDao.Properties.Nome.columnName + " like '%" + escapedQuery + "%' AND " +
                    PAttiviDao.Properties.NumFarmaci.columnName + " > 0 ORDER BY " + PAttiviDao.Properties.Nome.columnName;

            principiAttiviResults = DatabaseManager.getInstance().getDaoSession().getPAttiviDao().queryRawCreate(principiAttiviWhere).listLazy();

            //DITTE
            String ditteWhere =
                    "WHERE " + DittaDao.Properties.nome.columnName + " like '%" + escapedQuery + "%' AND " +
                    DittaDao.Properties.numFarmaci.columnName + " > 0 ORDER BY " +
                            DittaDao.Properties.nome.columnName;
            dittaResults = DatabaseManager.getInstance().getDaoSession().getDittaDao().queryRawCreate(ditteWhere).listLazy();
        }
        else {
            // A null or empty query yields three lists with no rows instead of stale ones, so the
            // adapter always receives fresh, closable lists.
            farmaciResults = DatabaseManager.getInstance().getDaoSession().getFarmacoDao().queryBuilder().limit(0).listLazy();
            principiAttiviResults = DatabaseManager.getInstance().getDaoSession().getPAttiviDao().queryBuilder().limit(0).listLazy();
            dittaResults = DatabaseManager.getInstance().getDaoSession().getDittaDao().queryBuilder().limit(0).listLazy();
        }
    }
    
    /**
     * Called before each search and from onDestroyView; the null checks cover the time before the
     * first search. The fields keep the closed lists until runSearch replaces them.
     */
    private void closeResults() {
        if(farmaciResults != null)
            farmaciResults.close();
        if(principiAttiviResults != null)
            principiAttiviResults.close();
        if(dittaResults != null)
            dittaResults.close();
    }

    /**
     * Runs on the main thread from onPostExecute. Results count only for a non-empty query with
     * rows in any list: an empty query shows the background, while xyz with three empty lists
     * shows the no-results text. The list becomes INVISIBLE rather than GONE, so it keeps its
     * layout space.
     */
    final void updateViews(String query) {
        boolean results = false;

        if(!query.isEmpty()) {
            if(farmaciResults != null && farmaciResults.size() != 0)
                results = true;
            if(principiAttiviResults != null && principiAttiviResults.size() != 0)
                results = true;
            if(dittaResults != null && dittaResults.size() != 0)
                results = true;
        }

        if(results) {
            mBackground.setVisibility(View.GONE);
            mList.setVisibility(View.VISIBLE);
            noResults.setVisibility(View.GONE);
        }
        else {
            if(query.isEmpty()) {
                mBackground.setVisibility(View.VISIBLE);
                noResults.setVisibility(View.GONE);
                mList.setVisibility(View.INVISIBLE);
            }
            else {
                mBackground.setVisibility(View.GONE);
                noResults.setVisibility(View.VISIBLE);
                mList.setVisibility(View.INVISIBLE);
            }
        }


        // A new adapter is set on every call, even when the list is hidden, so it reads the lists
        // just produced.
        mList.setAdapter(new FarmaciAdapter(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.action_barcode:
                // Without camera permission the scanner is not opened here; request code 103 lets
                // onRequestPermissionsResult open it once granted.
                if (ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.CAMERA}, 103);
                }
                else {
                    FragmentNavigator.replaceFragmentWithBackStack(getActivity(), new FarmacoBarcodeFragment(), R.id.main_fragment);
                }
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        if(searchText != null) {
            // Submitting the restored query fires the text listener, so the earlier search runs
            // again, once: later menu preparations leave the user's text alone.
            searchView.setQuery(searchText, true);
            searchText = null;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            // Matches the request code used in onOptionsItemSelected.
            case 103: {
                // An empty grantResults array, as when the request is interrupted, counts as a
                // denial and nothing opens.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // Posting defers the fragment replacement to a later message on this thread's
                    // looper instead of running it inside the permission callback.
                    Handler h = new Handler();
                    h.post(new BarcodeScannerOpener(this));
                }
            }
        }
    }

    @Override
    public boolean isConfirmed() {
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the lists' cursors together with the views; the next search opens new ones.
        closeResults();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreateView: the height sets the top padding and the query is resubmitted
        // by onPrepareOptionsMenu.
        outState.putInt("toolbar_height", ((BaseActivity)getActivity()).getMainToolbarHeight());
        outState.putString("searchText", searchView.getQuery().toString());
    }

    /**
     * Holds the button of one section row, filled from the given view by ButterKnife.
     */
    static class ViewHolder {
        @InjectView(R.id.farmaci_search_section) Button item;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Holds the title text of one section header, filled the same way.
     */
    static class ViewHolderHeader {
        @InjectView(R.id.farmaci_search_section_title) TextView title;

        public ViewHolderHeader(View view) {
            ButterKnife.inject(this, view);
        }
    }
}
