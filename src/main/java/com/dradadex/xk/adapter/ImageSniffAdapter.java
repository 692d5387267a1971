/*
 * Shows image entries as rows with a Glide picture, a name, a fixed content label and a formatted
 * file size read from each entry's map. It extends BaseAdapter with ItemImageSniffBinding rows,
 * and the Glide context comes from BaseAdapter. Map keys and the label text are built with the
 * class's own stringDecrypt.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemImageSniffBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ImageSniffAdapter extends BaseAdapter<HashMap<String, Object>> {
	
	public ImageSniffAdapter(ArrayList<HashMap<String, Object>> list) {
		super(list);
	}
	
	@Override
	public int getItemViewType(int position, HashMap<String, Object> item) {
		// Returns the position, so no two rows share a view type value.
		return position;
	}
	
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemImageSniffBinding.class;
	}
	
	@SuppressLint("CheckResult")
	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> listData, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
		ItemImageSniffBinding item = (ItemImageSniffBinding) viewBinding;
		
		// Target.SIZE_ORIGINAL in both dimensions asks Glide for the image at its full pixel size,
		// not the view's size. The request goes through SharedHelpers.crossFade before into().
		android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).as(Drawable.class)
				.load(String.valueOf(listData.get(stringDecrypt("", 120)))).centerCrop()
				.override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
				.priority(Priority.IMMEDIATE)).into(item.image);
		
		item.name.setText(String.valueOf(listData.get(stringDecrypt("", 120))));
		
		// Every row gets the same text, which is not read from the entry.
		item.content.setText(stringDecrypt("", 120));
		
		// The stored size becomes a string, has one substring replaced, is parsed as a double and
		// is rounded to a long before formatting. For example, "2048.6" rounds to 2049. A value
		// that does not parse throws NumberFormatException, and nothing here catches it.
		item.size.setText(AppUtils.formatFileSize(Math.round(Double.parseDouble(String.valueOf(listData.get(stringDecrypt("", 120)))
				.replace(stringDecrypt("", 120), stringDecrypt("", 120))))));
		
	}
	
	/**
	 * Pairs of characters become bytes through their KEY_CHARS indexes, then a chained XOR runs
	 * with key salt ^ 0x1e and first-byte mask 0x47. For salt 120 the key is 0x78 ^ 0x1E = 0x66.
	 * Any exception returns an empty string.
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
			byte key = (byte) (salt ^ 0x1e);
			byte prev = (byte) (data[0] ^ 0x47);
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
