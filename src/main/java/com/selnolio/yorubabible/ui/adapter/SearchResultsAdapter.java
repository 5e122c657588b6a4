/*
 * Turns each row of a database cursor into a search result showing the verse text and a label of
 * book title, chapter and verse. Binding reads the cursor it is given for each row. The click
 * handler reads the adapter's cursor, first moving it to the tapped position. The tapped row's
 * book, chapter and verse numbers go to the hosting VerseSearchActivity, which must be the
 * context, before it is asked to show the verses.
 */
package com.selnolio.yorubabible.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.includes.AppStorage;
import com.selnolio.yorubabible.ui.activity.VerseSearchActivity;

public class SearchResultsAdapter extends CursorRecyclerViewAdapter<SearchResultsAdapter.ViewHolder> {
    AppStorage storage;
    Context context;

    public SearchResultsAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        // AppStorage supplies the book schema list that turns book numbers into titles.
        this.storage = new AppStorage(context);
        this.context = context;

    }


    @Override
    public void onBindViewHolder(ViewHolder holder, Cursor cursor) {
        // Columns are looked up by name, so the query must return text, verse_no, chapter_no and
        // book_no.
        String verseText = cursor.getString(cursor.getColumnIndex("text"));
        String verseNo = cursor.getString(cursor.getColumnIndex("verse_no"));
        String chapterNo = cursor.getString(cursor.getColumnIndex("chapter_no"));
        String bookNo =cursor.getString(cursor.getColumnIndex("book_no"));
        holder.verseText.setText(verseText);
        // book_no is 1-based, so book 1 reads index 0 of the schema list; book 2, chapter 3, verse
        // 16 gives the second book's title followed by " 3 16".
        String fullNo = storage.getBookSchema().get(Integer.valueOf(bookNo)-1).getTitle()+" "+chapterNo+" "+verseNo;
        holder.verseNumber.setText(fullNo);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.search_list_item, viewGroup, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView verseText;
        TextView verseNumber;

        public ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            verseText = itemView.findViewById(R.id.verse_text);
            verseNumber = itemView.findViewById(R.id.bible_verse);
        }


        @Override
        public void onClick(View view) {
            Cursor cursor = getCursor();
            // The cursor is positioned on this holder's row before reading, since it is not
            // necessarily there after other rows were bound.
            cursor.moveToPosition(getAdapterPosition());
            int bookNo = Integer.valueOf(cursor.getString(cursor.getColumnIndex("book_no")));
            int chapterNo= Integer.valueOf(cursor.getString(cursor.getColumnIndex("chapter_no")));
            int verseNo = Integer.valueOf(cursor.getString(cursor.getColumnIndex("verse_no")));
            ((VerseSearchActivity) context) .setCurrentBook(bookNo);
            ((VerseSearchActivity) context) .setCurrentChapter(chapterNo);
            ((VerseSearchActivity) context) .setCurrentVerse(verseNo);
            ((VerseSearchActivity) context) .showVerses();
        }


    }


}
