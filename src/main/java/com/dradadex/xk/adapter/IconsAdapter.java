/*
 * Lists selectable icons, each with a name and an image. The row at currentPosition gets a thick
 * red stroke and red text, and every other row gets a thin stroke and black text. It uses
 * BaseAdapter with one view type and ItemIconListBinding rows.
 */
package com.dradadex.xk.adapter;

import android.graphics.Color;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemIconListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class IconsAdapter extends BaseAdapter<HashMap<String, Object>> {
	
	/**
	 * The highlighted row index, set only in the constructor. A negative value, or one past the
	 * end, highlights no row.
	 */
	private int currentPosition;
	
	public IconsAdapter(ArrayList<HashMap<String, Object>> list, int currentPosition) {
		super(list);
		this.currentPosition = currentPosition;
	}
	
	@Override
	public int getItemViewType(int position, HashMap<String, Object> item) {
		return 0;
	}
	
	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemIconListBinding.class;
	}
	
	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> listData, int position, int viewType, ArrayList<HashMap<String, Object>> list) {
		ItemIconListBinding item = (ItemIconListBinding) viewBinding;
		
		item.name.setText(String.valueOf(listData.get(stringDecrypt("", 89))));
		
		// Only Integer values are used as drawable resource IDs; any other value leaves the image
		// as it is.
		if (listData.get(stringDecrypt("", 89)) instanceof Integer) {
			item.imageview1.setImageResource((int) listData.get(stringDecrypt("", 89)));
		}
		
		// Both branches set the stroke color, stroke width and text color, so a recycled row that
		// was highlighted is fully reset.
		if (position == currentPosition) {
			item.iconCard.setStrokeColor(Color.RED);
			item.iconCard.setStrokeWidth(6);
			item.name.setTextColor(Color.RED);
		} else {
			// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
			item.iconCard.setStrokeColor(Color.parseColor(stringDecrypt("", 89)));
			item.iconCard.setStrokeWidth(2);
			item.name.setTextColor(Color.BLACK);
		}
	}
	
	/**
	 * Pairs of characters become bytes through their KEY_CHARS indexes, then a chained XOR runs
	 * with key salt ^ 0x4e and first-byte mask 0x6f. For salt 89 the key is 0x59 ^ 0x4E = 0x17.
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
			byte key = (byte) (salt ^ 0x4e);
			byte prev = (byte) (data[0] ^ 0x6f);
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
