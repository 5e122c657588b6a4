/*
 * Shows the alphabets string array as a grid of letters. A tap tells the hosting
 * DictionaryActivity which letter was chosen and switches it to the word fragment. The context
 * must be a DictionaryActivity, since the click handler casts it to one.
 */
package com.selnolio.yorubabible.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.ui.activity.DictionaryActivity;

public class AlphabetsAdapter extends RecyclerView.Adapter<AlphabetsAdapter.ViewHolder> {

    private static final String TAG = "AlphabetsAdapter";
    private Context context;
    private String[] alphabets;

    /**
     * alphabets is loaded only when a context is given.
     */
    public AlphabetsAdapter(Context context) {
        if (context != null)
            alphabets = context.getResources().getStringArray(R.array.alphabets);

        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.number_grid_item, parent, false);
        return new ViewHolder(view, this);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.numberText.setText(alphabets[position]);
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 25, so the alphabets array needs at least 25 entries for every row
        // to bind.
        return 25;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View trainerPlaceHolder;
        TextView numberText;

        public ViewHolder(@NonNull View itemView, AlphabetsAdapter parent) {
            super(itemView);
            itemView.setOnClickListener(this);

            numberText = itemView.findViewById(R.id.number);
        }

        /**
         * getAdapterPosition gives the tapped row, which indexes alphabets. The letter is set
         * before switchFragment so the word tab can read it.
         */
        @Override
        public void onClick(View v) {
            ((DictionaryActivity) context).setCurrentAlphabet(alphabets[getAdapterPosition()]);
            ((DictionaryActivity) context).switchFragment("word_fragment");

        }
    }
}
