package com.dradadex.xk.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemWallpaperTwoBinding;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This is Avatars List Adapter
 */
public class AvatarAdapter extends BaseAdapter<HashMap<String, Object>> {

    public AvatarAdapter(final ArrayList<HashMap<String, Object>> arrData) {
        super(arrData);
    }

    @Override
    public int getItemViewType(int position, @NonNull HashMap<String, Object> item) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemWallpaperTwoBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> arrData) {
        ItemWallpaperTwoBinding itemBinding = (ItemWallpaperTwoBinding) binding;
        android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 41)))).centerCrop().priority(Priority.IMMEDIATE)).into(itemBinding.image);
    }

    public static String stringDecrypt(String message, int shiftUp) {
        try {

            // shift is the key
            int shift = (shiftUp ^ 0x45) & 0xFF;

            // define length of encrypted message
            int encMessageLen = message.length() / 2;

            // our encrypted message will go here
            byte[] encMessage = new byte[encMessageLen];

            // turn the message into a character array
            char[] charArr = message.toCharArray();

            // every two characters give one encrypted byte
            for (int i = 0; i < encMessageLen; i++) {
                encMessage[i] = (byte)((("".indexOf(charArr[2 * i]) << 4) | ("".indexOf(charArr[2 * i + 1]) << 0)) & 0xFF);
            }

            // the first byte is only masked with a fixed value
            encMessage[0] = (byte)((encMessage[0] ^ 0x1d) & 0xFF);

            // xor each byte with the previous decrypted byte and the key
            for (int i = 1; i < encMessageLen; i++) {
                encMessage[i] = (byte)((encMessage[i] ^ encMessage[i - 1] ^ shift) & 0xFF);
            }

            // turn our bytes into a string for final use
            return new String(encMessage, "");

            // catch any error and print the error message
        } catch (Exception errorUnknown) {
            errorUnknown.printStackTrace();
        }

        // on failure a blank string is returned
        return "";
    }
}
