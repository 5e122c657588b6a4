/*
 * Shows cross-references in a RecyclerView with one row per distinct integer key of a multimap,
 * ordered by ascending key. The constructor copies the key set into an array and sorts it once, so
 * row position i always maps to sortedKeys[i] and through it to that key's list of reference
 * groups. Binding inflates one flow-layout container per group and one text view per reference.
 * Bible and dictionary references become links whose tag carries what the shared click handler
 * needs to open a passage in ReferenceActivity or an entry in DictionaryActivity.
 */
package com.selnolio.yorubabible.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.model.Reference;
import com.selnolio.yorubabible.model.ReferenceGroupHolder;
import com.selnolio.yorubabible.ui.activity.DictionaryActivity;
import com.selnolio.yorubabible.ui.activity.ReferenceActivity;
import com.google.common.collect.ListMultimap;
import com.nex3z.flowlayout.FlowLayout;

import java.util.List;

public class ImprovedReferenceAdapter extends RecyclerView.Adapter<ImprovedReferenceAdapter.ViewHolder> {
    private static final String TAG = "ReferenceAdapter";
    /**
     * Key -1 is bound with the verse index hidden; any other key is shown as its row's number
     * label.
     */
    ListMultimap<Integer, ReferenceGroupHolder> referenceMap;
    /**
     * Keys of referenceMap in ascending order, filled once in the constructor; binding position i
     * reads the groups stored under sortedKeys[i].
     */
    Integer[] sortedKeys;
    private Context context;
    boolean chapterHasReference;

    public ImprovedReferenceAdapter(Context context, ListMultimap<Integer, ReferenceGroupHolder> referenceMap, boolean chapterHasReference) {
        this.referenceMap = referenceMap;
        this.context = context;
        this.chapterHasReference = chapterHasReference;
        Log.i(TAG, "size >> " + referenceMap.keySet().size());
        // referenceMap is assigned first, so getItemCount already returns the key-set size and the
        // array is allocated at exactly that length; keys 3, -1, 1 come out as [-1, 1, 3].
        sortedKeys = sortKeys(referenceMap.keySet().toArray(new Integer[getItemCount()]));
    }

    @Override
    public ImprovedReferenceAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.reference_item, viewGroup, false);
        return new ImprovedReferenceAdapter.ViewHolder(view);
    }

    // Restarts the scan after every swap until the keys are in ascending order
    private Integer[] sortKeys(Integer[] keys) {
        // k indexes the pair under test, and the loop ends only after a full pass with no swap; an
        // empty or one-element array skips the loop. Example: [3, 1, 2] swaps to [1, 3, 2],
        // restarts, swaps to [1, 2, 3], then a clean pass ends it.
        int k = 0;
        while (k < keys.length - 1) {
            if (keys[k] > keys[k + 1]) {
                int temp = keys[k + 1];
                keys[k + 1] = keys[k];
                keys[k] = temp;
                // -1 rather than 0 because the k++ below runs before the next comparison.
                k = -1;
            }
            k++;
        }
        return keys;
    }

    @Override
    public void onBindViewHolder(ImprovedReferenceAdapter.ViewHolder viewHolder, int i) {
        // Holders are recycled, so the previous row's group views and number label are cleared
        // before this row is built.
        viewHolder.refWrapper.removeAllViews();
        viewHolder.verseIndexText.setText(" ");
        List<ReferenceGroupHolder> groups = referenceMap.get(sortedKeys[i]);
        // The -1 key hides the whole verse index view; any other key shows its value, e.g. key 5
        // shows "5".
        if (  sortedKeys[i] == -1) {
            viewHolder.verseIndex.setVisibility(View.GONE);
            Log.i(TAG,  " chapter has ref > true");
        }else {
            viewHolder.verseIndexText.setText(String.valueOf(sortedKeys[i]));
            viewHolder.verseIndex.setVisibility(View.VISIBLE);
            Log.i(TAG,  " chapter has ref > false");
        }
        for (ReferenceGroupHolder referenceGroup : groups) {

            ViewGroup grp =
                    (ViewGroup) LayoutInflater.from(context).inflate(R.layout.reference_single_item, viewHolder.refWrapper, false);
            FlowLayout layout = grp.findViewById(R.id.flow_layout);
            layout.removeAllViews();
            for (Reference reference : referenceGroup.getReferences()) {
                TextView itemView = (TextView) LayoutInflater.from(context).inflate(R.layout.reference_text, viewHolder.refWrapper, false);
                String refHtml = " ";
                // Text references show getDicValue unstyled; their id is not one onClick acts on,
                // so tapping them does nothing.
                if (reference.getType().equals("text")) {
                    refHtml = reference.getDicValue();
                    itemView.setId(R.id.reference_text);
                } else {
                    if (reference.getType().equals("dictionary")) {
                        // When from and to match after trimming, only from is shown, so "a" and "a
                        // " give "a" while "a" and "b" give "a - b"; the tag keeps just from,
                        // which onClick hands to DictionaryActivity.
                        String word = reference.getDicFrom() + (reference.getDicTo().trim().equals(reference.getDicFrom().trim()) ? "" : (" - " + reference.getDicTo()));
                        refHtml = String.format(context.getResources().getString(R.string.bible_link), word);
                        itemView.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.link)));
                        itemView.setTag(reference.getDicFrom());
                        itemView.setId(R.id.reference_dictionary);
                    } else if (reference.getType().equals("bible")) {
                        String ref = reference.getBookName() + ". "
                                + reference.getChapterNo() + " : "
                                + reference.getVerseFrom();
                        // A non-null end verse that differs from the start adds a range, e.g. book
                        // X chapter 3 verses 4 to 6 gives "X. 3 : 4 - 6", while equal start and
                        // end give "X. 3 : 4".
                        ref += (reference.getVerseTo() != null && !reference.getVerseTo().trim().equals(reference.getVerseFrom().trim())) ? " - " + reference.getVerseTo() : "";
                        refHtml = String.format(context.getResources().getString(R.string.bible_link), ref);
                        // switchVerses splits this book/chapter/verse tag on '/'; the end verse is
                        // not carried, so a tap opens at the start verse.
                        itemView.setTag(reference.getBookName() + "/" + reference.getChapterNo() + "/" + reference.getVerseFrom());
                        itemView.setTextColor(ColorStateList.valueOf(context.getResources().getColor(R.color.link)));
                        itemView.setId(R.id.reference_bible);
                    }
                }
                itemView.setText(refHtml);
                // Every reference view, text ones included, gets the holder as listener; onClick
                // filters by the id set above.
                viewHolder.setOnClickListener(itemView);
                layout.addView(itemView);


            }
            viewHolder.refWrapper.addView(grp);

        }
    }

    @Override
    public int getItemCount() {
        // Counts distinct keys, not entries, so a key holding several groups still makes one row.
        Log.i(TAG,  "size >> " +referenceMap.keySet().size());
        return referenceMap.keySet().size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView verseIndexText;
        View verseIndex;
        LinearLayout refWrapper;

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
         * Needs the book/chapter/verse tag and a ReferenceActivity context; e.g. "Gen/2/7" calls
         * showreference with "Gen", 2 and 7, while a non-numeric chapter or verse throws
         * NumberFormatException.
         */
        private void switchVerses(String data) {
            String[] params = data.split("/");
            int chapter = Integer.valueOf(params[1]);
            Integer verse = Integer.valueOf(params[2]);
            String book = params[0];
            ((ReferenceActivity) context).showreference(book, chapter, verse);
        }

    }
}
