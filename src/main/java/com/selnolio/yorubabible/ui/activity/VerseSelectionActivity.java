/*
 * Lets the user pick a book, chapter and verse over three pager tabs and returns the choice.
 * onCreate loads the last position from AppStorage into fields that the tab fragments read and
 * change through the getters and setters. switchFragment moves the pager to the chapter or verse
 * tab and reloads it after each pick. showVerses writes the position back to storage, broadcasts
 * it locally and closes the screen.
 */
package com.selnolio.yorubabible.ui.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.selnolio.yorubabible.ui.fragment.BookListFragment;
import com.selnolio.yorubabible.ui.fragment.ChapterVerseFragment;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class VerseSelectionActivity extends AppCompatActivity {

    /**
     * Tags passed to ChapterVerseFragment.newInstance, and to switchFragment to choose the target
     * tab.
     */
    public static final String BOOK_FRAGMENT = "book_fragment";
    public static final String VERSE_FRAGMENT = "verse_fragment";
    public static final String CHAPTER_FRAGMENT = "chapter_fragment";

    ViewPager viewPager;
    Adapter adapter;
    private int currentVerse = 1;
    private int currentChapter = 1;
    private int currentBook = 1;
    private AppStorage storage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selection);

        Toolbar toolBar = findViewById(R.id.id_toolbar);
        setSupportActionBar(toolBar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }

        storage = new AppStorage(getApplicationContext());

        // Starting from the stored position lets the tabs show the current book, chapter and verse
        // when they open.
        currentBook = storage.getCurrentBook();
        currentChapter = storage.getCurrentChapter();
        currentVerse = storage.getCurrentVerse();

        viewPager = findViewById(R.id.pager);
        setupViewPager(viewPager);

        TabLayout tabLayout = findViewById(R.id.tabs);
        // Tab labels come from the adapter's getPageTitle, in the order they were added.
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * The add order fixes the tab positions that switchFragment uses: 0 is books, 1 is chapters, 2
     * is verses.
     */
    private void setupViewPager(ViewPager viewPager) {
        adapter = new Adapter(getSupportFragmentManager());
        adapter.addFragment(new BookListFragment(), getResources().getString(R.string.book));
        adapter.addFragment(ChapterVerseFragment.newInstance(CHAPTER_FRAGMENT), getResources().getString(R.string.chapter));
        adapter.addFragment(ChapterVerseFragment.newInstance(VERSE_FRAGMENT), getResources().getString(R.string.verse));
        viewPager.setAdapter(adapter);

    }

    /**
     * Any tag other than CHAPTER_FRAGMENT goes to the verse tab. reloadData lets that tab pick up
     * the book or chapter just set on this activity.
     */
    public void switchFragment(String fragmentTag) {
        if (fragmentTag.equals(CHAPTER_FRAGMENT)) {
            viewPager.setCurrentItem(1);
            ChapterVerseFragment fragment = (ChapterVerseFragment) adapter.getItem(1);
            fragment.reloadData();
        } else {
            viewPager.setCurrentItem(2);
            ChapterVerseFragment fragment = (ChapterVerseFragment) adapter.getItem(2);
            fragment.reloadData();
        }
    }

    public void showVerses() {
        // The position is broadcast and also saved, so the next time this screen opens it starts
        // from this choice.
        Intent intent = new Intent("com.conkrea.yoruba.action_save_verse_details");
        intent.putExtra("current_book", currentBook);
        intent.putExtra("current_chapter", currentChapter);
        intent.putExtra("current_verse", currentVerse);
        storage.setCurrentBook(currentBook);
        storage.setCurrentChapter(currentChapter);
        storage.setCurrentVerse(currentVerse);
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

    /**
     * Fragments and titles are added in pairs, so index i in both lists is the same tab.
     */
    static class Adapter extends FragmentPagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public Adapter(FragmentManager manager) {
            super(manager);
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
            // set needs the position to exist already; setupViewPager adds all three tabs before
            // the pager gets this adapter.
            mFragmentList.set(position, fragment);
            return fragment;
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }
}
