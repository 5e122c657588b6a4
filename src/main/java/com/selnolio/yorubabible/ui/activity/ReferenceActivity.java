/*
 * Loads every references row for one book and chapter from the content provider and groups the
 * rows in two levels: by verse number, then by group index. Each group becomes a
 * ReferenceGroupHolder whose references keep cursor order, and the resulting multimap feeds
 * ImprovedReferenceAdapter. A link chosen in the list comes back through showreference, which
 * broadcasts the place to MainActivity and closes this screen.
 */
package com.selnolio.yorubabible.ui.activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.ListMultimap;
import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.includes.AppStorage;
import com.selnolio.yorubabible.model.Reference;
import com.selnolio.yorubabible.model.ReferenceGroupHolder;
import com.selnolio.yorubabible.provider.AppContentProvider;
import com.selnolio.yorubabible.tables.ReferencesTable;
import com.selnolio.yorubabible.ui.adapter.ImprovedReferenceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Every reference of one chapter, one row per verse and a row without index for the chapter's
 * own references.
 */
public class ReferenceActivity extends AppCompatActivity {
    private static final String TAG = "ReferenceActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reference);

        int book = getIntent().getIntExtra("current_book", 1);
        // Missing extras default to book 1 and chapter 1; the chapter arrives under
        // current_book_chapter.
        int chapter = getIntent().getIntExtra("current_book_chapter", 1);

        Toolbar toolBar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            // The book number is 1-based, so book 1 reads schema index 0.
            getSupportActionBar().setTitle(new AppStorage(this).getBookSchema().get(book - 1).getTitle() + " " + chapter);
        }

        // The selection compares both columns with the book and chapter numbers as strings.
        Cursor cursor = getContentResolver().query(AppContentProvider.REFERENCES_CONTENT_URI, null,
                "ref_book_name = ? AND ref_chapter_no = ?",
                new String[]{String.valueOf(book), String.valueOf(chapter)}, null);
        // Keyed by verse number, -1 for the chapter's own references; one holder per group index.
        ListMultimap<Integer, ReferenceGroupHolder> referenceMap = ArrayListMultimap.create();
        while (cursor.moveToNext()) {
            Reference reference = getReferenceFrom(cursor);
            // Verse rows use their verse number as the key and chapter rows use -1: a row flagged
            // "true" with verse 5 goes under key 5.
            int key = Boolean.parseBoolean(reference.getIsVerseReference()) ? Integer.valueOf(reference.getVerseNo()) : -1;
            int groupId = Integer.valueOf(reference.getGroupIndex());
            ReferenceGroupHolder group = null;
            // A linear scan over this verse's holders; only one holder is ever put per group
            // index, so at most one matches.
            for (ReferenceGroupHolder holder : referenceMap.get(key)) {
                if (holder.getGroupId() == groupId) {
                    group = holder;
                }
            }
            // The first row of a group creates its holder, and later rows of the same group are
            // appended to it.
            if (group == null) {
                List<Reference> references = new ArrayList<>();
                references.add(reference);
                referenceMap.put(key, new ReferenceGroupHolder(references, groupId));
            } else {
                group.insertReference(reference);
            }
        }
        // The cursor is closed as soon as its rows are copied into holders.
        cursor.close();

        RecyclerView referenceList = findViewById(R.id.reference_list);
        referenceList.setLayoutManager(new LinearLayoutManager(this));
        // The third argument tells the adapter whether a chapter-level row exists.
        referenceList.setAdapter(new ImprovedReferenceAdapter(this, referenceMap, referenceMap.containsKey(-1)));
    }

    /**
     * Brings the main screen to the linked book, chapter and verse and closes.
     */
    public void showreference(String book, int chapter, int verse) {
        Intent intent = new Intent(MainActivity.ACTION_SAVE_VERSE_DETAILS);
        // The value -1 makes MainActivity's receiver look up the book by the title in
        // current_book_str.
        intent.putExtra("current_book", -1);
        intent.putExtra("current_book_str", book);
        intent.putExtra("current_chapter", chapter);
        intent.putExtra("current_verse", verse);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // Closes this screen after sending, which returns to the screens below it.
        finish();
    }

    /**
     * Builds a Reference from the current row of a references_table cursor.
     */
    public static Reference getReferenceFrom(Cursor cursor) {
        // Argument positions must match the Reference constructor's parameters; here VERSE_TO
        // stands before the two indices and VERSE_FROM comes last.
        return new Reference(
                cursor.getString(cursor.getColumnIndex(ReferencesTable.ID)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.TYPE)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.IS_VERSE_REFERENCE)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.DIC_VALUE)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.REF_CHAPTER_NO)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.DIC_FROM)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.DIC_TO)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.BOOK_NAME)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.CHAPTER_NO)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.VERSE_NO)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.VERSE_TO)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.GROUP_INDEX)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.REFERENCE_INDEX)),
                cursor.getString(cursor.getColumnIndex(ReferencesTable.VERSE_FROM)));
    }
}
