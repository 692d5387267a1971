/*
 * Handles the answer to a load-more request of MovieSearchFragment. It parses the page into the
 * fragment's morelistmap, appends that page to listmap and tells the list's adapter exactly which
 * positions were added. On failure it steps the fragment's page counter ye back by one and reports
 * the failed load to the refresh layout.
 */
package com.dradadex.xk.movie.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.app.utils.ResponseReader;
import com.dradadex.xk.databinding.FragmentMovieBinding;

import java.util.HashMap;
import java.util.Objects;

/**
 * Appends the next page of MovieSearchFragment's results. A page that fails to load is not
 * counted, so the next attempt asks for it again.
 */
public final class ActivityLauncher extends ResponseReader {
    public final MovieSearchFragment fragment;
    public final FragmentMovieBinding binding;

    public ActivityLauncher(MovieSearchFragment fragment, FragmentMovieBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Object obj) {
        String str = (String) obj;
        // The loading indicator is closed before parsing, so it stops even when the body cannot be
        // parsed.
        binding.srl.finishLoadMore(true);
        try {
            // The previous page is cleared first; morelistmap always holds only the newest page.
            MovieSearchFragment.getMorelistmap(fragment).clear();
            HashMap hashMap = new Gson().fromJson(str, new MovieSearchFragment$2$1().getType());
            // The rows under the response's key are turned back into JSON and parsed again as a
            // list of maps. A missing key gives null, which fails further on with the caught
            // NullPointerException.
            MovieSearchFragment.setMorelistmap(fragment, new Gson().fromJson(new Gson().toJson(hashMap.get(MovieSearchCallback.decodeHex(""))), new MovieSearchFragment$2$2().getType()));
            MovieSearchFragment.getListmap(fragment).addAll(MovieSearchFragment.getMorelistmap(fragment));
            RecyclerView.Adapter adapter = binding.rv.getAdapter();
            Objects.requireNonNull(adapter);
            // Inserted range starts at the old length. For example, 20 rows plus a page of 10
            // gives 30, so 10 rows are inserted from position 20.
            adapter.notifyItemRangeInserted(MovieSearchFragment.getListmap(fragment).size() - MovieSearchFragment.getMorelistmap(fragment).size(), MovieSearchFragment.getMorelistmap(fragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        MovieSearchFragment.setYe(fragment, MovieSearchFragment.getYe(fragment) - 1);
        // false tells the refresh layout that the load failed.
        binding.srl.finishLoadMore(false);
    }
}
