/*
 * Renders the DictionaryActivity's current word: a heading with its index or index range and name,
 * then one container per description group. Within a group, consecutive non-image descriptions
 * share a flow-layout line. An image is placed in the group container and ends the line, so the
 * next text starts a new one. Bible entries become coloured link labels whose "book/chapter/verse"
 * tag is parsed on tap and passed to the activity, which then shows the verses. With no current
 * word, the progress bar stays visible.
 */
package com.selnolio.yorubabible.ui.fragment;

import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.includes.AppStorage;
import com.selnolio.yorubabible.response.Description;
import com.selnolio.yorubabible.response.DescriptionGroup;
import com.selnolio.yorubabible.response.Word;
import com.selnolio.yorubabible.ui.activity.DictionaryActivity;
import com.nex3z.flowlayout.FlowLayout;
import com.squareup.picasso.Picasso;

/**
 * Use the {@link WordMeaningFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class WordMeaningFragment extends Fragment implements View.OnClickListener {
    private static final String ARG_PARAM1 = "param1";
    RecyclerView bookList;
    TextView wordName;
    TextView wordDescription;
    ViewGroup descriptionGroupWrapper;
    AppStorage appStorage;
    private static final String TAG = "WordMeaningFragment";

    private ProgressBar progress;

    public WordMeaningFragment() {
    }

    public static WordMeaningFragment newInstance() {
        WordMeaningFragment fragment = new WordMeaningFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_word_meaning, container, false);
        wordName = view.findViewById(R.id.word_name);
        wordDescription = view.findViewById(R.id.word_description);
        descriptionGroupWrapper = view.findViewById(R.id.description_group_wrapper);
        progress = view.findViewById(R.id.progressBar);
        loadUIData();
        return view;
    }

    public void updateUiSuccess() {
        Word currentWord = ((DictionaryActivity) getActivity()).getCurrentWord();
        if (currentWord != null) {
            progress.setVisibility(View.GONE);

            String index = "";
            // A range appears only when start is below end. For example, start 12 and end 14 give
            // "12 - 14. name", while start 12 and end 12 give "12. name".
            if (currentWord.getStart_index() < currentWord.getEnd_index()) {
                index = currentWord.getStart_index() + " - " + currentWord.getEnd_index();
            } else {
                index = String.valueOf(currentWord.getStart_index());
            }
            wordName.setText(index + ". " + currentWord.getName());
            // Clearing first keeps a re-render from stacking groups on top of earlier ones.
            descriptionGroupWrapper.removeAllViews();
            for (DescriptionGroup descriptionGroup :
                    currentWord.getDescriptionGroup()) {
                // This first inflation is never attached. newLine starts true, so the first
                // description always replaces it.
                FlowLayout wordDescriptionLayout = (FlowLayout) LayoutInflater.from(getActivity()).inflate(R.layout.word_text_line, descriptionGroupWrapper, false);
                ViewGroup descriptionGroupContainer = (ViewGroup) LayoutInflater.from(getActivity()).inflate(R.layout.word_description_group_container, descriptionGroupWrapper, false);

                // An identity comparison with the list's first element, so only the first group is
                // left without a title.
                if (currentWord.getDescriptionGroup().get(0) != descriptionGroup) {
                    TextView descriptionGroupTitle = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.reference_text, descriptionGroupContainer, false);
                    // The trailing newline leaves a blank line between the title and the content
                    // below it.
                    descriptionGroupTitle.setText(descriptionGroup.getTitle() + "\n");
                    descriptionGroupTitle.setTypeface(null, Typeface.BOLD);

                    descriptionGroupContainer.addView(descriptionGroupTitle);
                }

                // With a null description list, the container holds at most the title.
                if (descriptionGroup.getDescription() != null) {
                    boolean newLine = true;

                    for (Description description :
                            descriptionGroup.getDescription()
                    ) {
                        // newLine is true at the start of a group and after every image, so text
                        // after an image opens a fresh flow line.
                        if (newLine) {
                            wordDescriptionLayout = (FlowLayout) LayoutInflater.from(getActivity()).inflate(R.layout.word_text_line, descriptionGroupContainer, false);
                            descriptionGroupContainer.addView(wordDescriptionLayout);
                        }

                        // The image goes into the group container rather than the flow line, so it
                        // sits below the current line. Picasso fills it asynchronously after the
                        // view is added.
                        if (description.getType().equals("image")) {
                            ImageView image = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.word_image, descriptionGroupContainer, false);
                            String ref = description.getLinkUrl();
                            descriptionGroupContainer.addView(image);
                            Picasso.with(getActivity()).load(ref).into(image);
                            newLine = true;
                        } else {
                            TextView references = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.reference_text, wordDescriptionLayout, false);
                            String text;

                            if (description.getType().equals("text")) {
                                text = description.getValue();
                                references.setId(R.id.reference_text);
                            } else if (description.getType().equals("dictionary")) {
                                // Always shown as "from - to", even when both ends match. No tag
                                // is set, and onClick acts only on bible ids, so tapping this
                                // label does nothing.
                                text = description.getFrom() + " - " + description.getTo();
                                references.setId(R.id.reference_dictionary);
                            } else if (description.getType().equals("bible")) {
                                String verse = description.getBook().getName() + ". " + description.getBook().getChapter().getNo() + " : " + description.getBook().getChapter().getVerse().getFrom();

                                String to = description.getBook().getChapter().getVerse().getTo();
                                // The comparison ignores case but not whitespace. For example,
                                // from "3" and to "3" give "Gen. 1 : 3", while to "5" gives "Gen.
                                // 1 : 3-5". The tag keeps only the start verse.
                                if (to.equalsIgnoreCase(description.getBook().getChapter().getVerse().getFrom())) {
                                    text = verse;
                                } else {
                                    text = verse + "-" + to;
                                }

                                references.setTag(description.getBook().getName() + "/" + description.getBook().getChapter().getNo() + "/" + description.getBook().getChapter().getVerse().getFrom());
                                references.setTextColor(ColorStateList.valueOf(getActivity().getResources().getColor(R.color.link)));
                                references.setId(R.id.reference_bible);
                            } else {
                                text = " ";
                            }

                            references.setText(text);
                            // The fragment itself listens on every label, and onClick tells the
                            // labels apart by the ids set above.
                            references.setOnClickListener(this);
                            wordDescriptionLayout.addView(references);
                            newLine = false;
                        }
                    }
                }

                descriptionGroupWrapper.addView(descriptionGroupContainer);
            }

        } else {
            progress.setVisibility(View.VISIBLE);
        }
    }

    public void updateUiError() {

    }

    private void loadUIData() {
        updateUiSuccess();
    }

    @Override
    public void onClick(View v) {
        // Only bible labels react. Text and dictionary labels fall through silently.
        if (v.getId() == R.id.reference_bible) {
            switchVerses((String) (v.getTag()));
        }
    }

    /**
     * The chapter is sent as the tag gives it, as every other sender does. The verse field is read
     * by no code here. The book name is set before the index of -1, and showVerses runs last so it
     * sees both.
     */
    private void switchVerses(String tag) {
        Log.i(TAG, tag);
        // Element 0 is the book name and element 1 the chapter, parsed with Integer.valueOf, which
        // throws on a non-numeric chapter.
        String[] info_list = tag.split("/");
        ((DictionaryActivity) getActivity()).setCurrentChapter(Integer.valueOf(info_list[1]));
        // The book name is trimmed before it is logged and stored, so stray spaces from the tag do
        // not reach the activity.
        Log.i(TAG, info_list[0].trim());
        ((DictionaryActivity) getActivity()).setCurrentBookStr(info_list[0].trim());
        ((DictionaryActivity) getActivity()).setCurrentBook(-1);
        ((DictionaryActivity) getActivity()).showVerses();
    }
}
