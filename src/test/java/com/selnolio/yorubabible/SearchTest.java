/*
 * Drives verse search as a user would: a query submitted in the main screen's toolbar SearchView
 * opens VerseSearchActivity, whose result list is then checked. Matching must ignore tone marks,
 * Unicode composition and letter case. A picked result finishes the search and moves the main
 * screen to that verse, and a word with no match shows the empty view.
 */
package com.selnolio.yorubabible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.ui.activity.MainActivity;
import com.selnolio.yorubabible.ui.activity.VerseSearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest extends AppTestSupport {

    /**
     * Types the query into the main screen's search and submits it.
     */
    private static VerseSearchActivity search(MainActivity main, String query) {
        MenuItem item = ((Toolbar) main.findViewById(R.id.tool_bar)).getMenu().findItem(R.id.search);
        // The search field is the menu item's action view, so the item is expanded first; setQuery
        // with true as its second argument also submits the query, which starts
        // VerseSearchActivity.
        item.expandActionView();
        ((SearchView) item.getActionView()).setQuery(query, true);
        VerseSearchActivity activity = follow(main, VerseSearchActivity.class);
        waitFor(() -> true);
        return activity;
    }

    @Test
    public void aWordWithOrWithoutToneMarksFindsEveryVerseThatHoldsItAndAResultOpensThere() {
        MainActivity main = startMain();
        // Jẹ́nẹ́sísì 1:1 writes "ọ̀run", 2:3 "orun"; the query comes precomposed, decomposed and bare.
        for (String query : new String[]{"ọ̀run", "o\u0323\u0300run", "ORUN"}) {
            VerseSearchActivity activity = search(main, query);
            RecyclerView results = activity.findViewById(R.id.results_list_view);
            // Each form must give exactly the same two hits; the query is the assertion message,
            // so a failure names the form that broke.
            assertEquals(query, 2, results.getAdapter().getItemCount());
            List<String> texts = visibleTexts(results);
            // Each result row shows book name, chapter and verse as one text.
            assertTrue(texts.toString(), texts.contains("Jẹ́nẹ́sísì 1 1"));
            assertTrue(texts.toString(), texts.contains("Jẹ́nẹ́sísì 2 3"));
        }

        // The click goes to the row holding the result's text view, not to the text view itself.
        VerseSearchActivity activity = search(main, "ọ̀run");
        ((View) withText(activity.findViewById(R.id.results_list_view), "Jẹ́nẹ́sísì 2 3").getParent()).performClick();
        waitFor(() -> true);
        assertTrue(activity.isFinishing());
        assertEquals("Jẹ́nẹ́sísì 2", main.getSupportActionBar().getTitle().toString());
        assertEquals(3, main.getCurrentVerse());
    }

    @Test
    public void aWordThatNoVerseHoldsShowsTheEmptyView() {
        VerseSearchActivity activity = search(startMain(), "kọ̀ǹpútà");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.empty_wrapper).getVisibility());
        // With no hits the list gets no adapter at all, not an empty one.
        assertNull(((RecyclerView) activity.findViewById(R.id.results_list_view)).getAdapter());
    }
}
