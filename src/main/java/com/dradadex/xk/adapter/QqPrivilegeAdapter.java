/*
 * Binds each row's string-keyed map into an ItemQqPrivilegeBinding view. Each row gets a title, a
 * subtitle made of a prefix plus a map value, and two images fetched by Glide. Every map key and
 * the subtitle prefix are produced at run time by stringDecrypt with key 28. The base adapter
 * supplies the list and the context that Glide loads against, and all rows share view type 0.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemQqPrivilegeBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.request.BaseRequestOptions;

public class QqPrivilegeAdapter
  extends BaseAdapter<HashMap<String, Object>>
{
  public QqPrivilegeAdapter(ArrayList<HashMap<String, Object>> list)
  {
    super(list);
  }

  // Decodes a hex string and unmasks it with a rolling XOR.
  public static String stringDecrypt(String encoded, int key)
  {
    try
    {
      // Each pair of characters yields one byte. The first character's position in a lookup string
      // gives the high nibble and the second's gives the low nibble, and a trailing odd character
      // is dropped.
      int length = encoded.length() / 2;
      char[] chars = encoded.toCharArray();
      byte[] bytes = new byte[length];
      for (int index = 0; index < length; index++)
      {
        int pos = index * 2;
        int high = "".indexOf(chars[pos]) << 4;
        bytes[index] = (byte)("".indexOf(chars[pos + 1]) | high);
      }
      // With key 28 the mask is 0x1C ^ 0x5E = 0x42. For raw bytes 0x10, 0x20 the output is 0x10 ^
      // 0x37 = 0x27, then 0x27 ^ 0x20 ^ 0x42 = 0x45.
      byte mask = (byte)(key ^ 0x5e);
      byte current = (byte)(bytes[0] ^ 0x37);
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
      // Any exception during decoding is printed and turned into an empty string, so callers
      // always get a non-null result.
      e.printStackTrace();
      return "";
    }
  }

  @Override
  public int getItemViewType(int position, HashMap<String, Object> map)
  {
    return 0;
  }

  @Override
  public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType)
  {
    return ItemQqPrivilegeBinding.class;
  }

  @Override
  @SuppressLint({""})
  public void onBindView(ViewBinding viewBinding, HashMap<String, Object> map, int position, int viewType, ArrayList<HashMap<String, Object>> list)
  {
    ItemQqPrivilegeBinding binding = (ItemQqPrivilegeBinding)viewBinding;
    // String.valueOf turns a missing key into the text "null" instead of throwing.
    binding.title.setText(String.valueOf(map.get(stringDecrypt("", 28))));
    binding.subtitle.setText(stringDecrypt("", 28) + map.get(stringDecrypt("", 28)));
    BaseRequestOptions iconRequest = (RequestBuilder)Glide.with(context).load(String.valueOf(map.get(stringDecrypt("", 28)))).centerCrop();
    // The icon and level requests share one IMMEDIATE priority, Glide's highest, so both rank
    // ahead of lower-priority loads.
    Priority priority = Priority.IMMEDIATE;
    android.support.v4.media.SharedHelpers.crossFade((RequestBuilder)iconRequest.priority(priority)).into(binding.icon);
    android.support.v4.media.SharedHelpers.crossFade((RequestBuilder)((RequestBuilder)Glide.with(context).load(String.valueOf(map.get(stringDecrypt("", 28)))).centerCrop()).priority(priority)).into(binding.level);
  }
}
