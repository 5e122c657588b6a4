/*
 * One fragment class serves two screens, chosen by the "param1" argument given to newInstance:
 * "verse_fragment" inflates the verse list and "chapter_fragment" the chapter list. Both read the
 * book schema from AppStorage and hand it to a NumberGridAdapter built with the same argument.
 * That adapter is set on whichever RecyclerView was found. updateUi reruns the load, while
 * reloadData only notifies the existing adapter.
 */
package com.selnolio.yorubabible.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.includes.AppStorage;
import com.selnolio.yorubabible.ui.adapter.NumberGridAdapter;
import com.selnolio.yorubabible.xmlresponse.BookSchema;

import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link ChapterVerseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class ChapterVerseFragment extends Fragment {
    private static final String ARG_PARAM1 = "param1";
    AppStorage appStorage;
    private RecyclerView chapterView;
    private RecyclerView verseView;
    private NumberGridAdapter numberGridAdapter;

    public ChapterVerseFragment() {
    }

    public static ChapterVerseFragment newInstance(String param1) {
        ChapterVerseFragment fragment = new ChapterVerseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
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
        View view = null;
        String param = getArguments().getString(ARG_PARAM1);
        appStorage = new AppStorage(getActivity());

        // Only these two values are handled. updateUiSuccess reads the same Bundle key and
        // switches the same way, so both switches must stay in step.
        switch (param) {
            case "verse_fragment":
                view = inflater.inflate(R.layout.fragment_verse, container, false);
                verseView = view.findViewById(R.id.verse_list);
                break;
            case "chapter_fragment":
                view = inflater.inflate(R.layout.fragment_chapter, container, false);
                chapterView = view.findViewById(R.id.chaper_list);
                break;
        }

        // Runs after the RecyclerView field is assigned, because updateUiSuccess sets the adapter
        // on it.
        loadUIData();
        return view;
    }

    public void updateUiSuccess(List<BookSchema> books) {
        String param = getArguments().getString(ARG_PARAM1);
        // A fresh adapter is built on every load, so reloadData afterwards refreshes only this
        // latest one.
        numberGridAdapter = new NumberGridAdapter(books, param, getActivity());

        switch (param) {
            case "verse_fragment":
                verseView.setAdapter(numberGridAdapter);
                break;
            case "chapter_fragment":
                chapterView.setAdapter(numberGridAdapter);
                break;
        }
    }

    public void updateUiError() {

    }

    public void updateUi() {
        loadUIData();
    }

    /**
     * numberGridAdapter is assigned only by a load, so this must come after onCreateView.
     */
    public void reloadData() {
        numberGridAdapter.notifyDataSetChanged();
    }

    private void loadUIData() {
        List<BookSchema> bookSchema = appStorage.getBookSchema();
        updateUiSuccess(bookSchema);
    }
}
