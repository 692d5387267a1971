/*
 * Parses the text response of a refresh request into a list of app entries and installs them in
 * the fragment's RecyclerView. Each item is built from one chunk of the response as a four-key
 * map, and its last value joins two extracted fields with a fixed separator. The parsed maps
 * replace the contents of listmap only after every chunk is parsed, and a new VxatAppAdapter is
 * set over that list. The srl refresh ends with success after the swap. On error, or on a null or
 * index exception while parsing, it ends with failure and the old rows stay.
 */
package com.dradadex.app.fragment;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.VxatAppAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.FragmentVxatAppBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class VxatAppRefreshCallback extends ResponseReader {
    public final VxatAppFragment vxatFragment;
    public final FragmentVxatAppBinding vxatBinding;

    public VxatAppRefreshCallback(VxatAppFragment vxatFragment, FragmentVxatAppBinding vxatBinding) {
        super(1);
        this.vxatFragment = vxatFragment;
        this.vxatBinding = vxatBinding;
    }

    @Override
    public void onError(Exception e) {
        // A failed request stops the refresh header and leaves the current rows.
        vxatBinding.srl.finishRefresh(false);
    }

    @Override
    public void onSuccess(Object result) {
        VxatAppFragment f = this.vxatFragment;
        FragmentVxatAppBinding fb = this.vxatBinding;

        // The refresh indicator is stopped after parsing, reporting whether it succeeded.
        try {
            // New items are collected apart and replace the shared list only once parsing is done,
            // rather than appending.
            ArrayList<HashMap<String, Object>> parsed = new ArrayList<>();
            // The inner cut and the split below use the same item marker.
            String str = AppUtils.substringBetween(
                    AppUtils.substringBetween((String) result, decodeHex("4c386d7f36246575752c2c726a776d3e7f237160756b6a267c"), decodeHex("4c386d7f36236f6d72602e7f3271666e676f757d66612e3071666e676f757d666123207879787d2b7c")),
                    decodeHex("4c3d73667d6a6f6925236f6d72602e7f327f7c67367c"), ""
            );
            String[] rr = str.split(decodeHex("4c3d73667d6a6f6925236f6d72602e7f327f7c67367c"));
            // If the split gives no pieces, the old adapter and its backing list stay in place.
            if (rr.length != 0) {
                for (String x : rr) {
                    HashMap<String, Object> itemMap = new HashMap<>();
                    itemMap.put(decodeHex("19646a"), AppUtils.substringBetween(x, decodeHex("4c35646a273361713e7f"), decodeHex("52")));
                    itemMap.put(decodeHex("1e6f6c68"), AppUtils.substringBetween(x, decodeHex("047d7d7869387f"), decodeHex("52")));
                    itemMap.put(decodeHex("05677e"), AppUtils.substringBetween(x, decodeHex("187a77633b7f"), decodeHex("52")));
                    itemMap.put(decodeHex("047d6468"), AppUtils.substringBetween(x, decodeHex("4c2f63716f2e236f6d72602e7f2374617c677d307c"), decodeHex("4c733c63716f30")) + decodeHex("56236b7d632b7d236b7d632b") + AppUtils.substringBetween(x, decodeHex("4c2f63716f2e236f6d72602e7f367d6468277c"), decodeHex("4c733c63716f30")));

                    parsed.add(itemMap);
                }
                // Using clear and addAll keeps the same list object the fragment holds, so the
                // adapter and the fragment share it.
                VxatAppFragment.getListmap(f).clear();
                VxatAppFragment.getListmap(f).addAll(parsed);
                // Here the transition is scoped to rv rather than the whole root view.
                TransitionManager.beginDelayedTransition(fb.rv, new AutoTransition());
                BaseAdapter<HashMap<String, Object>> adapter = new VxatAppAdapter(VxatAppFragment.getListmap(f));
                adapter.setOnItemClickListener((v, item, position) -> {
                });
                fb.rv.setAdapter(adapter);
            }
            // Also reached when rr is empty, so the refresh ends with success even though no rows
            // changed.
            fb.srl.finishRefresh(true);
        } catch (JsonSyntaxException | NullPointerException | StringIndexOutOfBoundsException e) {
            e.printStackTrace();
            // A failure partway leaves listmap untouched, since parsed is only copied in after the
            // loop.
            fb.srl.finishRefresh(false);
        }
    }

    /**
     * Decodes lowercase hex pairs into bytes. The first byte is XORed with a constant, and each
     * later byte with the previously decoded byte and key. Returns UTF-8 text, or an empty string
     * on any exception, including empty input.
     */
    public static String decodeHex(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] hexArray = hexString.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexArray[i * 2]) << 4;
                data[i] = (byte) ("0123456789abcdef".indexOf(hexArray[i * 2 + 1]) | high);
            }
            byte key = 0x60;

            data[0] = (byte) (data[0] ^ 0x70);
            for (int i = 1; i < len; i++) {
                data[i] = (byte) (data[i - 1] ^ data[i] ^ key);
            }
            return new String(data, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
