/*
 * Binds a list of maps to button items with a single view type, and each item shows one map value
 * as its text. stringDecrypt turns a hex-style string and a seed into the key used for that
 * lookup.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemButtonBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class AbbreviationAdapter extends BaseAdapter<HashMap<String, Object>> {
    public AbbreviationAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    /**
     * Every two characters form one byte. The first byte is XORed with a fixed constant, and each
     * later byte with seed ^ 38 and the byte before it, so the seed affects only bytes after the
     * first. Any exception yields an empty string.
     */
    public static String stringDecrypt(String hexData, int seed) {
        try {
            int len = hexData.length() / 2;
            char[] data = hexData.toCharArray();
            byte[] bytes = new byte[len];
            for (int n = 0; n < len; n++) {
                int upper = ("".indexOf(data[n * 2]) << 4);
                int combined = upper | "".indexOf(data[n * 2 + 1]);
                bytes[n] = (byte) combined;
            }

            byte keyByte = (byte) (seed ^ 38);
            bytes[0] = (byte) (bytes[0] ^ 87);
            for (int i = 1; i < len; i++) {
                bytes[i] = (byte) (bytes[i] ^ keyByte ^ bytes[i - 1]);
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every item reports view type 0, so onCreateView always supplies the same binding class.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemButtonBinding.class;
    }

    @Override
    public void onBindView(ViewBinding itemBinding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemButtonBinding binding = (ItemButtonBinding) itemBinding;
        // String.valueOf shows a missing key or a null value as the text null rather than failing.
        binding.text.setText(String.valueOf(item.get(stringDecrypt("", 92))));
    }
}
