/*
 * Handles the server reply to a "load more" request for a paged list. The reply is parsed with
 * Gson as a JSON object, and the array stored under a decoded key is appended to the fragment's
 * existing list. The adapter is then told which range was inserted. The refresh layout's load-more
 * state is finished on both success and failure, so the indicator never stays open.
 */
package com.dradadex.app.fragment;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class LoadMoreCallback extends ResponseReader {
    public final HlxSqAppFragment fragment;
    public final FragmentMusicTwoBinding binding;

    public LoadMoreCallback(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    // Decodes the hex-encoded, XOR-chained key of the list in the response.
    public static String decodeKey() {
        try {
            // Each pair of lowercase hex digits becomes one byte: the first digit's index shifted
            // left four bits, ORed with the second digit's index.
            char[] hex = "4c53504b4b".toCharArray();
            byte[] bytes = new byte[5];
            for (int i = 0; i < 5; i++) {
                int index = i * 2;
                int high = "0123456789abcdef".indexOf(hex[index]) << 4;
                bytes[i] = (byte) ("0123456789abcdef".indexOf(hex[index + 1]) | high);
            }
            byte key = (byte) 76;
            // The first byte is XORed with a fixed value; each later byte is XORed with the
            // previous decoded byte and the key, so each output byte depends on all the bytes
            // before it.
            byte previous = (byte) (bytes[0] ^ 0x3c);
            bytes[0] = previous;
            for (int i = 1; i < 5; i++) {
                previous = (byte) (previous ^ bytes[i] ^ key);
                bytes[i] = previous;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the key is empty, and the lookup in onResponse then finds nothing.
            return "";
        }
    }

    @Override
    public final void onResponse(Object o) {
        String response = (String) o;
        var fragment = this.fragment;
        var binding = this.binding;
        // The indicator is closed as a success before parsing, so it stops even if parsing below
        // throws.
        binding.getRoot().finishLoadMore(true);
        try {
            HashMap<String, Object> mapFromJson = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
            // The nested value is written back to JSON and parsed again so that it becomes a list
            // of HashMaps; a missing key yields null here.
            HlxSqAppFragment.setMoreListmap(fragment, new Gson().fromJson(new Gson().toJson(mapFromJson.get(decodeKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // A null page makes addAll throw NullPointerException, which is caught below and
            // leaves the list unchanged.
            HlxSqAppFragment.getListmap(fragment).addAll(HlxSqAppFragment.getMoreListmap(fragment));
            binding.rv.setItemViewCacheSize(HlxSqAppFragment.getListmap(fragment).size());
            // With 20 old items and 10 new ones, the size is 30, so the range starts at 30 - 10 =
            // 20 and covers 10 items.
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(
                    HlxSqAppFragment.getListmap(fragment).size() - HlxSqAppFragment.getMoreListmap(fragment).size(), HlxSqAppFragment.getMoreListmap(fragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception error) {
        // Only the indicator is updated; the existing list is kept.
        binding.getRoot().finishLoadMore(false);
    }
}
