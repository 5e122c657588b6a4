/*
 * Shows a bottom sheet that turns a map of reference lists into rows of tappable labels. Callers
 * must set the map and the title before the view is created, because onCreateView reads both. Each
 * map entry becomes one inflated row, and its flow layout holds one label per Reference. A label's
 * view id records its kind, and its tag carries what a tap needs. Bible labels pass a
 * "book/chapter/verse" tag to switchVerses, which hands the parsed numbers to MainActivity, and
 * dictionary labels start DictionaryActivity with the start word as an extra.
 */
package com.selnolio.yorubabible.ui.fragment;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.model.Reference;
import com.selnolio.yorubabible.ui.activity.DictionaryActivity;
import com.selnolio.yorubabible.ui.activity.MainActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.nex3z.flowlayout.FlowLayout;

import java.util.HashMap;
import java.util.List;

/**
 * Bottom sheet listing grouped references; bible references switch the verses shown
 * and dictionary references open the dictionary.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {
    /**
     * Each key yields one row. The key itself is never displayed; only its list of references is
     * used.
     */
    private HashMap<String, List<Reference>> referenceHashMap;
    TextView titleView;
    LinearLayout referenceContainer;
    private String title;

    public BottomSheetFragment() {
    }

    public void setReferenceHashMap(HashMap<String, List<Reference>> references) {
        referenceHashMap = references;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bottom_sheet_dialog, container, false);
        referenceContainer = view.findViewById(R.id.refernce_container);
        titleView = view.findViewById(R.id.txt_title);
        titleView.setText(title);

        // Rows follow HashMap iteration order, so the order of groups on screen is not fixed.
        for (String key :
                referenceHashMap.keySet()) {

            ViewGroup child = (ViewGroup) getLayoutInflater().inflate(R.layout.reference_single_item, referenceContainer, false);
            FlowLayout flowLayoutContent = child.findViewById(R.id.flow_layout);
            // Clears any children the inflated row layout declares, so the flow layout holds only
            // the labels added below.
            flowLayoutContent.removeAllViews();


            for (Reference reference :
                    referenceHashMap.get(key)
            ) {
                TextView references = (TextView) getLayoutInflater().inflate(R.layout.reference_text, flowLayoutContent, false);
                String text;

                // The type string picks the label's text, colour, tag and id. The click listener
                // switches on that id, so a "text" label gets an id it ignores. Any unknown type
                // shows a single space.
                if (reference.getType().equals("text")) {
                    text = reference.getDicValue();
                    references.setId(R.id.reference_text);
                } else if (reference.getType().equals("dictionary")) {
                    // The range collapses when both ends match after trimming. For example, from
                    // "ife" and to "ife " gives "ife", while to "ore" gives "ife - ore". Only the
                    // from-word goes into the tag.
                    String dictionary = reference.getDicFrom() + (reference.getDicTo().trim().equals(reference.getDicFrom().trim()) ? "" : (" - " + reference.getDicTo()));
                    text = String.format(getResources().getString(R.string.bible_link), dictionary);
                    references.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.link)));
                    references.setTag(reference.getDicFrom());
                    references.setId(R.id.reference_dictionary);
                } else if (reference.getType().equals("bible")) {
                    String verse = reference.getBookName() + ". " + reference.getChapterNo() + " : " + reference.getVerseFrom();
                    // A null or equal (after trimming) verseTo means a single verse, e.g. "Gen. 1
                    // : 3". A verseTo of "5" gives "Gen. 1 : 3 - 5". The tag below keeps only
                    // verseFrom.
                    if (reference.getVerseTo() != null && !reference.getVerseTo().trim().equals(reference.getVerseFrom().trim())) {
                        verse += " - " + reference.getVerseTo();
                    }

                    text = String.format(getResources().getString(R.string.bible_link), verse);

                    // This slash-separated layout must stay in step with the split and index
                    // positions in switchVerses.
                    references.setTag(reference.getBookName() + "/" + reference.getChapterNo() + "/" + reference.getVerseFrom());
                    references.setTextColor(ColorStateList.valueOf(getResources().getColor(R.color.link)));
                    references.setId(R.id.reference_bible);
                } else {
                    text = " ";
                }

                references.setText(text);

                // One listener is created per label but dispatches only on the view id set above,
                // not on the Reference object.
                references.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (v.getId()) {
                            case R.id.reference_bible:
                                switchVerses((String) (v.getTag()));
                                break;
                            case R.id.reference_dictionary:
                                Intent intent = new Intent(getContext(), DictionaryActivity.class);
                                // The extra carries the dicFrom string taken from the tag.
                                intent.putExtra("current_word_index", (String) (v.getTag()));
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }

                    }
                });
                flowLayoutContent.addView(references);
            }
            referenceContainer.addView(child);
        }
        return view;
    }

    /**
     * Splits the tag on "/" and parses chapter and verse with Integer.valueOf, which throws
     * NumberFormatException on non-numeric parts. The context is cast to MainActivity, so the
     * sheet must be hosted there.
     */
    private void switchVerses(String tag) {
        // tag format: book/chapter/verse
        String[] info_list = tag.split("/");
        int chapter = Integer.valueOf(info_list[1]);
        int verses = Integer.valueOf(info_list[2]);
        String book = info_list[0];
        ((MainActivity) getContext()).showreference(book, chapter, verses);
    }

}
