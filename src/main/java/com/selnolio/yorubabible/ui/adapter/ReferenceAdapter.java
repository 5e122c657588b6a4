/*
 * Lays out cross-references in a RecyclerView with one row per entry of a list of reference-group
 * lists, labelling rows by list position. Each row holds one inflated container per group, with
 * one text view per reference inside its flow layout. Bible and dictionary references become
 * tappable links. The holder dispatches taps by view id: a dictionary link starts
 * DictionaryActivity with the word, and a bible link moves the hosting MainActivity to the tagged
 * book and chapter.
 */
package com.selnolio.yorubabible.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.response.Reference;
import com.selnolio.yorubabible.response.ReferenceGroup;
import com.selnolio.yorubabible.response.ReferenceGroupList;
import com.selnolio.yorubabible.ui.activity.DictionaryActivity;
import com.selnolio.yorubabible.ui.activity.MainActivity;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

public class ReferenceAdapter extends RecyclerView.Adapter<ReferenceAdapter.ViewHolder> {
    private static final String TAG = "ReferenceAdapter";
    List<ReferenceGroupList> referenceGroupLists;
    private Context context;
    /**
     * When true, row 0 hides its verse index; when false, row 0 is labelled "0".
     */
    boolean chapterHasReference;

    public ReferenceAdapter(Context context, List<ReferenceGroupList> referenceGroupLists, boolean chapterHasReference) {
        this.referenceGroupLists = referenceGroupLists;
        this.context = context;
        this.chapterHasReference = chapterHasReference;
    }

    @Override
    public ReferenceAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reference_item, viewGroup, false);
        return new ReferenceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ReferenceAdapter.ViewHolder viewHolder, int i) {
        ReferenceGroupList referenceGroupList = referenceGroupLists.get(i);
        // Recycled holders still hold the previous row's groups and label, so both are cleared
        // first.
        viewHolder.refWrapper.removeAllViews();
        viewHolder.verseIndexText.setText(" ");
        // The label is the position itself, not position+1, so with the flag true rows read
        // hidden, 1, 2 and so on.
        if (i == 0 && chapterHasReference) {
            viewHolder.verseIndex.setVisibility(View.GONE);
        }else {
            viewHolder.verseIndexText.setText(String.valueOf(i));
            viewHolder.verseIndex.setVisibility(View.VISIBLE);
        }
        for (ReferenceGroup referenceGroup : referenceGroupList.getReferenceGroups()) {

            ViewGroup grp =
                    (ViewGroup) LayoutInflater.from(context).inflate(R.layout.reference_single_item, viewHolder.refWrapper, false);
            FlowLayout layout = grp.findViewById(R.id.flow_layout);
            layout.removeAllViews();
            // A group with a null reference list still adds its empty container below.
            if(referenceGroup.getReference()!=null)
            for (Reference reference : referenceGroup.getReference()) {
                TextView itemView = (TextView) LayoutInflater.from(context).inflate(R.layout.reference_text, viewHolder.refWrapper, false);
                String refHtml = " ";
                // Text references show getValue unstyled; their id is not handled in onClick, so
                // they are not tappable.
                if (reference.getType().equals("text")) {
                    refHtml = reference.getValue();
                    itemView.setId(R.id.reference_text);
                } else {
                    if (reference.getType().equals("dictionary")) {
                        // From and to are always joined, even when equal, e.g. "a" and "a" give "a
                        // - a"; the tag keeps only from.
                        String word = reference.getFrom() + " - " + reference.getTo();
                        refHtml = String.format(context.getResources().getString(R.string.bible_link), word);
                        itemView.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.link)));
                        itemView.setTag(reference.getFrom());
                        itemView.setId(R.id.reference_dictionary);
                    } else if (reference.getType().equals("bible")) {
                        // The label takes the book name, chapter number and start verse from
                        // nested objects; any non-null end verse adds " - " and its value, even
                        // when it equals the start.
                        String ref = reference.getReferencedBook().getName() + ". "
                                + reference.getReferencedBook().getReferencedChapter().getNo() + " : "
                                + reference.getReferencedBook().getReferencedChapter().getReferencedVerse().getFrom();
                        ref += (reference.getReferencedBook().getReferencedChapter().getReferencedVerse().getTo() != null) ? " - " + reference.getReferencedBook().getReferencedChapter().getReferencedVerse().getTo() : "";
                        refHtml = String.format(context.getResources().getString(R.string.bible_link), ref);
                        // switchVerses splits this tag on '/' and reads only the book and chapter
                        // parts.
                        itemView.setTag(reference.getReferencedBook().getName() + "/" + reference.getReferencedBook().getReferencedChapter().getNo() + "/" + reference.getReferencedBook().getReferencedChapter().getReferencedVerse().getFrom());
                        itemView.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.link)));
                        itemView.setId(R.id.reference_bible);
                    }
                }
                itemView.setText(refHtml);
                // The holder listens on every reference view; onClick ignores ids other than bible
                // and dictionary.
                viewHolder.setOnClickListener(itemView);
                layout.addView(itemView);


            }
            viewHolder.refWrapper.addView(grp);

        }
    }

    @Override
    public int getItemCount() {
        return referenceGroupLists.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView verseIndexText;
        View verseIndex;
        ViewGroup refWrapper;

        public ViewHolder(View itemView) {
            super(itemView);
            verseIndexText = itemView.findViewById(R.id.verse_index_text);
            verseIndex = itemView.findViewById(R.id.verse_index);
            refWrapper = itemView.findViewById(R.id.reference_wrapper);
        }

        private void setOnClickListener(View itemView) {
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A bible id moves MainActivity to the tagged passage; a dictionary id starts
            // DictionaryActivity with the word under "current_word_index".
            int id = view.getId();
            if (id == R.id.reference_bible) {
                switchVerses((String) view.getTag());
            } else if (id == R.id.reference_dictionary) {
                Intent intent = new Intent(context, DictionaryActivity.class);
                intent.putExtra("current_word_index", (String) view.getTag());
                context.startActivity(intent);
            }
        }

        /**
         * The 1-based chapter from the tag is stored minus one and the book name trimmed, so "Gen
         * /4/2" sets chapter 3 and book "Gen"; the verse part is ignored, and a non-numeric
         * chapter throws NumberFormatException.
         */
        private void switchVerses(String data) {
            String[] params = data.split("/");
            int chapter = Integer.valueOf(params[1]);
            String book = params[0];
            ((MainActivity) context).setCurrentChapter(chapter-1);
           ((MainActivity) context).setCurrentBook(book.trim());
        }

    }
}
