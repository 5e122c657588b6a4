/*
 * Shows the verses of the chapter that MainActivity marks as current. It queries the content
 * provider by book and chapter, wraps the cursor in a VerseCursorAdapter and scrolls to the
 * current verse. The fragment registers itself as both of the adapter's listeners, so the adapter
 * drives the reference bar's visibility. A tapped verse opens a bottom sheet of its cross
 * references grouped by group index. Tapping the reference bar starts ReferenceActivity with the
 * current book and chapter. Loading goes ahead only when AppStorage reports the Bible as set.
 */
package com.selnolio.yorubabible.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.includes.AppStorage;
import com.selnolio.yorubabible.model.Reference;
import com.selnolio.yorubabible.provider.AppContentProvider;
import com.selnolio.yorubabible.ui.activity.MainActivity;
import com.selnolio.yorubabible.ui.activity.ReferenceActivity;
import com.selnolio.yorubabible.ui.adapter.VerseAdapter;
import com.selnolio.yorubabible.ui.adapter.VerseCursorAdapter;
import com.selnolio.yorubabible.ui.clickInterface.IRecyclerLastItemListener;
import com.selnolio.yorubabible.ui.clickInterface.IVerseClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link BibleFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BibleFragment extends Fragment implements IRecyclerLastItemListener,IVerseClickListener {
    private static final String TAG = "BibleFragment";
    private static final String ARG_PARAM1 = "param1";
    private TextView progressText;

    /**
     * Copied from MainActivity in updateUiSuccess and sent to ReferenceActivity when the reference
     * bar is tapped; they stay 0 until a chapter is loaded.
     */
    int currentBook;
    int currentChapter;

    public BibleFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment BibleFragment.
     */
    public static BibleFragment newInstance() {
        BibleFragment fragment = new BibleFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    ProgressBar progress;
    AppStorage appStorage;
    VerseAdapter verseAdapter;
    RecyclerView versesView;
    LinearLayoutManager lm;
    RelativeLayout reference_container;
    VerseCursorAdapter verseCursorAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_book, container, false);

        progress = view.findViewById(R.id.progressBar);

        // Created before loadUIData runs, which reads it to check whether the Bible is set.
        appStorage = new AppStorage(getActivity());
        versesView = view.findViewById(R.id.verses);
        progressText =  view.findViewById(R.id.progressBarText);
        reference_container = view.findViewById(R.id.reference_container);
        reference_container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getActivity(), ReferenceActivity.class);
                intent.putExtra("current_book",currentBook);
                intent.putExtra("current_book_chapter",currentChapter);
                startActivity(intent);
            }
        });

        ((MainActivity)getActivity()).setProgressText(progressText);
        // Runs only after all views are found, since it clears and fills the verse list.
        loadUIData();

        return view;
    }

    public void updateUiSuccess() {
        progress.setVisibility(View.GONE);
        progressText.setVisibility(View.GONE);
        // A single span makes the grid a one-column list.
        lm = new GridLayoutManager(getContext(),1);
        versesView.setLayoutManager(lm);

        currentBook = ((MainActivity)getActivity()).getCurrentBook();
        currentChapter = ((MainActivity)getActivity()).getCurrentChapter();

        // A null projection returns all columns; the adapter reads text, verse_no, chapter_no,
        // is_header and header_text from them.
        Cursor cursor = getActivity().getContentResolver().query(
                AppContentProvider.VERSES_CONTENT_URI, null,
                "book_no = ? AND chapter_no = ?",
                new String[]{String.valueOf(currentBook),String.valueOf(currentChapter)}, null);
        if (cursor!=null)
        {
            verseCursorAdapter = new VerseCursorAdapter(getActivity(), cursor);
            // The first-load flag is copied to the adapter and then cleared on the activity, so
            // only the first chapter shown highlights its current verse.
            verseCursorAdapter.setFirstTimeLoad(((MainActivity)getActivity()).isVerseLoadFirstTime());
            verseCursorAdapter.setRecyclerLastItemListener(this);
            verseCursorAdapter.setVerseClickListener(this);
            ((MainActivity)getActivity()).setVerseLoadFirstTime(false);
            versesView.setAdapter(verseCursorAdapter);
            ((MainActivity)getActivity()).setAdapter(verseCursorAdapter);


            Log.i(TAG,"cursor is count "+cursor.getCount());
            // Verses are 1-based and positions 0-based, so verse 3 scrolls to position 2; the row
            // count is passed as the pixel offset from the top.
            lm.scrollToPositionWithOffset(((MainActivity)getActivity()).getCurrentVerse() -1,cursor.getCount());
            ((MainActivity)getActivity()).updateActionBar();
        }else {
            Log.i(TAG,"cursor is null");
        }

    }

    public void loadUIData() {
        // Clears the old list and shows the progress bar; if no Bible is set the bar stays
        // visible, since only updateUiSuccess hides it.
        versesView.setAdapter(null);
        progress.setVisibility(View.VISIBLE);
        if (appStorage.isBibleSet()) {
            updateUiSuccess();

        }
    }

    public void updateUiError() {

    }

    @Override
    public void hideReference() {
        reference_container.setVisibility(View.GONE);
    }

    @Override
    public void ShowReference() {
        reference_container.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVerseReference(String bookStr, String bookNo, String chapterNo, String vno) {
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        bottomSheetFragment.setTitle(bookStr + " "+chapterNo+" : "+vno);

        // bookNo is the activity's book number as text, and it is used for the reference lookup.
        List<Reference> references = getVerseReferences(bookNo, chapterNo,vno);

        // Group the references by their group index
        HashMap<String, List<Reference>> referenceHashMap = new HashMap<>();
        // References with group indices "1", "1", "2" give the map {"1": [a, b], "2": [c]}; a
        // HashMap keeps the groups in no set order.
        for (Reference reference : references) {
            List<Reference> tmpList = referenceHashMap.get(reference.getGroupIndex());
            if (tmpList == null) {
                tmpList = new ArrayList<>();
                tmpList.add(reference);
                referenceHashMap.put(reference.getGroupIndex(), tmpList);
            } else {
                tmpList.add(reference);
            }

        }
        bottomSheetFragment.setReferenceHashMap(referenceHashMap);

        bottomSheetFragment.show(getFragmentManager(), bottomSheetFragment.getTag());
    }

    /**
     * Returns an empty list when the query gives null or no rows. The book argument is matched
     * against ref_book_name, and showVerseReference passes the book number here. The cursor is
     * closed after all rows are read.
     */
    public List<Reference> getVerseReferences(String book, String chapter,String verseno){
        List<Reference> references = new ArrayList<>();
        Cursor refCursor = getActivity().getContentResolver().query(
                AppContentProvider.REFERENCES_CONTENT_URI, null,
                "ref_book_name = ? AND ref_chapter_no = ? AND verse_no = ?",
                new String[]{String.valueOf(book),String.valueOf(chapter),String.valueOf(verseno)}, null);
        if (refCursor!=null)
        {
            while (refCursor.moveToNext()){
                // Builds one Reference from the cursor's current row.
                references.add(ReferenceActivity.getReferenceFrom(refCursor));
            }
            Log.i(TAG,"ref cursor is count "+refCursor.getCount());
            refCursor.close();

        }else {
            Log.i(TAG,"ref cursor is null");
        }

        return references;
    }

}
