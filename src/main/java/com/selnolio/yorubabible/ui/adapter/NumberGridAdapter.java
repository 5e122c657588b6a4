/*
 * Builds a grid of numbered cells for picking either a chapter or a verse, chosen by the type
 * string. In both modes the cell count and the highlighted cell come from the hosting
 * VerseSelectionActivity, which must be the context, and cell i shows number i+1. Tapping a
 * chapter cell stores that chapter, resets the verse to 1 and asks the activity to switch to the
 * verse grid; tapping a verse cell stores the verse and asks the activity to show verses.
 */
package com.selnolio.yorubabible.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.ui.activity.VerseSelectionActivity;
import com.selnolio.yorubabible.xmlresponse.BookSchema;

import java.util.ArrayList;
import java.util.List;

public class NumberGridAdapter extends RecyclerView.Adapter<NumberGridAdapter.ViewHolder> {
    private static final String TAG = "NumberGridAdapter";
    List<BookSchema> books = new ArrayList<>();
    /**
     * Only "verse_fragment" selects verse mode; any other value runs chapter mode.
     */
    private final String type;
    private Context context;


    public NumberGridAdapter(List<BookSchema> books, String type, Context context) {
        this.books = books;
        this.type = type;
        this.context = context;
    }

    @Override
    public NumberGridAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.number_grid_item, viewGroup, false);
        return new NumberGridAdapter.ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(NumberGridAdapter.ViewHolder viewHolder, int i) {
        // Positions are zero-based while chapter and verse numbers start at 1, so position 0 shows
        // "1".
        viewHolder.numberText.setText(String.valueOf(i+1));
        if(type.equals("verse_fragment")){
            // The cell matching the current verse gets the highlight drawable and dark text; every
            // other cell is reset to transparent and grey, which recycled cells need because they
            // may still carry the highlight.
            if(((VerseSelectionActivity) context).getCurrentVerse()==i+1){
                viewHolder.numberText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.number_background));
                viewHolder.numberText.setTextColor(ColorStateList.valueOf(context.getResources().getColor(android.R.color.background_dark)));
            }else{
                viewHolder.numberText.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                viewHolder.numberText.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.button_grey)));
            }
        }
        else{
            // Same highlight rule, keyed on the activity's current chapter.
            if(((VerseSelectionActivity) context).getCurrentChapter()==i+1){
                viewHolder.numberText.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.number_background));
                viewHolder.numberText.setTextColor(ColorStateList.valueOf(context.getResources().getColor(android.R.color.background_dark)));
            }else{
                viewHolder.numberText.setBackgroundColor(context.getResources().getColor(android.R.color.transparent));
                viewHolder.numberText.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.button_grey)));
            }
        }
    }



    @Override
    public int getItemCount() {
        // Verse mode uses the current chapter's entry in getChapters directly as the cell count,
        // while chapter mode uses the list's size; both subtract 1 from the activity's 1-based
        // numbers, e.g. book 1 chapter 3 reads books.get(0).getChapters().get(2).
        if(type.equals("verse_fragment"))
        return books.get(((VerseSelectionActivity) context).getCurrentBook()-1).getChapters().get(((VerseSelectionActivity) context).getCurrentChapter()-1);
        else
        return books.get(((VerseSelectionActivity) context).getCurrentBook()-1).getChapters().size();

    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View trainerPlaceHolder;
        TextView numberText;

        public ViewHolder(View view, NumberGridAdapter adapter) {
            super(view);
            // The whole cell is the click target.
            view.setOnClickListener(this);
            numberText = view.findViewById(R.id.number);
        }

        @Override
        public void onClick(View view) {
                // getAdapterPosition()+1 turns the tapped position into the 1-based number stored
                // in the activity.
                if (type.equals("verse_fragment")) {
                    ((VerseSelectionActivity) context).setCurrentVerse(getAdapterPosition()+1);
                    ((VerseSelectionActivity) context).showVerses();
                } else {
                    ((VerseSelectionActivity) context).setCurrentChapter(getAdapterPosition()+1);
                    ((VerseSelectionActivity) context).setCurrentVerse(1);
                    ((VerseSelectionActivity) context).switchFragment("verse_fragment");

                }

        }
    }


}
