/*
 * Handles the response for a further page of the wall list. It parses the JSON the same way as the
 * first-page handler, into a map and then into the nested object under a decoded key. The item
 * list is stored as WallFragment's listmap1 and appended to listmap. The existing adapter is then
 * told about the added range, so it does not need replacing. On failure it ends the load-more with
 * a failed state.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.RecyclerView;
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

public final class ExposureSettings extends ResponseReader {
    public final WallFragment fragment;
    public final FragmentWallBinding binding;

    public ExposureSettings(WallFragment fragment, FragmentWallBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object obj) {
        String response = (String) obj;
        WallFragment wallFragment = this.fragment;
        FragmentWallBinding fragmentWallBinding = this.binding;
        // This ends the load-more animation before parsing, so a bad response cannot leave it
        // spinning.
        fragmentWallBinding.srl.finishLoadMore(true);
        try {
            WallFragment.setMap(wallFragment, (HashMap) new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType()));
            WallFragment.setMap(wallFragment, (HashMap) new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decodeHex(""))), new TypeToken<HashMap<String, Object>>() {}.getType()));
            WallFragment.setListmap1(wallFragment, (ArrayList) new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decodeHex(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            // listmap must be the same list the current adapter holds for the insert notice below
            // to match its data.
            WallFragment.getListmap(wallFragment).addAll(WallFragment.getListmap1(wallFragment));
            TransitionManager.beginDelayedTransition(fragmentWallBinding.rv, new AutoTransition());
            RecyclerView.Adapter adapter = fragmentWallBinding.rv.getAdapter();
            // This throws if no adapter has been set yet, for example when no first page has
            // loaded. The catch then swallows the exception.
            Objects.requireNonNull(adapter);
            // The start position is the old size. If listmap held 30 items and the page adds 30,
            // the size is now 60, so the insert starts at 60 - 30 = 30 with a count of 30.
            adapter.notifyItemRangeInserted(WallFragment.getListmap(wallFragment).size() - WallFragment.getListmap1(wallFragment).size(), WallFragment.getListmap1(wallFragment).size());
        } catch (JsonSyntaxException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    // Decodes a hex string with a chained XOR.
    public static String decodeHex(String string) {
        try {
            int byteLen = string.length() / 2;
            char[] chars = string.toCharArray();
            byte[] result = new byte[byteLen];
            for (int i = 0; i < byteLen; i++) {
                result[i] = (byte) ((("".indexOf(chars[i * 2]) << 4) | "".indexOf(chars[(i * 2) + 1])) & 0xFF);
            }
            // This uses the same chained-XOR scheme as the first-page handler, but with its own
            // constant and first-byte key.
            byte b = (byte) (90 & 0xFF);
            result[0] = (byte) ((result[0] ^ 60) & 0xFF);
            for (int i2 = 1; i2 < byteLen; i2++) {
                result[i2] = (byte) ((result[i2] ^ result[i2 - 1] ^ b) & 0xFF);
            }
            return new String(result, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        this.binding.srl.finishLoadMore(false);
    }
}
