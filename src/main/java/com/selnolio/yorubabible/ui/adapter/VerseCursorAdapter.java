/*
 * Binds each row of a verses cursor to a list item that shows an optional section header, the
 * verse number and the verse text, using the sizes set through the setters. Tapping a verse text
 * stores its chapter and verse on the hosting MainActivity and passes the book, chapter and verse
 * to the verse click listener. On each bind the adapter tells the last item listener whether the
 * bound row is the last one. On a first load it briefly tints the row of the activity's current
 * verse. Both listeners must be set before rows are bound or tapped, and the context must be a
 * MainActivity.
 */
package com.selnolio.yorubabible.ui.adapter;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.ui.activity.MainActivity;
import com.selnolio.yorubabible.ui.clickInterface.IRecyclerLastItemListener;
import com.selnolio.yorubabible.ui.clickInterface.IVerseClickListener;
import com.selnolio.yorubabible.utils.StringUtil;

/**
 * Adapter that binds the verses of a chapter from a cursor.
 */
public class VerseCursorAdapter extends CursorRecyclerViewAdapter<VerseCursorAdapter.ViewHolder> {

    private static final String TAG = "VerseCursorAdapter";
    Context context;
    /**
     * Static, so every instance shares it; each new adapter replaces it with its own cursor.
     */
    public static Cursor cursor;
    private IRecyclerLastItemListener recyclerLastItemListener;
    private IVerseClickListener verseClickListener;
    /**
     * Overwritten on every bind, so these hold the chapter and verse of the row bound most
     * recently, not of any particular holder.
     */
    private String verse_no;
    private String chapter_no;
    /**
     * Verse text size passed to TextView.setTextSize, which reads it in scaled pixels (sp).
     */
    int textSize= 15;
    /**
     * When true, the next bound row that matches the activity's current verse is highlighted; the
     * flag is then cleared so only one row gets the tint.
     */
    boolean firstTimeLoad = false;
    int defTextSize = 15;
    int defHeadSize =18;

    private boolean isHomeFragment = false;
    /**
     * Header text size in sp, applied only to rows that show a header.
     */
    private int headerSize =18;


    public boolean isFirstTimeLoad() {
        return firstTimeLoad;
    }

    public void setFirstTimeLoad(boolean firstTimeLoad) {
        this.firstTimeLoad = firstTimeLoad;
    }

    public int getDefHeadSize() {
        return defHeadSize;
    }

    public void setDefHeadSize(int defHeadSize) {
        this.defHeadSize = defHeadSize;
    }

    public int getDefTextSize() {
        return defTextSize;
    }

    public void setDefTextSize(int defTextSize) {
        this.defTextSize = defTextSize;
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
    /**
     * Constructor for the VerseCursor adapter and sets the context.
     *
     * @param context The current context. Used to inflate layout file.
     */
    public VerseCursorAdapter(Context context, Cursor cursor) {
        super(context, cursor);
        this.context = context;
        VerseCursorAdapter.cursor = cursor;
    }

    @Override
    public VerseCursorAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.verse_list, parent, false);
        return new VerseCursorAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final VerseCursorAdapter.ViewHolder viewHolder, final Cursor cursor) {
        //SetViews Textual Data
        viewHolder.verseHeader.setVisibility(View.VISIBLE);
        // Holders are reused, so old text is cleared before the new row's values are set.
        viewHolder.verseHeader.setText("");
        viewHolder.verseText.setText("");
        viewHolder.verseNumber.setText("");

        String verse = cursor.getString(cursor.getColumnIndex("text"));
        // These final copies are captured by the click listener below, so each row reports its own
        // chapter and verse; the fields keep only the last bound ones.
        final String verse_no = cursor.getString(cursor.getColumnIndex("verse_no"));
        final String chapter_no = cursor.getString(cursor.getColumnIndex("chapter_no"));
        this.verse_no= verse_no;
        this.chapter_no=chapter_no;
        // parseBoolean yields true only for the text "true" in any letter case; null or any other
        // value counts as no header.
        boolean is_header = Boolean.parseBoolean(cursor.getString(cursor.getColumnIndex("is_header")));
        String header_text = cursor.getString(cursor.getColumnIndex("header_text"));
        // A header shows only when the row is flagged and its text passes StringUtil.verifyString;
        // otherwise the header view is set to GONE so it takes no space.
        if (is_header){
            if (StringUtil.verifyString(header_text)){
                viewHolder.verseHeader.setText(header_text);
                viewHolder.verseHeader.setVisibility(View.VISIBLE);
                viewHolder.verseHeader.setTextSize(headerSize);
            }else {
                viewHolder.verseHeader.setVisibility(View.GONE);
            }
        }else {
            viewHolder.verseHeader.setVisibility(View.GONE);
        }
        viewHolder.verseText.setText(verse);
        // Integer.valueOf throws NumberFormatException if chapter_no or verse_no is not a whole
        // number.
        viewHolder.verseText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MainActivity) context).setCurrentChapter(Integer.valueOf(chapter_no));
                ((MainActivity) context).setCurrentVerse(Integer.valueOf(verse_no));
                String currentBookStr = ((MainActivity) context).getCurrentBookStr();
                String currentBook = String.valueOf(((MainActivity) context).getCurrentBook());

                // verseClickListener must already be set; the book is sent both as the activity's
                // book string and as its number turned into text.
                verseClickListener.showVerseReference(currentBookStr,currentBook,chapter_no,verse_no);
            }
        });
        viewHolder.verseNumber.setText(verse_no);
        viewHolder.verseText.setTextSize(textSize);

        // Briefly highlight the current verse on the first load
        if (((cursor.getPosition() + 1) == ((MainActivity) context).getCurrentVerse()) && firstTimeLoad){
            // Positions are 0-based and verses 1-based, so position 4 matches current verse 5.
            // Clearing the flag here stops later binds of that row from tinting it again.
            firstTimeLoad=false;
            viewHolder.verseText.setBackgroundColor(context.getResources().getColor(R.color.colorPrimaryLight));

            // After 1500 ms the tint on this same holder is set back to white by a task on the
            // current thread's looper.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    viewHolder.verseText.setBackgroundColor(context.getResources().getColor(android.R.color.white));
                }
            }, 1500);
        }else {
            // Other rows are set to white explicitly because a reused holder may still carry the
            // tint.
            viewHolder.verseText.setBackgroundColor(context.getResources().getColor(android.R.color.white));
        }

        Log.i(TAG,"parse_boolean "+is_header);

        // Runs on every bind, so the reference bar follows the row bound last: with 10 rows,
        // binding position 9 hides it and binding any other position shows it.
        if ((cursor.getCount() - 1)==cursor.getPosition()){
            recyclerLastItemListener.hideReference();
        }else{
            recyclerLastItemListener.ShowReference();
        }
    }


    /**
     * Custom view holder for the verse list.
     *
     */
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        View trainerPlaceHolder;
        TextView verseText;
        TextView verseNumber;
        TextView verseHeader;

        /**
         * Constructor for the ViewHolder.
         *
         * @param view The view inflated in Adapter.
         */
        public ViewHolder(View view) {
            super(view);
            verseText = view.findViewById(R.id.verse_text);
            verseNumber=view.findViewById(R.id.verse_no);
            verseHeader=view.findViewById(R.id.verse_header);
        }

        /**
         * Sets the last bound chapter and verse as the current ones.
         */
        @Override
        public void onClick(View view) {

            ((MainActivity) context).setCurrentChapter(Integer.valueOf(chapter_no));
            ((MainActivity) context).setCurrentVerse(Integer.valueOf(verse_no));
        }
    }


    /**
     * Must be set before the first bind, since every bind calls this listener.
     */
    public void setRecyclerLastItemListener(IRecyclerLastItemListener recyclerLastItemListener) {
        this.recyclerLastItemListener = recyclerLastItemListener;
    }

    public void setVerseClickListener(IVerseClickListener verseClickListener) {
        this.verseClickListener = verseClickListener;
    }

    /**
     * Returning the position makes each position its own view type, so a holder is reused only for
     * the same position and onCreateViewHolder runs once per distinct position.
     */
    @Override
    public int getItemViewType(int position) {

        return position;
    }


}
