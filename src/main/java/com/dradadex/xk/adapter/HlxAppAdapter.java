/*
 * Shows app rows with an icon, a name and a content line. Glide loads the icon at an unscaled size
 * with IMMEDIATE priority. The content text joins two map values, each followed by a decoded piece
 * of text. Every key and every fixed piece of text comes from stringDecrypt, a static helper with
 * no shared state.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemImageVxatBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class HlxAppAdapter extends BaseAdapter<HashMap<String, Object>> {

    public HlxAppAdapter(ArrayList<HashMap<String, Object>> mData) {
        super(mData);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> bean) {
        // The position doubles as the view type, so each row has its own type value, while
        // onCreateView ignores it and always returns ItemImageVxatBinding.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemImageVxatBinding.class;
    }

    @SuppressLint("CheckResult")
    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> currentList) {
        ItemImageVxatBinding vb = (ItemImageVxatBinding) binding;

        // Integer.MIN_VALUE keeps the image at its original size
        android.support.v4.media.SharedHelpers.crossFade(Glide.with(context)
                .load(String.valueOf(bean.get(stringDecrypt("", 83))))
                .centerCrop().override(Integer.MIN_VALUE, Integer.MIN_VALUE)
                .priority(Priority.IMMEDIATE))
                .into(vb.image);

        vb.name.setText(String.valueOf(bean.get(stringDecrypt("", 83))));
        // String concatenation calls toString on each map value, and a missing key appears as
        // "null" inside the line. The order is value, text, value, text.
        vb.content.setText(bean.get(stringDecrypt("", 83)) +
        stringDecrypt("", 83) +
        bean.get(stringDecrypt("", 83)) +
        stringDecrypt("", 83));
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

                // The high nibble comes from the first character's index in the lookup string,
                // shifted left by four, and the low nibble from the second: indexes 3 and 10 give
                // 0x3A.
                arrayOfByte2[i] = ((byte) ((("".indexOf(arrayOfChar[k]) << 4)) | "".indexOf(arrayOfChar[(k + 1)])));
            }

            // With key 83 (0x53), b1 = 0x53 ^ 0x0C = 0x5F, which is 95.
            byte b1 = (byte)(key ^ 0xC);

            byte b0 = (byte)(arrayOfByte2[0] ^ 0x6F);
            arrayOfByte2[0] = b0;

            for (int n = 1; n < j; n++)
            {
                // Each step mixes the previous output, the current input and b1, so decoding has
                // to run from left to right.
                b0 = (byte)((b0 ^ arrayOfByte2[n] ^ b1));

                arrayOfByte2[n] = b0;
            }

            return new String(arrayOfByte2, "");
        }catch (Exception e){
            // On any exception the stack trace is printed and an empty string is returned.
            e.printStackTrace();
            return "";
        }
    }
}
