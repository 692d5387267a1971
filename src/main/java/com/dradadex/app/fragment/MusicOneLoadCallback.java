/*
 * Handles a load-more response for MusicOneFragment the same way as the other list callbacks. It
 * parses the JSON object, takes the list under the key from loadKey, stores it as the fragment's
 * page buffer, appends it to the full list and tells the adapter which range was inserted. The
 * indicator is finished as success before parsing, or as failure in onFailure.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.xk.databinding.FragmentMusicOneBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

public final class MusicOneLoadCallback extends ResponseReader {
public final MusicOneFragment fragment;
public final FragmentMusicOneBinding binding;

public MusicOneLoadCallback(MusicOneFragment fragment, FragmentMusicOneBinding binding) {
super(1);
this.fragment = fragment;
this.binding = binding;
}

@Override public final void onSuccess(Object result) {
String response = (String) result;
binding.getRoot().finishLoadMore(true);
try {
HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
// If the key is absent, the re-parsed value is null and the following addAll throws a
// NullPointerException, which is printed by the catch.
MusicOneFragment.setMorelistmap(fragment, new Gson().fromJson(new Gson().toJson(map.get(loadKey())), new TypeToken<ArrayList<HashMap<String, Object>>>() {}.getType()));
MusicOneFragment.getListmap(fragment).addAll(MusicOneFragment.getMorelistmap(fragment));
// Item view cache grows with the list so all loaded rows keep their views.
binding.rv.setItemViewCacheSize(MusicOneFragment.getListmap(fragment).size());
((RecyclerView.Adapter) Objects.requireNonNull(binding.rv.getAdapter())).notifyItemRangeInserted(MusicOneFragment.getListmap(fragment).size() - MusicOneFragment.getMorelistmap(fragment).size(), MusicOneFragment.getMorelistmap(fragment).size());
} catch (JsonSyntaxException | NullPointerException e) {
e.printStackTrace();
}
}

@Override
public final void onFailure(Exception e) {
binding.getRoot().finishLoadMore(false);
}

/**
 * Turns a 14-character hex string into 7 bytes, XORs the first with 0x72 and each later byte with
 * its predecessor's result and 0x02, and returns them as UTF-8; on exception it returns the empty
 * string.
 */
public static String loadKey() {
try {
char[] hArr = "1301131d071805".toCharArray();
byte[] dArr = new byte[7];
String uc = "0123456789abcdef";
// Each step reads characters i*2 and i*2+1, so the string must hold exactly twice as many
// characters as bytes.
for (int i = 0; i < 7; i++) {
dArr[i] = (byte) (uc.indexOf(hArr[i * 2]) << 4 | uc.indexOf(hArr[i * 2 + 1]));
}

byte key = (byte) 0x02;
byte prevByte = (byte) 0x72;
dArr[0] = (byte) (dArr[0] ^ prevByte);
prevByte = dArr[0];
for (int i = 1; i < 7; i++) {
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
