/*
 * Holds the current book, chapter and verse in fields loaded from AppStorage, and BibleFragment
 * reads them back through the public getters and setters. Every change of place, whether from the
 * broadcast receiver or from showreference, goes through showCurrentPlace. That method saves the
 * place, resets verseLoadFirstTime and asks the fragment to reload. Book titles come from the
 * cached schema list, which stays empty until LoadBible succeeds and onPostExecute swaps in the
 * new list. The toolbar's search box and menu items open the other screens with explicit intents.
 */
package com.selnolio.yorubabible.ui.activity;

import android.app.SearchManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.includes.AppStorage;
import com.selnolio.yorubabible.service.Database;
import com.selnolio.yorubabible.tables.FtsVersesTable;
import com.selnolio.yorubabible.tables.ReferencesTable;
import com.selnolio.yorubabible.tables.VersesTable;
import com.selnolio.yorubabible.ui.adapter.VerseCursorAdapter;
import com.selnolio.yorubabible.ui.fragment.BibleFragment;
import com.selnolio.yorubabible.utils.StringUtil;
import com.selnolio.yorubabible.xmlresponse.Bible;
import com.selnolio.yorubabible.xmlresponse.Book;
import com.selnolio.yorubabible.xmlresponse.BookSchema;
import com.selnolio.yorubabible.xmlresponse.Chapter;
import com.selnolio.yorubabible.xmlresponse.Event;
import com.selnolio.yorubabible.xmlresponse.Reference;
import com.selnolio.yorubabible.xmlresponse.ReferenceGroup;
import com.selnolio.yorubabible.xmlresponse.Testament;
import com.selnolio.yorubabible.xmlresponse.Verse;

import org.simpleframework.xml.core.Persister;

import java.util.ArrayList;
import java.util.List;

/**
 * The reading screen: BibleFragment shows the current book and chapter. On first use the bundled
 * Bible is written to the database in the background.
 */
public class MainActivity extends BaseActivity {
    private static final String TAG = "MainActivity";
    /**
     * Other screens broadcast this action locally to move this screen, with the extras
     * current_book, current_book_str, current_chapter and current_verse.
     */
    public static final String ACTION_SAVE_VERSE_DETAILS = "com.conkrea.yoruba.action_save_verse_details";
    private static final String BIBLE_ASSET = "bible.xml";

    private AppStorage appStorage;
    private BibleFragment bibleFragment;
    private TextView progressText;
    private VerseCursorAdapter adapter;
    private List<BookSchema> bookSchema;
    private int currentBook;
    private int currentChapter;
    private int currentVerse;
    /**
     * Starts true, and showCurrentPlace sets it back to true before each reload; other code
     * changes it only through setVerseLoadFirstTime.
     */
    private boolean verseLoadFirstTime = true;

    /**
     * Receives the place chosen in the selection, search, reference and dictionary screens.
     * current_book -1 means current_book_str names the book.
     */
    private final BroadcastReceiver verseDetailsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int book = intent.getIntExtra("current_book", -1);
            if (book == -1) {
                // The title is resolved against the schema; an unknown title leaves currentBook
                // unchanged, while chapter and verse still change.
                setCurrentBook(intent.getStringExtra("current_book_str"));
            } else {
                currentBook = book;
            }
            // A missing chapter or verse extra defaults to 1.
            currentChapter = intent.getIntExtra("current_chapter", 1);
            currentVerse = intent.getIntExtra("current_verse", 1);
            showCurrentPlace();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolbar);

        appStorage = new AppStorage(this);
        // These are read once here; from then on the fields hold the place, and showCurrentPlace
        // writes them back.
        bookSchema = appStorage.getBookSchema();
        currentBook = appStorage.getCurrentBook();
        currentChapter = appStorage.getCurrentChapter();
        currentVerse = appStorage.getCurrentVerse();

        bibleFragment = BibleFragment.newInstance();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, bibleFragment).commit();

        // The receiver stays registered for the whole life of the activity, not only while the
        // screen is visible, and is removed in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(verseDetailsReceiver,
                new IntentFilter(ACTION_SAVE_VERSE_DETAILS));

        // The flag is set only after a successful load, so a failed or interrupted load runs again
        // on the next start.
        if (!appStorage.isBibleSet()) {
            new LoadBible().execute();
        }
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(verseDetailsReceiver);
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);
        // Both menu resources inflate into the same menu, so their items appear together.
        getMenuInflater().inflate(R.menu.main_menu, menu);

        // The search is run by VerseSearchActivity, the searchable activity of the manifest, with
        // the ACTION_SEARCH intent that a searchable SearchView sends.
        SearchView searchView = (SearchView) menu.findItem(R.id.search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                Intent intent = new Intent(MainActivity.this, VerseSearchActivity.class);
                intent.setAction(Intent.ACTION_SEARCH);
                intent.putExtra(SearchManager.QUERY, query);
                startActivity(intent);
                return true;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Returning false leaves text changes to the SearchView's default handling.
                return false;
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_select_verse) {
            startActivity(new Intent(this, VerseSelectionActivity.class));
        } else if (id == R.id.action_dictionary) {
            startActivity(new Intent(this, DictionaryActivity.class));
        } else if (id == R.id.action_donate) {
            startActivity(new Intent(this, DonationActivity.class));
        } else {
            // Unhandled items go to the superclass; handled ones return true.
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void setProgressText(TextView progressText) {
        this.progressText = progressText;
    }

    public void setAdapter(VerseCursorAdapter adapter) {
        this.adapter = adapter;
    }

    public int getCurrentBook() {
        return currentBook;
    }

    /**
     * Finds the book by its title; an unknown title leaves the current book.
     */
    public void setCurrentBook(String book) {
        // Position i in the schema is book i + 1: a title matching the third entry sets
        // currentBook to 3. The match ignores case, and the argument is trimmed first.
        for (int i = 0; i < bookSchema.size(); i++) {
            if (bookSchema.get(i).getTitle().equalsIgnoreCase(book.trim())) {
                currentBook = i + 1;
                return;
            }
        }
        Log.i(TAG, "no book named " + book);
    }

    public String getCurrentBookStr() {
        // currentBook is 1-based, so book 1 reads schema index 0.
        return bookSchema.get(currentBook - 1).getTitle();
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public int getCurrentVerse() {
        return currentVerse;
    }

    public void setCurrentVerse(int currentVerse) {
        this.currentVerse = currentVerse;
    }

    public boolean isVerseLoadFirstTime() {
        return verseLoadFirstTime;
    }

    public void setVerseLoadFirstTime(boolean verseLoadFirstTime) {
        this.verseLoadFirstTime = verseLoadFirstTime;
    }

    public void updateActionBar() {
        if (getSupportActionBar() != null) {
            // The title is the book name, a space and the chapter number; for chapter 3 the book's
            // title is followed by " 3".
            getSupportActionBar().setTitle(getCurrentBookStr() + " " + currentChapter);
        }
    }

    /**
     * Shows the named book at that chapter and verse, as a Bible link asks.
     */
    public void showreference(String book, int chapter, int verse) {
        setCurrentBook(book);
        currentChapter = chapter;
        currentVerse = verse;
        showCurrentPlace();
    }

    private void showCurrentPlace() {
        // The place is saved first, so a restart opens at the same place.
        appStorage.setCurrentBook(currentBook);
        appStorage.setCurrentChapter(currentChapter);
        appStorage.setCurrentVerse(currentVerse);
        verseLoadFirstTime = true;
        bibleFragment.loadUIData();
    }

    /**
     * Parses the bundled Bible and writes its verses, search text and references in one
     * transaction; the result is the schema of its books.
     */
    private class LoadBible extends AsyncTask<Void, String, List<BookSchema>> {

        @Override
        protected List<BookSchema> doInBackground(Void... voids) {
            List<BookSchema> schema = new ArrayList<>();
            SQLiteDatabase db = Database.getInstance(MainActivity.this).getWritableDatabase();
            // The whole Bible goes in one transaction: endTransaction in finally commits only if
            // setTransactionSuccessful was reached, and otherwise rolls back every insert.
            db.beginTransaction();
            try {
                // Simple XML's Persister maps the asset onto the Bible, Testament, Book, Chapter,
                // Event and Verse classes.
                Bible bible = new Persister().read(Bible.class, getAssets().open(BIBLE_ASSET));
                // Each statement is compiled once and rebound for every row.
                SQLiteStatement verseInsert = db.compileStatement(VersesTable.SQL_INSERT);
                SQLiteStatement ftsInsert = db.compileStatement(FtsVersesTable.SQL_INSERT);
                SQLiteStatement referenceInsert = db.compileStatement(ReferencesTable.SQL_INSERT);
                // Book numbers run on across testaments: if the first testament holds n books, the
                // next one's first book is n + 1.
                int bookNo = 0;
                for (Testament testament : bible.getTestament()) {
                    for (Book book : testament.getBook()) {
                        bookNo++;
                        // Sends the book name to onProgressUpdate, which runs on the main thread.
                        publishProgress(book.getName());
                        List<Integer> chapters = new ArrayList<>();
                        for (Chapter chapter : book.getChapter()) {
                            String chapterNo = chapter.getNo();
                            // Chapter-level references are stored with a null verse number.
                            insertReferences(referenceInsert, chapter.getReferencedGroup(), bookNo, chapterNo, null);
                            if (chapter.getVerse() != null) {
                                for (Verse verse : chapter.getVerse()) {
                                    insertVerse(verseInsert, ftsInsert, referenceInsert, verse, bookNo, chapterNo, null);
                                }
                            }
                            if (chapter.getEvent() != null) {
                                for (Event event : chapter.getEvent()) {
                                    // The event's title is the header of its first verse.
                                    String header = event.getTitle();
                                    for (Verse verse : event.getVerse()) {
                                        insertVerse(verseInsert, ftsInsert, referenceInsert, verse, bookNo, chapterNo, header);
                                        header = null;
                                    }
                                }
                            }
                            // Each chapter adds its verse total, parsed from text; a value that is
                            // not a number throws, and the catch turns the whole load into a null
                            // result.
                            chapters.add(Integer.valueOf(chapter.getTotalVerses()));
                        }
                        // Schema entries are added in bookNo order, so entry i is book i + 1.
                        schema.add(new BookSchema(book.getName(), chapters));
                    }
                }
                db.setTransactionSuccessful();
                return schema;
            } catch (Exception e) {
                Log.e(TAG, "Bible not loaded", e);
                // Null tells onPostExecute that loading failed.
                return null;
            } finally {
                db.endTransaction();
            }
        }

        private void insertVerse(SQLiteStatement verseInsert, SQLiteStatement ftsInsert, SQLiteStatement referenceInsert,
                                 Verse verse, int bookNo, String chapterNo, String header) {
            // Bound in this order: text, verse number, chapter, book, header, and whether a header
            // is present as "true" or "false".
            bind(verseInsert, verse.getText(), verse.getNo(), chapterNo, String.valueOf(bookNo), header,
                    String.valueOf(header != null));
            // The new verse row id becomes the FTS row's doc_id, which links search hits back to
            // verses.
            long id = verseInsert.executeInsert();
            // doc_id as a number, as the provider's fts_verses/# URIs and the search compare it.
            ftsInsert.bindLong(1, id);
            // The search table holds the text as StringUtil.parseYoruba returns it, not the
            // original.
            ftsInsert.bindString(2, StringUtil.parseYoruba(verse.getText()));
            ftsInsert.executeInsert();
            // Verse-level references carry the verse number.
            insertReferences(referenceInsert, verse.getReferencedGroup(), bookNo, chapterNo, verse.getNo());
        }

        /**
         * verseNo is null for the chapter's own references.
         */
        private void insertReferences(SQLiteStatement referenceInsert, List<ReferenceGroup> groups, int bookNo,
                                      String chapterNo, String verseNo) {
            if (groups == null) {
                return;
            }
            for (int groupIndex = 0; groupIndex < groups.size(); groupIndex++) {
                List<Reference> references = groups.get(groupIndex).getReference();
                // A group without references adds no rows.
                for (int referenceIndex = 0; references != null && referenceIndex < references.size(); referenceIndex++) {
                    Reference reference = references.get(referenceIndex);
                    String bookName = null, chapter = null, verseFrom = null, verseTo = null;
                    // A reference without a ReferencedBook leaves the book, chapter and verse
                    // range columns null.
                    if (reference.getReferencedBook() != null) {
                        bookName = reference.getReferencedBook().getName();
                        chapter = reference.getReferencedBook().getReferencedChapter().getNo();
                        verseFrom = reference.getReferencedBook().getReferencedChapter().getReferencedVerse().getFrom();
                        verseTo = reference.getReferencedBook().getReferencedChapter().getReferencedVerse().getTo();
                    }
                    // In ReferencesTable.SQL_INSERT's column order.
                    bind(referenceInsert, reference.getType(), String.valueOf(verseNo != null), String.valueOf(bookNo),
                            chapterNo, reference.getValue(), reference.getFrom(), reference.getTo(), bookName, chapter,
                            verseNo, verseFrom, verseTo, String.valueOf(groupIndex), String.valueOf(referenceIndex));
                    referenceInsert.executeInsert();
                }
            }
        }

        private void bind(SQLiteStatement statement, String... values) {
            // Clearing first keeps no value from the previous row. Parameters are 1-based, so
            // values[i] goes to i + 1, and a null becomes SQL NULL.
            statement.clearBindings();
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null) {
                    statement.bindNull(i + 1);
                } else {
                    statement.bindString(i + 1, values[i]);
                }
            }
        }

        @Override
        protected void onProgressUpdate(String... values) {
            // progressText stays null until the fragment passes its view in through
            // setProgressText.
            if (progressText != null) {
                progressText.setText(getString(R.string.loading_book, values[0]));
            }
        }

        @Override
        protected void onPostExecute(List<BookSchema> schema) {
            if (schema == null) {
                if (progressText != null) {
                    // On failure the schema and the flag are left untouched.
                    progressText.setText(R.string.bible_not_loaded);
                }
                return;
            }
            // The schema is stored only on success, together with the flag that stops onCreate
            // from loading again.
            appStorage.setBookSchema(schema);
            appStorage.setBibleSet(true);
            // Swapped in so that title lookups in this screen see the new books.
            bookSchema = schema;
            // Reloads only when the fragment already has its view.
            if (bibleFragment.getView() != null) {
                bibleFragment.loadUIData();
            }
        }
    }
}
