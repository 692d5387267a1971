/*
 * Lists entries that have a title and a formatted time. The song view shows a map value as text.
 * The singer view shows another map value, read as milliseconds and formatted with a
 * SimpleDateFormat pattern returned by stringDecrypt. All rows use ItemMusicOneBinding.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicOneBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class HlxSqAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HlxSqAppAdapter(ArrayList<HashMap<String, Object>> mData) {
        super(mData);

    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        // Returns the position as the type, so no two rows share a type value, although the
        // binding class is always the same.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicOneBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> currentList) {
        ItemMusicOneBinding vb = (ItemMusicOneBinding) binding;

        vb.song.setText(String.valueOf(bean.get(stringDecrypt("", 100))));

        // The value passes through String.valueOf, Double.parseDouble and Math.round, so "1500.6"
        // becomes 1501 ms. A missing or non-numeric value makes parseDouble throw a
        // NumberFormatException out of onBindView. A new SimpleDateFormat is built on every bind
        // with the default locale and time zone.
        vb.singer.setText(new SimpleDateFormat(stringDecrypt("", 100)).format(new Date(Math.round(Double.parseDouble(String.valueOf(bean.get(stringDecrypt("", 100))))))));
    }

    // Decodes a two-chars-per-byte encoded string with a chained XOR.
    public static String  stringDecrypt(String paramString,int key){
        byte[] arrayOfByte2;
        try{
            int j = paramString.length() / 2;
            char[] arrayOfChar = paramString.toCharArray();
            arrayOfByte2 = new byte[j];

            for (int i = 0; i < j; i++)
            {
                int k = i * 2;

                arrayOfByte2[i] = ((byte) ((("".indexOf(arrayOfChar[k]) << 4)) | "".indexOf(arrayOfChar[(k + 1)])));
            }

            // With key 100 (0x64), b1 = 0x64 ^ 0x52 = 0x36, which is 54.
            byte b1 = (byte)(key ^ 0x52);

            // The first byte is XORed with 0x3A alone and becomes the starting value of the chain.
            byte b0 = (byte)(arrayOfByte2[0] ^ 0x3A);
            arrayOfByte2[0] = b0;

            for (int n = 1; n < j; n++)
            {
                b0 = (byte)((b0 ^ arrayOfByte2[n] ^ b1));

                arrayOfByte2[n] = b0;
            }

            return new String(arrayOfByte2, "");
        }catch (Exception e){
            // Any failure is printed and reported as an empty string, never as an exception.
            e.printStackTrace();
            return "";
        }
    }
}
