/*
 * Shows horoscope entries, each a map of values, as clickable cards with a name and a circular
 * Glide image. Tapping a card dismisses the chooser dialog held by the registered listener, saves
 * the chosen value in shared preferences and loads that horoscope into the home fragment.
 * onCreateViewHolder inflates each row and onBindViewHolder fills it and attaches a click listener
 * that carries the bound position. That listener returns through performItemClick to onItemClick,
 * which does nothing until setmOnItemClickListener has been called.
 */
package com.dradadex.xk.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.google.android.material.card.MaterialCardView;
import com.dradadex.sdlypro.R;
import com.dradadex.app.fragment.HomeToolsFragment;
import com.dradadex.app.fragment.HoroscopeDialogCallback;

import java.util.ArrayList;
import java.util.HashMap;

public class HoroscopeAdapter extends RecyclerView.Adapter<HoroscopeAdapter.ViewHolder> {
	
	/**
	 * Holds the caller's list itself, not a copy, and getItemCount and binding read it directly,
	 * so edits to it only show after a notify call.
	 */
	ArrayList<HashMap<String, Object>> _data;
	
	Context context;
	
	/**
	 * Set only through setmOnItemClickListener; while it is null, onItemClick ignores every click.
	 */
	private AdapterMarker mOnItemClickListener;
	
	public HoroscopeAdapter(Context _ctx, ArrayList<HashMap<String, Object>> _arr) {
		context = _ctx;
		
		_data = _arr;
	}
	
	@Override
	public int getItemCount() {
		return _data.size();
	}
	
	public void setmOnItemClickListener(AdapterMarker marker) {
		this.mOnItemClickListener = marker;
	}
	
	@Override
	public void onBindViewHolder(ViewHolder _holder, int _position) {
		View _view = _holder.itemView;
		
		MaterialCardView cardview = _view.findViewById(R.id.cardview);
		AppCompatTextView name = _view.findViewById(R.id.name);
		AppCompatImageView img = _view.findViewById(R.id.img);
		name.setText((CharSequence) _data.get(_position).get(stringDecrypt("", 122)));
		android.support.v4.media.SharedHelpers.class.getClass();
		Glide.with(context).load(_data.get(_position).get(stringDecrypt("", 122))).circleCrop().centerCrop().priority(Priority.IMMEDIATE).into(img);
		// The position is fixed when the row is bound and is passed on to the click path.
		cardview.setOnClickListener(new AdapterPositionClickListener(this, _position, 1));
	}
	
	@Override
	public HoroscopeAdapter.ViewHolder onCreateViewHolder(ViewGroup _parent, int _viewType) {
		LayoutInflater _inflater = (LayoutInflater)_parent.getContext().getSystemService(stringDecrypt("", 122));
		// Inflating with a null parent drops the layout's root layout parameters, so the next
		// lines set the width to match the parent and the height to wrap content.
		View _v = _inflater.inflate(R.layout.item_horoscope, null);
		RecyclerView.LayoutParams _lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		_v.setLayoutParams(_lp);
		return new ViewHolder(_v);
	}
	
	public class ViewHolder extends RecyclerView.ViewHolder {
		public ViewHolder(View v) {
			super(v);
		}
	}
	
	private void onItemClick(int _position, View _v) {
		// NO_POSITION is skipped so that data.get is never called with -1.
		if (mOnItemClickListener != null && _position != RecyclerView.NO_POSITION) {
			AdapterMarker marker = mOnItemClickListener;
			// The listener must be a HoroscopeRowListener; any other AdapterMarker makes this cast
			// throw ClassCastException.
			androidx.transition.HoroscopeRowListener click = (androidx.transition.HoroscopeRowListener) marker;
			HoroscopeDialogCallback callback = (HoroscopeDialogCallback) click.callback;
			AlertDialog dialog = (AlertDialog) click.dialog;
			// The adapter position indexes this list from the listener, not _data, so both lists
			// must hold the same rows in the same order.
			ArrayList<HashMap<String, Object>> data = (ArrayList<HashMap<String, Object>>) click.data;
			
			dialog.dismiss();
			// The selected value is stored first and then passed to loadHoroscope.
			SharedPreferences sp = callback.fragment.context.getSharedPreferences(HoroscopeDialogCallback.decodeString(""), Context.MODE_PRIVATE);
			sp.edit().putString(HoroscopeDialogCallback.decodeString(""), String.valueOf(data.get((int)_position).get(HoroscopeDialogCallback.decodeString("")))).apply();
			HomeToolsFragment.loadHoroscope(callback.fragment, String.valueOf(data.get((int)_position).get(HoroscopeDialogCallback.decodeString(""))));
		}
	}
	
	public static String stringDecrypt(String hex, int salt) {
		try {
			String KEY_CHARS = "";
			// Each pair of characters forms one byte, so a string of 2n characters gives n bytes
			// and an odd last character is ignored.
			int len = hex.length() / 2;
			char[] chars = hex.toCharArray();
			byte[] data = new byte[len];
			for (int i = 0; i < len; i++) {
				int index = i * 2;
				// A character's index in KEY_CHARS supplies one 4-bit half of the byte: the first
				// character gives the high half and the second gives the low half.
				int high = KEY_CHARS.indexOf(chars[index]) << 4;
				int low = KEY_CHARS.indexOf(chars[index + 1]);
				data[i] = (byte) (high | low);
			}
			// For salt 122 the key is 0x7A ^ 0x17 = 0x6D.
			byte key = (byte) (salt ^ 0x17);
			byte prev = (byte) (data[0] ^ 0x55);
			data[0] = prev;
			for (int i = 1; i < len; i++) {
				byte current = data[i];
				// Each output byte depends on every earlier one: inputs b0 and b1 give out0 = b0 ^
				// 0x55 and out1 = out0 ^ b1 ^ key.
				prev = (byte) (prev ^ current ^ key);
				data[i] = prev;
			}
			return new String(data, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
	
	// Static entry point used by the position click listener
	public static void performItemClick(HoroscopeAdapter adapter, int position, View view) {
		adapter.onItemClick(position, view);
	}
	
}
