/*
 * Shows row maps in ItemMusicOneBinding rows with a song and a singer text, reading values by keys
 * from stringDecrypt. Each row's view type is its own position, while every type uses the same
 * binding.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicOneBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicOneAdapter extends BaseAdapter<HashMap<String, Object>> {
    
    public MusicOneAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
    
    /**
     * Hex pairs become bytes, and an odd last character is ignored. The first byte is XORed with a
     * constant and each later one with the previous result and a key byte. Too-short input or any
     * exception prints a stack trace and returns an empty string.
     */
    public static String stringDecrypt(String hexString, int key) {
        try {
            int len = hexString.length() / 2;
            char[] chars = hexString.toCharArray();
            byte[] byteArray = new byte[len];
            String hexChars = "";
            
            for (int i = 0; i < len; i++) {
                int index = i * 2;
                byteArray[i] = (byte) ((hexChars.indexOf(chars[index]) << 4) | 
                                     hexChars.indexOf(chars[index + 1]));
            }

            // Key 125 gives 125 ^ 124 = 1.
            byte keyByte = (byte) (key ^ 0x7C);
            byte prev = (byte) (0x66 ^ byteArray[0]);
            byteArray[0] = prev;
            for (int i = 1; i < byteArray.length; i++) {
                byte currentByte = byteArray[i];
                prev = (byte) (prev ^ currentByte ^ keyByte);
                byteArray[i] = prev;
            }
            
            return new String(byteArray, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        
        // Row 3 gets view type 3, so no two rows share a type.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicOneBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicOneBinding v = (ItemMusicOneBinding) binding;
        // A missing key shows the text null.
        v.song.setText(String.valueOf(bean.get(stringDecrypt("", 125))));
        v.singer.setText(String.valueOf(bean.get(stringDecrypt("", 125))));
    }
}
