/*
 * Appends one page of stickers from a load-more response. The body is a JSON array of objects,
 * stored on the fragment as the latest page and then added to the fragment's full list. The
 * adapter is then told only about the new rows, so existing items keep their positions. The
 * load-more indicator is closed as successful before parsing, so a parse error is only logged,
 * while a request failure closes it as failed.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentWallBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class StickerPageCallback extends ResponseReader {

    public final StickerFragment fragment;

    public final FragmentWallBinding binding;

    public StickerPageCallback(StickerFragment fragment, FragmentWallBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public void onSuccess(Object o) {
        String str = (String) o;
        binding.srl.finishLoadMore(true);
        try {
            ArrayList<HashMap<String, Object>> list1 = new Gson().fromJson(str, new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType());
            StickerFragment.setListmap1(fragment, list1);
            // The transition is started before the list grows so the inserted rows animate in.
            TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
            // The page is appended before notifying, so the inserted range starts at old size; e.g.
            // 20 items plus 10 gives start 20, count 10.
            StickerFragment.getListmap(fragment).addAll(StickerFragment.getListmap1(fragment));
            Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(StickerFragment.getListmap(fragment).size() - StickerFragment.getListmap1(fragment).size(), StickerFragment.getListmap1(fragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception e) {
        binding.srl.finishLoadMore(false);
    }
}
