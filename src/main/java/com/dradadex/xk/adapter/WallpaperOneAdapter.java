/*
 * Fills RecyclerView rows through BaseAdapter with ItemWallpaperOneBinding. Each row shows one map
 * value, read under a key produced by stringDecrypt, both as the caption text and as the URL Glide
 * loads, center-cropped, into the image.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemWallpaperOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class WallpaperOneAdapter extends BaseAdapter<HashMap<String,Object>> {

    public WallpaperOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> item) {
        // Every row shares view type 0, so holders are recycled freely across positions.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        final ItemWallpaperOneBinding itemBinding = (ItemWallpaperOneBinding) binding;
        // String.valueOf turns a missing entry into the text "null", which is shown and then
        // passed to Glide as the URL.
        itemBinding.text.setText(String.valueOf(item.get(stringDecrypt("", 46))));

        Glide.with(context)
                .load(String.valueOf(item.get(stringDecrypt("", 46))))
                .centerCrop()
                .priority(Priority.IMMEDIATE)
                .into(itemBinding.image);
    }

    // Turns each pair of characters into one byte, then XOR-chains the bytes with the key
    public static String stringDecrypt(String content, int key) {
        try {
            int length = content.length() / 2;
            byte cByte;
            char[] chars = content.toCharArray();
            byte[] bytes = new byte[length];
            for (int index = 0; index < length; index++) {
                int pos = index * 2;
                int high = "".indexOf(chars[pos]) << 4;
                bytes[index] = (byte) ("".indexOf(chars[pos + 1]) | high);
            }
            // With key 46 the mixing byte is 46 ^ 48 = 30 (0x1E).
            byte keyByte = (byte) (key ^ 48);
            // The first byte uses the fixed mask 75 instead of keyByte.
            cByte = (byte) (bytes[0] ^ 75);
            bytes[0] = cByte;
            for (int index = 1; index < length; index++) {
                // Inputs 0x10, 0x20 give 0x10 ^ 0x4B = 0x5B, then 0x5B ^ 0x20 ^ 0x1E = 0x65,
                // because each step feeds on the previous output.
                cByte = (byte) (cByte ^ bytes[index] ^ keyByte);
                bytes[index] = cByte;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
