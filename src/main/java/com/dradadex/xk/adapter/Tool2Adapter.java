/*
 * Binds home tool cards, each with name and content text and an icon taken directly as a Drawable
 * stored in the map. Each card also gets a diagonal two-color gradient background whose colors
 * come from one map string split in two. Keys and the split separator are produced by
 * stringDecrypt with key 76.
 */
package com.dradadex.xk.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemHomeOneToolBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class Tool2Adapter
  extends BaseAdapter<HashMap<String, Object>>
{
  /**
   * There is no explicit super call, so the superclass's no-argument constructor runs first. The
   * inherited data field is then set to the caller's list itself.
   */
  public Tool2Adapter(ArrayList<HashMap<String, Object>> data)
  {
    this.data = data;
  }

  // Decodes a hex string and unmasks it with a rolling XOR.
  public static String stringDecrypt(String encoded, int key)
  {
    try
    {
      // Each byte comes from two characters' lookup indices, high nibble first.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; index++)
      {
        int pos = index * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[index] = (byte)("".indexOf(chars[pos + 1]) | high);
      }
      // Key 76 gives the mask 0x4C ^ 0x78 = 0x34. Unlike the sibling adapters, the first byte is
      // kept as is.
      byte mask = (byte)(key ^ 0x78);
      byte current = (byte)bytes[0];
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
    return position;
  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType)
  {
    return ItemHomeOneToolBinding.class;
  }

  @Override
  public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list)
  {
    ItemHomeOneToolBinding binding = (ItemHomeOneToolBinding)viewBinding;
    binding.name.setText(String.valueOf(map.get(stringDecrypt("", 76))));
    binding.content.setText(String.valueOf(map.get(stringDecrypt("", 76))));
    // The value must already be a Drawable, or a ClassCastException is thrown. A null value clears
    // the icon.
    binding.icon.setImageDrawable((Drawable)map.get(stringDecrypt("", 76)));
    // For example, parts "#FF8800" and "#3366FF" run from top-left to bottom-right. Fewer than two
    // parts throws ArrayIndexOutOfBoundsException, and an unparsable color makes Color.parseColor
    // throw IllegalArgumentException.
    binding.musicBack.setBackground(new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[] { Color.parseColor(String.valueOf(map.get(stringDecrypt("", 76))).split(stringDecrypt("", 76))[0]), Color.parseColor(String.valueOf(map.get(stringDecrypt("", 76))).split(stringDecrypt("", 76))[1]) }));
  }
}
