/*
 * Builds the recipe section's screen. The recipe categories are read from the database in ORDINE
 * order and inflated into a linear layout, each with an image fetched through Universal Image
 * Loader and a click that opens its gallery. The toolbar SearchView calls search on every change
 * of text. search swaps the category panel for the result list, or for the no-results text, and
 * brings it back when the query empties.
 */
package it.mozart.egapp.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_RicetteGallery;
import it.mozart.egapp.BaseActivity;
import it.mozart.egapp.api.ApiClient;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.Farmaco;
import it.mozart.egapp.data.Ricetta;
import it.mozart.egapp.data.RicettaDao;
import it.mozart.egapp.util.UiUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Recipes section: the recipe categories in their order, each opening its gallery, and a search
 * over the recipe titles whose rows (RicetteAdapter) open the recipe.
 */
public class Fragment_Ricette extends Fragment {

    /**
     * The panel of category rows, hidden while a query is active.
     */
    View mCategorie;
    ListView mList;
    /**
     * Shown in place of the list when a query matches no recipe.
     */
    TextView noResults;

    /** The recipes found by the last search, listed by RicetteAdapter. */
    List<Ricetta> ricette = new ArrayList<Ricetta>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.ricette_main_fragment, container, false);
        mCategorie = v.findViewById(R.id.ricette_categorie);
        mList = (ListView) v.findViewById(R.id.ricette_list);
        noResults = (TextView) v.findViewById(R.id.ricette_list_error);
        setHasOptionsMenu(true);
        v.setPadding(0, ((BaseActivity) getActivity()).getMainToolbarHeight(), 0, 0);

        ImageLoader imageLoader = ImageLoader.getInstance();
        // Universal Image Loader keeps the configuration from its first init, so a later
        // onCreateView does not replace it.
        imageLoader.init(ImageLoaderConfiguration.createDefault(getActivity()));
        // Every placeholder is transparent, so a row shows no image until its own loads. RGB_565
        // stores two bytes per pixel instead of four, and bitmaps are cached both in memory and on
        // disk.
        DisplayImageOptions displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(android.R.color.transparent).showImageForEmptyUri(android.R.color.transparent)
                .showImageOnFail(android.R.color.transparent).bitmapConfig(Bitmap.Config.RGB_565).cacheInMemory(true).cacheOnDisk(true).build();

        LinearLayout list = (LinearLayout) v.findViewById(R.id.ricette_categorie_list);
        // queryRaw takes a clause appended to the select, here only the ordering, with no bound
        // arguments.
        List<Farmaco> categorie = DatabaseManager.getInstance().getDaoSession().getCategoriaRicettaDao()
                .queryRaw("ORDER BY ORDINE", new String[0]);
        for (final Farmaco categoria : categorie) {
            // Inflated against the list for its layout parameters but not attached; addView below
            // attaches it once it is filled.
            View row = inflater.inflate(R.layout.ricette_categoria_item, list, false);
            ((TextView) row.findViewById(R.id.ricette_categoria_nome)).setText(categoria.getName());
            // The URL is built from the category id, the platform name and the device's density
            // bucket.
            imageLoader.displayImage(ApiClient.getInstance().buildCategoryImageUrl(categoria.getId(), "android", UiUtils.getDensityBucket(getActivity())),
                    (ImageView) row.findViewById(R.id.ricette_categoria_image), displayOptions);
            // The listener keeps the category of its own row, so each row opens the gallery for
            // its own id.
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    startActivity(Activity_RicetteGallery.createIntent(categoria.getId()));
                }
            });
            list.addView(row);
        }
        return v;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        ((BaseActivity) getActivity()).setToolbarTitle("Ricette", getResources().getColor(R.color.secondary_color));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_main, menu);
        SearchView searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Results already follow each keystroke, so a submit only hides the keyboard.
                UiUtils.hideKeyboard(getActivity());
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // The database query runs on every change, on the thread that delivers it, with no
                // delay between keystrokes.
                search(query);
                return true;
            }
        });
        super.onCreateOptionsMenu(menu, inflater);
    }

    /** An empty query shows the categories again; otherwise the recipes whose title holds it. */
    void search(String query) {
        if (query.isEmpty()) {
            mCategorie.setVisibility(View.VISIBLE);
            mList.setVisibility(View.GONE);
            noResults.setVisibility(View.GONE);
            return;
        }
        // The query is wrapped in % so it matches anywhere in the title. For "pasta" the pattern
        // is %pasta%, which SQLite's LIKE matches case-insensitively for ASCII letters, as in
        // "Pasta al forno". Any % or _ the user types also acts as a wildcard. Results are sorted
        // by title.
        ricette = DatabaseManager.getInstance().getDaoSession().getRicettaDao().queryBuilder()
                .where(RicettaDao.Properties.Titolo.like("%" + query + "%")).orderAsc(RicettaDao.Properties.Titolo).list();
        mCategorie.setVisibility(View.GONE);
        mList.setVisibility(ricette.isEmpty() ? View.GONE : View.VISIBLE);
        noResults.setVisibility(ricette.isEmpty() ? View.VISIBLE : View.GONE);
        // A new adapter is set after every search, once ricette has been replaced.
        mList.setAdapter(new RicetteAdapter(this));
    }

    /**
     * Holds one recipe row of the search list.
     */
    static class ViewHolder {
        TextView title;
        TextView subtitle;
        View layout;

        /**
         * Looks up the three views of one recipe row once, for reuse when the row is shown again.
         */
        ViewHolder(View view) {
            title = (TextView) view.findViewById(R.id.ricette_search_list_item_title);
            subtitle = (TextView) view.findViewById(R.id.ricette_search_list_item_subtitle);
            layout = view.findViewById(R.id.ricette_search_list_item_layout);
        }
    }
}
