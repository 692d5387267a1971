/*
 * Shows one row per hot-list entry. Each bind sets the row's title, wires the row's card to
 * MusicControlClickListener 1 and starts a request for the entry's address. The request's result
 * is handled by MovieHotLoadCallback, which gets the adapter and that row's binding.
 */
package com.dradadex.xk.movie.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.app.AppHelper;
import com.dradadex.app.fragment.MusicControlClickListener;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMovieHotBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Hot lists, one row each: the row shows the list's title and loads the list's address, whose
 * films MovieHotLoadCallback puts into the row's own list. The program hides the keys; they are
 * blank here, as the hidden strings of the other screens are at run time.
 */
public class MovieHotAdapter extends BaseAdapter<HashMap<String, Object>> {
    private static final String TITLE = "";
    private static final String URL = "";

    public MovieHotAdapter(ArrayList<HashMap<String, Object>> list) {
        super(list);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Uses the position itself as view type, so no two rows share a type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieHotBinding.class;
    }

    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
        ItemMovieHotBinding binding = (ItemMovieHotBinding) viewBinding;
        binding.title.setText(String.valueOf(item.get(TITLE)));
        // A new listener object is created on every bind.
        binding.newGo.setOnClickListener(new MusicControlClickListener(1));
        // A new request starts every time the row is bound, so rebinding a row loads its address
        // again. The callback keeps this row's binding to fill it when the answer arrives.
        AppHelper.createParser(String.valueOf(item.get(URL)), null, null).enqueue(new MovieHotLoadCallback(this, binding));
    }

    /** The click of a row's "more" card (MusicControlClickListener 1): the card opens nothing. */
    public static void handleClick(View view) {
    }
}
