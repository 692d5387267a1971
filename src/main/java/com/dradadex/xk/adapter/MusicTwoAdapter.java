/*
 * Shows row maps in ItemMusicTwoBinding rows with a name, a bracketed tag list and an image loaded
 * by Glide. Values are read by keys from stringDecrypt, and each row's view type equals its
 * position.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicTwoBinding;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class MusicTwoAdapter extends BaseAdapter<HashMap<String, Object>> {

public MusicTwoAdapter(ArrayList<HashMap<String, Object>> data) {
  super(data);
}


/**
 * Hex pairs become bytes. The first byte is XORed with a constant and each later byte with the
 * previous result and a key byte. Too-short input or any exception returns an empty string.
 */
public static String stringDecrypt(String hexString, int key) {
  try {
    int len = hexString.length() / 2;
    char[] chars = hexString.toCharArray();
    byte[] byteArray = new byte[len];
    String hexChars = "";
    
    for (int i = 0; i < len; i++) {
      int index = i * 2;
      byteArray[i] = (byte) ((hexChars.indexOf(chars[index]) << 4) | 
                           hexChars.indexOf(chars[index + 1]));
    }

    // Key 112 gives 112 ^ 76 = 60.
    byte keyByte = (byte) (key ^ 0x4C);
    byte prev = (byte) (0x33 ^ byteArray[0]);
    byteArray[0] = prev;
    for (int i = 1; i < byteArray.length; i++) {
      byte currentByte = byteArray[i];
      prev = (byte) (prev ^ currentByte ^ keyByte);
      byteArray[i] = prev;
    }

    return new String(byteArray, "");
  } catch (Exception e) {
    e.printStackTrace();
    return "";
  }
}

@Override
public int getItemViewType(int position, HashMap<String, Object> bean) {
  //返回当前数据的布局类型号
  return position;
}

@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
  //返回当前数据的binding
  return ItemMusicTwoBinding.class;
}

@Override
public void onBindView(ViewBinding binding, HashMap<String, Object> bean, int position, int viewType,  ArrayList<HashMap<String, Object>> data) {
  ItemMusicTwoBinding v = (ItemMusicTwoBinding) binding;//获取binding
  v.name.setText(String.valueOf(bean.get(stringDecrypt("", 112))));
  // Round-tripping the value through Gson turns whatever list object the map holds into strings. A
  // missing value parses to null, and the next line then throws NullPointerException.
  ArrayList<String> tags = new Gson().fromJson(new Gson().toJson(bean.get(stringDecrypt("", 112))), new TypeToken<ArrayList<String>>() {}.getType());
  // Arrays.toString renders tags a and b as [a, b].
  v.content.setText(Arrays.toString(tags.toArray(new String[0])));
  // The image is center-cropped, fetched at its original size and given immediate priority.
  android.support.v4.media.SharedHelpers.crossFade(Glide.with(context)
     .load(String.valueOf(bean.get(stringDecrypt("", 112))))
     .centerCrop()
     .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
     .priority(Priority.IMMEDIATE))
     .into(v.image);
}

}
