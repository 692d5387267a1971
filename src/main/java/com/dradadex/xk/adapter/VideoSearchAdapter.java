package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemVideoSearchBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Binds each map to an ItemVideoSearchBinding row. Glide loads one map value into the image view,
 * center-cropped at immediate priority with a cross-fade, and three text views are filled straight
 * from map values. Keys come from stringDecrypt.
 */
public class VideoSearchAdapter extends BaseAdapter<HashMap<String, Object>> {

	public VideoSearchAdapter(ArrayList<HashMap<String, Object>> data) {
		super(data);
	}

	@Override
	public int getItemViewType(int position, HashMap<String, Object> item) {
		// Default type, override if multiple layouts needed
		return 0;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemVideoSearchBinding.class;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
		ItemVideoSearchBinding b = (ItemVideoSearchBinding) viewBinding;
		
// The image value goes through String.valueOf, so a null entry becomes the string "null" before
// Glide sees it.
android.support.v4.media.SharedHelpers.crossFade((RequestBuilder) ((RequestBuilder) Glide.with(context)
						.load(String.valueOf(item.get(stringDecrypt("", 54)))).centerCrop())
						.priority(Priority.IMMEDIATE)).into(b.imageview1);
// These values are cast straight to CharSequence rather than converted, so a stored value that is
// not a CharSequence throws ClassCastException during binding.
b.textview1.setText((CharSequence)item.get(stringDecrypt("", 54)));
b.textview2.setText((CharSequence)item.get(stringDecrypt("", 54)));
b.textview3.setText((CharSequence)item.get(stringDecrypt("", 54)));

		
	}
	/**
	 * Two characters make one byte, high nibble first, so an odd last character is ignored. The
	 * first byte is XORed with 103. Later bytes chain on the previous output XOR the key, and any
	 * exception gives an empty string.
	 */
	public static String stringDecrypt(String enc, int seed) {
        try {
            int len = enc.length() / 2;
            byte[] out = new byte[len];
            char[] chars = enc.toCharArray();
            for (int i = 0; i < len; i++) {
                int h = "".indexOf(chars[2 * i]);
                int l = "".indexOf(chars[2 * i + 1]);
                out[i] = (byte)((h << 4) | l);
            }
            // Seed 54 gives key 54 ^ 48 = 6.
            byte key = (byte)(seed ^ 48);
            byte b3 = (byte)(out[0] ^ 103);
            out[0] = b3;
            for (int i = 1; i < len; i++) {
                b3 = out[i];
                out[i] = (byte)(out[i - 1] ^ b3 ^ key);
            }
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
