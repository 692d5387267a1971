/*
 * Binds sticker rows, each a single image view that Glide fills from a URL built from a decoded
 * prefix plus a map value. The image is center-cropped and resized to a width and height also read
 * from the map. Keys and the prefix come from stringDecrypt with key 105, and each position gets
 * its own view type number.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemImageBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class StickerAdapter
  extends BaseAdapter<HashMap<String, Object>>
{
  public StickerAdapter(ArrayList<HashMap<String, Object>> list)
  {
    super(list);
  }

  // Decodes a hex string and unmasks it with a rolling XOR.
  public static String stringDecrypt(String encoded, int key)
  {
    try
    {
      // Each pair of characters becomes one byte via a lookup string's indices, and an odd last
      // character is ignored.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; index++)
      {
        int pos = index * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[index] = (byte)("".indexOf(chars[pos + 1]) | high);
      }
      // The mask is the key XORed with 0x69, and the first byte is XORed alone with 0x73. Each
      // later byte then mixes in the previous decoded byte.
      byte mask = (byte)(key ^ 0x69);
      byte current = (byte)(bytes[0] ^ 0x73);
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
      // Decoding failures are printed and yield an empty string rather than null.
      e.printStackTrace();
      return "";
    }
  }

  @Override
  public int getItemViewType(int position, HashMap<String, Object> map)
  {
    return position;
  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType)
  {
    return ItemImageBinding.class;
  }

  @Override
  public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list)
  {
    ItemImageBinding binding = (ItemImageBinding)viewBinding;
    RequestBuilder imageRequest = (RequestBuilder)Glide.with(context).load(stringDecrypt("", 105) + map.get(stringDecrypt("", 105))).centerCrop();
    // Sizes may be decimals: "120.4" rounds to 120 and "120.5" to 121, then the long is narrowed
    // to int. A missing key becomes "null" and makes parseDouble throw NumberFormatException.
    int width = (int)Math.round(Double.parseDouble(String.valueOf(map.get(stringDecrypt("", 105)))));
    int height = (int)Math.round(Double.parseDouble(String.valueOf(map.get(stringDecrypt("", 105)))));
    // The sized request runs at IMMEDIATE priority and is wrapped by SharedHelpers.crossFade
    // before being targeted at the image view.
    android.support.v4.media.SharedHelpers.crossFade((RequestBuilder)((RequestBuilder)imageRequest.override(width, height)).priority(Priority.IMMEDIATE)).into(binding.image);
  }
}
