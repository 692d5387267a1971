/*
 * Shows a ranked list of row maps in ItemMusicBangListBinding rows and wires each row's more
 * button to a song lookup. On a click, handleMoreClick reads the callback and activity behind the
 * stored listener, shows a loading dialog and cleans the song's mid value. It then passes a URL
 * built from the activity's base URL, that value and a suffix to AppHelper.createParser. The
 * result goes to a ResultHandler with code 3 and the callback. setSelection tracks one selected
 * position.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dradadex.app.AppHelper;
import com.dradadex.sdlypro.R;
import com.dradadex.app.activity.tools.MusicQqActivity;
import com.dradadex.app.activity.tools.MusicQqCallback;
import com.dradadex.app.activity.tools.ResultHandler;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicBangListBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicQqAdapter extends BaseAdapter<HashMap<String, Object>> {
/**
 * -1 means no row has been selected yet.
 */
private int selected = -1;
private BindableMarker onMoreClickListener;

//构造函数
public MusicQqAdapter(ArrayList<HashMap<String, Object>> data) {
  super(data);
}


/**
 * Decodes hex pairs to bytes and unchains them with XOR: the first byte against a constant, and
 * each later byte against the previous result and a key byte. Failures return an empty string.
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

    // Key 16 gives 16 ^ 98 = 114.
    byte keyByte = (byte) (key ^ 0x62);
    byte prev = (byte) (0x2F ^ byteArray[0]);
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
  return 0;
}

@Override
public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
  //返回当前数据的binding
  return ItemMusicBangListBinding.class;
}

public int getSelection() {
  return this.selected;
}

@SuppressLint("NotifyDataSetChanged")
public void setSelection(int position) {
  // Equal positions are skipped; otherwise the old and the new row are both refreshed.
  if (this.selected != position) {
    notifyItemChanged(selected);
    this.selected = position;
    notifyItemChanged(selected);
  }
}

public void setOnMoreClickListener(BindableMarker listener) {
  this.onMoreClickListener = listener;
}

private void handleMoreClick(HashMap<String, Object> bean, int position, View v) {
  if (onMoreClickListener != null) {
    // Throws ClassCastException unless the listener is a SharedListener targeting a
    // MusicQqCallback.
    MusicQqCallback callback = (MusicQqCallback) ((androidx.core.view.inputmethod.SharedListener) onMoreClickListener).target;
    MusicQqActivity activity = callback.activity;
    // Runs only when no VPN connection is reported.
    if (!AppUtils.isVpnConnected()) {
      AppUtils.showLoadingDialog(activity.context);
      // Every occurrence of the decoded piece is removed from the value. A missing value first
      // becomes the text null.
      String songMid = String.valueOf(bean.get(MusicQqCallback.decodeHex(""))).replace(MusicQqCallback.decodeHex(""),"");
      AppHelper.createParser(MusicQqActivity.getBaseUrl(activity) +
       MusicQqCallback.decodeHex("") + songMid + 
      MusicQqCallback.decodeHex("") + MusicQqActivity.getUrlSuffix(activity), null, null).execute(new ResultHandler(3, callback));
    }
  }

}

@Override
public void onBindView(ViewBinding binding, HashMap<String, Object> bean, int position, int viewType,  ArrayList<HashMap<String, Object>> data) {
  ItemMusicBangListBinding v = (ItemMusicBangListBinding) binding;//获取binding
  v.name.setText(String.valueOf(bean.get(stringDecrypt("", 16))));
  v.content.setText(String.valueOf(bean.get(stringDecrypt("", 16))));
  // The rank shown is position plus one.
  v.text.setText(String.valueOf(position + 1));
  v.name.setTextColor(ContextCompat.getColor(context, R.color.color_onBackground));
  v.content.setTextColor(ContextCompat.getColor(context, R.color.gray));
  v.more.setOnClickListener(view -> handleMoreClick(bean, position, view));
}

/**
 * Exposes the private click path to callers outside the class.
 */
public static void dispatchMoreClick(MusicQqAdapter adapter, HashMap<String, Object> bean, int position, View v) {
  adapter.handleMoreClick(bean, position, v);
}
}
