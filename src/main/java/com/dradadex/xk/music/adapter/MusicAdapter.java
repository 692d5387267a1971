/*
 * Binds each music row map to an ItemMusicKwBinding with a single view type, filling two text
 * fields and loading an image through Glide with a cross-fade, all read under map keys produced by
 * stringDecrypt. Which keys are present decides whether the image comes straight from the map,
 * from an address built from a prefix plus a map value, or from the launcher icon. A row's more
 * button is wired through AdapterDataClickListener, and the static dispatchMoreClick leads into
 * the private notifyMoreClick, which hands the row to the MapCallback set with
 * setOnMoreClickListener. The selected index is stored separately, and only the old and new rows
 * are refreshed when it changes.
 */
package com.dradadex.xk.music.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.dradadex.sdlypro.R;
import com.dradadex.xk.adapter.AdapterDataClickListener;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicKwBinding;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicAdapter extends BaseAdapter<HashMap<String , Object>> {

    /**
     * Adapter position of the selected row; -1 means nothing has been selected yet.
     */
    private int selected = -1;
    private MapCallback onMoreClickListener;

    public MusicAdapter(ArrayList<HashMap<String, Object>> dataList) {
        super(dataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> hashMap) {
        // Every row shares view type 0, so onCreateView always yields the same binding class.
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicKwBinding.class;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> datas) {
        // onCreateView names only ItemMusicKwBinding, which this cast relies on.
        ItemMusicKwBinding itemBinding = (ItemMusicKwBinding) binding;

        // The first branch takes name, content and image straight from the map; the else branch
        // builds an image address from a prefix plus a map value, or falls back to the launcher
        // icon.
        if (item.containsKey(stringDecrypt("", 100))) {
            itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 100))));
            itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("", 100))));
            // SIZE_ORIGINAL on both sides loads the image at its full source size, and
            // Priority.IMMEDIATE puts it ahead of other queued Glide loads.
            android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 100)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(itemBinding.image);
            // The icon card is shown only when this key is present; otherwise GONE removes it from
            // layout.
            if (item.containsKey(stringDecrypt("", 100))) {
                itemBinding.iconCard.setVisibility(View.VISIBLE);
                android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("", 100)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(itemBinding.image);
            } else {
                itemBinding.iconCard.setVisibility(View.GONE);
            }
        } else {
            itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 100))));
            itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("", 100))));
            // String.valueOf turns a missing value into the text "null", which TextUtils.isEmpty
            // counts as non-empty.
            if (!item.containsKey(stringDecrypt("", 100)) && TextUtils.isEmpty(String.valueOf(item.get(stringDecrypt("", 100))))) {
                if (!item.containsKey(stringDecrypt("", 100)) && TextUtils.isEmpty(String.valueOf(item.get(stringDecrypt("", 100))))) {
                    // Fallback: the app's launcher icon from mipmap resources is shown in place of
                    // a remote image.
                    android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(R.mipmap.ic_launcher).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(itemBinding.image);
                } else if (String.valueOf(item.get(stringDecrypt("", 100))).contains(stringDecrypt("", 100))) {
                    // When the value contains the marker text, that part is replaced before the
                    // prefix is added; otherwise the value is appended to the prefix unchanged.
                    android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(stringDecrypt("", 100) + String.valueOf(item.get(stringDecrypt("", 100))).replace(stringDecrypt("", 100), stringDecrypt("", 100))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(itemBinding.image);
                } else {
                    android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(stringDecrypt("", 100) + String.valueOf(item.get(stringDecrypt("", 100)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(itemBinding.image);
                }
            } else {
                if (String.valueOf(item.get(stringDecrypt("", 100))).contains(stringDecrypt("", 100))) {
                    android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(stringDecrypt("", 100) + String.valueOf(item.get(stringDecrypt("", 100))).replace(stringDecrypt("", 100), stringDecrypt("", 100))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(itemBinding.image);
                } else {
                    android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(stringDecrypt("", 100) + String.valueOf(item.get(stringDecrypt("", 100)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(itemBinding.image);
                }
            }
        }
        // Text colors come from the theme's colorOnBackground attribute on each bind, with
        // md_theme_onBackground passed as the second color argument.
        itemBinding.name.setTextColor(ContextKtKt.getAttrColor(context, R.attr.colorOnBackground, R.color.md_theme_onBackground));
        itemBinding.content.setTextColor(ContextKtKt.getAttrColor(context, R.attr.colorOnBackground, R.color.md_theme_onBackground));
        // The more button gets a listener only if a callback was set before this bind; the value 3
        // is passed to AdapterDataClickListener as given.
        if (onMoreClickListener != null) {
            itemBinding.more.setOnClickListener(new AdapterDataClickListener(this,item , position,3));
        }

    }

    /**
     * Static entry point that reaches the private notifyMoreClick for a given adapter, carrying
     * the clicked row's item, position and view.
     */
    public static void dispatchMoreClick(MusicAdapter musicAdapter, HashMap item, int position, View it) {
        musicAdapter.notifyMoreClick(item,position , it);
    }

    // Decodes an encoded string constant; returns an empty string on failure.
    public static String stringDecrypt(String stringToDecode, int method) {
        try {
            // Each pair of characters becomes one byte: the first character's index in the lookup
            // alphabet gives the high four bits and the second gives the low four, so an odd
            // trailing character is ignored.
            int length = stringToDecode.length() / 2;
            char[] chars = stringToDecode.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(chars[index]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            // With method 100 the key is 100 ^ 100 = 0, so each later byte becomes the previous
            // decoded byte XOR its raw byte.
            byte k = (byte) (100 ^ method);
            // The first byte is unmasked with a fixed character alone; every later byte depends on
            // the one decoded before it, so bytes must be processed in order.
            byte btmp = (byte) (bytes[0] ^ '\u0042');
            bytes[0] = btmp;
            for (int i = 1; i < length; i++) {
                btmp = (byte) (btmp ^ bytes[i] ^ k);
                bytes[i] = btmp;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Any failure, such as an index out of range or an unsupported charset name, is
            // printed and the method falls back to an empty string.
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Only the row's map reaches the MapCallback; position and view are accepted to match
     * dispatchMoreClick.
     */
    private void notifyMoreClick(HashMap item,int position , View it) {
        onMoreClickListener.onResult(item);
    }
    public int getSelection() {
        return selected;
    }

    /**
     * Redraws the previous and the new row so both reflect the change, e.g. moving from 2 to 5
     * notifies row 2, then row 5; passing the current index does nothing.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int selected) {
        if(this.selected!=selected){
            notifyItemChanged(this.selected);
            this.selected = selected;
            notifyItemChanged(this.selected);
        }
    }

    /**
     * Must be set before rows are bound for their more buttons to get a listener.
     */
    public void setOnMoreClickListener(MapCallback listener){
        this.onMoreClickListener = listener;
    }
}
