/*
 * Runs the recipes screens under Robolectric against a local ApiServer that serves the files under
 * stubs/server/data plus one added category. Before each test the database manager singleton and
 * the default event bus are dropped and a real sync runs, so every test starts from the server's
 * data in a new database. The tests then drive the main screen's category list and search, the
 * category gallery, the recipe detail and the favourites list. They check the texts shown, the
 * images loaded and which activity each tap starts with which id.
 */
package it.mozart.egapp;

import static it.mozart.egapp.Fixtures.freshDatabases;
import static it.mozart.egapp.Fixtures.idle;
import static it.mozart.egapp.Fixtures.sync;
import static it.mozart.egapp.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.time.Duration;
import java.util.List;

import example.drugstore.api.ApiServer;
import it.eglab.egapp.R;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.localdata.HistoryGarzantina;
import it.mozart.egapp.localdata.HistoryRicettaDao;
import it.mozart.egapp.localdata.PreferitiGarzantina;

/** The recipes section with the recipes and categories of the replacement server's data set. */
@RunWith(RobolectricTestRunner.class)
public class RecipesTest {

    /**
     * Shared by every test in the class: started once before the first test and stopped after the
     * last.
     */
    static ApiServer server;
    /**
     * The local history and favourites session, taken again after each sync so that it belongs to
     * the current database manager and not an earlier test's.
     */
    it.mozart.egapp.localdata.DaoSession local;

    @BeforeClass
    public static void startServer() throws Exception {
        // The path is relative, so it resolves against the working directory the tests are run
        // from.
        server = ApiServer.start(new File("stubs/server/data"));
        // a category ordered before the others, although its id comes last
        server.put("ricette", "categorie", new JSONObject().put("id", 3).put("nome", "Antipasti").put("ordine", 0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The recipes and categories of stubs/server/data/ricette.json, synced as the app does. */
    @Before
    public void freshSync() throws Exception {
        // Order matters: the singletons are cleared before the sync so the sync fills a new
        // database, and local is read afterwards from that same new instance.
        freshDatabases();
        sync();
        local = DatabaseManager.getInstance().getLocalDao();
    }

    /** The recipes, from the main screen's menu. */
    static Activity_Main recipes() {
        // setup takes the activity through create, start and resume; the idle after the tap runs
        // the work that the tap posted to the main looper.
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        main.findViewById(R.id.menu_button_ricette).performClick();
        idle();
        return main;
    }

    /** Waits for the image loader to show the server's image in the view. */
    static void assertLoaded(ImageView image) throws InterruptedException {
        // Polls at most 200 times, 50 ms apart (about 10 seconds), idling the main looper each
        // time so a drawable posted by the loader can be set; the assertion below fails if no
        // bitmap arrived.
        for (int i = 0; i < 200 && !(image.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(image.getDrawable() instanceof BitmapDrawable);
    }

    static ListView listIn(View view) {
        // Follows only first children down to a ListView; a view that is neither a ListView nor a
        // ViewGroup ends in a ClassCastException.
        return view instanceof ListView ? (ListView) view : listIn(((ViewGroup) view).getChildAt(0));
    }

    static long startedId(android.app.Activity activity, Class<?> started, String key) {
        // Robolectric removes the intent it returns, so each call checks the next activity started
        // and not the same one again.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(started.getName(), intent.getComponent().getClassName());
        // The extra under key, or -1 if the intent lacks it.
        return intent.getLongExtra(key, -1);
    }

    @Test
    public void recipesListTheCategoriesInOrderAndFindRecipesByTitle() throws Exception {
        Activity_Main host = recipes();
        ViewGroup categorie = (ViewGroup) host.findViewById(R.id.ricette_categorie_list);
        // Antipasti comes first because of its ordine of 0, although its id of 3 is the highest,
        // so the categories are ordered by ordine and not by id.
        assertEquals(3, categorie.getChildCount());
        assertEquals("Antipasti", text(categorie.getChildAt(0), R.id.ricette_categoria_nome));
        assertEquals("Primi piatti", text(categorie.getChildAt(1), R.id.ricette_categoria_nome));
        assertEquals("Dolci", text(categorie.getChildAt(2), R.id.ricette_categoria_nome));
        assertLoaded((ImageView) categorie.getChildAt(2).findViewById(R.id.ricette_categoria_image));
        categorie.getChildAt(2).performClick();
        // Dolci, the third row, opens the gallery with categoriaId 2.
        assertEquals(2, startedId(host, Activity_RicetteGallery.class, "categoriaId"));

        Toolbar toolbar = (Toolbar) host.findViewById(R.id.toolbar);
        SearchView search = (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(R.id.action_search));
        // The upper-case query still finds "Risotto allo zafferano", so matching ignores case;
        // while a query is set, the category panel is GONE and the list holds the one match.
        search.setQuery("RISOTTO", false);
        ListView list = (ListView) host.findViewById(R.id.ricette_list);
        assertEquals(View.GONE, host.findViewById(R.id.ricette_categorie).getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        // A null convertView makes the adapter build a new row.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("La tradizione milanese", text(row, R.id.ricette_search_list_item_subtitle));
        row.performClick();
        assertEquals(2, startedId(host, Activity_Ricetta.class, "ricetta"));

        search.setQuery("tiramisù", false);
        // No recipe matches, so the error view is shown; clearing the query brings the categories
        // back.
        assertEquals(View.VISIBLE, host.findViewById(R.id.ricette_list_error).getVisibility());
        search.setQuery("", false);
        assertEquals(View.VISIBLE, host.findViewById(R.id.ricette_categorie).getVisibility());
    }

    @Test
    public void galleryShowsTheCategorysCoversAndOpensTheFavourites() throws Exception {
        // Opens the gallery for category 1 directly, without going through the main screen.
        Activity_RicetteGallery gallery = Robolectric.buildActivity(Activity_RicetteGallery.class,
                Activity_RicetteGallery.createIntent(1)).setup().get();
        ViewGroup row = (ViewGroup) gallery.mCoverFlow.getChildAt(0);
        assertEquals(2, row.getChildCount());
        ImageView cover = row.getChildAt(0).findViewById(R.id.ricette_coverflow_item_image);
        assertEquals(gallery.coverWidth, cover.getLayoutParams().width);
        assertLoaded(cover);
        assertEquals("Pasta al pomodoro", gallery.mTitle.getText().toString());
        assertEquals("Semplice e leggera", gallery.mSubTitle.getText().toString());
        // the subtitle lies below the title, not over it
        assertTrue(gallery.mSubTitle.getY() >= gallery.mTitle.getY() + gallery.mTitle.getHeight());
        // Without this check, a zero-height title at the subtitle's y would satisfy the comparison
        // above.
        assertTrue(gallery.mTitle.getHeight() > 0);
        assertTrue(gallery.mBackground.getDrawable() instanceof BitmapDrawable);
        // The second cover opens recipe 2.
        row.getChildAt(1).findViewById(R.id.ricette_coverflow_item_image).performClick();
        assertEquals(2, startedId(gallery, Activity_Ricetta.class, "ricetta"));

        shadowOf(gallery).clickMenuItem(R.id.action_menu);
        idle();
        // The action menu shows a popup window, and the list is searched for inside its content
        // view.
        ListView popup = listIn(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        popup.performItemClick(popup.getChildAt(0), 0, 0);
        Intent favourites = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Activity_RicetteFavorite.class.getName(), favourites.getComponent().getClassName());
    }

    @Test
    public void recipeShowsItsImageIsRememberedForHomeAndIsStarred() throws Exception {
        // Opening recipe 2 must also record a visit to it in the local history.
        Activity_Ricetta ricetta = Robolectric.buildActivity(Activity_Ricetta.class, Activity_Ricetta.createIntent(2)).setup().get();
        assertEquals("Risotto allo zafferano", text(ricetta.getWindow().getDecorView(), R.id.ricette_detail_title));
        assertLoaded((ImageView) ricetta.findViewById(R.id.ricette_detail_image));

        // Home's recent recipes: the newest visits first
        List<PreferitiGarzantina> recent = local.getHistoryRicettaDao().queryBuilder().limit(2).orderDesc(HistoryRicettaDao.Properties.visited).list();
        assertEquals(2L, (long) recent.get(0).getId());

        View star = ricetta.findViewById(R.id.ricette_detail_star);
        // The first tap stores recipe 2 as a favourite, and the second tap removes it.
        star.performClick();
        assertEquals(2L, (long) local.getPreferitiRicettaDao().load(2L).getId());
        star.performClick();
        // Drops the session's cached entities, so the load below reads the table and does not
        // return the object loaded after the first tap.
        local.clearIdentityScopes();
        assertNull(local.getPreferitiRicettaDao().load(2L));
    }

    @Test
    public void favouritesListTheStarredRecipesAndRemoveThem() throws Exception {
        // Inserted as ids 3 and then 1, yet the list below shows recipe 1, Pasta al pomodoro,
        // first, so the order shown is not the insertion order.
        local.getPreferitiRicettaDao().insertOrReplace(new HistoryGarzantina(3L));
        local.getPreferitiRicettaDao().insertOrReplace(new HistoryGarzantina(1L));
        Activity_RicetteFavorite favorites = Robolectric.buildActivity(Activity_RicetteFavorite.class).setup().get();
        // Runs the work posted at start so the list is filled before it is read.
        idle();
        ListView list = (ListView) favorites.findViewById(R.id.ricette_favorite_list);
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getChildAt(0);
        assertEquals("Pasta al pomodoro", text(row, R.id.item_ricette_favorite_title));
        assertLoaded((ImageView) row.findViewById(R.id.item_ricette_favorite_image));
        row.performClick();
        assertEquals(1, startedId(favorites, Activity_Ricetta.class, "ricetta"));

        row.findViewById(R.id.item_ricette_favorite_star).performClick();
        // Advances the main looper by one second so that work posted with a delay runs before the
        // rows are counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, list.getAdapter().getCount());
        // Only Macedonia, recipe 3, is left, and it is now the first row.
        assertEquals("Macedonia", text(list.getChildAt(0), R.id.item_ricette_favorite_title));
        list.getChildAt(0).findViewById(R.id.item_ricette_favorite_star).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // After the last removal the empty-state view shows and the favourites table is empty too.
        assertEquals(View.VISIBLE, favorites.findViewById(R.id.ricette_favorite_no_favorite).getVisibility());
        assertEquals(0, local.getPreferitiRicettaDao().loadAll().size());
    }
}
