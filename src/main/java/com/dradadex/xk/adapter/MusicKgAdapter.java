/*
 * Shows a ranked list of row maps in ItemMusicBangListBinding rows, each with a name, a content
 * line and a 1-based rank number. It also keeps a selected position, which setSelection moves by
 * refreshing the old and new rows, and it stores a more-click listener. Map keys come from
 * stringDecrypt.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicBangListBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicKgAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Selected row position; -1 until setSelection is first called.
     */
    private int selected = -1;
    private KgMoreClickListener onMoreClickListener;
    
    public MusicKgAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
    
    /**
     * Uses the same scheme as the other adapters' decoders, with this class's own constants. Hex
     * pairs become bytes, then the first byte is XORed with a constant and each later byte with
     * the previous result and the key byte. Too-short input or any exception returns an empty
     * string.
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

            // Key 126 gives 126 ^ 108 = 18.
            byte keyByte = (byte) (key ^ 0x6C);
            byte prev = (byte) (0x73 ^ byteArray[0]);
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
        return ItemMusicBangListBinding.class;
    }

    public int getSelection() {
        return this.selected;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int position) {
        // An unchanged position is skipped, which avoids needless rebinds. Otherwise the previous
        // row and the new row are each notified, so both are redrawn.
        if (selected != position) {
            notifyItemChanged(selected);
            this.selected = position;
            notifyItemChanged(selected);
        }
    }
    
    public void setOnMoreClickListener(KgMoreClickListener listener) {
        this.onMoreClickListener = listener;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicBangListBinding v = (ItemMusicBangListBinding) binding;
        v.name.setText(String.valueOf(bean.get(stringDecrypt("", 126))));
        v.content.setText(String.valueOf(bean.get(stringDecrypt("", 126))));
        // The rank is position plus one, so the first row shows 1.
        v.text.setText(String.valueOf(position + 1));
        v.name.setTextColor(ContextCompat.getColor(context, R.color.color_onBackground));
        v.content.setTextColor(ContextCompat.getColor(context, R.color.gray));
    }
}
