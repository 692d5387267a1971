/*
 * Handles a music search response for MusicNeteaseActivity. It dismisses the loading dialog and
 * parses the JSON reply. One nested array becomes a list of maps stored on the activity and bound
 * to a new MusicNeteaseAdapter in its RecyclerView. Row taps and the row's more action go to two
 * separate listener objects, each built with this handler, which is how they reach the activity.
 */
package com.dradadex.app.activity.tools;

import android.transition.AutoTransition;
import android.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.adapter.MusicNeteaseAdapter;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class NeteaseMoreClickHandler extends ResponseReader {
    public final MusicNeteaseActivity activity;

    public NeteaseMoreClickHandler(MusicNeteaseActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Uses the same hex pairing and chained XOR decoding as the other holders, with both constants
     * set to the same value here. Any exception yields "".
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
            byte one = 57;
            byte two = (byte) (d[0] ^ 57);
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
            HashMap<String, Object> map = new Gson().fromJson(res, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The nested array is read by key, written back to JSON and parsed again as an
            // ArrayList of HashMap, which replaces Gson's generic maps. If the key is missing, the
            // value serialises to JSON null and the stored list becomes null.
            MusicNeteaseActivity.setListmap(activity, new Gson().fromJson(new Gson().toJson(map.get(decodeHex("5d3c2c2c"))), new TypeToken<ArrayList<HashMap<String, Object>>>() {
            }.getType()));
            // Uses the framework android.transition classes rather than androidx, and animates
            // changes inside the RecyclerView itself.
            TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());
            MusicNeteaseAdapter musicNeteaseAdapter = new MusicNeteaseAdapter(MusicNeteaseActivity.getListmap(activity));
            // A row tap selects and plays the song; the more action asks for its files to download.
            musicNeteaseAdapter.setOnItemClickListener(new com.dradadex.xk.SortComparator(5, this, musicNeteaseAdapter));
            //弹出下载列表
            musicNeteaseAdapter.setOnMoreClickListener(new androidx.core.view.inputmethod.SharedListener(25, this));
            activity.binding.rv.setAdapter(musicNeteaseAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // A failure prints the error and closes the dialog only.
        exception.printStackTrace();
        AppUtils.loadingDialog.dismiss();
    }
}
