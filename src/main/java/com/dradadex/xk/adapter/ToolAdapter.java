/*
 * Binds tool buttons: each row sets one text from its map, under a key produced by stringDecrypt
 * with key 117. All rows share view type 0. refreshData swaps in a new list and rebinds every row.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolAdapter
  extends BaseAdapter<HashMap<String, Object>>
{
  public ToolAdapter(ArrayList<HashMap<String, Object>> list)
  {
    super(list);
  }

  // Decodes a hex string and unmasks it with a rolling XOR.
  public static String stringDecrypt(String encoded, int key)
  {
    try
    {
      // Two characters make one byte via a lookup string's indices.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; index++)
      {
        int pos = index * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[index] = (byte)("".indexOf(chars[pos + 1]) | high);
      }
      // Key 117 gives the mask 0x75 ^ 0x79 = 0x0C, and the first byte is XORed alone with 0x3C.
      byte mask = (byte)(key ^ 0x79);
      byte current = (byte)(bytes[0] ^ 0x3c);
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
      // Decoding errors are printed and become an empty string.
      e.printStackTrace();
      return "";
    }
  }

  @Override
  public int getItemViewType(int position, HashMap<String, Object> map)
  {
    // Every row gets the same type, since all rows use ItemButtonBinding.
    return 0;
  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType)
  {
    return ItemButtonBinding.class;
  }

  @Override
  public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list)
  {
    ItemButtonBinding binding = (ItemButtonBinding)viewBinding;
    binding.text.setText(String.valueOf(map.get(stringDecrypt("", 117))));
  }

  /** Shows another list, e.g. the tools that match a search. */
  @SuppressLint({"NotifyDataSetChanged"})
  public void refreshData(ArrayList<HashMap<String, Object>> data)
  {
    // Keeps the caller's list itself, not a copy. notifyDataSetChanged then rebinds all rows,
    // because old and new positions have no mapping.
    this.data = data;
    notifyDataSetChanged();
  }
}
