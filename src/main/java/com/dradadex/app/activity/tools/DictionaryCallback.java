/*
 * Handles a finished dictionary lookup for the dictionary screen, reaching the activity through
 * the ResultHandler's owner field. On success it closes the shared loading dialog and parses the
 * response as JSON into a map. It then narrows that map twice, using keys produced by decodeHex.
 * The innermost map is shown as a recycler list with a click listener attached. onFailure only
 * closes the dialog.
 */
package com.dradadex.app.activity.tools;


import android.view.View;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.DictionaryAdapter;
import com.dradadex.xk.databinding.ActivityDictionaryBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.HashMap;

public final class DictionaryCallback extends ResponseReader {
    public static final int DEFAULT_MODE = 0;
    public final ResultHandler owner;

    public DictionaryCallback(ResultHandler owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public final void onSuccess(Object o) {
        String json = (String) o;
        ResultHandler handler = this.owner;
        AppUtils.loadingDialog.dismiss();
        try {
            DictionaryActivity activity = (DictionaryActivity) handler.owner;
            // The row list and the map are cleared before parsing, so a lookup that returns early
            // below leaves the list empty rather than showing the previous word.
            DictionaryActivity.getListmap(activity).clear();
            DictionaryActivity.getMap(activity).clear();
            DictionaryActivity.setMap(activity, (HashMap) new Gson().fromJson(json, new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // Writing the nested value back out with toJson and parsing it again turns whatever
            // Gson built for that key into a HashMap of its own. A missing key becomes JSON null
            // and so parses to null.
            DictionaryActivity.setMap(activity, (HashMap) new Gson().fromJson(new Gson().toJson(DictionaryActivity.getMap(activity).get(decodeHex("45283838"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // A null here means the key was absent or held null. The map is reset to empty and the
            // method returns before the adapter is replaced.
            if (DictionaryActivity.getMap(activity) == null) {
                DictionaryActivity.setMap(activity, new HashMap());
                return;
            }
            // Same narrowing one level deeper, with the same null handling after it.
            DictionaryActivity.setMap(activity, (HashMap) new Gson().fromJson(new Gson().toJson(DictionaryActivity.getMap(activity).get(decodeHex("43232e25"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            if (DictionaryActivity.getMap(activity) == null) {
                DictionaryActivity.setMap(activity, new HashMap());
                return;
            }
            // The parsed word becomes the list's only row.
            DictionaryActivity.getListmap(activity).add(DictionaryActivity.getMap(activity));
            AutoTransition transition = new AutoTransition();
            // The delayed transition has to begin before the visibility and adapter changes so
            // that those changes are animated.
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), transition);
            activity.binding.rv.setVisibility(View.VISIBLE);
            DictionaryAdapter adapter = new DictionaryAdapter(DictionaryActivity.getListmap(activity));
            adapter.setmOnItemClickListener(new androidx.core.view.inputmethod.SharedListener(12, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            // Only JSON syntax errors are caught; a wrong cast still throws.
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

            // The key and the first-byte mask differ from the other decoders in this package, so a
            // literal only decodes correctly with its own class's method.
            byte key = 45;
            byte current = (byte) (bytes[0] ^ 33);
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
        // Failure leaves the list and map with whatever they held before; only the dialog is
        // closed.
        AppUtils.loadingDialog.dismiss();
    }
}
