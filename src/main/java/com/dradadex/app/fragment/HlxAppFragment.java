/*
 * Runs a paged list fragment with a media player. A refresh sets pageOffset to 0, and each
 * load-more adds 20. Both build a URL around the constructor string and run an AppHelper parser
 * whose result goes to a callback object built from this fragment and the binding. The static
 * accessors give those callbacks the fragment's lists, player, handler, slider and playing flag.
 * onDestroyView stops the progress runnable and releases the player.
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

public class HlxAppFragment extends BaseFragment<FragmentMusicTwoBinding> {

  /**
   * Inserted into every request URL; the no-arg constructor leaves it null, which concatenates as
   * "null".
   */
  private final String string;
  /**
   * Offset sent with load-more: 0 after a refresh, then 20, 40 and so on; a failed request does
   * not roll it back.
   */
  private int pageOffset = 0;
  private MediaPlayer mediaPlayer;
  private Slider seekBar;
  private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
  /**
   * The static setters below replace these list objects outright rather than filling them.
   */
  private ArrayList<HashMap<String, Object>> morelistmap = new ArrayList<>();

  public HlxAppFragment() {
    this(null);
  }

  public HlxAppFragment(String string) {
    this.string = string;
  }

  @Override
  public void onInitView(Bundle savedInstanceState, FragmentMusicTwoBinding binding, FragmentActivity activity) {
    binding.rv.setItemViewCacheSize(9999);
    // One player per view; after onDestroyView releases it, the player must not be used again.
    mediaPlayer = new MediaPlayer();

    binding.srl.setOnRefreshListener(refreshLayout -> refreshData(binding, refreshLayout));
    binding.srl.setOnLoadMoreListener(refreshLayout -> loadMoreData(binding, refreshLayout));
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Pending ticks are removed before the release; a tick after it would call getCurrentPosition
    // on a released player, which MediaPlayer rejects.
    handler.removeCallbacks(runnable);
    mediaPlayer.release();
  }

  @Override
  public void lazyLoad() {
    this.binding.srl.autoRefresh();
  }

  /**
   * Same hex-and-chained-XOR scheme as in HcWallFragment, but the first byte is XORed with 0x76
   * and the key is num ^ 0x6C.
   */
  public static String stringDecrypt(String stringHex, int num) {
    try {
      byte dst[] = new byte[stringHex.length() / 2];

      char[] value = stringHex.toCharArray();

      for (int i = 0; i < dst.length; i++) {
        dst[i] = (byte) (("" + "").indexOf(value[i * 2]) << 4 | ("" + "").indexOf(value[i * 2 + 1]));
      }

      // For num 0x5B the key is 0x5B ^ 0x6C = 0x37.
      int key = (byte) (num ^ 0x6c);

      // 第一个先异或key1
      dst[0] ^= (byte) 0x76;

      // 再进行异或，异或之后的值作为下一个值的key
      for (int i = 1; i < dst.length; i++) {
        // Each byte is XORed with the already transformed previous byte and the key; with key
        // 0x37, a previous byte 0x10 and raw byte 0x50 give 0x50 ^ 0x10 ^ 0x37 = 0x77.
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
   * Posts run on the looper of the thread that constructs the fragment.
   */
  private Handler handler = new Handler(Looper.myLooper());
  private boolean playing = true;
  /**
   * Once posted, it moves the slider to the playback position in milliseconds and reposts itself
   * every 1000 ms, until removeCallbacks stops it.
   */
  private Runnable runnable = new Runnable() {
    @Override
    public void run() {
      seekBar.setValue(mediaPlayer.getCurrentPosition());
      handler.postDelayed(this, 1000);
    }
  };

  /**
   * Treats time as milliseconds since the epoch and formats it in the device's default time zone.
   */
  private String formatTime(int time) {
    Date date = new Date(time);
    SimpleDateFormat format = new SimpleDateFormat(stringDecrypt("", 0x005B));
    return format.format(date);
  }

  private void refreshData(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
    pageOffset = 0;
    // The offset is reset before the request, so the later load-more pages count from 0.
    AppHelper.createParser(stringDecrypt("", 0x005B) + string, null, null).execute(new HlxAppDataCallback(this, binding));

  }

  private void loadMoreData(FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
    // Advanced before the request; after a refresh and two load-mores it is 40.
    pageOffset += 20;
    // The URL is prefix + pageOffset + middle + string; for example, offset 20 gives prefix + "20"
    // + middle + string.
    AppHelper.createParser(stringDecrypt("", 0x005B) + pageOffset + stringDecrypt("", 0x005B) + string, null, null).execute(new HlxLoadCallback(this, binding));

  }

  // Static bridges used by the listener and callback classes.
  public static void refreshList(HlxAppFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
    fragment.refreshData(binding, refreshLayout);
  }

  public static void loadMore(HlxAppFragment fragment, FragmentMusicTwoBinding binding, RefreshLayout refreshLayout) {
    fragment.loadMoreData(binding, refreshLayout);
  }

  /**
   * Returns the live list, not a copy, so callers' changes show up in the fragment.
   */
  public static ArrayList getListmap(HlxAppFragment fragment) {
    return fragment.listmap;
  }

  public static void setListmap(HlxAppFragment fragment, ArrayList listmap) {
    fragment.listmap = listmap;
  }

  public static ArrayList getMoreListmap(HlxAppFragment fragment) {
    return fragment.morelistmap;
  }

  public static void setMoreListmap(HlxAppFragment fragment, ArrayList morelistmap) {
    fragment.morelistmap = morelistmap;
  }

  public static MediaPlayer getMediaPlayer(HlxAppFragment fragment) {
    return fragment.mediaPlayer;
  }

  public static Handler getHandler(HlxAppFragment fragment) {
    return fragment.handler;
  }

  public static Slider getSeekBar(HlxAppFragment fragment) {
    return fragment.seekBar;
  }

  /**
   * Starts true, and no method in this class changes it.
   */
  public static boolean isPlaying(HlxAppFragment fragment) {
    return fragment.playing;
  }
}
