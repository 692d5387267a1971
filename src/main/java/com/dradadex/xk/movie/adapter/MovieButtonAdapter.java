/*
 * Binds each episode row to a single text view and colours only the row at the selected position
 * with the theme's primary colour. setSelection moves that mark and rebinds every row, so the old
 * highlight is cleared when the new one appears.
 */
package com.dradadex.xk.movie.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseAdapter;
import com.google.android.material.color.MaterialColors;
import com.dradadex.xk.databinding.ItemMovieButtonFlBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The episode buttons of MovieDetailsActivity, one per row of its list, showing the episode's
 * name. The program hides the name's key; it is blank here, as the hidden strings of the other
 * screens are at run time.
 */
public class MovieButtonAdapter extends BaseAdapter<HashMap<String, Object>> {
    private static final String NAME = "";
    /**
     * Starts at 0, so the first episode is highlighted before any setSelection call. A value
     * outside the list marks no row.
     */
    private int selected = 0;

    public MovieButtonAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // All rows share one view type and one binding class.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieButtonFlBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMovieButtonFlBinding binding = (ItemMovieButtonFlBinding) viewBinding;
        binding.text.setText(String.valueOf(item.get(NAME)));
        // The chosen episode shows in the primary colour, the others in the text colour.
        binding.text.setTextColor(position == selected
                ? MaterialColors.getColor(binding.text, R.attr.colorPrimary)
                : MaterialColors.getColor(binding.text, R.attr.colorOnBackground));
    }

    /** Marks the episode at the position as the chosen one. */
    public void setSelection(int selected) {
        this.selected = selected;
        // The whole list is rebound because both the previous and the new row must change colour.
        notifyDataSetChanged();
    }
}
