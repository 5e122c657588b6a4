/*
 * Lists dictionary words held by the hosting DictionaryActivity, which must be the host because
 * words, the current letter and the current word are all read through casts to it. On creation,
 * the words are filtered to names starting with the activity's current letter, ignoring case. With
 * no letter set, every word is shown, and an empty list shows the progress bar instead. Typing in
 * the search view refilters the activity's full word list by prefix alone and swaps in a new
 * adapter. The first loaded word becomes the activity's current word only when none is set.
 */
package com.selnolio.yorubabible.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.includes.AppStorage;
import com.selnolio.yorubabible.response.Word;
import com.selnolio.yorubabible.ui.activity.DictionaryActivity;
import com.selnolio.yorubabible.ui.adapter.WordListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Use the {@link WordListFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WordListFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    RecyclerView wordList;
    SearchView search;
    WordListAdapter wordListAdapter;
    AppStorage appStorage;
    private ProgressBar progress;

    public WordListFragment() {
    }

    public static WordListFragment newInstance() {
        WordListFragment fragment = new WordListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        appStorage = new AppStorage(getActivity());


        View view = inflater.inflate(R.layout.fragment_word_list, container, false);
        wordList = view.findViewById(R.id.word_list);
        search = view.findViewById(R.id.search);

        // listener is a field initialiser, so it is already assigned by construction time and is
        // never null here.
        search.setOnQueryTextListener(listener);
        progress = view.findViewById(R.id.progressBar);

        loadUIData();
        return view;
    }

    public void updateUiSuccess(List<Word> words) {
        // A single column makes the grid a plain vertical list. A new layout manager replaces the
        // old one on each call.
        int columns = 1;
        GridLayoutManager recycleViewGridLayout = new GridLayoutManager(getContext(), columns);
        wordList.setLayoutManager(recycleViewGridLayout);

        List<Word> filteredWords = new ArrayList<>();
        // An empty list is treated as not loaded yet: the progress bar is shown and the adapter is
        // left as it was.
        if (words.size() != 0) {
            progress.setVisibility(View.GONE);
            if (getActivity() != null) {
                if (((DictionaryActivity) getActivity()).getCurrentAlphabet() == null) {
                    filteredWords = words;
                } else {
                    for (int i = 0; i < words.size(); i++) {
                        // Both sides are lowercased, so letter "A" matches a name such as "adura".
                        if (words.get(i).getName().toLowerCase().startsWith(((DictionaryActivity) getActivity()).getCurrentAlphabet().toLowerCase())) {
                            filteredWords.add(words.get(i));
                        }
                    }
                }
                // A new adapter replaces the previous one, so each call rebinds the list from
                // scratch.
                wordListAdapter = new WordListAdapter(filteredWords, getActivity());
                wordList.setAdapter(wordListAdapter);

                // The first word is only the meaning tab's default: a word opened by its index
                // stays when the list is created after the dictionary has loaded.
                if (((DictionaryActivity) getActivity()).getCurrentWord() == null) {
                    ((DictionaryActivity) getActivity()).setCurrentWord(words.get(0));
                }
            }
        } else {
            // Stays visible until a later call arrives with a non-empty list.
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void updateUiError() {

    }

    SearchView.OnQueryTextListener listener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            // Returning false leaves submit to the SearchView's default handling; filtering
            // happens on every text change instead.
            return false;

        }

        @Override
        public boolean onQueryTextChange(String queryText) {
            // Lowercasing the query and each name gives a case-insensitive prefix match. An empty
            // query matches every word, so clearing the search restores the full list rather than
            // the letter-filtered one.
            queryText = queryText.toLowerCase();
            List<Word> filteredWords = new ArrayList<>();
            List<Word> words = ((DictionaryActivity) getActivity()).getDictionaryWords();
            for (int i = 0; i < words.size(); i++) {
                if (words.get(i).getName().toLowerCase().startsWith(queryText)) {
                    filteredWords.add(words.get(i));
                }
            }

            int columns = 1;
            GridLayoutManager recycleViewGridLayout = new GridLayoutManager(getContext(), columns);
            wordList.setLayoutManager(recycleViewGridLayout);
            wordListAdapter = new WordListAdapter(filteredWords, getActivity());
            wordList.setAdapter(wordListAdapter);
            wordListAdapter.notifyDataSetChanged();

            return true;
        }
    };

    /**
     * Words come from the activity, not from appStorage, so the list reflects whatever the
     * activity has loaded at this moment.
     */
    private void loadUIData() {
        List<Word> words = ((DictionaryActivity) getActivity()).getDictionaryWords();
        updateUiSuccess(words);

    }
}
