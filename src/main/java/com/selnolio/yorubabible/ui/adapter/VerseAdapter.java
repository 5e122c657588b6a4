/*
 * Lists the verses of one chapter, which is split into events that each carry an optional title
 * and a run of verses. Row i is bound by walking the events and summing their verse counts until
 * the total reaches i+1, then looking up verse number i+1 in that event. The event title shows as
 * a header only above the event's first verse, and only when it is non-null and non-empty. Each
 * bound verse's text is tinted with the accent colour and turned white again 3.5 seconds later.
 */
package com.selnolio.yorubabible.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.response.Chapter;
import com.selnolio.yorubabible.response.Event;
import com.selnolio.yorubabible.response.Verse;

import java.util.List;

public class VerseAdapter extends RecyclerView.Adapter<VerseAdapter.ViewHolder> {
    private static final String TAG = "VerseAdapter";
    Chapter chapter;
    /**
     * The row count comes from the caller, not from the events; a row whose verse is never found
     * binds blank apart from a visible, empty header.
     */
    int verseCount;
    /**
     * Passed to setTextSize as scaled pixels; changes through the setters take effect on the next
     * bind.
     */
    int textSize = 15;
    private int headerSize = 18;
    private Context context;

    public VerseAdapter(Chapter chapter, Context context, int verseCount) {
        this.chapter = chapter;
        this.context = context;
        this.verseCount = verseCount;
    }

    public int getHeaderSize() {
        return headerSize;
    }

    public void setHeaderSize(int headerSize) {
        this.headerSize = headerSize;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    @Override
    public VerseAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.verse_list, viewGroup, false);


        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(VerseAdapter.ViewHolder viewHolder, final int i) {
        // Recycled holders are reset to a visible, empty header and blank text before searching
        // for this row's verse.
        viewHolder.verseHeader.setVisibility(View.VISIBLE);
        viewHolder.verseHeader.setText("");
        viewHolder.verseText.setText("");
        viewHolder.verseNumber.setText("");

        int verseEnd = 0;
        // verseEnd is the running verse total through the current event; events of 5 and 4 verses
        // give totals 5 and 9, so row 6 (verse 7) is looked up in the second event.
        for (Event event : chapter.getEvent()) {
            if (event.getVerse() != null) {
                verseEnd += event.getVerse().size();
                if (verseEnd >= i+ 1) {
                    // Matching is by each verse's own number, not its position in the event, so an
                    // event need not start at verse 1.
                    Verse verse = getVerse(event.getVerse(), i + 1);
                    if(verse!=null){
                    if (event.getTitle() != null) {
                        if(event.getTitle().isEmpty()){viewHolder.verseHeader.setVisibility(View.GONE);}
                    } else {
                        viewHolder.verseHeader.setVisibility(View.GONE);
                    }
                    // Identity comparison: the header stays only when the matched verse is the
                    // event's first element.
                    if (verse != event.getVerse().get(0)) {
                        viewHolder.verseHeader.setVisibility(View.GONE);
                    }

                    if (event.getTitle() != null) {
                        viewHolder.verseHeader.setText(event.getTitle());
                        viewHolder.verseHeader.setTextSize(headerSize);
                    }
                    String refHtml = verse.getText();
                        viewHolder.verseText.setText(refHtml);
                        viewHolder.verseText.setTextSize(textSize);
                        viewHolder.verseText.setBackgroundColor(context.getColor(R.color.colorAccent));
                        // The accent tint is undone after 3500 ms by a Handler posted from the
                        // binding thread.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                viewHolder.verseText.setBackgroundColor(context.getResources().getColor(android.R.color.white));

                            }
                        }, 3500);
                    viewHolder.verseNumber.setText(verse.getNo());

                }}
            }

        }
    }

    /**
     * Returns the first verse whose number parses to index, or null; the Integer is unboxed for
     * the == comparison, and a non-numeric number throws NumberFormatException.
     */
    private Verse getVerse(List<Verse> verses, int index){
        for(Verse verse : verses){
            if(Integer.valueOf(verse.getNo())==index){
                return verse;
            }
        }
        return  null;
    }
    private void setHolderWithEvent(Event event, ViewHolder viewHolder, int index) {

    }

    @Override
    public int getItemCount() {
        return verseCount;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View trainerPlaceHolder;
        TextView verseText;
        TextView verseNumber;
        TextView verseHeader;

        public ViewHolder(View view) {
            super(view);
            view.setOnClickListener(this);
            verseText = view.findViewById(R.id.verse_text);
            verseNumber = view.findViewById(R.id.verse_no);
            verseHeader = view.findViewById(R.id.verse_header);
        }

        @Override
        public void onClick(View view) {

        }
    }


}
