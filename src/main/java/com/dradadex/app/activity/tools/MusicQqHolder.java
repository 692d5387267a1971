/*
 * Handles the response to a song lookup for MusicQqActivity. It parses the JSON reply and keeps
 * one nested object as the activity's map. From that map it fills in the title and singer, loads a
 * blurred cover, and hands the audio address to the activity's MediaPlayer. It then wires
 * listeners: the play controls appear once the player is prepared, a tap toggles play and pause
 * with a spinning icon, and a card opens the download list. The loading dialog is dismissed first
 * on both success and failure.
 */
package com.dradadex.app.activity.tools;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.sdlypro.R;
import com.dradadex.app.DownActivity;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

public final class MusicQqHolder extends ResponseReader {
    public final MusicQqActivity activity;

    public MusicQqHolder(MusicQqActivity activity) {
        super(1);
        this.activity = activity;
    }

    /**
     * Uses the same hex-to-bytes and chained XOR decoding as the other holders, with this class's
     * own two constants. Malformed input is caught and returns "".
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
            byte one = 23;
            byte two = (byte) (d[0] ^ 54);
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
            // The raw response is printed to standard output before parsing.
            System.out.println(res);
            HashMap<String, Object> map = new Gson().fromJson(res, new TypeToken<HashMap<String, Object>>() {
            }.getType());
            // The nested value is written back to JSON and read again. Gson returns nested objects
            // as its own map type, and this round trip turns that value into a plain HashMap for
            // the activity.
            MusicQqActivity.setMap(activity, new Gson().fromJson(new Gson().toJson(map.get(decodeHex("52120202"))), new TypeToken<HashMap<String, Object>>() {
            }.getType()));
            // String.valueOf turns a missing key into the text "null" instead of throwing, so
            // absent fields show up on screen as that word.
            String title = String.valueOf(MusicQqActivity.getMap(activity).get(decodeHex("450b161e")));
            String singer = String.valueOf(MusicQqActivity.getMap(activity).get(decodeHex("450d101e1500")));
            String img = String.valueOf(MusicQqActivity.getMap(activity).get(decodeHex("551b0e0400")));
            String music = String.valueOf(MusicQqActivity.getMap(activity).get(decodeHex("431009")));
            String lry = String.valueOf(MusicQqActivity.getMap(activity).get(decodeHex("5a021c0c1d")));
            activity.binding.nameOne.setText(title);
            activity.binding.nameTwo.setText(singer);
            // Integer.MIN_VALUE is Glide's Target.SIZE_ORIGINAL, so the cover is decoded at full
            // size before it is cropped and blurred.
            Glide.with(activity.context).load(img).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE).apply(com.bumptech.glide.request.RequestOptions.bitmapTransform(new BlurTransformation())).into(activity.binding.icon);
            // reset returns the player to its idle state. This lets a new data source be set even
            // if a song was already loaded or playing.
            MusicQqActivity.getMediaPlayer(activity).reset();
            MusicQqActivity.getMediaPlayer(activity).setDataSource(music);
            // Preparation is asynchronous, so the download card and play controls are only shown
            // from the prepared listener, not at this point.
            MusicQqActivity.getMediaPlayer(activity).prepareAsync();
            MusicQqActivity.getMediaPlayer(activity).setOnPreparedListener(mediaPlayer -> {
                activity.binding.downCard.setVisibility(View.VISIBLE);
                activity.binding.playImg.setImageResource(R.drawable.ic_play);
                activity.binding.playCard.setCardBackgroundColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                activity.binding.playLayout.setVisibility(View.VISIBLE);
            });
            // When playback ends, any spin animation is stopped and the play icon restored, so the
            // next tap on the play layout starts playback again.
            MusicQqActivity.getMediaPlayer(activity).setOnCompletionListener(mediaPlayer -> {
                if (activity.binding.playImg.getAnimation() != null) {
                    activity.binding.playImg.clearAnimation();
                }
                activity.binding.playImg.setImageResource(R.drawable.ic_play);
                activity.binding.playCard.setVisibility(View.VISIBLE);
            });
            //弹出下载列表
            activity.binding.downCard.setOnClickListener(v -> activity.startActivity(new Intent(activity, DownActivity.class)));
            // Each tap checks isPlaying. When playing, it pauses, stops the spin and shows the
            // play icon. Otherwise it starts playback, shows the pause icon and restarts the
            // rotation.
            activity.binding.playLayout.setOnClickListener(v -> {
                if (MusicQqActivity.getMediaPlayer(activity).isPlaying()) {
                    MusicQqActivity.getMediaPlayer(activity).pause();
                    activity.binding.playImg.clearAnimation();
                    activity.binding.playImg.setImageResource(R.drawable.ic_play);
                } else {
                    MusicQqActivity.getMediaPlayer(activity).start();
                    activity.binding.playImg.setImageResource(R.drawable.ic_pause);
                    //旋转动画
                    activity.binding.playImg.clearAnimation();
                    Animation operatingAnim = AnimationUtils.loadAnimation(activity, R.anim.tip);
                    LinearInterpolator lin = new LinearInterpolator();
                    operatingAnim.setInterpolator(lin);
                    activity.binding.playImg.startAnimation(operatingAnim);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        // On failure the stack trace is printed and the dialog closed. Nothing else changes.
        exception.printStackTrace();
        AppUtils.loadingDialog.dismiss();
    }
}
