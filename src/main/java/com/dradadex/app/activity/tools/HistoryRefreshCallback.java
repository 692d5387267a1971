/*
 * Rebuilds the history list from a fresh text response and shows it as a two-column staggered
 * grid. It uses the same cutting steps as the load callback: take the section between two markers,
 * split it into entries, and pull four fields from each entry. Unlike that callback, it clears the
 * activity's shared map and list first, so the result replaces what was shown instead of extending
 * it. Its marker literals are decoded with this class's own constants.
 */
package com.dradadex.app.activity.tools;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.HistoryAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityHistoryBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.HashMap;

public final class HistoryRefreshCallback extends ResponseReader {
    public final HistoryActivity activity;

    public HistoryRefreshCallback(HistoryActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object object) {
        String response = (String) object;
        HistoryActivity activity = this.activity;
        AppUtils.loadingDialog.dismiss();
        try {
            // The list holds the current map object as its last row, so clearing the map also
            // empties that row. The list itself is cleared on the next line.
            HistoryActivity.getMap(activity).clear();
            HistoryActivity.getListmap(activity).clear();
            // The split marker is a regular expression for String.split, and trailing empty pieces
            // are dropped.
            for (String split : AppUtils.substringBetween(response, decodeHex("2c421256591517081a54054c071b5f5e070b125755050f115606"), decodeHex("2c4217054c591517081a54055c11165451084c06")).split(decodeHex("2c421256591517081a54054c071b5f5e070b125506"))) {
                HistoryActivity.setMap(activity, new HashMap<>());
                HistoryActivity.getMap(activity).put(decodeHex("64071e12"), AppUtils.substringBetween(split, decodeHex("2c095012490a14"), decodeHex("3d")));
                // The second field is located by searching for the first field's value followed by
                // the end marker. If that value also occurs earlier in the entry, the search
                // starts from that earlier place.
                HistoryActivity.getMap(activity).put(decodeHex("7e151612"), AppUtils.substringBetween(split, AppUtils.substringBetween(split, decodeHex("2c095012490a14"), decodeHex("3d")) + decodeHex("3d"), decodeHex("2c09510a50")));
                // This field is a fixed decoded prefix joined with the text cut from the entry.
                HistoryActivity.getMap(activity).put(decodeHex("791e10"), decodeHex("78061a1e50") + AppUtils.substringBetween(split, decodeHex("631b0b4405"), decodeHex("32")));
                HistoryActivity.getMap(activity).put(decodeHex("7716"), AppUtils.substringBetween(split, decodeHex("2c4217054c591517081a54055c1b0c0a5b06"), decodeHex("2c0951170552")));
                HistoryActivity.getListmap(activity).add(HistoryActivity.getMap(activity));
            }
            AutoTransition transition = new AutoTransition();
            TransitionManager.beginDelayedTransition(activity.binding.rv, transition);
            BaseAdapter<HashMap<String, Object>> adapter = new HistoryAdapter(HistoryActivity.getListmap(activity));
            adapter.setOnItemClickListener(new androidx.core.view.inputmethod.SharedListener(15, this));
            // The arguments mean two spans in vertical orientation, since 1 is
            // StaggeredGridLayoutManager.VERTICAL.
            activity.binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    // Turns a hex string back into text, undoing the chained XOR on its bytes.
    public static String decodeHex(String hex) {
        try {
            int i = hex.length() / 2;
            char[] chars = hex.toCharArray();
            byte[] bytes = new byte[i];
            int j = 0;

            while (j < i) {
                int k = j * 2;
                String digits = "0123456789abcdef";
                bytes[j] = (byte) (digits.indexOf(chars[k + 1]) | digits.indexOf(chars[k]) << 4);
                ++j;
            }

            byte key = 26;
            // The first byte is unmasked with its own constant because there is no decoded byte
            // before it to chain from.
            byte current = (byte) (bytes[0] ^ 16);
            bytes[0] = current;
            int n = 1;

            byte b = current;
            while (n < i) {
                current = (byte) (b ^ bytes[n] ^ key);
                bytes[n] = current;
                b = current;
                ++n;
            }

            String str = new String(bytes, "UTF-8");
            return str;
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return "";
    }

    @Override
    public final void onFailure(Exception exception) {
        // Failure leaves the current list untouched; only the dialog is closed.
        AppUtils.loadingDialog.dismiss();
    }
}
