/*
 * Handles the response of a music search request for MusicQqActivity. It dismisses the shared
 * loading dialog first, then parses the body into a map and turns one entry into the activity's
 * list of maps. It then installs a MusicQqAdapter with item and more-button listeners. Request
 * failures and parse failures are only printed, and the dialog is dismissed in both paths.
 */
package com.dradadex.app.activity.tools;

import android.transition.AutoTransition;
import android.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.SortComparator;
import com.dradadex.xk.adapter.MusicQqAdapter;
import com.dradadex.xk.databinding.ActivityMusicQqBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class MusicQqCallback extends ResponseReader {
    public final MusicQqActivity activity;

    public MusicQqCallback(MusicQqActivity activity) {
        super(1);
        this.activity = activity;
    }

    // 十六进制异或解码
    public static String decodeHex(String input) {
        try {
            int len = input.length() / 2;
            char[] chars = input.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[i * 2]) << 4 | "0123456789abcdef".indexOf(chars[i * 2 + 1]));
            }
            byte key = (byte) 91;
            bytes[0] = (byte) (bytes[0] ^ 0x6f);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ key);
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object o) {
        String res = (String) o;
        MusicQqActivity activity = this.activity;
        // The dialog is dismissed before parsing, so it closes even when the body turns out to be
        // unusable.
        AppUtils.loadingDialog.dismiss();
        try {
            HashMap<String, Object> map = new Gson().fromJson(res, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // Unlike the sibling callbacks, the parsed map stays local and only the list is stored
            // on the activity. A missing entry gives a null list, which is handed to the adapter
            // as is.
            MusicQqActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(map.get(decodeHex("0b5e4e4e"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // This uses android.transition, while the other callbacks here use the androidx
            // version.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            MusicQqAdapter adapter = new MusicQqAdapter(MusicQqActivity.getListmap(activity));
            // Item clicks go to a SortComparator built with selector 6, this callback and the
            // adapter. More-button clicks go to a SharedListener with selector 26.
            adapter.setOnItemClickListener(new SortComparator(6, this, adapter));
            adapter.setOnMoreClickListener(new androidx.core.view.inputmethod.SharedListener(26, this));
            activity.binding.rv.setAdapter(adapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception e) {
        e.printStackTrace();
        AppUtils.loadingDialog.dismiss();
    }
}
