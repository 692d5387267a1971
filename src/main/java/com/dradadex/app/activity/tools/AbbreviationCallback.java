/*
 * Handles the server response for the abbreviation screen and turns it into a two-column grid of
 * entries on the activity's RecyclerView. onSuccess clears the activity's shared map and list,
 * parses the JSON, and appends one single-entry map per returned string to that list. It then
 * installs an AbbreviationAdapter backed by that list. JSON keys are stored encoded and recovered
 * at runtime through decodeHex.
 */
package com.dradadex.app.activity.tools;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.AbbreviationAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class AbbreviationCallback extends ResponseReader {
    public final AbbreviationActivity activity;

    /**
     * The activity is kept so the callback can reach its map, list and view binding after the
     * request finishes.
     */
    public AbbreviationCallback(AbbreviationActivity activity) {
        super(1);
        this.activity = activity;
    }

    // Hex-decodes the input and undoes its chained XOR encoding
    public static String decodeHex(String hex) {
        String str;
        try {
            // Two hex characters make one byte, so a 10-character input gives 5 bytes and a
            // trailing odd character is ignored.
            byte[] bArr = new byte[(hex.length() / 2)];
            char[] array = hex.toCharArray();
            for (int i = 0; i < bArr.length; ++i) {
                // Each character is looked up in a lowercase alphabet, so inputs are written in
                // lowercase hex.
                bArr[i] = (byte) ("0123456789abcdef".indexOf(array[i * 2]) << 4 | "0123456789abcdef".indexOf(array[i * 2 + 1]));
            }
            byte key = (byte) 104;
            // The first byte has its own constant, and every later byte is XORed with the
            // previously decoded byte and the key, so each byte depends on the one before it.
            byte val_xor_y = (byte) (bArr[0] ^ 93);
            bArr[0] = val_xor_y;
            for (int i = 1; i < bArr.length; ++i) {
                val_xor_y = (byte) ((val_xor_y ^ bArr[i]) ^ key);
                bArr[i] = val_xor_y;
            }
            str = new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, including an empty input that has no first byte, yields an empty
            // string.
            str = "";
        }
        return str;
    }

    @Override
    public void onSuccess(Object obj) {
        final String result = (String) obj;
        // The dialog is dismissed before parsing so it closes even when the JSON turns out to be
        // malformed.
        AppUtils.loadingDialog.dismiss();
        // Both collections are cleared first so a repeated response replaces the previous rows
        // instead of adding to them.
        AbbreviationActivity.getMap(activity).clear();
        AbbreviationActivity.getListmap(activity).clear();
        try {
            // The first and last characters of the response are cut off before parsing, so the
            // JSON object is expected to be wrapped by one character on each side.
            HashMap<String, Object> datas = new Gson().fromJson(result.substring(1, result.length() - 1), new TypeToken<HashMap<String, Object>>() {}.getType());
            // If the key is absent this list is null, so an empty list is used instead.
            ArrayList<String> updatataBeans = new Gson().fromJson(new Gson().toJson(datas.get(AbbreviationCallback.decodeHex("296e7b6775"))), new TypeToken<ArrayList<String>>() {}.getType());
            if (updatataBeans == null) updatataBeans = new ArrayList<>();
            String[] duplicateNoldList = updatataBeans.toArray(new String[]{});
            for (String str : duplicateNoldList) {
                // A new map is created for every string so each list row is a distinct object.
                // After the loop, the activity's map field refers to the last row.
                AbbreviationActivity.setMap(activity, new HashMap<>());
                AbbreviationActivity.getMap(activity).put(AbbreviationCallback.decodeHex("33676460"), str);
                AbbreviationActivity.getListmap(activity).add(AbbreviationActivity.getMap(activity));
            }
            // The transition is started before the layout manager and adapter change, so those
            // changes animate.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            activity.binding.rv.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
            BaseAdapter<HashMap<String, Object>> listAdapter = new AbbreviationAdapter(AbbreviationActivity.getListmap(activity));
            listAdapter.setOnItemClickListener(new androidx.core.view.inputmethod.SharedListener(8, this));
            activity.binding.rv.setAdapter(listAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.loadingDialog.dismiss();
    }

}
