/*
 * Handles the response to a music request. On success it parses the JSON text, takes one nested
 * object and shows two name fields and a blurred cover image in the activity's binding. It then
 * loads the audio address into the activity's player and wires the play and download controls.
 * Both the success and error paths dismiss the shared loading dialog. decodeHex supplies the JSON
 * keys.
 */
package com.dradadex.app.activity.tools;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.sidesheet.KindClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.ActivityMusicNeteaseBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

public final class MusicNeteaseLoadCallback extends ResponseReader {
    public final MusicNeteaseActivity activity;

    public MusicNeteaseLoadCallback(MusicNeteaseActivity activity) {
        super(1);
        this.activity = activity;
    }

    // Hex-decodes the input and undoes the chained XOR applied to the embedded string
    public static String decodeHex(String hexString) {
        try {
            int len = hexString.length() / 2;
            char[] hexChars = hexString.toCharArray();
            byte[] byteData = new byte[len];
            for (int i = 0; i < len; i++) {
                int high = "0123456789abcdef".indexOf(hexChars[i * 2]);
                int low = "0123456789abcdef".indexOf(hexChars[i * 2 + 1]);
                byteData[i] = (byte) ((high << 4) | low);
            }
            byte mask = (byte) (45 & 255);
            byteData[0] = (byte) ((byteData[0] ^ 111) & 255);
            for (int i = 1; i < len; i++) {
                byteData[i] = (byte) ((byteData[i - 1] ^ byteData[i] ^ mask) & 255);
            }
            return new String(byteData, "UTF-8");
        } catch (Exception e2) {
            e2.printStackTrace();
            return "";
        }
    }

    @Override
    public final void onSuccess(Object res) {
        // res is cast outside the try, so a non-String value throws ClassCastException before the
        // loading dialog is dismissed.
        String str = (String) res;
        AppUtils.loadingDialog.dismiss();
        try {
            HashMap map = new Gson().fromJson(str, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The nested value is serialized and parsed again to get a HashMap. If its key is
            // missing, toJson gives "null" and fromJson returns null, so the next get throws a
            // NullPointerException that the catch below only logs.
            HashMap map2 = new Gson().fromJson(new Gson().toJson(map.get(decodeHex("0b283838"))), new TypeToken<HashMap<String, Object>>() {
            }.getType());
            String name = String.valueOf(map2.get(decodeHex("1c312c24")));
            String name1 = String.valueOf(map2.get(decodeHex("1c372a242f3a")));
            String url = String.valueOf(map2.get(decodeHex("0c21343e3a")));
            String url2 = String.valueOf(map2.get(decodeHex("1a2a33")));
            String.valueOf(map2.get(decodeHex("03333c")));
            activity.binding.nameOne.setText(name);
            activity.binding.nameTwo.setText(name1);
            // Integer.MIN_VALUE for both dimensions is Glide's value for keeping the original
            // size; the blur runs as a bitmap transformation before the image reaches the icon
            // view.
            Glide.with(activity.context).load(url).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformation())).into((activity.binding.icon));
            // reset returns the player to the idle state, where setDataSource is accepted.
            // prepareAsync returns at once, and the prepared listener set next is called later.
            MusicNeteaseActivity.getPlayer(activity).reset();
            MusicNeteaseActivity.getPlayer(activity).setDataSource(url2);
            MusicNeteaseActivity.getPlayer(activity).prepareAsync();
            MusicNeteaseActivity.getPlayer(activity).setOnPreparedListener(new MediaPreparedListener(3, this));
            MusicNeteaseActivity.getPlayer(activity).setOnCompletionListener(new MediaCompletionListener(1, this));
            // Both handlers receive this callback; the play handler also receives map2, the nested
            // object read above.
            activity.binding.downCard.setOnClickListener(new KindClickListener(22, this));
            activity.binding.playLayout.setOnClickListener(new com.lxj.easyadapter.PairClickListener(5, this, map2));
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }

    @Override
    public final void onError(Exception e) {
        // Unlike the success path, the error is logged before the loading dialog is dismissed.
        e.printStackTrace();
        AppUtils.loadingDialog.dismiss();
    }
}
