/*
 * Checks what MainActivity reads from the loaded Bible. On a fresh install it shows the first
 * chapter of the first book. After an ACTION_SAVE_VERSE_DETAILS local broadcast it shows the book
 * and chapter named there, which are also saved to AppStorage.
 */
package com.selnolio.yorubabible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReadTest extends AppTestSupport {

    @Test
    public void freshInstallLoadsTheBibleAndShowsTheFirstChapter() {
        MainActivity activity = startMain();

        // The stored schema has one entry per book, 66 in all.
        assertEquals(66, storage().getBookSchema().size());
        assertEquals("Jẹ́nẹ́sísì 1", activity.getSupportActionBar().getTitle().toString());
        RecyclerView verses = activity.findViewById(R.id.verses);
        // The adapter has five rows for this chapter of the sample data.
        assertEquals(5, verses.getAdapter().getItemCount());
        List<String> texts = visibleTexts(verses);
        assertTrue(texts.toString(), texts.contains("Ìṣẹ̀dá ayé"));
        assertTrue(texts.toString(), texts.contains("Orí yìí sọ nípa bí Ọlọ́run ṣe dá ọ̀run àti ayé."));
    }

    @Test
    public void theBroadcastShowsAnotherBookAndChapter() {
        MainActivity activity = startMain();

        Intent intent = new Intent(MainActivity.ACTION_SAVE_VERSE_DETAILS);
        // Book, chapter and verse go as int extras; book 43 appears by its title below.
        intent.putExtra("current_book", 43);
        intent.putExtra("current_chapter", 3);
        intent.putExtra("current_verse", 2);
        LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);
        // The broadcast is handled on the main looper, so the looper runs before the checks.
        waitFor(() -> true);

        assertEquals("Jòhánù 3", activity.getSupportActionBar().getTitle().toString());
        RecyclerView verses = activity.findViewById(R.id.verses);
        assertEquals(4, verses.getAdapter().getItemCount());
        assertTrue(visibleTexts(verses).contains("Ìbẹ̀rẹ̀ orí 3 ìwé Jòhánù nìyí."));
        assertEquals(43, storage().getCurrentBook());
        assertEquals(2, storage().getCurrentVerse());
    }
}
