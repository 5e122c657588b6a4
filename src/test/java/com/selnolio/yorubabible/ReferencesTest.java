/*
 * Checks the reference views for a verse and for a chapter. Tapping a verse opens a
 * BottomSheetFragment listing its references. Its dictionary link starts DictionaryActivity with
 * the word index, and its Bible link moves MainActivity to that chapter and verse.
 * ReferenceActivity lists a chapter row and one row per verse with references, and a Bible link
 * there finishes it and changes MainActivity. A wrapping provider checks that the cursor the sheet
 * reads gets closed.
 */
package com.selnolio.yorubabible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.model.ReferenceGroupHolder;
import com.selnolio.yorubabible.provider.AppContentProvider;
import com.selnolio.yorubabible.ui.activity.DictionaryActivity;
import com.selnolio.yorubabible.ui.activity.MainActivity;
import com.selnolio.yorubabible.ui.activity.ReferenceActivity;
import com.selnolio.yorubabible.ui.fragment.BottomSheetFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowContentResolver;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReferencesTest extends AppTestSupport {

    /**
     * Finds the sheet among the fragments that MainActivity's manager holds, and fails the test if
     * none is attached.
     */
    private static View bottomSheet(MainActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no bottom sheet");
    }

    /** Hands queries on to the app's provider and keeps the cursors that it returns. */
    public static class CursorKeepingProvider extends ContentProvider {
        /**
         * Robolectric sets up the wrapped app provider, so its own onCreate runs before any query
         * reaches it.
         */
        final AppContentProvider provider = Robolectric.setupContentProvider(AppContentProvider.class);
        /**
         * Every cursor returned is kept, so the test can later check that the app closed it.
         */
        final List<Cursor> cursors = new ArrayList<>();

        @Override
        public boolean onCreate() {
            // Nothing to set up here, since the app provider was made with the field.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = provider.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }

        /**
         * Only query is forwarded; the other calls return null or 0, which this test does not use.
         */
        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    @Test
    public void aVerseSheetListsItsReferencesAndItsLinksJump() {
        MainActivity activity = startMain();
        RecyclerView verses = activity.findViewById(R.id.verses);
        CursorKeepingProvider provider = new CursorKeepingProvider();
        // Registered after startMain, so only the queries from the tap below pass through the
        // wrapper and get counted.
        ShadowContentResolver.registerProviderInternal(AppContentProvider.AUTHORITY, provider);
        withText(verses, "Orí yìí sọ nípa bí Ọlọ́run ṣe dá ọ̀run àti ayé.").performClick();
        waitFor(() -> true);
        // The verse's references are read and their cursor closed.
        assertEquals(1, provider.cursors.size());
        // isClosed on the kept cursor shows that the app closed it after reading.
        assertTrue(provider.cursors.get(0).isClosed());

        View sheet = bottomSheet(activity);
        List<String> texts = visibleTexts(sheet);
        // The sheet starts with the verse heading, book then chapter : verse.
        assertEquals("Jẹ́nẹ́sísì 1 : 1", texts.get(0));
        assertTrue(texts.toString(), texts.containsAll(List.of("Ọ̀run àti ayé ni gbogbo ohun tí a dá.", "13",
                "Jòhánù. 3 : 2 - 3", "Hébérù. 1 : 2")));

        // A dictionary reference shows its word index, and tapping it sends that index as a string
        // extra.
        withText(sheet, "13").performClick();
        Intent dictionary = shadowOf(activity).getNextStartedActivity();
        assertEquals(DictionaryActivity.class.getName(), dictionary.getComponent().getClassName());
        assertEquals("13", dictionary.getStringExtra("current_word_index"));

        withText(sheet, "Jòhánù. 3 : 2 - 3").performClick();
        waitFor(() -> true);
        assertEquals("Jòhánù 3", activity.getSupportActionBar().getTitle().toString());
        // The link "3 : 2 - 3" sets chapter 3 and the range start, verse 2.
        assertEquals(2, activity.getCurrentVerse());
    }

    @Test
    public void theChapterScreenListsEveryReferenceByVerseAndItsLinksJump() {
        MainActivity activity = startMain();
        activity.findViewById(R.id.reference_container).performClick();
        ReferenceActivity references = follow(activity, ReferenceActivity.class);
        waitFor(() -> true);

        assertEquals("Jẹ́nẹ́sísì 1", references.getSupportActionBar().getTitle().toString());
        RecyclerView list = references.findViewById(R.id.reference_list);
        assertEquals(3, list.getAdapter().getItemCount());
        // The chapter's own row has no index; then verses 1 and 3, each with its groups.
        assertEquals(List.of("Orí yìí sọ nípa ìṣẹ̀dá.", "Jòhánù. 1 : 1 - 3", "1 - 2"),
                visibleTexts(list.getChildAt(0)));
        assertEquals(List.of("1", "Ọ̀run àti ayé ni gbogbo ohun tí a dá.", "13", "Jòhánù. 3 : 2 - 3", "Hébérù. 1 : 2"),
                visibleTexts(list.getChildAt(1)));
        assertEquals(List.of("3", "8 - 9", "Omi àti ilẹ̀."), visibleTexts(list.getChildAt(2)));
        assertEquals(2, ((android.view.ViewGroup) list.getChildAt(0).findViewById(R.id.reference_wrapper)).getChildCount());

        withText(list, "Jòhánù. 1 : 1 - 3").performClick();
        waitFor(() -> true);
        // From the chapter screen a Bible link finishes ReferenceActivity, and MainActivity
        // beneath it shows the linked chapter.
        assertTrue(references.isFinishing());
        assertEquals("Jòhánù 1", activity.getSupportActionBar().getTitle().toString());
        assertNotNull(withText(activity.findViewById(R.id.verses), "Ìbẹ̀rẹ̀ orí 1 ìwé Jòhánù nìyí."));

        // A group that starts empty keeps the first reference inserted into it.
        Cursor cursor = activity.getContentResolver().query(AppContentProvider.REFERENCES_CONTENT_URI, null, null, null, null);
        cursor.moveToFirst();
        ReferenceGroupHolder group = new ReferenceGroupHolder(new ArrayList<>(), 0);
        // getReferenceFrom reads the row at the cursor's current position, so moveToFirst must
        // come first.
        group.insertReference(ReferenceActivity.getReferenceFrom(cursor));
        cursor.close();
        assertEquals(1, group.getReferences().size());
    }
}
