/*
 * Checks VerseSelectionActivity, opened from the main screen's menu. The test covers its two book
 * lists, the marking of the current book, and the walk from a book to its chapters and verses.
 * That walk must finish the activity, store the pick and retitle the main screen. A second test
 * repeats the walk on a recreated activity. The holder helper waits until a list has a view holder
 * at the wanted position, because clicks and backgrounds need rows that exist.
 */
package com.selnolio.yorubabible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.ui.activity.MainActivity;
import com.selnolio.yorubabible.ui.activity.VerseSelectionActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class SelectionTest extends AppTestSupport {

    private static RecyclerView.ViewHolder holder(VerseSelectionActivity activity, int listId, int position) {
        waitFor(() -> activity.findViewById(listId) != null
                && ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position) != null);
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void booksChaptersAndVersesLeadTheMainScreenThere() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_select_verse);
        VerseSelectionActivity selection = follow(main, VerseSelectionActivity.class);

        RecyclerView oldBooks = selection.findViewById(R.id.old_testerment_book_list);
        RecyclerView newBooks = selection.findViewById(R.id.new_testerment_book_list);
        // 39 Old and 27 New Testament books, 66 in all.
        assertEquals(39, oldBooks.getAdapter().getItemCount());
        assertEquals(27, newBooks.getAdapter().getItemCount());
        // The current book (the first) is marked, the others are not.
        assertTrue(holder(selection, R.id.old_testerment_book_list, 1).itemView.getBackground() instanceof ColorDrawable);
        assertNotEquals(ColorDrawable.class, holder(selection, R.id.old_testerment_book_list, 0).itemView.getBackground().getClass());

        // Jòhánù, the fourth book of the New Testament (book 43), has three chapters of 5, 3 and 4 verses.
        holder(selection, R.id.new_testerment_book_list, 3).itemView.performClick();
        // List positions are zero-based while books, chapters and verses count from one. New
        // Testament position 3 is book 39 + 4 = 43, chapter position 2 is chapter 3, and verse
        // position 1 is verse 2, as the asserts below expect.
        RecyclerView chapters = selection.findViewById(R.id.chaper_list);
        assertEquals(3, chapters.getAdapter().getItemCount());
        holder(selection, R.id.chaper_list, 2).itemView.performClick();
        RecyclerView verses = selection.findViewById(R.id.verse_list);
        assertEquals(4, verses.getAdapter().getItemCount());
        holder(selection, R.id.verse_list, 1).itemView.performClick();
        waitFor(() -> true);

        assertTrue(selection.isFinishing());
        assertEquals(43, storage().getCurrentBook());
        assertEquals(3, storage().getCurrentChapter());
        assertEquals(2, storage().getCurrentVerse());
        // The title names book and chapter, not the verse.
        assertEquals("Jòhánù 3", main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void afterARestartTheRestoredTabsStillFollowThePicks() {
        // Only the effects of starting the main screen are needed; the returned activity is not
        // kept.
        startMain();
        ActivityController<VerseSelectionActivity> controller = Robolectric.buildActivity(VerseSelectionActivity.class).setup();
        // recreate replaces the activity with a new instance built from saved state, so
        // controller.get() then returns the new one, whose lists must still react to clicks.
        controller.recreate();
        VerseSelectionActivity selection = controller.get();

        holder(selection, R.id.new_testerment_book_list, 3).itemView.performClick();
        assertEquals(3, ((RecyclerView) selection.findViewById(R.id.chaper_list)).getAdapter().getItemCount());
        holder(selection, R.id.chaper_list, 2).itemView.performClick();
        assertEquals(4, ((RecyclerView) selection.findViewById(R.id.verse_list)).getAdapter().getItemCount());
    }
}
