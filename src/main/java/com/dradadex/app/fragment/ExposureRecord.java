/*
 * Handles the response for the first page of the wall list. It stops the pull-to-refresh indicator
 * and parses the JSON text into a map. It then replaces that map with the nested object stored
 * under a decoded key, and reads a list of item maps from it. That list becomes WallFragment's
 * listmap and feeds a new WallTwoAdapter on a two-column grid. On failure it only ends the refresh
 * with a failed state.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.WallTwoAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentWallBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class ExposureRecord extends ResponseReader {
    public final WallFragment fragment;
    public final FragmentWallBinding binding;

    public ExposureRecord(WallFragment fragment, FragmentWallBinding binding) {
        super(1);
        this.fragment = fragment;
        this.binding = binding;
    }

    @Override
    public final void onSuccess(Object obj) {
        String response = (String) obj;
        WallFragment wallFragment = this.fragment;
        FragmentWallBinding fragmentWallBinding = this.binding;
        // This runs before parsing, so the indicator stops even when the JSON turns out to be
        // malformed.
        fragmentWallBinding.srl.finishRefresh(true);
        try {
            WallFragment.setMap(wallFragment, (HashMap) new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType()));
            // The value is serialized and parsed again because Gson gives nested objects as its
            // own map type, not HashMap. If the key is absent, toJson gives "null" and fromJson
            // returns null, so the map becomes null. The next line's get then throws a
            // NullPointerException, which the catch below absorbs.
            WallFragment.setMap(wallFragment, (HashMap) new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decodeHex(""))), new TypeToken<HashMap<String, Object>>() {}.getType()));
            WallFragment.setListmap(wallFragment, (ArrayList) new Gson().fromJson(new Gson().toJson(WallFragment.getMap(wallFragment).get(decodeHex(""))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            TransitionManager.beginDelayedTransition(fragmentWallBinding.rv, new AutoTransition());
            // A new adapter is built over the fragment's list on every refresh, so earlier pages
            // are dropped along with the old adapter.
            BaseAdapter<HashMap<String, Object>> wallTwoAdapter = new WallTwoAdapter(WallFragment.getListmap(wallFragment));
            wallTwoAdapter.setOnItemClickListener(new androidx.constraintlayout.core.state.OwnerlessListener(16));
            fragmentWallBinding.rv.setLayoutManager(new GridLayoutManager(wallFragment.context, 2));
            fragmentWallBinding.rv.setAdapter(wallTwoAdapter);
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
            // Each output byte after the first is XORed with the already-decoded previous byte and
            // this constant. For example, with input bytes 0x10 0x20, the first becomes 0x10^0x14
            // = 0x04, and the second becomes 0x20^0x04^0x43 = 0x67.
            byte b = (byte) (67 & 0xFF);
            result[0] = (byte) ((result[0] ^ 20) & 0xFF);
            for (int i2 = 1; i2 < byteLen; i2++) {
                result[i2] = (byte) ((result[i2] ^ result[i2 - 1] ^ b) & 0xFF);
            }
            return new String(result, "");
        } catch (Exception e) {
            // Any failure, including an unknown charset name, is printed and turned into an empty
            // string rather than thrown.
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        this.binding.srl.finishRefresh(false);
    }
}
