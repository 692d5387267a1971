/*
 * Binds song-list entry maps to ItemMusicSonglistBinding rows. Each row gets a name, a play count
 * formatted by MiscUtils.formatPlayCount, and a cover image loaded with Glide at original size and
 * immediate priority. Every value is read from the row's map under a key produced by stringDecrypt
 * with seed 33.
 */
package com.dradadex.xk.music.adapter;

import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.MiscUtils;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicSonglistBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class PlayListAdapter extends BaseAdapter<HashMap<String, Object>> {

    public PlayListAdapter(ArrayList<HashMap<String, Object>> s) {
        super(s);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> map) {
        // Each position is its own view type, so holders are never shared between rows.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicSonglistBinding.class;
    }

    @Override
    public void onBindView(
            ViewBinding viewBinding,
            HashMap<String,Object> map,
            int position,
            int viewType,
            ArrayList<HashMap<String, Object>> list) {
        com.dradadex.xk.databinding.ItemMusicSonglistBinding itemBinding = (com.dradadex.xk.databinding.ItemMusicSonglistBinding) viewBinding;
        itemBinding.name.setText(String.valueOf(map.get(stringDecrypt("", 33))));
        // The stored value must be an integer string. A missing key (rendered as "null") or a
        // decimal form such as "12.0" makes Integer.parseInt throw NumberFormatException.
        itemBinding.listencnt.setText(MiscUtils.formatPlayCount(Integer.parseInt(String.valueOf(map.get(stringDecrypt("", 33))))));
        android.support.v4.media.SharedHelpers.crossFade((RequestBuilder)((RequestBuilder)((RequestBuilder)Glide.with(context).load(String.valueOf(map.get(stringDecrypt("", 33)))).centerCrop()).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)).priority(Priority.IMMEDIATE)).into(itemBinding.image);
    }

    /**
     * Decodes with key seed XOR 75 and first-byte mask 82. With seed 33 the key is 33 ^ 75 = 106,
     * so each byte after the first is XORed with the decoded byte before it and 106.
     */
    public static String stringDecrypt(String data, int seed) {
        try {
            int s = (data.length() / 2);
            char[] d = data.toCharArray();
            byte[] b = new byte[s];
            for (int i = 0; i < s; i++) {
                b[i] = (byte) ((("").indexOf(d[i * 2]) << 4) | ("").indexOf(d[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 75);
            byte temp = (byte) (b[0] ^ 82);
            b[0] = temp;
            for (int i = 1; i < s; i++) {
                b[i] ^= temp ^ key;
                temp = b[i];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
