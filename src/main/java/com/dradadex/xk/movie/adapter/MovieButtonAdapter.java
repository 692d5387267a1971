package com.dradadex.xk.movie.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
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

    public MovieButtonAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieButtonFlBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ((ItemMovieButtonFlBinding) viewBinding).text.setText(String.valueOf(item.get(NAME)));
    }
}
