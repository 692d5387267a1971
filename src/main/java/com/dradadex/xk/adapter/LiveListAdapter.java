/*
 * Shows live-list entries as rows with a text label and an image. The image is loaded by Glide,
 * center-cropped and at immediate priority, through SharedHelpers.crossFade. It is built on
 * BaseAdapter with one view type and ItemLiveListBinding rows, and it reads map keys made by its
 * own stringDecrypt.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemLiveListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class LiveListAdapter extends BaseAdapter<HashMap<String, Object>> {
	
	public LiveListAdapter(ArrayList<HashMap<String, Object>> list) {
		super(list);
	}
	
	@Override
	public int getItemViewType(int position, HashMap<String, Object> item) {
		return 0;
	}
	
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemLiveListBinding.class;
	}
	
	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> listData, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
		ItemLiveListBinding item = (ItemLiveListBinding) viewBinding;
		
		// String.valueOf shows a missing label as the text "null".
		item.text.setText(String.valueOf(listData.get(stringDecrypt("", 3))));
		// Glide.with uses the context held by BaseAdapter. A missing value reaches Glide as the
		// string "null".
		android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(String.valueOf(listData.get(stringDecrypt("", 3)))).centerCrop().priority(Priority.IMMEDIATE)).into(item.image);
	}
	
	/**
	 * Pairs of characters become bytes through their KEY_CHARS indexes, then a chained XOR runs
	 * with key salt ^ 0x43 and first-byte mask 0x22. For salt 3 the key is 0x03 ^ 0x43 = 0x40. Any
	 * exception prints a stack trace and returns an empty string.
	 */
	public static String stringDecrypt(String hex, int salt) {
		try {
			String KEY_CHARS = "";
			int len = hex.length() / 2;
			char[] chars = hex.toCharArray();
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				int index = i * 2;
				int high = KEY_CHARS.indexOf(chars[index]) << 4;
				int low = KEY_CHARS.indexOf(chars[index + 1]);
				data[i] = (byte) (high | low);
			}
			byte key = (byte) (salt ^ 0x43);
			byte prev = (byte) (data[0] ^ 0x22);
			data[0] = prev;
			for (int i = 1; i < len; i++) {
				byte current = data[i];
				prev = (byte) (prev ^ current ^ key);
				data[i] = prev;
			}
			return new String(data, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
}
