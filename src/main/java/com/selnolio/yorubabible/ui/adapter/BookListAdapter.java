/*
 * Lists book titles for the book tab of VerseSelectionActivity, highlights the current book, and
 * sets a new one on tap. The list size decides the numbering: 39 entries map row i to book i+1,
 * and any other size maps row i to book i+40. A tap stores the book, resets the chapter to 1 and
 * moves the activity to the chapter tab.
 */
package com.selnolio.yorubabible.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.response.Verse;
import com.selnolio.yorubabible.ui.activity.VerseSelectionActivity;
import com.selnolio.yorubabible.xmlresponse.BookSchema;

import java.util.ArrayList;
import java.util.List;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {

    private static final String TAG = "BookListAdapter";
    /**
     * Empty until setBookList replaces it, so no rows show before then.
     */
    List<BookSchema> bookList = new ArrayList<>();
    List<Verse> verseList = new ArrayList<>();
    private Context context;

    public BookListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Keeps the given list itself, not a copy, and redraws every row.
     */
    public void setBookList(List<BookSchema> bookList) {
        this.bookList = bookList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_list_item, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.numberText.setText(bookList.get(position).getTitle());
        // Example: with 39 books, row 0 is book 1. With 27 books, row 0 is book 40 and the last
        // row, 26, is book 66.
        if (bookList.size() == 39) {
            // The context is cast to VerseSelectionActivity, whose current book drives the
            // highlight.
            if ((position + 1) == ((VerseSelectionActivity) context).getCurrentBook()) {
                // Only the current book's row gets the highlight drawable. The other rows are set
                // back to transparent because a recycled view keeps the styling from its earlier
                // row.
                holder.numberText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.book_background));
                holder.numberText.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.button_grey)));
            } else {
                holder.numberText.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                holder.numberText.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.button_grey)));
            }
        } else {
            if ((position + 40) == ((VerseSelectionActivity) context).getCurrentBook()) {
                holder.numberText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.book_background));
                holder.numberText.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.button_grey)));
            } else {
                holder.numberText.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                holder.numberText.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.button_grey)));
            }
        }
    }

    @Override
    public int getItemCount() {
        return bookList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View trainerPlaceHolder;
        TextView numberText;

        public ViewHolder(@NonNull View itemView, BookListAdapter parent) {
            super(itemView);
            itemView.setOnClickListener(this);

            numberText = itemView.findViewById(R.id.book_name);
        }

        @Override
        public void onClick(View v) {
            // Uses the same numbering as onBindViewHolder. The chapter is reset to 1 so a chapter
            // from the previous book is not carried over.
            if (bookList.size() == 39) {
                ((VerseSelectionActivity) context).setCurrentBook(getAdapterPosition() + 1);
            } else {
                ((VerseSelectionActivity) context).setCurrentBook(getAdapterPosition() + 40);
            }
            ((VerseSelectionActivity) context).setCurrentChapter(1);
            ((VerseSelectionActivity) context).switchFragment(VerseSelectionActivity.CHAPTER_FRAGMENT);

        }
    }
}
