/*
 * Shows the alphabet letters in a list by attaching an AlphabetsAdapter built from the hosting
 * activity. Creating the view and calling updateUi both run loadUIData, which always takes the
 * success path and replaces the adapter.
 */
package com.selnolio.yorubabible.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.selnolio.yorubabible.R;
import com.selnolio.yorubabible.ui.adapter.AlphabetsAdapter;

public class AlphabetsFragment extends Fragment {

    private RecyclerView lettersView;
    private AlphabetsAdapter alphabetsAdapter;
    public AlphabetsFragment() {
    }

    public static AlphabetsFragment newInstance() {
        AlphabetsFragment fragment = new AlphabetsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_alphabet, container, false);
        lettersView = view.findViewById(R.id.letters_list);
        // Must follow the findViewById call, since updateUiSuccess sets the adapter on
        // lettersView.
        loadUIData();
        return view;
    }

    public void updateUiSuccess() {
        // A fresh adapter is made on each call and replaces the old one on the list.
        alphabetsAdapter = new AlphabetsAdapter(getActivity());
        lettersView.setAdapter(alphabetsAdapter);
    }

    public void updateUiError() {

    }

    /**
     * Only valid after onCreateView, since lettersView is null before then.
     */
    public void updateUi() {
        loadUIData();

    }

    private void loadUIData() {
        updateUiSuccess();
    }
}
