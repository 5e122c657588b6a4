/*
 * Runs a full-text verse search from a search intent and lists the matches. handleIntent resets
 * the list and shows the progress bar. For ACTION_SEARCH it converts the query with
 * StringUtil.parseYoruba, turns it into a prefix-match phrase with getWordForms, and queries the
 * verses provider for rows whose _id is matched in fts_verses. setResultsView then swaps the
 * progress bar for the empty view or a SearchResultsAdapter. showVerses sends a chosen book,
 * chapter and verse back by local broadcast.
 */
package com.selnolio.yorubabible.ui.activity;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.provider.AppContentProvider;
import com.selnolio.yorubabible.ui.adapter.SearchResultsAdapter;
import com.selnolio.yorubabible.utils.StringUtil;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import java.util.List;

public class VerseSearchActivity extends AppCompatActivity {
    private static final String TAG = "VerseSearchActivity";

    private View emptyView;
    private ProgressBar progress;
    private RecyclerView resultsRecyclerView;
    private SearchResultsAdapter searchAdapter;
    /**
     * Position sent by showVerses; it starts at book 1, chapter 1, verse 1 until the setters
     * change it.
     */
    private int currentVerse = 1;
    private int currentChapter = 1;
    private int currentBook = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verse_search);

        Toolbar toolBar = findViewById(R.id.tool_bar);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(" ");
        }

        resultsRecyclerView = findViewById(R.id.results_list_view);

        progress = findViewById(R.id.progressBar);

        emptyView = findViewById(R.id.empty_wrapper);

        // Verify the intent used to open this Activity
        Intent intent = getIntent();
        // handleIntent uses resultsRecyclerView and progress, so it must run after the
        // findViewById calls above.
        handleIntent(intent);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with ViewPump so its interceptors apply to views inflated in this
        // activity.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }

    public void showVerses() {
        // Uses the same action and extras as the selection screen, so one receiver registered for
        // this action handles both. Unlike that screen, nothing is written to storage here. finish
        // then closes the search screen.
        Intent intent = new Intent("com.conkrea.yoruba.action_save_verse_details");
        intent.putExtra("current_book", currentBook);
        intent.putExtra("current_chapter", currentChapter);
        intent.putExtra("current_verse", currentVerse);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);

        finish();
    }

    public int getCurrentVerse() {
        return currentVerse;
    }

    public void setCurrentVerse(int currentVerse) {
        this.currentVerse = currentVerse;
    }

    public int getCurrentChapter() {
        return currentChapter;
    }

    public void setCurrentChapter(int currentChapter) {
        this.currentChapter = currentChapter;
    }

    public int getCurrentBook() {
        return currentBook;
    }

    public void setCurrentBook(int currentBook) {
        this.currentBook = currentBook;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // A search delivered to the already open activity goes through the same path as the launch
        // intent.
        handleIntent(intent);
        super.onNewIntent(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.toolbar_menu, menu);

        // Associate searchable configuration with the SearchView
        SearchManager searchManager =
                (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView searchView =
                (SearchView) menu.findItem(R.id.search)
                        .getActionView();
        // Binds the SearchView to this activity's searchable configuration, so submitted queries
        // come back here as ACTION_SEARCH intents.
        searchView.setSearchableInfo(
                searchManager.getSearchableInfo(getComponentName()));
        return true;
    }

    private void handleIntent(Intent intent) {
        //recycleView
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(this, 1);
        resultsRecyclerView.setLayoutManager(layoutManager);
        // Clears the old results and shows the progress bar before the action check. An intent
        // that is not a search leaves the list empty and the progress bar showing.
        resultsRecyclerView.setAdapter(null);

        progress.setVisibility(View.VISIBLE);

        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            Log.i(TAG, "intent equals action");
            Log.i(TAG, query);


            if (getSupportActionBar() != null)
                getSupportActionBar().setTitle(query);

            String text = StringUtil.parseYoruba(query);
            // The phrase goes in as a bound argument to MATCH rather than being spliced into the
            // SQL text.
            String[] selectionArgs = new String[]{getWordForms(text)};
            Log.i(TAG, selectionArgs[0]);
            // The query runs on the calling thread, here the main thread.
            Cursor cursor = getContentResolver().query(
                    AppContentProvider.VERSES_CONTENT_URI,
                    null,
                    "_id IN "
                            + "(SELECT doc_id FROM fts_verses WHERE fts_verses MATCH ?)",
                    selectionArgs,
                    null);

            setResultsView(cursor);

        }

    }


    /**
     * Builds one quoted phrase with a star after each word and one before the first. For example,
     * the words oluwa and ni give "*oluwa* ni* " with the quotes. With no words, the result is a
     * quote, a star and a quote.
     */
    private String getWordForms(String query) {
        List<String> words = StringUtil.splitIntoWords(query);

        String result = "\"*";
        for (String str : words) {
            result += str + "* ";
        }

        result += "\"";

        return result;
    }

    /**
     * A null or empty cursor shows the empty view, and an empty one is closed. Otherwise the cursor
     * is handed to a new adapter and is not closed here.
     */
    private void setResultsView(Cursor cursor) {
        // The progress bar is hidden on every path, including a null cursor.
        progress.setVisibility(View.GONE);

        if (cursor == null) {
            Log.i(TAG, "search cursor is null");
            emptyView.setVisibility(View.VISIBLE);
        } else if (cursor.getCount() == 0) {
            Log.i(TAG, "search cursor " + cursor.getCount());
            cursor.close();
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
            searchAdapter = new SearchResultsAdapter(this, cursor);
            resultsRecyclerView.setAdapter(searchAdapter);
        }
    }
}
