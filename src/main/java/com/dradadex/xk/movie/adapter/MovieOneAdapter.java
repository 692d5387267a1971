/*
 * Binds each map from a list of maps into an ItemMovieOneBinding row. Two text views get string
 * values looked up by keys from stringDecrypt, and Glide fills an image view from a third
 * looked-up value. getItemViewType always returns 0, so every row uses the single layout class
 * returned by onCreateView.
 */
package com.dradadex.xk.movie.adapter;

import android.annotation.SuppressLint;
import android.support.v4.media.ImageRequestHelper;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMovieOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MovieOneAdapter extends BaseAdapter<HashMap<String, Object>> {

    public MovieOneAdapter(ArrayList<HashMap<String, Object>> listData) {
        super(listData);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> stringObjectHashMap) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMovieOneBinding.class;
    }

    @SuppressLint("")
    @Override
    public void onBindView(ViewBinding viewBinding, HashMap<String, Object> data, int position, int viewType, ArrayList<HashMap<String, Object>> listData) {
        ItemMovieOneBinding binding = (ItemMovieOneBinding) viewBinding;
            // String.valueOf turns a missing key's null into the text "null" instead of throwing.
            binding.text.setText(String.valueOf(data.get(stringDecrypt("", 69))));
            binding.position.setText(String.valueOf(data.get(stringDecrypt("", 69))));
            // The Glide request center-crops and is raised to IMMEDIATE priority in Glide's queue.
            // ImageRequestHelper.into attaches it to binding.image.
            ImageRequestHelper.into(Glide.with(context).load(String.valueOf(data.get(stringDecrypt("", 69)))).centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE).priority(Priority.IMMEDIATE), binding.image);
    }

    /**
     * Uses the same hex-then-chained-XOR routine as decodeHex, but the running mask is key ^ 3 and
     * the first byte is XORed with 35. With key 69 the mask is 69 ^ 3 = 70. An input shorter than
     * two characters makes a zero-length array, so the catch returns an empty string.
     */
    public static String stringDecrypt(String str, int key) {
        try {
            int len = str.length() / 2;
            char[] hexChars = str.toCharArray();
            byte[] bytes = new byte[len];
            for (int i = 0; i < len; i++) {
                int from = i * 2;
                bytes[i] = (byte) ((("").indexOf(hexChars[from]) << 4) | ("").indexOf(hexChars[from + 1]));
            }
            byte keyByte = (byte) (key ^ 3);
            bytes[0] = (byte) (35 ^ bytes[0]);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ bytes[i - 1] ^ keyByte);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


}
