/*
 * A load-more callback for the second music list. The response is a JSON array of objects, parsed
 * into a list of maps and stored as the fragment's more-list. That page is appended to the full
 * list, and the RecyclerView adapter is notified only about the newly added range.
 */
package com.dradadex.app.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class MusicTwoLoadCallback extends com.dradadex.app.utils.ResponseReader {
    public final MusicTwoFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public MusicTwoLoadCallback(MusicTwoFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(final Object data) {
        final String response = (String) data;
        // The load-more indicator is ended as successful before parsing, so it stops even if
        // parsing fails.
        binding.getRoot().finishLoadMore(true);
        try {
            // Gson returns null for an empty response. addAll below then throws a
            // NullPointerException, which the catch handles.
            MusicTwoFragment.setMorelistmap(fragment, new Gson().fromJson(response, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            MusicTwoFragment.getListmap(fragment).addAll(MusicTwoFragment.getMorelistmap(fragment));
            // The offscreen view cache is sized to the whole list, so rows already built are kept
            // as the list grows.
            binding.rv.setItemViewCacheSize(MusicTwoFragment.getListmap(fragment).size());
            // Example: with 30 rows before and 15 new ones, the list grows to 45, and 15 rows are
            // inserted starting at position 45 - 15 = 30.
            Objects.requireNonNull(binding.rv.getAdapter())
                .notifyItemRangeInserted(MusicTwoFragment.getListmap(fragment).size() - MusicTwoFragment.getMorelistmap(fragment).size(), MusicTwoFragment.getMorelistmap(fragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception exception) {
        binding.getRoot().finishLoadMore(false);
    }
}
