/*
 * Handles the result of a load-more request for HlxAppFragment. On success it parses the JSON
 * object, reads the list stored under the key built by loadKey, appends it to the fragment's list
 * and notifies the adapter of the inserted range. The load-more indicator is finished as
 * successful or failed, and parse errors are printed rather than thrown.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class HlxLoadCallback extends ResponseReader {
public final HlxAppFragment fragment;
public final FragmentMusicTwoBinding binding;

public HlxLoadCallback(HlxAppFragment fragment, FragmentMusicTwoBinding binding) {
super(1);
this.fragment = fragment;
this.binding = binding;
}

@Override
public final void onSuccess(Object result) {
String response = (String) result;
// Finished as success before parsing, so the indicator stops even when parsing later fails.
binding.getRoot().finishLoadMore(true);
try {
HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
// The value is written back to JSON and parsed again to get typed maps; a missing key gives null
// here, and addAll(null) then throws a NullPointerException caught below.
HlxAppFragment.setMoreListmap(fragment, new Gson().fromJson(new Gson().toJson(map.get(loadKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
HlxAppFragment.getListmap(fragment).addAll(HlxAppFragment.getMoreListmap(fragment));
// The cache size matches the whole list, so every item's view can stay cached.
binding.rv.setItemViewCacheSize(HlxAppFragment.getListmap(fragment).size());
((RecyclerView.Adapter) Objects.requireNonNull(binding.rv.getAdapter())).notifyItemRangeInserted(HlxAppFragment.getListmap(fragment).size() - HlxAppFragment.getMoreListmap(fragment).size(), HlxAppFragment.getMoreListmap(fragment).size());
} catch (JsonSyntaxException | NullPointerException e) {
e.printStackTrace();
}
}

@Override
public final void onFailure(Exception e) {
binding.getRoot().finishLoadMore(false);
}

/**
 * Builds the map key by turning a fixed hex string into 8 bytes, XORing the first with 0x02 and
 * each later byte with the previous result and 0x1c, then reading the bytes as UTF-8; any
 * exception yields the empty string.
 */
public static String loadKey() {
try {
char[] hArr = "651a1014180d1c1f".toCharArray();
byte[] dArr = new byte[8];
String uc = "0123456789abcdef";
for (int i = 0; i < 8; i++) {
// Two hex characters form one byte, for example "1c" gives 1 << 4 | 12 = 28.
dArr[i] = (byte) (uc.indexOf(hArr[i * 2]) << 4 | uc.indexOf(hArr[i * 2 + 1]));
}

byte key = (byte) 0x1c;
byte prevByte = (byte) 0x02;
dArr[0] = (byte) (dArr[0] ^ prevByte);
prevByte = dArr[0];
for (int i = 1; i < 8; i++) {
// Each byte depends on the byte decoded just before it, so the loop must run in order from index
// 1.
dArr[i] = (byte) (dArr[i] ^ prevByte ^ key);
prevByte = dArr[i];
}

return new String(dArr, "UTF-8");
} catch (Exception e) {
e.printStackTrace();
}

return "";
}
}
