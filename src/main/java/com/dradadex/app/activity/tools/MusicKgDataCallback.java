/*
 * Fills the MusicKgActivity song list from a JSON reply. After closing the loading dialog, it
 * parses the string into a map, takes the entry under a hex-stored key and parses that entry as a
 * list. It stores the list on the activity with setList, builds a MusicKgAdapter from getList and
 * wires the item and more-button listeners. Only then does it attach the adapter to the
 * RecyclerView.
 */
package com.dradadex.app.activity.tools;

import android.transition.AutoTransition;
import android.transition.TransitionManager;

import com.google.gson.Gson;
import com.dradadex.xk.adapter.MusicKgAdapter;
import com.dradadex.xk.databinding.ActivityMusicKgBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

/** Callback that fills the KG music list from the response. */  
public final class MusicKgDataCallback extends com.dradadex.app.utils.ResponseReader {  
	public final MusicKgActivity activity;  
	  
	public MusicKgDataCallback(MusicKgActivity activity) {  
	super(1);  
	this.activity = activity;  
	}  
	  
	/**
	 * Uses the same scheme as the live list decoder, but with a first-byte mask of 0x32 and a
	 * chain key of 43. Each later byte becomes the raw byte XOR the previous decoded byte XOR 43,
	 * so a first raw byte of 0x32 decodes to 0.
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
	byte key = (byte) 43;  
	byte acc = (byte) (bytes[0] ^ 0x32);  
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
	MusicKgActivity activity = this.activity;  
	String data = (String) obj;  
	AppUtils.loadingDialog.dismiss();  
	try {  
	HashMap map = new Gson().fromJson(data, new MusicKgActivity$2$1().getType());  
	MusicKgActivity.setList(activity, (ArrayList) new Gson().fromJson(new Gson().toJson(map.get(decodeHex("562e3e3e"))), new MusicKgActivity$2$2().getType()));  
	TransitionManager.beginDelayedTransition(activity.binding.rv, new AutoTransition());  
	// The adapter reads the list back through getList, so setList on the line above must run
	// first.
	MusicKgAdapter adapter = new MusicKgAdapter(MusicKgActivity.getList(activity));  
	adapter.setOnItemClickListener(new com.dradadex.xk.SortComparator(4, this, adapter));  
	adapter.setOnMoreClickListener(new androidx.constraintlayout.core.state.OwnerlessListener(15));  
	activity.binding.rv.setAdapter(adapter);  
	} catch (Exception e) {  
	e.printStackTrace();  
	}  
	}  
	  
	@Override  
	public final void onFailure(Exception e) {  
	// The stack trace is printed before the dialog closes; both happen for every failure.
	e.printStackTrace();  
	AppUtils.loadingDialog.dismiss();  
	}  
}
