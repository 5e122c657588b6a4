/*
 * Drives AppContentProvider through a ContentResolver: insert, query, update, delete and getType
 * on collection and id URIs of the verses, references and full-text tables, and an unknown path.
 * Row ids are checked as exact numbers, so the test relies on the per-test database reset to start
 * each table empty.
 */
package com.selnolio.yorubabible;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.selnolio.yorubabible.provider.AppContentProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentProviderTest extends AppTestSupport {

    /**
     * Counts the rows a query returns; with no args it sends null selection arguments, and
     * try-with-resources closes the cursor.
     */
    private static int count(ContentResolver resolver, Uri uri, String selection, String... args) {
        try (Cursor cursor = resolver.query(uri, null, selection, args.length == 0 ? null : args, null)) {
            return cursor.getCount();
        }
    }

    /**
     * Builds ContentValues from alternating key and value strings, e.g. values("a", "1", "b", "2")
     * puts a=1 and b=2; an odd count fails on the last key.
     */
    private static ContentValues values(String... pairs) {
        ContentValues values = new ContentValues();
        for (int i = 0; i < pairs.length; i += 2) {
            values.put(pairs[i], pairs[i + 1]);
        }
        return values;
    }

    @Test
    public void everyCallWorksThroughTheResolver() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

        Uri first = resolver.insert(AppContentProvider.VERSES_CONTENT_URI, values("text", "Ọ̀rọ̀ kìíní", "verse_no", "1", "chapter_no", "1", "book_no", "1"));
        Uri second = resolver.insert(AppContentProvider.VERSES_CONTENT_URI, values("text", "Ọ̀rọ̀ kejì", "verse_no", "2", "chapter_no", "1", "book_no", "1"));
        // The first insert into an empty table gets row id 1, returned as the collection URI with
        // that id appended.
        assertEquals(ContentUris.withAppendedId(AppContentProvider.VERSES_CONTENT_URI, 1), first);
        assertEquals(2, ContentUris.parseId(second));
        Uri reference = resolver.insert(AppContentProvider.REFERENCES_CONTENT_URI, values("ref_type", "text", "_refvalue", "a"));
        ContentValues ftsValues = values("verse_text", "oro keji");
        // Put as an int because values() stores only strings; it ties the search row to verse 2.
        ftsValues.put("doc_id", 2);
        Uri fts = resolver.insert(AppContentProvider.FTS_VERSES_CONTENT_URI, ftsValues);
        assertEquals(1, ContentUris.parseId(reference));
        assertEquals(1, ContentUris.parseId(fts));

        assertEquals(2, count(resolver, AppContentProvider.VERSES_CONTENT_URI, null));
        try (Cursor cursor = resolver.query(second, null, null, null, null)) {
            cursor.moveToFirst();
            assertEquals("Ọ̀rọ̀ kejì", cursor.getString(cursor.getColumnIndex("text")));
        }
        // fts_verses item URIs name the doc_id, the verse's id.
        Uri ftsItem = Uri.withAppendedPath(AppContentProvider.FTS_VERSES_CONTENT_URI, "2");
        assertEquals(1, count(resolver, ftsItem, null));
        // The id URI that insert returned reads back its one row.
        assertEquals(1, count(resolver, reference, null));

        // An id URI with a selection changes that row only where the selection holds too.
        assertEquals(0, resolver.update(second, values("text", "x"), "verse_no = ?", new String[]{"1"}));
        assertEquals(1, resolver.update(second, values("text", "Ọ̀rọ̀ tuntun"), "verse_no = ?", new String[]{"2"}));
        assertEquals(1, count(resolver, AppContentProvider.VERSES_CONTENT_URI, "text = ?", "Ọ̀rọ̀ tuntun"));

        // Deleting by id URI and by selection each remove one row, which leaves the verses table
        // empty.
        assertEquals(1, resolver.delete(first, null, null));
        assertEquals(1, resolver.delete(AppContentProvider.VERSES_CONTENT_URI, "verse_no = ?", new String[]{"2"}));
        assertEquals(0, count(resolver, AppContentProvider.VERSES_CONTENT_URI, null));
        assertEquals(1, resolver.delete(ftsItem, null, null));

        // Collection URIs give the dir MIME type, id URIs the item type.
        assertEquals("vnd.android.cursor.dir/vnd.mdsdacp.references", resolver.getType(AppContentProvider.REFERENCES_CONTENT_URI));
        assertEquals("vnd.android.cursor.item/vnd.mdsdacp.verses", resolver.getType(second));

        Uri unknown = Uri.withAppendedPath(AppContentProvider.AUTHORITY_URI, "books");
        // For an unknown path, query throws while insert returns null.
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        assertNull(resolver.insert(unknown, values("text", "x")));
    }
}
