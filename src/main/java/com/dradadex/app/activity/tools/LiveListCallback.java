/*
 * Handles the reply of a live list request. On success it closes the shared loading dialog and
 * parses the JSON string into a map. It then takes one entry, whose key is stored hex-encoded,
 * parses that entry as a list and binds it to the activity's RecyclerView through a
 * LiveListAdapter with an animated transition. On failure it only closes the dialog.
 */
package com.dradadex.app.activity.tools;

import androidx.transition.AutoTransition;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.dradadex.xk.adapter.LiveListAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivityLiveListBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public final class LiveListCallback extends com.dradadex.app.utils.ResponseReader {  
	public final LiveListActivity activity;  
	  
	public LiveListCallback(LiveListActivity activity) {  
	super(1);  
	this.activity = activity;  
	}  
	  
	/**
	 * Reads pairs of lowercase hex digits into bytes, then undoes a chained XOR. The first byte is
	 * XORed with 0x39, and each later byte with the raw byte, the previous decoded byte and 80.
	 * For example, "4142" gives 0x41^0x39=0x78, then 0x78^0x42^0x50=0x6A. An empty input fails on
	 * bytes[0], and like any other failure it prints a trace and returns "".
	 */
	public static String decodeHex(String hex) {  
	try {  
	int len = hex.length() / 2;  
	char[] chars = hex.toCharArray();  
	byte[] bytes = new byte[len];  
	for (int i = 0; i < len; i++) {  
	int idx = i * 2;  
	bytes[i] = (byte) ("0123456789abcdef".indexOf(chars[idx]) << 4 | "0123456789abcdef".indexOf(chars[idx + 1]));  
	}  
	byte key = (byte) 80;  
	byte acc = (byte) (bytes[0] ^ 0x39);  
	bytes[0] = acc;  
	for (int i = 1; i < len; i++) {  
	acc = (byte) (acc ^ bytes[i] ^ key);  
	bytes[i] = acc;  
	}  
	return new String(bytes, "UTF-8");  
	} catch (Exception e) {  
	e.printStackTrace();  
	}  
	return "";  
	}  
	  
	@Override  
	public final void onSuccess(Object obj) {  
	LiveListActivity activity = this.activity;  
	String data = (String) obj;  
	// Dismissed before parsing, so the dialog closes even when the parse below throws.
	AppUtils.loadingDialog.dismiss();  
	try {  
	HashMap map = new Gson().fromJson(data, new LiveListActivity$1$1().getType());  
	// The entry is written back to JSON and parsed again so that it gets the list type from the
	// second type token.
	ArrayList list = new Gson().fromJson(new Gson().toJson(map.get(decodeHex("43424d475d"))), new LiveListActivity$1$2().getType());  
	TransitionManager.beginDelayedTransition(activity.binding.getRoot(), new AutoTransition());  
	BaseAdapter<HashMap<String, Object>> adapter = new LiveListAdapter(list);  
	adapter.setOnItemClickListener(new androidx.core.view.inputmethod.SharedListener(21, this));  
	activity.binding.rv.setAdapter(adapter);  
	} catch (JsonSyntaxException e) {  
	e.printStackTrace();  
	}  
	}  
	  
	@Override  
	public final void onFailure(Exception e) {  
	AppUtils.loadingDialog.dismiss();  
	}  
}
