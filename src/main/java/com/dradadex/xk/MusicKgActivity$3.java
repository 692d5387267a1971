/*
 * Handles the reply to a song-list request for MusicKgActivity. On success it closes the loading
 * dialog and parses the JSON body into a map. It then converts one entry of that map into a typed
 * song list, stores it on the activity and shows it in the RecyclerView through a new
 * MusicKgAdapter with an animated change. On failure it logs the error and closes the dialog.
 */
package com.dradadex.xk;

import android.transition.AutoTransition;
import android.transition.TransitionManager;

import com.dradadex.app.activity.tools.MusicKgActivity;
import com.dradadex.xk.adapter.MusicKgAdapter;
import com.dradadex.xk.databinding.ActivityMusicKgBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.google.gson.Gson;
import com.dradadex.app.activity.tools.MusicKgDataCallback;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

public final class MusicKgActivity$3 extends ResponseReader {
    public final MusicKgActivity this$0;

    /**
     * Reads pairs of lowercase hex digits into bytes, then undoes a chained XOR: the first byte
     * with a fixed constant, each later byte with the already restored byte before it and the key.
     * Empty input fails at bytes[0] and returns an empty string.
     */
    public static String decodeString(String hex) {
        try {
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (("0123456789abcdef".indexOf(hexChars[i * 2]) << 4) | "0123456789abcdef".indexOf(hexChars[i * 2 + 1]));
            }
            byte key = 0x1E;  // 您的密钥
            bytes[0] = (byte) (bytes[0] ^ 0x65);  // 恢复原文（第一步）

            // 从第2个字节开始逐位解密
            for (int j = 1; j < bytes.length; j++) {
                bytes[j] = (byte) (bytes[j] ^ bytes[j - 1] ^ key);
            }

            return new String(bytes, "UTF-8");

        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public MusicKgActivity$3(MusicKgActivity this$0) {
        super(1);
        this.this$0 = this$0;
    }

    @Override
    public void onSuccess(Object obj) {
        String response = (String) obj;
        AppUtils.loadingDialog.dismiss();
        try {
            HashMap<String, Object> hMap = (HashMap) new Gson().fromJson(response, new MapTypeToken().type);
            // Gson yields untyped maps and lists for nested values, so the entry is written back
            // to JSON and read again with the song-list type.
            MusicKgActivity.setSongList(this.this$0, (ArrayList) new Gson().fromJson(new Gson().toJson(hMap.get(decodeString("011b0b0b"))), new SongListTypeToken().type));
            TransitionManager.beginDelayedTransition(((ActivityMusicKgBinding) this.this$0.binding).rv, new AutoTransition());
            MusicKgAdapter musicKgAdapter = new MusicKgAdapter(MusicKgActivity.getSongList(this.this$0));
            musicKgAdapter.setOnItemClickListener(new SortComparator(4, new MusicKgDataCallback(this.this$0), musicKgAdapter));
            musicKgAdapter.setOnMoreClickListener(new androidx.constraintlayout.core.state.OwnerlessListener(20));
            ((ActivityMusicKgBinding) this.this$0.binding).rv.setAdapter(musicKgAdapter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Exception exc) {
        exc.printStackTrace();
        AppUtils.loadingDialog.dismiss();
    }
}
