/*
 * Fills the history list from a plain-text response by string cutting, not JSON parsing. After
 * closing the loading dialog, it takes the section between two decoded markers and splits it into
 * entries. From each entry it pulls four fields with substringBetween and appends one map per
 * entry to the activity's list, then attaches a HistoryAdapter. It does not clear the list first,
 * so new entries add onto those already there. onFailure only dismisses the dialog.
 */
package com.dradadex.app.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.HistoryAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityHistoryBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.HashMap;

public final class HistoryLoadCallback extends ResponseReader {
    public final HistoryActivity activity;

    public HistoryLoadCallback(HistoryActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        AppUtils.loadingDialog.dismiss();
        try {
            // String.split treats the decoded marker as a regular expression, and trailing empty
            // pieces are dropped, so each remaining piece becomes one entry.
            for (String split : AppUtils.substringBetween(str, decodeHex("114717535c10120d1f510049021e5a5b020e175250000a145303"), decodeHex("11471200495c10120d1f510059141351540d4903")).split(decodeHex("114717535c10120d1f510049021e5a5b020e175003"))) {
                // A fresh map per entry is required because the list stores the map object itself;
                // reusing one map would make every row show the last entry's fields.
                HistoryActivity.setMap(this.activity, new HashMap<>());
                HistoryActivity.getMap(this.activity).put(decodeHex("59021b17"), AppUtils.substringBetween(split, decodeHex("110c55174c0f11"), decodeHex("00")));
                // The second field starts right after the first field's value plus the same end
                // marker, so it is found by searching the entry for that value again.
                HistoryActivity.getMap(this.activity).put(decodeHex("43101317"), AppUtils.substringBetween(split, AppUtils.substringBetween(split, decodeHex("110c55174c0f11"), decodeHex("00")) + decodeHex("00"), decodeHex("110c540f55")));
                // This field is a fixed decoded prefix followed by the extracted text.
                HistoryActivity.getMap(this.activity).put(decodeHex("441b15"), decodeHex("45031f1b55") + AppUtils.substringBetween(split, decodeHex("5e1e0e4100"), decodeHex("0f")));
                HistoryActivity.getMap(this.activity).put(decodeHex("4a13"), AppUtils.substringBetween(split, decodeHex("11471200495c10120d1f5100591e090f5e03"), decodeHex("110c54120057")));
                HistoryActivity.getListmap(this.activity).add(HistoryActivity.getMap(this.activity));
            }
            // The transition starts before the new adapter is set so the list change animates.
            TransitionManager.beginDelayedTransition(this.activity.binding.rv, new AutoTransition());
            BaseAdapter<HashMap<String, Object>> adapter = new HistoryAdapter(HistoryActivity.getListmap(this.activity));
            adapter.setOnItemClickListener(new androidx.core.view.inputmethod.SharedListener(14, this));
            this.activity.binding.rv.setAdapter(adapter);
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

            byte key = 31;
            // The first byte has no predecessor, so it is unmasked with its own constant instead
            // of the chained step.
            byte current = (byte) (bytes[0] ^ 45);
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
        AppUtils.loadingDialog.dismiss();
    }
}
