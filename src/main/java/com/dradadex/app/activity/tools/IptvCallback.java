/*
 * Turns a text response into the channel grid of IptvActivity. It first dismisses the shared
 * loading dialog, then splits the text into lines on a decoded separator. Each line becomes a
 * two-entry map holding the text before and after a second decoded separator, and the list of maps
 * is shown in a two-column staggered grid with a new adapter. All list and map state lives in the
 * activity and is reached only through IptvActivity's static accessors. It is cleared at the start
 * of every response, so a later response replaces earlier rows instead of adding to them.
 */
package com.dradadex.app.activity.tools;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.dradadex.xk.adapter.IptvAdapter;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class IptvCallback extends ResponseReader {
    public final IptvActivity activity;

    public IptvCallback(IptvActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Reads the input as lowercase hex, two digits per byte, then undoes a chained XOR and returns
     * the bytes as UTF-8 text. A trailing odd digit is ignored, and uppercase digits are not
     * recognised. An empty input fails on the first byte and, like any other exception, returns an
     * empty string.
     */
    public static String decodeHex(String hex) {
        try {
            int length = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[length];
            String hexString = "0123456789abcdef";
            for (int i = 0; i < length; i++) {
                int position = i * 2;
                int val = (hexString.indexOf(chars[position]) << 4) | hexString.indexOf(chars[position + 1]);
                bytes[i] = (byte) val;
            }
            // Only the first byte is XORed with the key alone. Each later byte is XORed with the
            // already decoded byte before it and a second constant, so the bytes must be decoded
            // strictly in order.
            byte key = (byte) (bytes[0] ^ 0x6E);
            bytes[0] = key;
            for (int i = 1; i < length; i++) {
                key = (byte) (key ^ bytes[i] ^ 88);
                bytes[i] = key;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.dradadex.app.utils.ResponseReader
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        com.dradadex.app.utils.AppUtils.loadingDialog.dismiss();
        try {
            IptvActivity.getMap(this.activity).clear();
            IptvActivity.getList(this.activity).clear();
            IptvActivity.getListmap(this.activity).clear();
            // String.split treats the decoded separator as a regular expression. The copy into an
            // ArrayList makes the list resizable, which Arrays.asList alone is not.
            IptvActivity.setList(this.activity, new ArrayList(Arrays.asList(str.split(decodeHex("64")))));
            for (int i = 0; i < IptvActivity.getList(this.activity).size(); i = i + 1) {
                // A fresh map is needed for every line because the list of maps keeps references.
                // Reusing one map would make every row show the last line.
                IptvActivity.setMap(this.activity, new HashMap<>());
                HashMap map = IptvActivity.getMap(this.activity);
                String decodeHex = decodeHex("00575450");
                // The first entry is the part of the line before the decoded separator, and the
                // second (set below) is the part after it. Both are taken by
                // AppUtils.substringBetween, with an empty bound on the open side.
                map.put(decodeHex, com.dradadex.app.utils.AppUtils.substringBetween((String) IptvActivity.getList(this.activity).get(i), "", decodeHex("42")));
                HashMap map2 = IptvActivity.getMap(this.activity);
                String decodeHex2 = decodeHex("1b5f46");
                map2.put(decodeHex2, com.dradadex.app.utils.AppUtils.substringBetween((String) IptvActivity.getList(this.activity).get(i), decodeHex("42"), ""));
                IptvActivity.getListmap(this.activity).add(IptvActivity.getMap(this.activity));
            }
            IptvActivity.setArrayList(this.activity, IptvActivity.getListmap(this.activity));
            // The delayed transition must start before the layout manager and adapter change, so
            // that those changes are animated.
            TransitionManager.beginDelayedTransition(this.activity.binding.rv, new AutoTransition());
            // Two spans, and orientation 1 is vertical scrolling.
            this.activity.binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            IptvActivity.setIptvAdapter(this.activity, new IptvAdapter(IptvActivity.getListmap(this.activity)));
            IptvActivity.getIptvAdapter(this.activity).setOnItemClickListener(new androidx.core.view.inputmethod.SharedListener(20, this));
            this.activity.binding.rv.setAdapter(IptvActivity.getIptvAdapter(this.activity));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override // com.dradadex.app.utils.ResponseReader
    public final void onError(Exception exception) {
        com.dradadex.app.utils.AppUtils.loadingDialog.dismiss();
    }
}
