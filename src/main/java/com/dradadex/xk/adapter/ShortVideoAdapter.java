/*
 * Binds short-video rows, each showing a name and a numeric size formatted as a file size. Each
 * row's path is treated as an image, a video or both, depending on which marker substrings it
 * contains. Images load through Glide at original size with the play badge hidden. Videos show the
 * play badge and get a frame extracted on a worker thread, which is then posted back to the UI
 * thread through the adapter's context, so that context must be an Activity. Map keys and labels
 * come from stringDecrypt with key 68.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemShortVideoBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class ShortVideoAdapter
  extends BaseAdapter<HashMap<String, Object>>
{
  public ShortVideoAdapter(ArrayList<HashMap<String, Object>> list)
  {
    super(list);
  }

  private static void showFrame(ItemShortVideoBinding binding, Bitmap bitmap)
  {
    binding.image.setImageBitmap(bitmap);
  }

  /**
   * Runs on the worker thread, so the slow frame extraction stays off the UI thread. It then hops
   * back with runOnUiThread because views may only be changed there.
   */
  private void loadVideoFrame(HashMap map, final ItemShortVideoBinding binding)
  {
    final Bitmap bitmap = AppUtils.getVideoFrame(String.valueOf(map.get(stringDecrypt("", 68))));
    ((Activity)context).runOnUiThread(new Runnable()
    {
      @Override
      public void run()
      {
        ShortVideoAdapter.showFrame(binding, bitmap);
      }
    });
  }

  // Decodes a hex string and unmasks it with a rolling XOR.
  public static String stringDecrypt(String encoded, int key)
  {
    try
    {
      // Two characters make one byte through a lookup string's indices, high nibble first.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; index++)
      {
        int pos = index * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[index] = (byte)("".indexOf(chars[pos + 1]) | high);
      }
      // Key 68 gives the mask 0x44 ^ 0x42 = 0x06, and the first byte is XORed alone with 0x52
      // before the chain starts.
      byte mask = (byte)(key ^ 0x42);
      byte current = (byte)(bytes[0] ^ 0x52);
      bytes[0] = current;
      for (int index = 1; index < length; index++)
      {
        current = (byte)(current ^ bytes[index] ^ mask);
        bytes[index] = current;
      }
      return new String(bytes, "");
    }
    catch (Exception e)
    {
      e.printStackTrace();
      return "";
    }
  }

  @Override
  public int getItemViewType(int position, HashMap<String, Object> map)
  {
    // Returns the position itself, so every row has its own view type number.
    return position;
  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType)
  {
    return ItemShortVideoBinding.class;
  }

  @Override
  @SuppressLint({""})
  public void onBindView(ViewBinding viewBinding, final HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list)
  {
    final ItemShortVideoBinding binding = (ItemShortVideoBinding)viewBinding;
    binding.name.setText(String.valueOf(map.get(stringDecrypt("", 68))));
    // One substring is replaced before parsing. For example, "1234.6" parses to 1234.6 and rounds
    // to 1235. A non-numeric value throws NumberFormatException out of the bind.
    long size = Math.round(Double.parseDouble(String.valueOf(map.get(stringDecrypt("", 68))).replace(stringDecrypt("", 68), stringDecrypt("", 68))));
    binding.size.setText(AppUtils.formatFileSize(size));
    if (String.valueOf(map.get(stringDecrypt("", 68))).contains(stringDecrypt("", 68)))
    {
      binding.content.setText(stringDecrypt("", 68));
      binding.playCard.setVisibility(View.INVISIBLE);
      // Passing Integer.MIN_VALUE to override is Glide's SIZE_ORIGINAL, so the image is decoded at
      // full size before center-cropping.
      android.support.v4.media.SharedHelpers.crossFade((RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(context).load(String.valueOf(map.get(stringDecrypt("", 68)))).centerCrop()).override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE)).into(binding.image);
    }
    // This is a separate if, not else-if. A path matching both markers runs both branches, and the
    // second branch's text and visible badge win.
    if (String.valueOf(map.get(stringDecrypt("", 68))).contains(stringDecrypt("", 68)))
    {
      binding.content.setText(stringDecrypt("", 68));
      binding.playCard.setVisibility(View.VISIBLE);
      Runnable frameLoader = new Runnable()
      {
        @Override
        public void run()
        {
          ShortVideoAdapter.this.loadVideoFrame(map, binding);
        }
      };
      // Each video bind submits its frame load to a newly created cached thread pool.
      Executors.newCachedThreadPool().execute(frameLoader);
    }
  }

  /**
   * These static methods forward to the private helpers so that callers without an instance method
   * reference can use them.
   */
  public static void showBitmap(ItemShortVideoBinding binding, Bitmap bitmap)
  {
    showFrame(binding, bitmap);
  }

  public static void bindItem(ShortVideoAdapter adapter, HashMap map, ItemShortVideoBinding binding)
  {
    adapter.loadVideoFrame(map, binding);
  }
}
