/*
 * Binds game search results, where each row is a map from string keys to values, to a layout with
 * one title and one image. Both values are read under keys produced by the local stringDecrypt.
 * The image request is centre-cropped and given IMMEDIATE priority, and is passed through
 * SharedHelpers.crossFade before being attached to the view.
 */
package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemGameBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class GameSearchAdapter extends BaseAdapter<HashMap<String, Object>> {
     

    public GameSearchAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }

    @Override
    public int getItemViewType(int p1, HashMap<String, Object> p2) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup p1, int p2) {
        return ItemGameBinding.class;
    }

    @Override
    public void onBindView(ViewBinding p1, HashMap<String, Object> p2, int p3, int p4, ArrayList<HashMap<String, Object>> p5) {
        ItemGameBinding vBinding = (ItemGameBinding) p1;
        // String.valueOf shows a missing title as the text "null".
        vBinding.txt1.setText(String.valueOf(p2.get(stringDecrypt("",39))));

        android.support.v4.media.SharedHelpers.crossFade(Glide.with(context)
                .load(String.valueOf(p2.get(stringDecrypt("",39))))
                .centerCrop()
                .priority(Priority.IMMEDIATE)) //load priority
                .into(vBinding.tp1);
    }
    // Дешифрование строки: разбор hex и XOR-цепочка
    public static String stringDecrypt(String encrypted, int key) {
        // Uses the same decoding steps as the other adapters' stringDecrypt, with its own
        // constants. Failures return an empty string.
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                data[i] = (byte)(("".indexOf(chars[2*i]) << 4) | "".indexOf(chars[2*i+1]));
            }
            // The key's low byte is mixed with a constant once and reused for every byte after the
            // first.
            byte k1 = (byte)((key & 0xFF) ^ 0x28);
            byte res = (byte)((data[0] & 0xFF) ^ 0x4a);
            data[0] = res;
            for (int i = 1; i < len; i++) {
                res = (byte)((data[i] ^ res ^ k1) & 0xFF);
                data[i] = res;
            }
            return new String(data,"");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
