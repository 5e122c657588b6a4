package com.selnolio.yorubabible.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.response.Word;
import com.selnolio.yorubabible.ui.activity.DictionaryActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for the list of dictionary words.
 */

public class WordListAdapter extends RecyclerView.Adapter<WordListAdapter.ViewHolder> {
    private Context context;
    private static final String TAG = "BookListAdapter";
    List<Word> words = new ArrayList<>();


    /**
     * Adapter Constructor with the list of words
     * @param context This is the current Context
     */
    public WordListAdapter( List<Word> words,Context context) {
        // Keeps the caller's list, not a copy, so later changes to it are seen by getItemCount and
        // binding.
        this.words=words;
        this.context = context;
    }

    @Override
    public WordListAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.word_list_item, parent, false);

        return new WordListAdapter.ViewHolder(view, this);
    }

    /**
     * Binds the Ui component with the Data
     * @param holder the Holder of each word item
     * @param position the position of the word in the list of words
     */
    @Override
    public void onBindViewHolder(WordListAdapter.ViewHolder holder, int position) {

        holder.numberText.setText(words.get(position).getName());
    }

    @Override
    public int getItemCount() {

        return words.size();
    }

    //Custom View ViewHolder Pattern for the Word List
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        View trainerPlaceHolder;
        TextView numberText;

        public ViewHolder(View view,WordListAdapter adapter) {
            super(view);
            // The whole row is clickable, not just the name text.
            view.setOnClickListener(this);
            numberText=view.findViewById(R.id.word_name);
        }

        /**
         * Uses the holder's current adapter position. context must be a DictionaryActivity or the
         * cast throws.
         */
        @Override
        public void onClick(View view) {
            ((DictionaryActivity)context).setCurrentWord(words.get(getAdapterPosition()));
            ((DictionaryActivity)context).switchFragment("meaning_fragment");

        }
    }
}
