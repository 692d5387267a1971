/*
 * Handles the icon search response by extracting a nested object and then a list of item maps from
 * it, storing both on the activity. It shows the list through an IconSearchAdapter on the
 * RecyclerView. Keys are decoded at runtime with decodeHex, which uses the same scheme as the
 * other callbacks but with its own constants.
 */
package com.dradadex.app.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.IconSearchAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class IconSearchCallback2 extends ResponseReader {
    public final IconSearchActivity activity;

    public IconSearchCallback2(IconSearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    // Hex-decodes the input and undoes its chained XOR encoding
    public static String decodeHex(String hex) {
        String str;
        try {
            // Two hex characters produce one byte, and an odd trailing character is dropped.
            byte[] bArr = new byte[(hex.length() / 2)];
            char[] array = hex.toCharArray();
            for (int i = 0; i < bArr.length; ++i) {
                bArr[i] = (byte) ("0123456789abcdef".indexOf(array[i * 2]) << 4 | "0123456789abcdef".indexOf(array[i * 2 + 1]));
            }
            byte key = (byte) 103;
            // Each byte after the first is XORed with the previous decoded byte and the key, so
            // decoding has to run front to back.
            byte val_xor_y = (byte) (bArr[0] ^ 65);
            bArr[0] = val_xor_y;
            for (int i = 1; i < bArr.length; ++i) {
                val_xor_y = (byte) ((val_xor_y ^ bArr[i]) ^ key);
                bArr[i] = val_xor_y;
            }
            str = new String(bArr, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception, such as an empty input, gives an empty string.
            str = "";
        }
        return str;
    }

    @Override
    public void onSuccess(Object obj) {
        final String result = (String) obj;
        AppUtils.loadingDialog.dismiss();
        try {
            // The whole response is parsed as a map first. The next line then overwrites the same
            // field with the nested object, so only the inner map remains stored.
            IconSearchActivity.setIconMap(activity, new Gson().fromJson(result, new TypeToken<HashMap<String, Object>>() {}.getType()));
            // Re-serializing with toJson and parsing again turns Gson's generic value into a typed
            // HashMap. A missing key serializes as JSON null, and that parses back to null.
            IconSearchActivity.setIconMap(activity, new Gson().fromJson(new Gson().toJson(IconSearchActivity.getIconMap(activity).get(IconSearchCallback2.decodeHex("25627272"))), new TypeToken<HashMap<String, Object>>() {}.getType()));
            // The list is pulled from the inner map, which is why the previous line has to run
            // first.
            IconSearchActivity.setIconDatas(activity, new Gson().fromJson(new Gson().toJson(IconSearchActivity.getIconMap(activity).get(IconSearchCallback2.decodeHex("286d6b667a"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
            // The transition is attached to the root view so the adapter swap animates across the
            // whole screen.
            TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());
            BaseAdapter<HashMap<String, Object>> iconAdapter = new IconSearchAdapter(IconSearchActivity.getIconDatas(activity));
            iconAdapter.setOnItemClickListener(new androidx.core.view.inputmethod.SharedListener(18, this));
            activity.binding.rv.setAdapter(iconAdapter);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onFailure(Exception e) {
        AppUtils.loadingDialog.dismiss();
    }


}
