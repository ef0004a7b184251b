/*
 * Lets the user pick a location. Each change of the toolbar search text cancels the previous
 * LocationsLoadTask and starts a new one with the query. The my-position view posts a
 * LocationSelectedEvent on the default EventBus and closes the screen. fetchLocations queries the
 * Places autocomplete service for Italian geocodes and turns each prediction into a LocationItem.
 * onCreate has to inject the views before it attaches the scroll listener to mListView. Scrolling
 * the list hides the soft keyboard.
 */
package it.mozart.egapp;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.balysv.materialmenu.MaterialMenuDrawable;

import de.greenrobot.event.EventBus;
import it.eglab.egapp.R;
import it.mozart.egapp.events.LocationSelectedEvent;
import it.mozart.egapp.util.UiUtils;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_FarmacieLocations extends BaseActivity {

    /**
     * Set in onCreateOptionsMenu and null until the options menu is built.
     */
    SearchView searchView;
    /**
     * Holds the latest search task. Each query change requests cancellation of the old task before
     * this field is replaced.
     */
    LocationsLoadTask locationsTask = null;
    /**
     * Filled by ButterKnife.inject in onCreate and null before that call.
     */
    @InjectView(R.id.farmacie_listview)
    ListView mListView;
    boolean delaySearch = true;

    @Override
    public MaterialMenuDrawable getMaterialMenu() {

        return null;
    }

    /**
     * Looks up the toolbar inside the given container view and makes it the action bar with its
     * title hidden. It then gives the toolbar a thin dark-gray arrow icon whose click acts like
     * Back.
     */
    public void setupToolbar(String title, @IdRes int containerViewId) {

        Toolbar toolbar = (Toolbar) findViewById(containerViewId).findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(this, Color.DKGRAY, MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);

        toolbar.setNavigationIcon(materialMenu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();
            }
        });
    }

    /**
     * Performs a blocking network read, so it must not run on the main thread. Returns null when
     * the URL is malformed or the connection or read fails.
     */
    ArrayList<LocationItem> fetchLocations(String input) {

        HttpURLConnection conn = null;
        StringBuilder jsonResults = new StringBuilder();

        try {
            StringBuilder sb = new StringBuilder("https://maps.googleapis.com/maps/api/place/autocomplete/json?key=YOUR_PLACES_API_KEY");
            sb.append("&types=geocode&components=country:it&language=it");
            // The query is URL-encoded as UTF-8, so for example "Via Roma" is sent as "Via+Roma".
            sb.append("&input=" + URLEncoder.encode(input, "utf8"));

            URL url = new URL(sb.toString());

            conn = (HttpURLConnection) url.openConnection();
            // An InputStreamReader built without a charset decodes the body with the platform
            // default charset.
            InputStreamReader in = new InputStreamReader(conn.getInputStream());

            int read;
            char[] buff = new char[1024];
            // Reads chunks of up to 1024 chars until read returns -1 at end of stream. Only the
            // count actually read is appended.
            while ((read = in.read(buff)) != -1) {
                jsonResults.append(buff, 0, read);
            }
        }
        catch (MalformedURLException e) {

            Log.e("Activity_Farmacie_Locations", "Error processing Places API URL", e);
            return null;
        }
        catch (IOException e) {

            Log.e("Activity_Farmacie_Locations", "Error connecting to Places API", e);
            return null;
        }
        finally {

            // conn is still null if the failure came before openConnection, for example while
            // building the URL.
            if (conn != null) {
                conn.disconnect();
            }
        }

        // Stays null if parsing fails before the list is allocated, that is, when the body is not
        // a JSON object or has no predictions array.
        ArrayList<LocationItem> resultList = null;
        try {

            JSONObject jsonObj = new JSONObject(jsonResults.toString());
            JSONArray predsJsonArray = jsonObj.getJSONArray("predictions");

            // Extract the Place descriptions from the results
            resultList = new ArrayList<>(predsJsonArray.length());
            for (int i = 0; i < predsJsonArray.length(); i++) {
                // getString throws on a missing key and ends the loop. With three predictions
                // where the second lacks place_id, the list holds only the first.
                resultList.add(new LocationItem(this, predsJsonArray.getJSONObject(i).getString("place_id"), predsJsonArray.getJSONObject(i).getString("description")));
            }

            return resultList;
        }
        catch (JSONException e) {

            Log.e("Activity_Farmacie_Locations", "Cannot process JSON results", e);
        }

        // On a malformed entry the places parsed so far are still returned
        return resultList;
    }

    /**
     * Posts the selection, labelled with the mapLocation string, to the default EventBus. It then
     * finishes the activity, so the user returns to the previous screen.
     */
    @OnClick(R.id.farmacie_my_locations)
    public void myPositionClicked() {

        EventBus.getDefault().post(new LocationSelectedEvent("", getResources().getString(R.string.mapLocation)));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_farmacie_location);

        // Must come before the scroll listener below, because mListView is only set by inject.
        ButterKnife.inject(this);
        setupToolbar(null, R.id.main_toolbar);

        // Any change of scroll state, including the start of a drag, hides the keyboard.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                UiUtils.hideKeyboard(Activity_FarmacieLocations.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {

            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        MenuItem searchItem = menu.findItem(R.id.action_search);

        // Get the SearchView
        searchView = (SearchView)MenuItemCompat.getActionView(searchItem);

        // search_src_text is the SearchView's inner text field. Its text and hint are made black.
        EditText searchEditText = (EditText)searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.BLACK);
        searchEditText.setHintTextColor(Color.BLACK);

        // Expands the search view at once, so the text field shows without a tap on the icon.
        searchView.setIconified(false);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                return true;
            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                UiUtils.hideKeyboard(Activity_FarmacieLocations.this);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String query) {
                // Typing "Rom" starts tasks for "R", "Ro" and "Rom" in turn. Each new task
                // requests cancellation of the one before.
                if (locationsTask != null) {
                    locationsTask.cancel(true);
                }
                locationsTask = new LocationsLoadTask(Activity_FarmacieLocations.this);
                locationsTask.execute(query);

                return true;
            }

        });

        return true;
    }

    /**
     * Holds one row's button, bound from the row view by ButterKnife, along with a reference to
     * the owning activity.
     */
    static class ViewHolder {

        @InjectView(R.id.farmacie_location_row)
        Button button;
        final Activity_FarmacieLocations activity;

        public ViewHolder(Activity_FarmacieLocations activity, View view) {

            this.activity = activity;
            ButterKnife.inject(this, view);
        }
    }
}
