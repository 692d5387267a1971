/*
 * Shows a music list where each row is a map, filling a song and a singer text in an
 * ItemMusicBinding row. Map keys come from stringDecrypt, and all rows share one view type.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicAdapter extends BaseAdapter<HashMap<String, Object>> {
    
    public MusicAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
    
    /**
     * Packs each pair of hex characters into one byte, ignoring an odd last character, then XORs
     * the first byte with a constant and each later byte with the previous result and a key byte.
     * Input shorter than two characters, or any other exception, prints a stack trace and returns
     * an empty string.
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

            // Key 25 gives a key byte of 25 ^ 13 = 20.
            byte keyByte = (byte) (key ^ 0xD);
            byte prev = (byte) (0x54 ^ byteArray[0]);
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
        
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicBinding v = (ItemMusicBinding) binding;
        // A missing key makes String.valueOf show the text null.
        v.song.setText(String.valueOf(bean.get(stringDecrypt("", 25))));
        v.singer.setText(String.valueOf(bean.get(stringDecrypt("", 25))));
    }
}
