/*
 * Fragment that pages a category's list from the server into a pull-to-refresh layout and owns a
 * MediaPlayer, a Slider reference and a Handler with one Runnable. A refresh resets the page to 1
 * and enqueues RefreshCallback. A load-more bumps the page and enqueues MusicTwoLoadCallback. Both
 * requests carry the category. The public static methods expose the private fields and methods to
 * those callback and listener classes, which are the only writers of listmap, morelistmap, hasMore
 * and seekBar. onInitView must run first: it creates the player and attaches the listeners that
 * lazyLoad's autoRefresh goes through. onDestroyView then cancels the runnable and releases the
 * player.
 */
package com.dradadex.app.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.slider.Slider;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import http.HttpRequest;
import Networks.RequestFactory;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {

    /**
     * Null until a callback calls setSeekBar; getSeekBar and getSlider both return this same
     * field.
     */
    private Slider seekBar;
    private MediaPlayer mediaPlayer;
    /**
     * Replaced wholesale through setListmap rather than edited in this class.
     */
    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
    private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();
    /**
     * Page numbers start at 1: refresh sends 1, and the first load-more after it sends 2.
     */
    private int page = 1;
    private boolean hasMore = true;
    /**
     * Bound to the looper of the thread that constructs the fragment; runnable is posted here and
     * removed in onDestroyView.
     */
    private Handler handler = new Handler(Looper.myLooper());
    private Runnable runnable = new com.bumptech.glide.ActionRunnable(8, this);
    /**
     * Sent as the last parameter of both list requests; it stays null when the no-argument
     * constructor is used.
     */
    private String category;

    /**
     * Android's fragment recreation calls this form, which leaves category null.
     */
    public MusicTwoFragment() {
        this(null);
    }

    public MusicTwoFragment(String category) {
        this.category = category;
    }

    /**
     * The milliseconds become an instant after the epoch, so the formatted fields follow the
     * device's default time zone.
     */
    private String formatTime(int milliseconds) {
        Date date = new Date(milliseconds);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(stringDecrypt("", 73));
        return simpleDateFormat.format(date);
    }

    private void refreshList(FragmentMusicTwoBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The page is reset before the request is built, so a refresh always asks for the first
        // page.
        page = 1;
        HttpRequest httpRequest = RequestFactory.create();
        httpRequest.action = stringDecrypt("", 73);
        httpRequest.addParam(stringDecrypt("", 73), stringDecrypt("", 73));
        httpRequest.addParam(stringDecrypt("", 73), String.valueOf(page));
        httpRequest.addParam(stringDecrypt("", 73), stringDecrypt("", 73));
        httpRequest.addParam(stringDecrypt("", 73), category);
        // The response is handled asynchronously by RefreshCallback, which gets this fragment and
        // the binding.
        httpRequest.send()
            .enqueue(new RefreshCallback(this, binding));
    }

    private void loadMoreList(FragmentMusicTwoBinding binding, com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // The page is incremented before the request, so from page 1 this request carries "2".
        page++;
        HttpRequest httpRequest2 = RequestFactory.create();
        httpRequest2.action = stringDecrypt("", 73);
        httpRequest2.addParam(stringDecrypt("", 73), stringDecrypt("", 73));
        httpRequest2.addParam(stringDecrypt("", 73), String.valueOf(page));
        httpRequest2.addParam(stringDecrypt("", 73), stringDecrypt("", 73));
        httpRequest2.addParam(stringDecrypt("", 73), category);
        httpRequest2.send()
            .enqueue(new MusicTwoLoadCallback(this, binding));
    }

    // Decodes an encoded string constant.
    public static String stringDecrypt(String str, int i) {
        // The string is read as character pairs, each looked up in the alphabet string to form one
        // byte's high and low four bits. An odd trailing character is dropped, so a 5-character
        // input gives 2 bytes.
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bArr = new byte[length];
            for (int i2 = 0; i2 < length; i2++) {
                bArr[i2] = (byte) (("".indexOf(charArray[i2 * 2]) << 4) | "".indexOf(charArray[(i2 * 2) + 1]));
            }
            // The per-class key: with the 73 passed throughout this class, b2 is 73 ^ 110 = 39.
            byte b2 = (byte) (i ^ 110);
            byte b3 = (byte) (bArr[0] ^ 56);
            bArr[0] = b3;
            // Each byte is XORed with the previously decoded byte and the key, so the bytes must
            // be decoded strictly in order.
            for (int i3 = 1; i3 < length; i3++) {
                b3 = (byte) ((b3 ^ bArr[i3]) ^ b2);
                bArr[i3] = b3;
            }
            return new String(bArr, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // Static accessors used by the callback classes.
    public static Handler getHandler(MusicTwoFragment fragment) {
        return fragment.handler;
    }

    public static ArrayList getListmap(MusicTwoFragment fragment) {
        return fragment.listmap;
    }

    public static void setHasMore(MusicTwoFragment fragment, boolean hasMore) {
        fragment.hasMore = hasMore;
    }

    public static Runnable getRunnable(MusicTwoFragment fragment) {
        return fragment.runnable;
    }

    public static void setSeekBar(MusicTwoFragment fragment, Slider seekBar) {
        fragment.seekBar = seekBar;
    }

    public static MediaPlayer getMediaPlayer(MusicTwoFragment fragment) {
        return fragment.mediaPlayer;
    }

    public static void setMorelistmap(MusicTwoFragment fragment, ArrayList morelistmap) {
        fragment.morelistmap = morelistmap;
    }

    public static String formatTimeOf(MusicTwoFragment fragment, int milliseconds) {
        return fragment.formatTime(milliseconds);
    }

    public static void onRefresh(MusicTwoFragment fragment, FragmentMusicTwoBinding binding,
            com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // Forwards to the private refresh so the listener class can start it.
        fragment.refreshList(binding, refreshLayout);
    }

    public static boolean getHasMore(MusicTwoFragment fragment) {
        return fragment.hasMore;
    }

    public static void setListmap(MusicTwoFragment fragment, ArrayList listmap) {
        fragment.listmap = listmap;
    }

    public static void onLoadMore(MusicTwoFragment fragment, FragmentMusicTwoBinding binding,
            com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        fragment.loadMoreList(binding, refreshLayout);
    }

    public static ArrayList getMorelistmap(MusicTwoFragment fragment) {
        return fragment.morelistmap;
    }

    public static Slider getSeekBar(MusicTwoFragment fragment) {
        return fragment.seekBar;
    }

    @Override
    public void lazyLoad() {
        // Starts the layout's refresh, which reaches refreshList through the refresh listener set
        // in onInitView.
        binding.srl.autoRefresh();
    }

    @Override
    public void onInitView(Bundle bundleSavedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {

        // Keeps up to 9999 off-screen item views cached instead of rebinding them.
        binding.rv.setItemViewCacheSize(9999);
        // The player exists only from here until onDestroyView releases it; getMediaPlayer returns
        // null before this runs.
        mediaPlayer = new MediaPlayer();
        binding.srl.setOnRefreshListener(new MusicTwoFragmentCallback(this, binding));
        binding.srl.setOnLoadMoreListener(new MusicTwoFragmentCallback(this, binding));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending posts of runnable are removed before the player is released, so none run after
        // the view is gone.
        handler.removeCallbacks(runnable);
        mediaPlayer.release();
    }

    /**
     * Returns the same field as getSeekBar.
     */
    public static Slider getSlider(MusicTwoFragment fragment) {
        return fragment.seekBar;
    }
}
