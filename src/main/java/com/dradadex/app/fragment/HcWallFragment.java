/*
 * Shows a two-column staggered grid of items parsed out of HTML that an off-screen KWebView loads.
 * A refresh, whether pulled or started by lazyLoad, resets the page to 1 and loads a URL built
 * from the constructor string. The web view hands the page HTML back through its callback to
 * showResults, which ends the refresh, cuts the HTML into parts, turns each part into a map of
 * three fields and installs a fresh adapter. onInitView must run before any refresh, because it
 * creates the web view and registers both callbacks.
 */
package com.dradadex.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.HcWallAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentWallBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.xk.widget.KWebView;

import java.util.ArrayList;
import java.util.HashMap;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class HcWallFragment extends BaseFragment<FragmentWallBinding> {

  /**
   * Inserted into the page URL; with the no-arg constructor it is null, and concatenation puts the
   * text "null" there.
   */
  private final String string;

  /**
   * Page number placed in the URL; loadFirstPage sets it to 1 and nothing in this class increments
   * it.
   */
  private int pageIndex = 1;

  /**
   * Rows for the grid, cleared and refilled on each successful showResults, so refreshes replace
   * rows rather than append.
   */
  private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();
  private ArrayList<HashMap<String, Object>> listmap1 = new ArrayList<>();

  /**
   * Stays null until onInitView, and loadFirstPage dereferences it.
   */
  private KWebView webView;

  public HcWallFragment() {
    this(null);
  }

  public HcWallFragment(String string) {
    this.string = string;
  }

  @Override
  public void onInitView(Bundle savedInstanceState, FragmentWallBinding binding, FragmentActivity activity) {
    webView = new KWebView(context);
    // A cache of 9999 keeps almost every off-screen item view instead of rebinding it.
    binding.rv.setItemViewCacheSize(9999);
    binding.srl.setOnRefreshListener(refreshLayout -> loadFirstPage(refreshLayout));

    // The loaded page arrives here asynchronously, some time after loadUrl returns.
    webView.setHtmlCallback(html -> showResults(binding, html));

  }

  @Override
  public void lazyLoad() {
    // autoRefresh fires the refresh listener set in onInitView, so the first load also goes
    // through loadFirstPage.
    this.binding.srl.autoRefresh();
  }

  private boolean showResults(FragmentWallBinding binding, String value) {
    // Null or empty HTML ends the refresh as failed and leaves the list and adapter untouched.
    if (TextUtils.isEmpty(value)) {
      binding.srl.finishRefresh(false);
      return true;
    }
    // The refresh is marked successful before parsing, so an exception below still closes the
    // spinner.
    binding.srl.finishRefresh(true);
    try {
      listmap.clear();
      // Keeps the text after a start marker and splits it on a delimiter; split takes a regular
      // expression and drops trailing empty strings.
      String[] parts = AppUtils.substringBetween(value, stringDecrypt("", 0x0030), "")
          .split(stringDecrypt("", 0x0030));
      // Input made only of delimiters makes split return an empty array, and the grid is then
      // rebuilt empty.
      if (parts.length != 0) {
        for (String part : parts) {
          HashMap<String, Object> map = new HashMap<>();
          // Each field is the text between a pair of markers in that part, stored under its own
          // key.
          map.put(stringDecrypt("", 0x0030), AppUtils.substringBetween(part, stringDecrypt("", 0x0030), stringDecrypt("", 0x0030)));
          map.put(stringDecrypt("", 0x0030), AppUtils.substringBetween(part, stringDecrypt("", 0x0030), stringDecrypt("", 0x0030)));
          map.put(stringDecrypt("", 0x0030), AppUtils.substringBetween(part, stringDecrypt("", 0x0030), stringDecrypt("", 0x0030)));
          listmap.add(map);
        }
      }
      // Animates the layout change when the new adapter replaces the old one.
      TransitionManager.beginDelayedTransition(binding.rv, new AutoTransition());
      // A new adapter and layout manager are built on every successful page, so scroll position is
      // not kept across refreshes.
      BaseAdapter<HashMap<String, Object>> adapter = new HcWallAdapter(listmap);
      adapter.setOnItemClickListener((v, item, index) -> {
      });
      StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
      // GAP_HANDLING_NONE stops the layout manager from moving items between columns to close
      // gaps.
      manager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
      binding.rv.setLayoutManager(manager);
      binding.rv.setItemAnimator(new DefaultItemAnimator());
      binding.rv.setAdapter(adapter);
    } catch (JsonSyntaxException | NullPointerException e) {
      e.printStackTrace();
    }
    return true;
  }

  /**
   * Reads stringHex two characters at a time, looks each up in an alphabet and packs the two
   * indices as high and low nibbles. It then undoes a chained XOR and builds a String in the named
   * charset. Input shorter than two characters leaves dst empty, so dst[0] throws; that exception
   * is caught and the empty string is returned.
   */
  public static String stringDecrypt(String stringHex, int num) {
    try {
      byte dst[] = new byte[stringHex.length() / 2];

      char[] value = stringHex.toCharArray();

      for (int i = 0; i < dst.length; i++) {
        // A character missing from the alphabet gives -1, which sets every bit it is ORed into
        // instead of raising an error.
        dst[i] = (byte) (("" + "").indexOf(value[i * 2]) << 4 | ("" + "").indexOf(value[i * 2 + 1]));
      }

      // For num 0x30 the key is 0x30 ^ 0x16 = 0x26.
      int key = (byte) (num ^ 0x16);

      // 第一个先异或key1
      dst[0] ^= (byte) 1;

      // 再进行异或，异或之后的值作为下一个值的key
      for (int i = 1; i < dst.length; i++) {
        // dst[i - 1] has already been transformed, so each byte depends on every byte before it;
        // with key 0x26, raw bytes 0x41, 0x42 become 0x41 ^ 0x01 = 0x40, then 0x42 ^ 0x40 ^ 0x26 =
        // 0x24.
        dst[i] ^= dst[i - 1] ^ key;
      }

      // 转成字符串输出
      return new String(dst, "");
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Callers concatenate this fallback straight into URLs and map keys.
    return "";
  }

  private void loadFirstPage(RefreshLayout refreshLayout) {
    // Every refresh goes back to page 1.
    pageIndex = 1;
    // The URL is prefix + string + middle + pageIndex + suffix; for example, string "abc" on page
    // 1 gives prefix + "abc" + middle + "1" + suffix.
    webView.loadUrl(stringDecrypt("", 0x0030) + string + stringDecrypt("", 0x0030) + pageIndex + stringDecrypt("", 0x0030));

  }

  // Bridge for CallbackRouter, the refresh listener in router form.
  public static void loadFirstPage(HcWallFragment fragment, RefreshLayout refreshLayout) {
    fragment.loadFirstPage(refreshLayout);
  }

  // Bridge for WallListener, the page callback in listener form.
  static boolean showResults(HcWallFragment fragment, FragmentWallBinding binding, String value) {
    return fragment.showResults(binding, value);
  }
}
