/*
 * Loads another page for VxatAppFragment by scraping HTML, not JSON. It clears the page buffer,
 * cuts out the list section between two decoded markers, splits it into items and fills a
 * four-field string map for each. It then appends the page to the full list and notifies the
 * adapter. The load-more indicator is finished as success first, or as failure in onFailure.
 */
package com.dradadex.app.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.databinding.FragmentVxatAppBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.HashMap;
import java.util.Objects;

public final class VxatAppLoadCallback extends ResponseReader {
public final VxatAppFragment fragment;
public final FragmentVxatAppBinding binding;

public VxatAppLoadCallback(VxatAppFragment fragment, FragmentVxatAppBinding binding) {
super(1);
this.fragment = fragment;
this.binding = binding;
}

@Override public final void onSuccess(Object response) {
String hmtlresp = (String) response;
binding.srl.finishLoadMore(true);
try {
// The buffer is cleared so it holds only this page, which the inserted range below depends on.
VxatAppFragment.getMorelistmap(fragment).clear();
String listHtml = AppUtils.substringBetween(hmtlresp, decodeHex("7b3267753c2e6f7f7f262678607d673475297b6a7f61602c76"), decodeHex("7b3267753c296567786a2475387b6c646d657f776c6b243a7b6c646d657f776c6b292a727372772176"));
String itemsHtml = AppUtils.substringBetween(listHtml, decodeHex("7b37796c776065632f296567786a24753875766d3c76"), "");
// String.split drops trailing empty strings, so text made only of separators gives no items.
String[] items = itemsHtml.split(decodeHex("7b37796c776065632f296567786a24753875766d3c76"));
// Returning here leaves the full list and adapter untouched.
if(items.length == 0) {
return;
}
for (String item: items) {
HashMap<String, String> itemMap = new HashMap<>();
// Each field is the text between its own start marker and a shared end marker.
itemMap.put(decodeHex("2e6e60"), AppUtils.substringBetween(item,decodeHex("7b3f6e602d396b7b3475"), decodeHex("65")));
itemMap.put(decodeHex("29656662"), AppUtils.substringBetween(item,decodeHex("33777772633275"), decodeHex("65")));
itemMap.put(decodeHex("326d74"), AppUtils.substringBetween(item,decodeHex("2f707d693175"), decodeHex("65")));
// The fourth field joins two extracted parts with a decoded separator between them.
itemMap.put(decodeHex("33776e62"), AppUtils.substringBetween(item,decodeHex("7b25697b6524296567786a2475297e6b766d773a76"), decodeHex("7b7936697b653a"))+decodeHex("612961776921")+AppUtils.substringBetween(item,decodeHex("7b25697b6524296567786a24753c776e622d76"), decodeHex("7b7936697b653a")));
VxatAppFragment.getMorelistmap(fragment).add(itemMap);
}
VxatAppFragment.getListmap(fragment).addAll(VxatAppFragment.getMorelistmap(fragment));
// The cache size is set to the whole list so every loaded row's view is kept.
binding.rv.setItemViewCacheSize(VxatAppFragment.getListmap(fragment).size());
// The start index is the old size. For example, 20 items after adding 5 gives
// notifyItemRangeInserted(15, 5).
Objects.requireNonNull(binding.rv.getAdapter()).notifyItemRangeInserted(VxatAppFragment.getListmap(fragment).size()- VxatAppFragment.getMorelistmap(fragment).size(), VxatAppFragment.getMorelistmap(fragment).size());
} catch (JsonSyntaxException | NullPointerException e) {
e.printStackTrace();
}
}

@Override public final void onFailure(Exception e) {
binding.srl.finishLoadMore(false);
}

/**
 * Same scheme as the other decoders: hex to bytes, first byte XOR 0x47, each later byte XOR the
 * previous result and 0x6a, read as UTF-8; any exception gives the empty string.
 */
public static String decodeHex(String hexStr) {
try { byte[] bts = new byte[hexStr.length() / 2];
char[] hexChars = hexStr.toCharArray();
String hexSet = "0123456789abcdef";
for (int i = 0; i < bts.length; i++) {
bts[i] = (byte) ((hexSet.indexOf(
hexChars[i * 2]) << 4) | hexSet.indexOf(hexChars[i * 2 + 1]));
}

byte key = (byte) 0x6a;
byte prevByte = (byte) 0x47;
bts[0] = (byte) (bts[0] ^ prevByte);
prevByte = bts[0];
for (int i = 1; i < bts.length; i++) {
byte cb = bts[i];
// XOR is order-free, so this matches cb ^ prevByte ^ key in the other decoders.
bts[i] = (byte) (prevByte ^ cb ^ key);
prevByte = bts[i];
}
return new String(bts, "UTF-8");
} catch (Exception ex) {
ex.printStackTrace();
}
return "";
}
}
