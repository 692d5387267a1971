/*
 * Runs a paged list fragment with a media player. A refresh resets pageOffset to 0, and each
 * load-more adds 20. Both wrap the constructor string in a URL and hand an AppHelper parser a
 * callback that holds this fragment and the binding. The static accessors expose the lists,
 * player, handler, slider and playing flag to those callbacks. onDestroyView removes the progress
 * runnable before releasing the player.
 */
package com.dradadex.app.fragment;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.slider.Slider;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HlxSqAppFragment extends BaseFragment<FragmentMusicTwoBinding> {

  /**
   * Inserted into each request URL; null from the no-arg constructor becomes the text "null".
   */
  private final String string;
  /**
   * Offset for load-more requests: 0 after a refresh, then 20, 40 and so on, with no rollback on
   * failure.
   */
  private int pageOffset = 0;
  private MediaPlayer mediaPlayer;
  private Slider seekBar;
  private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
  /**
   * The static setters swap these list objects wholesale rather than filling them.
   */
  private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

  public HlxSqAppFragment() {
    this(null);
  }

  public HlxSqAppFragment(String string) {
    this.string = string;
  }

  @Override
  public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
    binding.rv.setItemViewCacheSize(9999);
    // Created once per view and released in onDestroyView, after which it must not be used.
    mediaPlayer = new MediaPlayer();

    binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
    binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Ticks are removed first, since a tick after the release would query a released player.
    handler.removeCallbacks(runnable);
    mediaPlayer.release();
  }

  @Override
  public void lazyLoad() {
    this.binding.srl.autoRefresh();
  }

  /**
   * Uses the same hex-and-chained-XOR scheme as the other fragments, with first-byte mask 0x10 and
   * key num ^ 0x23.
   */
  public static String stringDecrypt(String stringHex, int num) {
    try {
      byte dst[] = new byte[stringHex.length() / 2];

      char[] value = stringHex.toCharArray();

      for (int i = 0; i < dst.length; i++) {
        dst[i] = (byte) (("" + "").indexOf(value[i * 2]) << 4 | ("" + "").indexOf(value[i * 2 + 1]));
      }

      // For num 100 (0x64) the key is 0x64 ^ 0x23 = 0x47.
      int key = (byte) (num ^ 0x23);

      // 第一个先异或key1
      dst[0] ^= (byte) 0x10;

      // 再进行异或，异或之后的值作为下一个值的key
      for (int i = 1; i < dst.length; i++) {
        // Chains through the already transformed previous byte; with key 0x47, previous byte 0x01
        // and raw byte 0x46 give 0x46 ^ 0x01 ^ 0x47 = 0x00.
        dst[i] ^= dst[i - 1] ^ key;
      }

      // 转成字符串输出
      return new String(dst, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  /**
   * Posts run on the looper of the constructing thread.
   */
  private Handler handler = new Handler(Looper.myLooper());
  private boolean playing = true;
  /**
   * Updates the slider with the playback position in milliseconds and reposts every 1000 ms until
   * removeCallbacks runs.
   */
  private Runnable runnable = new Runnable() {
    @Override
    public void run() {
      seekBar.setValue(mediaPlayer.getCurrentPosition());
      handler.postDelayed(this, 1000);
    }
  };

  /**
   * Reads time as epoch milliseconds and formats it in the device's default time zone.
   */
  private String formatTime(int time) {
    Date date = new Date(time);
    SimpleDateFormat format = new SimpleDateFormat(stringDecrypt("", 100));
    return format.format(date);
  }

  private void refreshData(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
    // Resetting here makes the next load-more request offset 20.
    pageOffset = 0;
    AppHelper.createParser(stringDecrypt("", 100) + string, null, null).execute(new HlxSqAppLoadCallback(this, binding));

  }

  private void loadMoreData(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
    // Advanced before the request, so the first load-more after a refresh asks for offset 20.
    pageOffset += 20;
    // The URL is prefix + pageOffset + middle + string.
    AppHelper.createParser(stringDecrypt("", 100) + pageOffset + stringDecrypt("", 100) + string, null, null).execute(new LoadMoreCallback(this, binding));

  }

  // Static bridges used by the listener and callback classes.
  public static void refreshList(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
    fragment.refreshData(binding, refreshLayout);
  }

  public static void loadMore(HlxSqAppFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
    fragment.loadMoreData(binding, refreshLayout);
  }

  /**
   * Hands out the live list itself, not a copy.
   */
  public static ArrayList getListmap(HlxSqAppFragment fragment) {
    return fragment.listmap;
  }

  public static void setListmap(HlxSqAppFragment fragment, ArrayList listmap) {
    fragment.listmap = listmap;
  }

  public static ArrayList getMoreListmap(HlxSqAppFragment fragment) {
    return fragment.morelistmap;
  }

  public static void setMoreListmap(HlxSqAppFragment fragment, ArrayList morelistmap) {
    fragment.morelistmap = morelistmap;
  }

  public static MediaPlayer getMediaPlayer(HlxSqAppFragment fragment) {
    return fragment.mediaPlayer;
  }

  public static Handler getHandler(HlxSqAppFragment fragment) {
    return fragment.handler;
  }

  public static Slider getSeekBar(HlxSqAppFragment fragment) {
    return fragment.seekBar;
  }

  /**
   * True from construction; no method here changes it.
   */
  public static boolean isPlaying(HlxSqAppFragment fragment) {
    return fragment.playing;
  }
}
