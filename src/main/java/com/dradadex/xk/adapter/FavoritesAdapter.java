/*
 * Binds favourites rows, where each row is a map from string keys to values, to an item layout.
 * Text fields and the image URL are read from the map under keys produced by stringDecrypt. The
 * image is loaded through Glide as a centre-cropped 200×200 image with no animation. The status
 * label is filled in but kept hidden.
 */
package com.dradadex.xk.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemLoveAppListBinding;

import java.util.ArrayList;
import java.util.HashMap;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class FavoritesAdapter extends BaseAdapter<HashMap<String, Object>> {

    @Override
    public int getItemViewType(int p1, HashMap<String, Object> p2) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup p1, int p2) {
        return ItemLoveAppListBinding.class;
    }

    @Override
    public void onBindView(ViewBinding p1, HashMap<String, Object> p2, int p3, int p4, ArrayList<HashMap<String, Object>> p5) {
        ItemLoveAppListBinding vBinding = (ItemLoveAppListBinding) p1;
        // String.valueOf turns a missing key into the text "null" instead of throwing.
        vBinding.name.setText(String.valueOf(p2.get(stringDecrypt("",55))));
         vBinding.size.setText(String.valueOf(p2.get(stringDecrypt("",55))));
         vBinding.content.setText(String.valueOf(p2.get(stringDecrypt("",55))));
          // The label is hidden, yet still given text and colour, so it is ready if shown
          // elsewhere.
          vBinding.st.setVisibility(View.GONE);
        vBinding.st.setText(stringDecrypt("",55));
        vBinding.st.setTextColor(ContextCompat.getColor(context, R.color.color_primary));

        Glide.with(context)
                .load(p2.get(stringDecrypt("",55)))
                .apply(new com.bumptech.glide.request.RequestOptions()
                        .centerCrop()
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(false)
                        .override(200,200))
                .into(vBinding.imageview1);
    }

    public FavoritesAdapter(ArrayList<HashMap<String,Object>> data) {
        super(data);
    }
    // Дешифрование строки: разбор hex и XOR-цепочка
    public static String stringDecrypt(String encrypted, int key) {
        // Same pair-to-byte and chained-XOR scheme as DownAdapter.stringDecrypt, but with
        // different mixing constants. Any exception gives an empty string.
        try {
            int len = encrypted.length() / 2;
            char[] chars = encrypted.toCharArray();
            byte[] data = new byte[len];
            for (int i = 0; i < len; i++) {
                // The first character of each pair supplies the high 4 bits and the second the low
                // 4 bits.
                data[i] = (byte)(("".indexOf(chars[2*i]) << 4) | "".indexOf(chars[2*i+1]));
            }
            byte k1 = (byte)((key & 0xFF) ^ 0x3a);
            byte res = (byte)((data[0] & 0xFF) ^ 0x3b);
            data[0] = res;
            // Each byte is XORed with the previous output byte and the key-derived byte.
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
