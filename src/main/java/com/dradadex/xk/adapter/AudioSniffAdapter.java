package com.dradadex.xk.adapter;

import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemAudioSniffBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AudioSniffAdapter extends BaseAdapter<HashMap<String, Object>> {
    public AudioSniffAdapter(final ArrayList<HashMap<String, Object>> arrData) {
        super(arrData);
    }

    @Override
    public int getItemViewType(int position, @NonNull HashMap<String, Object> item) {
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemAudioSniffBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int type, ArrayList<HashMap<String, Object>> arrData) {
        ItemAudioSniffBinding itemBinding = (ItemAudioSniffBinding) binding;
        itemBinding.name.setText(URLUtil.guessFileName(
                String.valueOf(item.get(stringDecrypt("", 36))),
                null,
                null));
        itemBinding.content.setText(AppUtils.formatFileSize(Math.round(Double.parseDouble(
                String.valueOf(item.get(
                        stringDecrypt("", 36))).replace(stringDecrypt("", 36), stringDecrypt("", 36))))));
    }

    public static String stringDecrypt(String message, int shiftUp) {
        try {

            // shift is the key
            int shift = (shiftUp ^ 0x6c) & 0xFF;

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
            encMessage[0] = (byte)((encMessage[0] ^ 0x34) & 0xFF);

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
