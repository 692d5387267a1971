/*
 * Shows a paged list loaded from urls built around the string field and a page number, with
 * pull-to-refresh and load-more on srl wired in onInitView. For an item, it requests data with
 * HttpRequest2 and hands the response to MusicPlayCallback. lazyLoad and refresh(String) both call
 * srl.autoRefresh, so they go through the same refresh listener as a pull-down. The lists, player,
 * handler, runnable, ready flag and slider are shared with the callback classes through public
 * static accessors. onInitView must run before playback because it creates the player, and
 * onDestroyView removes the runnable before releasing that player.
 */
package com.dradadex.app.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.slider.Slider;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMusicOneBinding;

import http.HttpRequest2;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class MusicOneFragment extends BaseFragment<FragmentMusicOneBinding> {

    /**
     * setListmap replaces this reference with the caller's list itself rather than a copy.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Spliced into every list url and into one playMusic header; null after the no-arg constructor
     * until refresh(String) sets it, and string concatenation turns a null into the text null.
     */
    private String string;
    /**
     * Zero-based page index: onRefresh resets it to 0 and onLoadMore increments it before
     * requesting, so the first load-more asks for page 1.
     */
    private int page = 0;
    private MediaPlayer mediaPlayer;
    private boolean ready = true;
    /**
     * Bound to the looper of the thread that constructs the fragment; Looper.myLooper() returns
     * null on a thread without one, and the Handler constructor then fails.
     */
    private Handler handler = new Handler(Looper.myLooper());
    /**
     * getRunnable and getProgressRunnable both return this instance, and onDestroyView removes any
     * pending posts of it.
     */
    private Runnable runnable = new com.bumptech.glide.ActionRunnable(7, this);
    /**
     * Null until a caller passes a Slider to setSeekBar; getSeekBar and getSlider both read this
     * field.
     */
    private Slider seekBar;

    /**
     * Treats the count as milliseconds after the epoch and formats that instant in the default
     * time zone, building a new formatter on every call.
     */
    private String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat sdf = new SimpleDateFormat(stringDecrypt("", 63));
        String time = sdf.format(date);
        return time;
    }

    private void onRefresh(FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
       // Resetting page first makes each refresh start again from page 0; the response goes to
       // MusicOneLoadCallback2, while load-more uses MusicOneLoadCallback.
       page = 0;
        AppHelper.createParser(stringDecrypt("", 63) + page + stringDecrypt("", 63) + string + stringDecrypt("", 63), null, null).execute(new MusicOneLoadCallback2(this, binding));
    }

    private void onLoadMore(FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        // Incrementing first means the request asks for the page after the last one loaded, for
        // example 1 and then 2 after a refresh.
        page++;
        AppHelper.createParser(stringDecrypt("", 63) + page + stringDecrypt("", 63) + string + stringDecrypt("", 63), null, null).execute(new MusicOneLoadCallback(this, binding));
    }

    private void playMusic(HashMap<String, Object> item) {
        HttpRequest2 httpRequest2 = new HttpRequest2();
        // A missing key in item gives null, which concatenation puts into the url as the text
        // null.
        httpRequest2.url = stringDecrypt("", 63) + item.get(stringDecrypt("", 63)) + stringDecrypt("", 63);
        // One header carries the device's default WebView user agent, and the next joins a prefix
        // with the string field.
        httpRequest2.addHeader(stringDecrypt("", 63), WebSettings.getDefaultUserAgent(context));
        httpRequest2.addHeader(stringDecrypt("", 63), stringDecrypt("", 63) + string);
        httpRequest2.send().execute(new MusicPlayCallback(this, item, 0));
    }



    // Decodes a hex string, undoing a chained XOR keyed by the given number.
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] hex = str.toCharArray();
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                b[i] = (byte) ("".indexOf(hex[pos]) << 4 | "".indexOf(hex[pos + 1]));
            }
            // Same scheme as HomeToolsFragment.stringDecrypt, but with masks 4 and 99; with key
            // 63, k is 63 ^ 4 = 59.
            byte k = (byte) (key ^ 4);
            // Only 99 unmasks the first byte; each later byte chains on the one before it through
            // k.
            byte last = (byte) (b[0] ^ 99);
            b[0] = last;
            for (int i = 1; i < len; i++) {
                last = (byte) (last ^ b[i] ^ k);
                b[i] = last;
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public MusicOneFragment() {
        // Leaves string null until refresh(String) supplies a value.
        this(null);
    }

    public MusicOneFragment(String string) {
        this.string = string;
    }

    @Override
    public void lazyLoad() {
        // autoRefresh fires the refresh listener set in onInitView, instead of calling onRefresh
        // directly.
        binding.srl.autoRefresh();
    }

    public void refresh(String string) {
        // The new value is stored before autoRefresh so the refresh it triggers already uses it.
        this.string = string;
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentMusicOneBinding binding, FragmentActivity activity) {
        // Keeps up to 9999 off-screen item views cached instead of recycled, so rows are rarely
        // rebound.
        binding.rv.setItemViewCacheSize(9999);
        // The player exists only from here on, so getMediaPlayer returns null before onInitView.
        mediaPlayer = new MediaPlayer();
        // Refresh and load-more each get their own MusicOneFragmentCallback, both holding this
        // fragment and the binding.
        binding.srl.setOnRefreshListener(new MusicOneFragmentCallback(this,binding));
        binding.srl.setOnLoadMoreListener(new MusicOneFragmentCallback(this,binding));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing the runnable before releasing the player keeps any pending post of it from
        // running after release.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    // Static bridges used by the callback and listener classes.
    public static String formatPlayTime(MusicOneFragment fragment, int milliseconds) {
        return fragment.formatTime(milliseconds);
    }

    public static void onRefresh(MusicOneFragment fragment, FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        fragment.onRefresh(binding, refreshLayout);
    }

    public static void onLoadMore(MusicOneFragment fragment, FragmentMusicOneBinding binding, RefreshLayout refreshLayout) {
        fragment.onLoadMore(binding, refreshLayout);
    }

    public static void playItem(MusicOneFragment fragment, HashMap<String, Object> item) {
        fragment.playMusic(item);
    }

    public static ArrayList getListmap(MusicOneFragment fragment) {
        return fragment.listmap;
    }

    /**
     * Stores the caller's list itself, so later changes made through that reference show up in
     * this fragment.
     */
    public static void setListmap(MusicOneFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static ArrayList getMorelistmap(MusicOneFragment fragment) {
        return fragment.morelistmap;
    }

    public static void setMorelistmap(MusicOneFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    public static MediaPlayer getMediaPlayer(MusicOneFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static Handler getHandler(MusicOneFragment fragment) {
        return fragment.handler;
    }

    public static Runnable getRunnable(MusicOneFragment fragment) {
        return fragment.runnable;
    }

    public static Runnable getProgressRunnable(MusicOneFragment fragment) {
        return fragment.runnable;
    }

    public static boolean isReady(MusicOneFragment fragment) {
        return fragment.ready;
    }

    public static void setReady(MusicOneFragment fragment, boolean ready) {
        fragment.ready = ready;
    }

    public static Slider getSeekBar(MusicOneFragment fragment) {
        return fragment.seekBar;
    }

    public static Slider getSlider(MusicOneFragment fragment) {
        return fragment.seekBar;
    }

    public static void setSeekBar(MusicOneFragment fragment, Slider seekBar) {
        fragment.seekBar = seekBar;
    }
}
