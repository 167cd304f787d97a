/*
 * Robolectric tests that drive the search flow: opening search from the home screen, typing a
 * query and pressing Enter, reading the results list, working the search history box, and the back
 * and close controls of WorldNewSearchList. Tests that need results first start StandInServer,
 * because results come over HTTP. They then poll with AppRun.waitUntil for up to 20 seconds until
 * rows appear. The helpers share the application's shadow to read started intents. started()
 * drains older intents before its click, so it returns only the intent caused by that click.
 */
package com.like.worldnews;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.like.worldnews.worldcommon.worldwebutils.WebViewActivity;
import com.like.worldnews.worldhome.activitys.MainActivity;
import com.like.worldnews.worldsearch.activitys.WorldNewSearchList;
import com.like.worldnews.worldsearch.activitys.WorldSearchActivity;
import com.like.worldnews.worldsearch.core.SearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.StandInServer;

/** Job 5 (search and its history) and job 13 (the WorldNewSearchList screen). */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The Robolectric application, whose shadow records each activity start; started() reads
     * intents from it and the list-screen test builds its intent with it.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppRun.freshScreens();
    }

    @Test
    public void searchShowsMatchingTitlesAndOpensOne() {
        // Search results are fetched from StandInServer, so it must be up before the search runs;
        // later calls return at once.
        StandInServer.ensureStarted();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clicking the home screen's search bar must start WorldSearchActivity, and that same
        // intent then builds the activity.
        Intent open = started(main.findViewById(R.id.ll_search));
        assertEquals(WorldSearchActivity.class.getName(), open.getComponent().getClassName());
        WorldSearchActivity search = Robolectric.buildActivity(WorldSearchActivity.class, open).setup().get();
        // Built in code, without attributes, the search view takes the same defaults as in its layout.
        float size = ((EditText) search.findViewById(R.id.edit_search)).getTextSize();
        assertEquals(size, ((EditText) new SearchView(search).findViewById(R.id.edit_search)).getTextSize(), 0f);

        search(search, "cricket");
        RecyclerView list = results(search);
        // containsAll rather than equals: the test needs both cricket titles present, whatever
        // other rows match and in whatever order.
        assertTrue(AppRun.texts(list).containsAll(Arrays.asList(
                "India win the cricket series in Chennai", "Cricket captain praises the young bowlers")));

        // The first row opens WebViewActivity with the article's link, which StandInServer builds
        // under its own host.
        Intent page = started(list.getChildAt(0));
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("content_link").startsWith("http://www.newsapi.example/"));
    }

    @Test
    public void historyKeepsTenDistinctNewestFirst() {
        WorldSearchActivity activity = Robolectric.buildActivity(WorldSearchActivity.class).setup().get();
        SearchView box = activity.findViewById(R.id.search_view);
        // Eleven distinct searches, but only ten are kept, so word1, the oldest, drops out.
        for (int i = 1; i <= 11; i++) {
            search(activity, "word" + i);
        }
        // The repeat with a trailing space must neither add a second word5 nor move it to the top:
        // the expected list keeps word5 between word6 and word4.
        search(activity, "word5 ");
        EditText edit = activity.findViewById(R.id.edit_search);
        // An empty box lists the whole history.
        edit.setText("");
        assertEquals(Arrays.asList("word11", "word10", "word9", "word8", "word7", "word6", "word5", "word4",
                "word3", "word2"), history(box));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.textView_clearHistory).getVisibility());

        // Typing filters the history: word1 matches word11 and word10, and word1 itself is already
        // gone.
        edit.setText("word1");
        assertEquals(Arrays.asList("word11", "word10"), history(box));

        edit.setText("");
        ListView list = activity.findViewById(R.id.listView_suggestions);
        // Row 1 is word10 (newest first), and its delete view removes only that entry.
        list.getAdapter().getView(1, null, list).findViewById(R.id.deleteTextView_search).performClick();
        assertEquals(Arrays.asList("word11", "word9", "word8", "word7", "word6", "word5", "word4", "word3",
                "word2"), history(box));

        // Clearing empties the history and hides the clear control as INVISIBLE, not GONE.
        activity.findViewById(R.id.textView_clearHistory).performClick();
        assertEquals(Arrays.asList(), history(box));
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.textView_clearHistory).getVisibility());
    }

    @Test
    public void noMatchShowsTheEmptyViewAndCancelStartsAfresh() {
        StandInServer.ensureStarted();
        Robolectric.buildActivity(MainActivity.class).create(); // the home screen that cancel returns over
        WorldSearchActivity activity = Robolectric.buildActivity(WorldSearchActivity.class).setup().get();
        search(activity, "cricket");
        // The count is exact here, unlike the containsAll check in the first test.
        assertEquals(2, results(activity).getChildCount());

        // A second search from the results screen's own bar and search button, not the Enter key.
        EditText bar = activity.findViewById(R.id.searchnew);
        bar.setText("zzqx");
        activity.findViewById(R.id.textsearch).performClick();
        View root = activity.getWindow().getDecorView();
        assertTrue(AppRun.waitUntil(() -> AppRun.texts(root).contains("Sorry, no results found for zzqx"), 20000));
        ViewGroup stack = activity.findViewById(R.id.fleachfragment);
        // The newest results page is the last child of the fragment container; its list must be
        // empty and its empty view shown.
        assertEquals(0, AppRun.find(stack.getChildAt(stack.getChildCount() - 1), RecyclerView.class).getChildCount());
        assertEquals(View.VISIBLE, stack.getChildAt(stack.getChildCount() - 1).findViewById(R.id.empty_view).getVisibility());

        // Cancel finishes this screen and starts a fresh WorldSearchActivity rather than going
        // back.
        Intent fresh = started(activity.findViewById(R.id.textcannel));
        assertTrue(activity.isFinishing());
        assertEquals(WorldSearchActivity.class.getName(), fresh.getComponent().getClassName());
    }

    @Test
    public void searchListScreenBackAndCloseAll() {
        Intent intent = new Intent(app, WorldNewSearchList.class);
        WorldNewSearchList first = Robolectric.buildActivity(WorldNewSearchList.class, intent).setup().get();
        WorldNewSearchList second = Robolectric.buildActivity(WorldNewSearchList.class, intent).setup().get();
        // Two copies of one screen: back finishes only the copy it is pressed on.
        second.findViewById(R.id.ll_back).performClick();
        assertTrue(second.isFinishing());
        assertFalse(first.isFinishing());

        WorldNewSearchList third = Robolectric.buildActivity(WorldNewSearchList.class, intent).setup().get();
        assertEquals(View.VISIBLE, third.findViewById(R.id.icloseback).getVisibility());
        // The close control on a third copy finishes the first copy as well as itself.
        third.findViewById(R.id.icloseback).performClick();
        assertTrue(first.isFinishing());
        assertTrue(third.isFinishing());
    }

    /** The history entries the search box lists, top to bottom. */
    private static List<String> history(SearchView box) {
        ListView list = box.findViewById(R.id.listView_suggestions);
        List<String> names = new ArrayList<>();
        // Rows are built through the adapter rather than read from laid-out children, so rows off
        // screen count too; each entry's text sits in android.R.id.text1.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(android.R.id.text1))
                    .getText().toString());
        }
        return names;
    }

    /** Waits until the first results list has laid out its rows, and returns it. */
    private static RecyclerView results(WorldSearchActivity activity) {
        // A one-element array lets the lambda hand back the list it found, since a lambda cannot
        // assign a local variable.
        RecyclerView[] list = new RecyclerView[1];
        // The list must exist and have laid out at least one row; if 20 seconds pass first, the
        // assert fails the test.
        assertTrue(AppRun.waitUntil(() -> (list[0] = activity.findViewById(R.id.rv_content_list)) != null
                && list[0].getChildCount() > 0, 20000));
        return list[0];
    }

    /** Clicks the view and returns the activity it started. */
    private Intent started(View view) {
        // Drains earlier starts so that the intent returned comes from this click; it is null if
        // the click starts nothing.
        while (shadowOf(app).getNextStartedActivity() != null) {
        }
        view.performClick();
        return shadowOf(app).getNextStartedActivity();
    }

    private static void search(WorldSearchActivity activity, String text) {
        EditText edit = activity.findViewById(R.id.edit_search);
        edit.setText(text);
        // A single ACTION_DOWN Enter event submits the query; no key-up is sent.
        edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
    }
}
