/*
 * Handles a response for the OneFragment held in holder.owner. It shows the recently updated list,
 * parses the JSON object and takes the list under a decoded key. It keeps only items whose decoded
 * field contains either of two decoded substrings, then starts an AutoTransition on rv and posts
 * an ExportImageRunnable in mode 7 with the filtered list and holder.data. On failure it posts
 * TaskDispatcher mode 24 to the UI thread.
 */
package com.dradadex.app.fragment;


import android.view.View;
import androidx.constraintlayout.helper.widget.TaskDispatcher;
import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.dradadex.app.ExportImageRunnable;
import com.dradadex.xk.databinding.FragmentOneBinding;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class OneFragmentLoadCallback extends ResponseReader {
public final MusicPlayCallback holder;

public OneFragmentLoadCallback(MusicPlayCallback holder) {
super(1);
this.holder = holder;
}

@Override public final void onSuccess(Object result) {
String response = (String) result;
// holder.owner must be a OneFragment, or this cast throws ClassCastException.
OneFragment owner = (OneFragment) holder.owner;
try {
// Made visible before parsing, so the list shows even if parsing then fails.
owner.binding.rvRecentlyUpdatedList.setVisibility(View.VISIBLE);
HashMap<String, Object> map = new Gson().fromJson(response, new TypeToken<HashMap<String, Object>>() {}.getType());
List<HashMap<String, Object>> list = new Gson().fromJson(new Gson().toJson(map.get(decodeHex("63101c0d"))), new TypeToken<List<HashMap<String, Object>>>() {}.getType());
ArrayList<HashMap<String, Object>> newlist = new ArrayList<>();
for (HashMap<String, Object> item : list) {
// Items where the field is missing or null are skipped.
if (item.get(decodeHex("631c0509")) != null) {
// String.valueOf lets non-string values parsed by Gson be searched as text.
String value = String.valueOf(item.get(decodeHex("631c0509")));
if (value.contains(decodeHex("f26c0f6e7a0c")) || value.contains(decodeHex("f2543e687020"))) {
newlist.add(item);
}
}
}

// The transition animates the next layout changes inside rv, including those made by the posted
// runnable.
TransitionManager.beginDelayedTransition(owner.binding.rv, new AutoTransition());
owner.context.runOnUiThread(new ExportImageRunnable(this, newlist, (String) holder.data, 7));
} catch (JsonSyntaxException | NullPointerException e) {
e.printStackTrace();
}
}

@Override
public final void onFailure(Exception e) {
e.printStackTrace();
OneFragment owner = (OneFragment) holder.owner;
owner.context.runOnUiThread(new TaskDispatcher(24, this));
}

/**
 * Turns hex text into bytes, XORs the first with 0x17 and each later byte with the previous result
 * and 1, and returns the UTF-8 string, or the empty string on exception.
 */
public static String decodeHex(String hexStr) {
try {
// An odd length drops the final character.
byte[] bytes = new byte[hexStr.length() / 2];
char[] hexChars = hexStr.toCharArray();
String hexSet = "0123456789abcdef";
for (int i = 0; i < bytes.length; i++) {
bytes[i] = (byte) (hexSet.indexOf(hexChars[i * 2]) << 4 | hexSet.indexOf(hexChars[i * 2 + 1]));
}

byte key = (byte) 1;
byte prevByte = (byte) 0x17;
// For an empty input the array has length 0, so this index throws and the catch path returns the
// empty string.
bytes[0] = (byte) (bytes[0] ^ prevByte);
prevByte = bytes[0];
for (int i = 1; i < bytes.length; i++) {
byte cb = bytes[i];
bytes[i] = (byte) (cb ^ prevByte ^ key);
prevByte = bytes[i];
}

return new String(bytes, "UTF-8");
} catch (Exception e) {
e.printStackTrace();
}

return "";
}
}
