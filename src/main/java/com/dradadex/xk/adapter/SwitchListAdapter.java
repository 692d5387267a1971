/*
 * Binds switch-list rows, each with a name and content text read from its map. It then paints the
 * card background and both text colors from the current theme's attributes. setSelection records
 * an index and forces a full rebind. Keys come from stringDecrypt with key 82.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemSwitchListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.dradadex.xk.music.adapter.ContextKtKt;

public class SwitchListAdapter
  extends BaseAdapter<HashMap<String, Object>>
{
  /**
   * Holds the index last passed to setSelection. It starts at 0 and is not range-checked.
   */
  private int selected = 0;

  public SwitchListAdapter(ArrayList<HashMap<String, Object>> list)
  {
    super(list);
  }

  // Decodes a hex string and unmasks it with a rolling XOR.
  public static String stringDecrypt(String encoded, int key)
  {
    try
    {
      // Each pair of characters becomes one byte, high nibble from the first character's lookup
      // index.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; index++)
      {
        int pos = index * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[index] = (byte)("".indexOf(chars[pos + 1]) | high);
      }
      // Key 82 gives the mask 0x52 ^ 0x6B = 0x39, and the first byte is XORed alone with 0x74.
      byte mask = (byte)(key ^ 0x6b);
      byte current = (byte)(bytes[0] ^ 0x74);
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
      // Any failure is printed and reported as an empty string.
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
    return ItemSwitchListBinding.class;
  }

  @Override
  @SuppressLint({"ResourceAsColor"})
  public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list)
  {
    ItemSwitchListBinding binding = (ItemSwitchListBinding)viewBinding;
    binding.name.setText(String.valueOf(map.get(stringDecrypt("", 82))));
    binding.content.setText(String.valueOf(map.get(stringDecrypt("", 82))));
    // Each color is resolved by getAttrColor from a theme attribute, with a color resource passed
    // alongside. ResourceAsColor is suppressed on the method for these calls.
    binding.getRoot().setCardBackgroundColor(ContextKtKt.getAttrColor(context, R.attr.colorSecondary, R.color.color_secondary));
    binding.name.setTextColor(ContextKtKt.getAttrColor(context, R.attr.colorOnBackground, R.color.color_onBackground));
    binding.content.setTextColor(ContextKtKt.getAttrColor(context, R.attr.colorOnBackground, R.color.color_onBackground));
  }

  @SuppressLint({"NotifyDataSetChanged"})
  public void setSelection(int selected)
  {
    // Stores the index, then notifyDataSetChanged rebinds every visible row, because the change is
    // not tied to particular positions.
    this.selected = selected;
    notifyDataSetChanged();
  }
}
