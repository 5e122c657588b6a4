/*
 * Exercises DictionaryActivity on the sample data. The letter list and the search box filter the
 * word list, and a word opens its meaning. A Bible link returns to MainActivity at that chapter.
 * An index extra opens the word whose range holds it, and a letter still filters after a recreate.
 */
package com.selnolio.yorubabible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.ui.activity.DictionaryActivity;
import com.selnolio.yorubabible.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest extends AppTestSupport {

    private static View item(DictionaryActivity activity, int listId, int position) {
        // Rows are bound on a later layout pass, so the looper runs until the holder exists.
        waitFor(() -> ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position) != null);
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The meaning tab's heading (word list rows use the same id). */
    private static String wordName(DictionaryActivity activity) {
        // word_name also appears in word list rows, so the search starts from the meaning panel's
        // parent to reach its own heading.
        View meaning = (View) activity.findViewById(R.id.description_group_wrapper).getParent();
        return ((TextView) meaning.findViewById(R.id.word_name)).getText().toString();
    }

    /**
     * Counts ImageViews in the subtree, the view itself included.
     */
    private static int images(View view) {
        int count = view instanceof ImageView ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                count += images(((ViewGroup) view).getChildAt(i));
            }
        }
        return count;
    }

    @Test
    public void lettersAndTypingFindWordsWhoseMeaningAndBibleLinksShow() {
        MainActivity main = startMain();
        shadowOf(main).clickMenuItem(R.id.action_dictionary);
        DictionaryActivity dictionary = follow(main, DictionaryActivity.class);
        // All eight sample words must load before any filter is applied.
        waitFor(() -> dictionary.getDictionaryWords().size() == 8);

        assertEquals(25, ((RecyclerView) dictionary.findViewById(R.id.letters_list)).getAdapter().getItemCount());
        item(dictionary, R.id.letters_list, 16).performClick();
        waitFor(() -> true);
        RecyclerView words = dictionary.findViewById(R.id.word_list);
        assertEquals(List.of("Ọlọ́run", "Ọ̀run"), visibleTexts(words));

        ((SearchView) dictionary.findViewById(R.id.search)).setQuery("o", false);
        waitFor(() -> true);
        // A query set without submitting still filters, leaving one word.
        assertEquals(List.of("Omi"), visibleTexts(dictionary.findViewById(R.id.word_list)));

        item(dictionary, R.id.word_list, 0).performClick();
        waitFor(() -> true);
        View meaning = dictionary.findViewById(R.id.description_group_wrapper);
        // The heading shows the word's index range, here 8 to 9, then the word.
        assertEquals("8 - 9. Omi", wordName(dictionary));
        assertEquals(List.of("Ohun tí a ń mu.", "Wo pẹ̀lú\n", "7 - 7", "Jẹ́nẹ́sísì. 2 : 2"), visibleTexts(meaning));
        assertEquals(1, images(meaning));

        withText(meaning, "Jẹ́nẹ́sísì. 2 : 2").performClick();
        waitFor(() -> true);
        // A Bible link finishes the dictionary, and MainActivity's title names the linked chapter.
        assertTrue(dictionary.isFinishing());
        assertEquals("Jẹ́nẹ́sísì 2", main.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void aWordIndexOpensTheWordWhoseRangeHoldsIt() {
        // The index goes as a string; 11 falls in the 10 - 12 range asserted below.
        Intent intent = new Intent().putExtra("current_word_index", "11");
        DictionaryActivity dictionary = Robolectric.buildActivity(DictionaryActivity.class, intent).setup().get();
        waitFor(() -> dictionary.getCurrentWord() != null);
        waitFor(() -> !dictionary.getIsLoading());

        assertEquals("10 - 12. Ọlọ́run", wordName(dictionary));
        assertTrue(visibleTexts(dictionary.findViewById(R.id.description_group_wrapper)).contains("Ẹlẹ́dàá ọ̀run àti ayé."));
    }

    @Test
    public void afterARestartALetterStillFillsTheRestoredWordList() {
        // startMain first loads the Bible; the dictionary is then built alone and recreated, to
        // check that the restored word list still follows the letters.
        startMain();
        ActivityController<DictionaryActivity> controller = Robolectric.buildActivity(DictionaryActivity.class).setup();
        controller.recreate();
        DictionaryActivity dictionary = controller.get();
        waitFor(() -> !dictionary.getIsLoading());

        item(dictionary, R.id.letters_list, 16).performClick();
        waitFor(() -> true);
        assertEquals(List.of("Ọlọ́run", "Ọ̀run"), visibleTexts(dictionary.findViewById(R.id.word_list)));
    }
}
