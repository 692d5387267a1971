package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemWallOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

import jp.wasabeef.glide.transformations.BlurTransformation;

/**
 * Shows each map's image blurred in an ItemWallOneBinding row. The URL is a map value plus a
 * suffix, both looked up or produced through stringDecrypt. Glide blurs it, keeps the original
 * size, and loads it at immediate priority with a cross-fade. Each position gets its own view
 * type.
 */
public class WallOneAdapter extends BaseAdapter<HashMap<String, Object>> {

	public WallOneAdapter(ArrayList<HashMap<String, Object>> data) {
		super(data);
	}

	@Override
	public int getItemViewType(int position, HashMap<String, Object> item) {
		return position;
	}

	@Override
	public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
		return ItemWallOneBinding.class;
	}

	@Override
	public void onBindView(ViewBinding viewBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
		ItemWallOneBinding b = (ItemWallOneBinding) viewBinding;
		// String concatenation turns a missing map value into "null" followed by the suffix,
		// rather than throwing.
		String mImgUrl = item.get(stringDecrypt("", 14)) + stringDecrypt("", 14);
		RequestBuilder imageRequest = Glide.with(context).load(mImgUrl);
// BlurTransformation is built with its default radius and sampling. Integer.MIN_VALUE is Glide's
// original-size marker, so the full image is blurred.
android.support.v4.media.SharedHelpers.crossFade((RequestBuilder) ((RequestBuilder) ((RequestBuilder) imageRequest
						.transform(new BlurTransformation()))
						.override(Integer.MIN_VALUE, Integer.MIN_VALUE)).priority(Priority.IMMEDIATE))
					.into(b.image);
		
	}
	/**
	 * Encoded characters pair into bytes, high nibble first. The first byte is XORed with 50, and
	 * each later byte is XORed with the previous output and the key.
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
            // Seed 14 gives key 14 ^ 1 = 15.
            byte key = (byte)(seed ^ 1);
            byte b3 = (byte)(out[0] ^ 50);
            out[0] = b3;
            for (int i = 1; i < len; i++) {
                b3 = out[i];
                out[i] = (byte)(out[i - 1] ^ b3 ^ key);
            }
            // Any exception is printed, and an empty string is returned.
            return new String(out, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
