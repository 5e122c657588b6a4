/*
 * Shows the books in two lists, one for the Old Testament and one for the New, filled from the
 * book schema held in AppStorage when the view is created. Both adapters are attached empty and
 * then filled by updateUiSuccess, which splits the book list by position.
 */
package com.selnolio.yorubabible.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.includes.AppStorage;
import com.selnolio.yorubabible.ui.adapter.BookListAdapter;
import com.selnolio.yorubabible.ui.views.AutofitRecyclerView;
import com.selnolio.yorubabible.xmlresponse.BookSchema;

import java.util.List;

public class BookListFragment extends Fragment {

    private static final String ARG_PARAM1 = "param1";
    public BookListFragment() {
    }

    public static BookListFragment newInstance() {
        BookListFragment fragment = new BookListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }




    AutofitRecyclerView oldTestamentBookList,newTestamentBookList;
    BookListAdapter oldTestamentBookListAdapter,newTestamentBookListAdapter;
    AppStorage appStorage;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Created first because loadUIData, at the end of this method, reads the book schema from
        // it.
        appStorage = new AppStorage(getActivity());

        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_book_list, container, false);
        oldTestamentBookList = view.findViewById(R.id.old_testerment_book_list);
        newTestamentBookList = view.findViewById(R.id.new_testerment_book_list);

        // Adapters are attached before any data arrives; updateUiSuccess hands them their books.
        oldTestamentBookListAdapter = new BookListAdapter(getActivity());
        newTestamentBookListAdapter = new BookListAdapter(getActivity());

        oldTestamentBookList.setAdapter(oldTestamentBookListAdapter);
        newTestamentBookList.setAdapter(newTestamentBookListAdapter);

        loadUIData();
        return view;
    }

    public void updateUiSuccess(List<BookSchema> books) {
        // The first 39 books form the Old Testament, the remaining 27 the New Testament
        List<BookSchema> old_test_books = books.subList(0,39);
        List<BookSchema> new_test_books = books.subList(39,66);

        oldTestamentBookListAdapter.setBookList(old_test_books);
        newTestamentBookListAdapter.setBookList(new_test_books);
    }

    public void updateUiError() {

    }


    private void loadUIData() {
        // Reads the schema on the calling thread and passes it straight to the split.
        updateUiSuccess(appStorage.getBookSchema());


    }
}
