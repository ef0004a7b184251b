/*
 * Drives the Garzantina section through Robolectric on a database seeded before each test with two
 * root categories, one sub-category and three questions, written through the same DAOs the sync
 * uses. Each test reaches a screen as a user would, by clicking rows, arrows, stars, links or menu
 * items. It then takes the intent that click started, from started() or the activity's shadow, and
 * builds the target activity from it with open(), which first checks the intent's target class.
 * Rows are read by asking the adapter for a fresh view, so no layout pass is needed except where
 * getChildAt is used. Searches are awaited by blocking on the fragment's search task before idling
 * the main looper.
 */
package it.mozart.egapp.fragments;

import static it.mozart.egapp.Fixtures.freshDatabases;
import static it.mozart.egapp.Fixtures.idle;
import static it.mozart.egapp.Fixtures.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;

import java.time.Duration;

import it.eglab.egapp.R;
import it.mozart.egapp.Activity_GarzantinaFavorite;
import it.mozart.egapp.Activity_GarzantinaResults;
import it.mozart.egapp.Activity_Main;
import it.mozart.egapp.App;
import it.mozart.egapp.data.DaoSession;
import it.mozart.egapp.data.DatabaseManager;
import it.mozart.egapp.data.GarzantinaCategoria2;
import it.mozart.egapp.data.GarzantinaDomanda;

/** The Garzantina section on data stored as the sync stores it. */
@RunWith(RobolectricTestRunner.class)
public class GarzantinaTest {

    /**
     * Session over the main database, taken in freshData after the reset; category() and
     * question() write through it.
     */
    DaoSession data;

    @Before
    public void freshData() throws Exception {
        // The reset comes first so the session opened next sees empty tables, and every test
        // starts from only the rows seeded below.
        freshDatabases();
        data = DatabaseManager.getInstance().getDaoSession();
        // Categories 1 and 3 are roots ordered 1 and 2, and category 2 hangs under 1, so the top
        // level shows two rows and Cuore opens a level holding Pressione alone.
        category(1, "Cuore", null, 1, "#E53935");
        category(2, "Pressione", 1L, 1, "#E53935");
        category(3, "Stomaco", null, 2, "#43A047");
        // Question 10's answer links to question 11, which the favourites test later taps;
        // questions 10 and 11 sit in Pressione, and 12 in Stomaco.
        question(10, 2, "Che cos'è la pressione?", "La spinta del sangue. Vedi <a href=\"mozart://domanda?id=11\">ipertensione</a>.");
        question(11, 2, "Ipertensione", "Pressione alta.");
        question(12, 3, "Reflusso", "Risalita nell'esofago.");
    }

    void category(long id, String name, Long parent, int order, String colour) {
        // The level is derived from the parent: 0 for a root and 1 for a sub-category, e.g.
        // Pressione with parent 1L gets 1.
        data.getGarzantinaCategoriaDao().insertOrReplace(new GarzantinaCategoria2(id, name, parent, order, parent == null ? 0 : 1, 2, colour, 1L));
    }

    void question(long id, long category, String question, String answer) {
        data.getGarzantinaDomandaDao().insertOrReplace(new GarzantinaDomanda(id, category, question, answer, false));
    }

    static Intent started() {
        // getNextStartedActivity returns and removes the oldest intent recorded on the
        // application, so successive calls walk the screens in the order they were opened, and it
        // gives null when nothing was started.
        return shadowOf((android.app.Application) App.getContext()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // A wrong target fails here as a readable class-name mismatch before the wrong activity is
        // built.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // bound when it returns.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static View row(ListView list, int position) {
        ListAdapter adapter = list.getAdapter();
        // A null convertView makes the adapter inflate and bind a new row, so a row can be read or
        // clicked without the ListView ever being laid out.
        return adapter.getView(position, null, list);
    }

    /** The Garzantina, from the main screen's menu. */
    Fragment_Garzantina garzantina() {
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        main.findViewById(R.id.menu_button_garzantina).performClick();
        // Advances the main looper's clock by 500 ms so work the menu click posted with a delay
        // has run before the fragment is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (Fragment_Garzantina) main.getSupportFragmentManager().findFragmentById(R.id.main_fragment);
    }

    /** The list of the hosted level (category rows or question rows). */
    static ListView level(Activity activity) {
        // Pending main-thread work runs first, so the hosted level has set its adapter before the
        // list is returned.
        idle();
        return (ListView) activity.findViewById(R.id.garzantina_list);
    }

    /** Types into the expanded search field and waits for the debounced search, if one runs. */
    void search(Fragment_Garzantina fragment, String query) throws Exception {
        // Expands the field the way a tap on its icon does, then sets the query without submitting
        // it, as typing would.
        fragment.searchView.setIconified(false);
        fragment.searchView.setQuery(query, false);
        // get() on a cancelled task throws CancellationException, so the task is awaited only
        // while still live; idle() then runs what it left on the main thread.
        if (!fragment.searchTask.isCancelled()) fragment.searchTask.get();
        idle();
    }

    @Test
    public void opensCategorySubCategoryAndQuestion() {
        View first = garzantina().getView();
        // The section is padded by exactly the toolbar's height, so its first row is not drawn
        // under the toolbar.
        assertTrue(first.getPaddingTop() > 0);
        assertEquals(first.getRootView().findViewById(R.id.main_toolbar).getHeight(), first.getPaddingTop());
        ListView roots = (ListView) first.findViewById(R.id.garzantina_list);
        // Only the two roots, Cuore and Stomaco; Pressione appears one level down. Names are shown
        // upper-cased.
        assertEquals(2, roots.getAdapter().getCount());
        assertEquals("STOMACO", text(row(roots, 1), R.id.garzantina_category_text));
        row(roots, 0).performClick();

        Activity cuore = open(Activity_GarzantinaResults.class, started());
        ListView subs = level(cuore);
        View pressione = row(subs, 0);
        assertEquals("PRESSIONE", text(pressione, R.id.garzantina_category_text));
        pressione.performClick();

        Intent sub = started();
        // The sub-category's intent carries its colour parsed from the stored hex string, here
        // Pressione's "#E53935".
        assertEquals(Color.parseColor("#E53935"), sub.getIntExtra("color", 0));
        ListView questions = level(open(Activity_GarzantinaResults.class, sub));
        // Questions 10 and 11 of Pressione; the arrow on row 0 opens question 10.
        assertEquals(2, questions.getAdapter().getCount());
        row(questions, 0).findViewById(R.id.garzantina_domanda_freccia).performClick();

        Activity domanda = open(Activity_GarzantinaResults.class, started());
        assertEquals("Che cos'è la pressione?", text(domanda.findViewById(R.id.main_toolbar), R.id.toolbar_title));
        ListView results = ((com.applidium.headerlistview.HeaderListView) domanda.findViewById(R.id.garzantina_results_list)).getListView();
        // Row 0 is a section header naming the path from the root to the question's category,
        // joined with " | ".
        assertEquals("Cuore | Pressione", text(row(results, 0), R.id.garzantina_results_section_title));
        assertEquals("CHE COS'È LA PRESSIONE?", text(row(results, 1), R.id.garzantina_domanda_title));
    }

    /** Taps each link of a rendered answer: only an internal link to a stored question opens it. */
    @Test
    public void aLinkInAnAnswerOpensTheLinkedQuestion() {
        // Four links in text order: an external web link, an internal link with a non-numeric id,
        // one to id 99 with no stored question, and one to question 12.
        question(13, 3, "Acidità", "<a href=\"http://example.org\">web</a> <a href=\"mozart://domanda?id=x\">rotto</a> "
                + "<a href=\"mozart://domanda?id=99\">assente</a> <a href=\"mozart://domanda?id=12\">reflusso</a>");
        Activity domanda = open(Activity_GarzantinaResults.class, Activity_GarzantinaResults.newDomandaIntent(13L, "Acidità"));
        ListView results = ((com.applidium.headerlistview.HeaderListView) domanda.findViewById(R.id.garzantina_results_list)).getListView();
        TextView answer = (TextView) row(results, 1).findViewById(R.id.garzantina_domanda_content);
        ClickableSpan[] links = ((Spanned) answer.getText()).getSpans(0, answer.length(), ClickableSpan.class);
        assertEquals(4, links.length);
        // The first three spans are expected to be the three links that must start nothing.
        for (int i = 0; i < 3; i++) {
            links[i].onClick(answer);
            assertNull(shadowOf(domanda).getNextStartedActivity());
        }
        links[3].onClick(answer);
        Intent linked = shadowOf(domanda).getNextStartedActivity();
        assertEquals(12L, linked.getLongExtra("domandaId", 0));
        // The intent names the linked question by its stored text, not by the link's label
        // "reflusso".
        assertEquals("Reflusso", linked.getStringExtra("name"));
    }

    @Test
    public void searchFindsQuestionsByQuestionOrAnswerAndHighlightsThem() throws Exception {
        Fragment_Garzantina fragment = garzantina();
        // "pressione" matches question 10 by its question text and question 11 by its answer, so
        // two rows.
        search(fragment, "pressione");
        assertEquals(View.VISIBLE, fragment.mSearchList.getVisibility());
        assertEquals(2, fragment.mSearchList.getAdapter().getCount());
        Spanned answer = (Spanned) ((TextView) row(fragment.mSearchList, 1).findViewById(R.id.garzantina_domanda_content)).getText();
        BackgroundColorSpan[] marks = answer.getSpans(0, answer.length(), BackgroundColorSpan.class);
        // Matching ignores case: the single highlight in question 11's answer covers its
        // capitalised "Pressione", not the lower-case query.
        assertEquals(1, marks.length);
        assertEquals("Pressione", answer.subSequence(answer.getSpanStart(marks[0]), answer.getSpanEnd(marks[0])).toString());

        // "esofago" occurs only in question 12's answer.
        search(fragment, "esofago");
        assertEquals(1, fragment.mSearchList.getAdapter().getCount());
        assertEquals(View.GONE, fragment.mNoItem.getVisibility());

        search(fragment, "fegato");
        assertEquals(0, fragment.mSearchList.getAdapter().getCount());
        assertEquals(View.VISIBLE, fragment.mNoItem.getVisibility());

        // An empty query hides both the result list and the empty-state view.
        search(fragment, "");
        assertEquals(View.GONE, fragment.mSearchList.getVisibility());
        assertEquals(View.GONE, fragment.mNoItem.getVisibility());

        // The same search on a second-level screen, opened directly on category 2.
        Activity_GarzantinaResults pressione = open(Activity_GarzantinaResults.class,
                Activity_GarzantinaResults.newCategoryIntent(2L, Color.RED, "Pressione", 2));
        Fragment_GarzantinaSecondLevel level = (Fragment_GarzantinaSecondLevel) pressione
                .getSupportFragmentManager().findFragmentById(R.id.garzantina_results_layout);
        level.searchView.setIconified(false);
        level.searchView.setQuery("ipertensione", false);
        // No cancellation check here: the task for the first query is expected to run to the end.
        level.searchTask.get();
        idle();
        assertEquals(View.VISIBLE, level.mSearchList.getVisibility());
        level.searchView.setQuery("", false);
        if (!level.searchTask.isCancelled()) level.searchTask.get();
        idle();
        assertEquals(View.GONE, level.mSearchList.getVisibility());
    }

    @Test
    public void aStarAddsAQuestionToTheFavouritesAndRemovingItThereTakesItOut() throws Exception {
        Fragment_Garzantina fragment = garzantina();
        search(fragment, "reflusso");
        // Stars question 12 from its search-result row.
        row(fragment.mSearchList, 0).findViewById(R.id.garzantina_domanda_star).performClick();

        fragment.onOptionsItemSelected(new RoboMenuItem(R.id.action_favorite));
        Activity_GarzantinaFavorite favourites = open(Activity_GarzantinaFavorite.class,
                shadowOf(fragment.getActivity()).getNextStartedActivity());
        ListView list = (ListView) favourites.findViewById(R.id.garzantina_favorite_list);
        assertEquals(1, list.getAdapter().getCount());
        // Measure and layout give the ListView real children, so the star tapped below belongs to
        // the row the list actually shows.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        View favourite = list.getChildAt(0);
        assertEquals("REFLUSSO", text(favourite, R.id.garzantina_domanda_title));

        favourite.findViewById(R.id.garzantina_domanda_star).performClick();
        // A full second of looper time lets the removal complete before the list is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.garzantina_favorite_no_favorite).getVisibility());
        // Unstarring removes the row from the local favourites table as well as from the list.
        assertTrue(DatabaseManager.getInstance().getLocalDao().getPreferitiGarzantinaDomandaDao().loadAll().isEmpty());
    }

    /** Starred on its own screen first: the list's star, bound before, and the favourite's link. */
    @Test
    public void aQuestionStarredOnItsScreenCanBeStarredInItsListAndItsFavouritesLinkOpens() {
        ListView questions = level(open(Activity_GarzantinaResults.class,
                Activity_GarzantinaResults.newCategoryIntent(2L, Color.RED, "Pressione", 2)));
        // This row is bound before the question is starred on its own screen, so its star still
        // reflects the earlier state.
        View listed = row(questions, 0);
        Activity domanda = open(Activity_GarzantinaResults.class, Activity_GarzantinaResults.newDomandaIntent(10L, "Che cos'è la pressione?"));
        ListView results = ((com.applidium.headerlistview.HeaderListView) domanda.findViewById(R.id.garzantina_results_list)).getListView();
        row(results, 1).findViewById(R.id.garzantina_domanda_star).performClick();
        listed.findViewById(R.id.garzantina_domanda_star).performClick();
        // After both taps exactly one favourite is stored.
        assertEquals(1, DatabaseManager.getInstance().getLocalDao().getPreferitiGarzantinaDomandaDao().loadAll().size());

        Activity_GarzantinaFavorite favourites = Robolectric.buildActivity(Activity_GarzantinaFavorite.class).setup().get();
        TextView answer = (TextView) row((ListView) favourites.findViewById(R.id.garzantina_favorite_list), 0)
                .findViewById(R.id.garzantina_domanda_content);
        ((Spanned) answer.getText()).getSpans(0, answer.length(), ClickableSpan.class)[0].onClick(answer);
        assertEquals(11L, shadowOf(favourites).getNextStartedActivity().getLongExtra("domandaId", 0));
    }

    @Test
    public void aViewedQuestionAppearsInHomesRecentQuestions() {
        // Opening the question's screen is enough to record the view; the home list is read after
        // idling.
        open(Activity_GarzantinaResults.class, Activity_GarzantinaResults.newDomandaIntent(12L, "Reflusso"));
        Activity_Main main = Robolectric.buildActivity(Activity_Main.class).setup().get();
        idle();
        assertEquals("REFLUSSO", text(main.findViewById(R.id.home_garzantina_list), R.id.home_garzantina_domanda));
    }
}
