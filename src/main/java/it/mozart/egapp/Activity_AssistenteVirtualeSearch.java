/*
 * Lets the user search medicines by text. Every change to the toolbar SearchView text cancels the
 * running FarmaciSearchTask and starts a new one with that text, and onCreate already starts one
 * with an empty query. The query lives in searchText, which is saved across recreation and put
 * back into the SearchView when the options menu is prepared. An initial query can also arrive in
 * the launching Intent under "text". The barcode action opens FarmacoBarcodeFragment, and asks for
 * the camera permission first when it is missing. Both DAO sessions have their identity scopes
 * cleared on every resume, and farmaci is closed on destroy.
 */
package it.mozart.egapp;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.applidium.headerlistview.HeaderListView;
import com.balysv.materialmenu.MaterialMenuDrawable;

import de.greenrobot.event.EventBus;
import it.eglab.egapp.R;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.Farmaco2;
import it.mozart.egapp.events.Farmacia;
import it.mozart.egapp.events.Review;
import it.mozart.egapp.fragments.FarmacoBarcodeFragment;
import it.mozart.egapp.navigation.FragmentNavigator;
import it.mozart.egapp.util.UiUtils;

public class Activity_AssistenteVirtualeSearch extends BaseActivity {
    @InjectView(R.id.assistente_virtuale_search_listview)
    HeaderListView mListView;
    @InjectView(R.id.assistente_virtuale_search_error)
    TextView mNoFarmaci;

    /**
     * Task for the newest query. On every text change it is cancelled and replaced, so this field
     * only ever refers to the latest task started.
     */
    FarmaciSearchTask searchTask = null;

    DaoSession daoSession;
    it.mozart.egapp.localdata.DaoSession localDaoSession;
    /**
     * Closed in onDestroy when it is non-null.
     */
    de.greenrobot.dao.query.LazyList<Farmaco2> farmaci;
    de.greenrobot.dao.query.LazyList<Farmaco2> farmaciInUso;

    /**
     * Last query seen by onQueryTextChange or restored from saved state. While it is null,
     * onPrepareOptionsMenu leaves the SearchView untouched.
     */
    String searchText;
    private SearchView searchView;
    boolean delaySearch = true;

    /**
     * Uses the application context, so callers need no Context. The "text" extra is read back in
     * onCreateOptionsMenu and put into the SearchView without submitting.
     */
    public static Intent createIntent(String text) {
        Intent i = new Intent(App.getContext(), Activity_AssistenteVirtualeSearch.class);
        Bundle extras = new Bundle();
        extras.putString("text", text);
        i.putExtras(extras);

        return i;
    }

    /**
     * Returns null; the arrow icon this screen shows is built locally in setupToolbar.
     */
    @Override
    public MaterialMenuDrawable getMaterialMenu() {
        return null;
    }

    /**
     * Finds the Toolbar inside the view with id toolbarId and makes it the support action bar with
     * its own title hidden. It gets an arrow navigation icon whose click runs onBackPressed, and
     * the title text goes through setToolbarTitleColor.
     */
    public void setupToolbar(String title, int toolbarId)  {
        View appBarLayout = findViewById(toolbarId);
        Toolbar mToolbar = (Toolbar) appBarLayout.findViewById(R.id.toolbar);

        if (mToolbar != null) {

            setSupportActionBar(mToolbar);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        MaterialMenuDrawable materialMenu = new MaterialMenuDrawable(this,
                Color.DKGRAY,
                MaterialMenuDrawable.Stroke.THIN);
        materialMenu.setIconState(MaterialMenuDrawable.IconState.ARROW);

        mToolbar.setNavigationIcon(materialMenu);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Activity_AssistenteVirtualeSearch.this.onBackPressed();
            }
        });

        setToolbarTitleColor(title, null);
    }

    /**
     * Holds the views of one result row. The constructor binds every annotated field from the
     * given row view, and each id must be present there or binding fails.
     */
    static class ViewHolder {
        @InjectView(R.id.farmaci_search_row)
        Button item;

        @InjectView(R.id.farmaci_search_row_title)
        TextView title;
        @InjectView(R.id.farmaci_search_row_conf)
        TextView conf;
        @InjectView(R.id.farmaci_search_row_confezioni)
        TextView confezioni;
        @InjectView(R.id.farmaci_search_row_ditta)
        TextView ditta;
        @InjectView(R.id.farmaci_search_row_trattamenti)
        TextView trattamenti;

        @InjectView(R.id.farmaci_search_row_image)
        ImageView image;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
        }
    }

    /**
     * Uses the same binding pattern for a section header view, which only exposes its title.
     */
    static class ViewHolderHeader {
        @InjectView(R.id.assistente_virtuale_farmaci_search_section_title)
        TextView title;

        public ViewHolderHeader(View view) {
            ButterKnife.inject(this, view);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Both handled items return true, so the selection stops here; any other id falls back to
        // the superclass.
        switch (item.getItemId()) {
            case R.id.action_edit:
                EventBus.getDefault().post(new Review());
                return true;
            case R.id.action_delete:
                EventBus.getDefault().post(new Farmacia());
                return true;
            default:
                return super.onContextItemSelected(item);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_assistente_virtuale_search);
        ButterKnife.inject(this);

        // Both sessions are kept as fields so that onResume can clear their identity scopes.
        daoSession = DatabaseManager.getInstance().getDaoSession();
        localDaoSession = DatabaseManager.getInstance().getLocalDao();
        mListView.setId(R.id.header_list_view);

        // Any change of scroll state hides the soft keyboard; the per-item onScroll callback does
        // nothing.
        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // hide keyboard
                UiUtils.hideKeyboard(Activity_AssistenteVirtualeSearch.this);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        setupToolbar("Cerca Farmaco", R.id.main_toolbar);

        // An empty-query search starts at once, before the options menu and its SearchView exist.
        searchTask = new FarmaciSearchTask(this);
        searchTask.execute("");

        // The restored text is not searched here. onPrepareOptionsMenu pushes it into the
        // SearchView once the menu exists.
        if (savedInstanceState != null) {
            searchText = savedInstanceState.getString("searchText");
        }
    }

    @Override
    public void onCreateContextMenu (ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        getMenuInflater().inflate(R.menu.context_menu_assistente_virtuale_boxes, menu);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_farmaci, menu);
        // The search action is expanded before its SearchView is fetched, so the field is already
        // open when the menu appears.
        MenuItemCompat.expandActionView(menu.findItem(R.id.action_search));

        searchView = (SearchView) MenuItemCompat.getActionView(menu.findItem(R.id.action_search));
        EditText searchEditText = (EditText) this.searchView.findViewById(R.id.search_src_text);
        searchEditText.setTextColor(Color.BLACK);
        searchEditText.setHintTextColor(Color.BLACK);
        // Returning true tells SearchView that the close was handled, so its default clearing and
        // collapsing do not happen.
        searchView.setOnCloseListener(
                new SearchView.OnCloseListener() {
                    @Override
                    public boolean onClose() {
                        return true;
                    }
                }
        );
        searchView.setOnQueryTextListener( new SearchView.OnQueryTextListener() {
            // Runs for every text edit, including text set through setQuery. The previous task is
            // cancelled, and interrupted if it is running, before a task for the new text starts.
            public boolean onQueryTextChange(String query) {
                if (searchTask != null) {
                    searchTask.cancel(true);
                }
                searchText = query;
                searchTask = new FarmaciSearchTask(Activity_AssistenteVirtualeSearch.this);
                searchTask.execute(query);

                return true;
            }

            // Submitting only hides the keyboard, because the search already ran on each text
            // change.
            public boolean onQueryTextSubmit(String query) {
                UiUtils.hideKeyboard(Activity_AssistenteVirtualeSearch.this);

                return true;
            }
        }
        );
        // setQuery with submit false still changes the text, which fires onQueryTextChange and so
        // starts a search for the passed text. A text restored after recreation is kept instead.
        Bundle extras = getIntent().getExtras();
        if (extras != null && searchText == null) {
            searchView.setQuery(extras.getString("text"), false);
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (farmaci != null) {
            farmaci.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Without the camera permission, the request goes out with code 103, which
            // onRequestPermissionsResult matches, and the fragment opens from there. With the
            // permission, the barcode fragment replaces the container and is added to the back
            // stack.
            case R.id.action_barcode:
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA},
                            103);
                } else {
                    FragmentNavigator.replaceFragmentWithBackStack(this, new FarmacoBarcodeFragment(),
                            R.id.assistente_virtuale_search_fragment);
                }
            default:
                break;
        }

        // Every item, handled or not, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // onPrepareOptionsMenu runs after onCreateOptionsMenu, so searchView is set by then.
        // Submitting true makes the restored text take effect as a query.
        if (searchText != null) {
            searchView.setQuery(searchText, true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        switch (requestCode) {
            case 103: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Posting to a Handler on the current looper runs the fragment transaction
                    // after this callback has returned, not inside it.
                    Handler mHandler = new Handler();

                    // camera permission granted: open the barcode fragment
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            FragmentNavigator.replaceFragmentWithBackStack(Activity_AssistenteVirtualeSearch.this, new FarmacoBarcodeFragment(),
                                    R.id.assistente_virtuale_search_fragment);
                        }
                    });

                }
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Drops the entities cached by both sessions, so objects read after coming back to the
        // screen are loaded from the database again.
        localDaoSession.clearIdentityScopes();
        daoSession.clearIdentityScopes();
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);

        // Saves the live SearchView text, not searchText, under the key that onCreate reads back.
        savedInstanceState.putString("searchText", searchView.getQuery().toString());
    }
}
