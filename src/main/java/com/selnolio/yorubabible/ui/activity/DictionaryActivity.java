/*
 * Shows the dictionary as three swipeable tabs (alphabets, words, meaning) backed by one word
 * list, which a background task loads from AppStorage. The fragments read and write the shared
 * selection state (word, letter, book, chapter, verse) through this activity's getters and
 * setters. They also call switchFragment to move between tabs. When opened with a word index, the
 * task picks the word whose range covers that index and the meaning tab opens. showVerses sends
 * the chosen book, chapter and verse as a local broadcast and closes the activity.
 */
package com.selnolio.yorubabible.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.viewpager.widget.ViewPager;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.includes.AppStorage;
import com.selnolio.yorubabible.response.Word;
import com.selnolio.yorubabible.ui.fragment.AlphabetsFragment;
import com.selnolio.yorubabible.ui.fragment.WordListFragment;
import com.selnolio.yorubabible.ui.fragment.WordMeaningFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class DictionaryActivity extends AppCompatActivity {
    private static final String TAG = "DictionaryActivity";
    public static final String WORD_MEANING_FRAGMENT = "meaning_fragment";
    public static final String ALPHABETS_FRAGMENT = "alphabets_fragment";
    public static final String WORD_LIST_FRAGMENT = "word_fragment";

    /**
     * Its fragment list holds the tab objects in tab order, and switchFragment and updateUI cast
     * them by position.
     */
    Adapter adapter;
    /**
     * True from the start of loading until onPostExecute runs on the main thread, so fragments can
     * ask whether the words are still missing.
     */
    boolean isLoading;

    private Word currentWord;
    private String currentAlphabet;
    private String currentBookStr;
    private int currentBook;
    private int currentChapter;
    private int currentVerse;
    private List<Word> words = new ArrayList<>();

    ViewPager viewPager;
    AppStorage appStorage;
    /**
     * -1 means no index was passed in, and then the background task does not search for a word.
     */
    private int currentWordIndex = -1;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dictionary);

        Toolbar toolbar = findViewById(R.id.id_toolbar);
        setSupportActionBar(toolbar);


        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Set up the ViewPager with the sections adapter.
        viewPager = findViewById(R.id.pager);
        setupViewPager(viewPager);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        try{
            String current_word = getIntent().getStringExtra("current_word_index");
            // If the extra is missing or not a number, Integer.valueOf throws, the catch swallows
            // it, the index stays -1 and the pager stays on the first tab.
            currentWordIndex = Integer.valueOf(current_word);
            switchFragment(WORD_MEANING_FRAGMENT);
        }catch (Exception e){
            e.printStackTrace();
        }
        LoadDictionary loadInfo = new LoadDictionary();
        loadInfo.execute();
        // Setting this after execute still comes before onPostExecute, since both run on the main
        // thread and onPostExecute cannot run until this method returns.
        isLoading = true;

    }

    private void setupViewPager(ViewPager viewPager) {
        adapter = new Adapter(getSupportFragmentManager());
        // Tabs take positions in the order added: 0 alphabets, 1 word list, 2 meaning;
        // switchFragment depends on these positions.
        adapter.addFragment(new AlphabetsFragment(), getResources().getString(R.string.alphabets));
        adapter.addFragment(WordListFragment.newInstance(), getResources().getString(R.string.word));
        adapter.addFragment(WordMeaningFragment.newInstance(), getResources().getString(R.string.meaning));
        viewPager.setAdapter(adapter);
    }

    public boolean getIsLoading(){
        return isLoading;
    }

    public void switchFragment(String type) {
        // Any type other than WORD_LIST_FRAGMENT, including ALPHABETS_FRAGMENT, opens the meaning
        // tab.
        if (type.equals(WORD_LIST_FRAGMENT)) {
            viewPager.setCurrentItem(1);
            ((WordListFragment) adapter.getItem(1)).updateUiSuccess(words);
        } else {
            viewPager.setCurrentItem(2);
            ((WordMeaningFragment) adapter.getItem(2)).updateUiSuccess();
        }
    }

    public void showVerses(){
        // Broadcast the selected verse and close.
        Intent intent = new Intent("com.conkrea.yoruba.action_save_verse_details");
        // -1 in current_book, with the name in current_book_str, marks that the book is given by
        // name, not by number.
        intent.putExtra("current_book",-1);
        intent.putExtra("current_book_str",currentBookStr);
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

    public Word getCurrentWord() {
        return currentWord;
    }

    public void setCurrentWord(Word word) {
        currentWord = word;
    }

    public String getCurrentAlphabet() {
        return currentAlphabet;
    }

    public void setCurrentAlphabet(String currentAlphabet) {
        this.currentAlphabet = currentAlphabet;
    }

    public List<Word> getDictionaryWords() {
        return words;
    }

    /**
     * Keeps the fragment instances it was given, or those restored in their place, so getItem
     * returns the same objects that the pager shows.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * After a restart the pager reuses the fragments the manager restored, so those replace
         * the new instances here and getItem returns the fragment on screen.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            mFragmentList.set(position, fragment);
            return fragment;
        }

        /**
         * Titles go into a parallel list at the same index, so getPageTitle(position) matches
         * getItem(position).
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

    /**
     * Fills words and currentWord on a worker thread and then refreshes the visible tab on the
     * main thread once it finishes.
     */
    private class LoadDictionary extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... voids) {
            // Load the dictionary off the main thread and find the word covering the requested index.
            appStorage = new AppStorage(DictionaryActivity.this);
            // This replaces the empty list set at construction, so fragments that grabbed
            // getDictionaryWords earlier still hold the old empty list.
            words = appStorage.getDictionary();
            if(currentWordIndex != -1){
                Log.i(TAG, "size  >>> "+words.size()+"  current word >>> "+currentWordIndex);
                for(Word word:words){
                    // Ranges are inclusive at both ends and the first match wins; for example, a
                    // word spanning 10 to 15 matches index 15, and if no range covers the index,
                    // currentWord keeps its previous value.
                    if(word.getStart_index() <= currentWordIndex && word.getEnd_index() >= currentWordIndex){
                        currentWord = word;
                        Log.i(TAG, "  real word word >>> "+word.getStart_index() +"end >>"+word.getEnd_index());
                        break;
                    }
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            isLoading = false;
            updateUI();
        }

    }

    private void updateUI(){
        // An empty or null result leaves the tabs as they are and does not notify the adapter.
        if(words == null || words.size() == 0){
            return;
        }

        adapter.notifyDataSetChanged();

        // Refreshes only the tab now on screen. The others update when switchFragment is called,
        // and a tab whose view is not created yet loads the words itself when it is.
        if(adapter.getItem(viewPager.getCurrentItem()).getView() != null){
            if(adapter.getItem(viewPager.getCurrentItem()) instanceof WordListFragment){
                ((WordListFragment)adapter.getItem(viewPager.getCurrentItem())).updateUiSuccess(words);
            }else if(adapter.getItem(viewPager.getCurrentItem()) instanceof WordMeaningFragment){
                ((WordMeaningFragment)adapter.getItem(viewPager.getCurrentItem())).updateUiSuccess();
            }else if(adapter.getItem(viewPager.getCurrentItem()) instanceof AlphabetsFragment){
                ((AlphabetsFragment)adapter.getItem(viewPager.getCurrentItem())).updateUiSuccess();
            }
        }
    }

    public void setCurrentBookStr(String currentBookStr) {
        // Setting the book number to -1 marks that the name string, not the number, identifies the
        // book, which showVerses relies on.
        this.currentBook = -1;
        this.currentBookStr = currentBookStr;
    }
}
