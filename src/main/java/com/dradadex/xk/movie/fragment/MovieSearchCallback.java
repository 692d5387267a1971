/*
 * Handles the first page of a search for MovieSearchFragment. It parses the body, sets the
 * fragment's listmap and attaches a new MovieOneAdapter over it. ActivityLauncher later appends
 * further pages to the list returned by getListmap and notifies this adapter by position. A failed
 * request only closes the refresh indicator with failure.
 */
package com.dradadex.xk.movie.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.app.fragment.ForwardingCallback;
import com.dradadex.app.utils.ResponseReader;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.dradadex.xk.movie.adapter.MovieOneAdapter;

import java.util.HashMap;

/**
 * Shows the first page of MovieSearchFragment's results; a tapped film opens its details
 * (ForwardingCallback id 3).
 */
public final class MovieSearchCallback extends ResponseReader {
    public final MovieSearchFragment fragment;
    public final FragmentMovieBinding binding;

    public MovieSearchCallback(MovieSearchFragment fragment, FragmentMovieBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    /**
     * The program hides this class's strings (the response's and the results' keys); they are
     * blank here, as the hidden strings of the other screens are at run time.
     */
    public static String decodeHex(String hex) {
        return "";
    }

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        // Closed before parsing, so the indicator stops even when parsing throws.
        binding.srl.finishRefresh(true);
        try {
            HashMap hashMap = new Gson().fromJson(str, new MovieSearchFragment$1$1().getType());
            // The key's value is written back to JSON and read as a list of maps. If the key is
            // absent, the result is null and the adapter step ends in the caught
            // NullPointerException.
            MovieSearchFragment.setListmap(fragment, new Gson().fromJson(new Gson().toJson(hashMap.get(decodeHex(""))), new MovieSearchFragment$1$2().getType()));
            // Starting the transition before the adapter swap animates the new results in.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            MovieOneAdapter adapter = new MovieOneAdapter(MovieSearchFragment.getListmap(fragment));
            adapter.setOnItemClickListener(new ForwardingCallback(3, this));
            // A new adapter per first page replaces the results of the previous search.
            binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        binding.srl.finishRefresh(false);
    }
}
