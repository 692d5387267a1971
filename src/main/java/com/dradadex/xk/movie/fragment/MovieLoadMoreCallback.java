/*
 * Handles the response to a load-more request from MovieFragment. On success it parses the page,
 * appends its rows to the fragment's listmap, and tells the RecyclerView's adapter which range was
 * inserted. On failure it rolls back the fragment's offset. The load-more spinner is finished
 * either way, with true on success and false on failure. The callback reaches all fragment state
 * through MovieFragment's static accessors.
 */
package com.dradadex.xk.movie.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.databinding.FragmentMovieBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class MovieLoadMoreCallback extends ResponseReader {

    public final MovieFragment fragment;
    public final FragmentMovieBinding binding;

    public MovieLoadMoreCallback(MovieFragment movieFragment, FragmentMovieBinding fragmentMovieBinding) {
        super(1);
        this.fragment = movieFragment;
        this.binding = fragmentMovieBinding;
    }

    @Override
    public final void onDataLoaded(Object obj) {
        String str = (String) obj;
        MovieFragment movieFragment = this.fragment;
        FragmentMovieBinding fragmentMovieBinding = this.binding;
        fragmentMovieBinding.getRoot().finishLoadMore(true);
        try {
            // Clearing the previous page does not touch listmap, because addAll copied its
            // elements into listmap.
            MovieFragment.getMorelistmap(movieFragment).clear();
            HashMap hashMap = (HashMap) new Gson().fromJson(str, new MovieFragment$2$1().getType());
            // The nested value is turned back into JSON and parsed again with a list token to get
            // a typed ArrayList of maps.
            MovieFragment.setMorelistmap(movieFragment, (ArrayList) new Gson().fromJson(new Gson().toJson(hashMap.get(decryptKey())), new MovieFragment$2$2().getType()));
            MovieFragment.getListmap(movieFragment).addAll(MovieFragment.getMorelistmap(movieFragment));
            RecyclerView.Adapter adapter = fragmentMovieBinding.rv.getAdapter();
            Objects.requireNonNull(adapter);
            // The insert range starts at the old size. For example, if a 30-row page grows listmap
            // from 30 to 60, the range starts at 60 - 30 = 30 with count 30.
            adapter.notifyItemRangeInserted(MovieFragment.getListmap(movieFragment).size() - MovieFragment.getMorelistmap(movieFragment).size(), MovieFragment.getMorelistmap(movieFragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exc) {
        // Undoes the +30 made by loadMoreData so that a retry asks for the same offset.
        MovieFragment.setYe(fragment, MovieFragment.getYe(fragment) - 30);
        this.binding.getRoot().finishLoadMore(false);
    }

    /**
     * Unlike the other decoders, this takes no input. It always reads sixteen hex characters from
     * its own constant into eight bytes, then decodes them with a chained XOR: first byte ^ 92,
     * then each byte ^ previous decoded byte ^ 56. The result is the key under which the response
     * holds the page's list.
     */
    public static String decryptKey() {
        try {
            char[] hexChars = "".toCharArray();
            byte[] bytes = new byte[8];
            for (int i = 0; i < 8; i++) {
                int from = i * 2;
                bytes[i] = (byte) ((("").indexOf(hexChars[from]) << 4) | ("").indexOf(hexChars[from + 1]));
            }
            byte keyByte = 56;
            bytes[0] = (byte) (92 ^ bytes[0]);
            for (int i = 1; i < 8; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
