/*
 * Handles the response to a dictionary lookup. It first dismisses the shared loading dialog, then
 * cuts a JSON array out of the response text and parses it into a list of maps. That list is
 * stored on the DictionaryActivity that owns the ResultHandler and shown in the activity's
 * RecyclerView with an animated reveal. The response arrives as an Object and is cast to String,
 * so callers must deliver a String.
 */
package com.dradadex.app.activity.tools;

import android.view.View;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.DictionaryAdapter;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class DictionaryTtsHolder extends ResponseReader {
    public static final int TYPE = 0;
    /**
     * holder.owner is cast to DictionaryActivity in onSuccess, so this holder only works for that
     * activity.
     */
    public final ResultHandler holder;

    public DictionaryTtsHolder(ResultHandler holder) {
        super(1);
        this.holder = holder;
    }

    /**
     * Converts a lowercase hex string into bytes two characters at a time, then undoes a chained
     * XOR. The first byte is XORed with a fixed value, and each later byte with the previous
     * decoded byte and a second constant. An odd trailing character is ignored, and any exception
     * yields an empty string.
     */
    public static String decodeHex(String str) {
        String result = "";
        try {
            /**求出16进制数组长度*/
            int length = str.length() / 2;
            char[] hexChars = str.toCharArray();
            /**创建result的字节数组长度*/
            byte[] d = new byte[length];
            for (int i = 0; i < length; i++) {
                /**两位一组，表示一个字节,把这样表示的16进制字符串，还原成一个字节*/
                int pos = i * 2;
                d[i] = (byte) ("0123456789abcdef".indexOf(hexChars[pos]) << 4 | "0123456789abcdef".indexOf(hexChars[pos + 1]));
            }
            /**解密字符串*/
            byte one = 9;
            byte two = (byte) (103 ^ d[0]);
            d[0] = two;
            for (int i = 1; i < length; i++) {
                byte three = (byte) (two ^ d[i] ^ one);
                d[i] = three;
                two = three;
            }
            result = new String(d, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public final void onSuccess(Object o) {
        String res = (String) o;
        AppUtils.loadingDialog.dismiss();
        try {
            DictionaryActivity activity = (DictionaryActivity) holder.owner;
            // Both collections are emptied before parsing. If the new response cannot be parsed,
            // the old results are therefore already gone and the list stays empty.
            DictionaryActivity.getMap(activity).clear();
            DictionaryActivity.getListmap(activity).clear();
            // The text between the two decoded markers is cut out, and the end marker is appended
            // back before Gson parses it as a list of string-keyed maps.
            DictionaryActivity.setListmap(activity, new Gson().fromJson(AppUtils.substringBetween(res, decodeHex("45470c130e5f11"), decodeHex("3a")).concat(decodeHex("3a")), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // Starting a delayed transition on the root animates the RecyclerView becoming
            // visible.
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
            activity.binding.rv.setVisibility(View.VISIBLE);
            DictionaryAdapter adapter = new DictionaryAdapter(DictionaryActivity.getListmap(activity));
            // Item taps go to a SharedListener built with code 11 and this holder.
            adapter.setmOnItemClickListener(new androidx.core.view.inputmethod.SharedListener(11, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // A failure only dismisses the dialog and leaves the current list untouched.
        AppUtils.loadingDialog.dismiss();
    }
}
