/*
 * Binds each list row map to an ItemMusicBangListBinding with one view type, showing two text
 * fields read under keys from stringDecrypt plus a 1-based position number. A row's more button is
 * wired through AdapterDataClickListener, and the static dispatchMoreClick leads into
 * notifyMoreClick. That path does not call the stored ListCallback directly; it treats it as a
 * MusicPlayClickListener to reach its host fragment and opens a download dialog for the row.
 * Selection works as in MusicAdapter: only the old and new rows are refreshed when it changes.
 */
package com.dradadex.xk.music.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.dradadex.sdlypro.R;
import com.dradadex.xk.adapter.AdapterDataClickListener;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicBangListBinding;
import com.dradadex.xk.music.activity.MusicActivity;
import com.dradadex.xk.music.fragment.MusicListFragment;
import com.dradadex.xk.music.fragment.MusicPlayClickListener;
import com.dradadex.xk.music.fragment.BangListCallback;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicBangListAdapter extends BaseAdapter<HashMap<String , Object>> {

    private int selected = -1;
    private ListCallback onMoreClickListener;

    public MusicBangListAdapter(ArrayList<HashMap<String, Object>> dataList) {
        super(dataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> hashMap) {
        return 0;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        return ItemMusicBangListBinding.class;
    }

    @Override
    @SuppressLint("ResourceAsColor")
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> datas) {
        ItemMusicBangListBinding itemBinding = (ItemMusicBangListBinding) binding;
        // Both branches fill name and content; the key check only picks which map entries supply
        // them.
        if (item.containsKey(stringDecrypt("", 77))) {
            itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 77))));
            itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("", 77))));
        } else {
            itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("", 77))));
            itemBinding.content.setText(String.valueOf(item.get(stringDecrypt("", 77))));
        }
        // Shows the row's 1-based index, e.g. position 0 displays "1".
        itemBinding.text.setText(String.valueOf((position+1)));
        itemBinding.name.setTextColor(ContextKtKt.getAttrColor(context, R.attr.colorOnBackground, R.color.md_theme_onBackground));
        itemBinding.content.setTextColor(ContextKtKt.getAttrColor(context, R.attr.colorOnBackground, R.color.md_theme_onBackground));
        if (onMoreClickListener != null) {
            // Attached only when a ListCallback was set at bind time; the value 4 is passed to
            // AdapterDataClickListener as given.
            itemBinding.more.setOnClickListener(new AdapterDataClickListener(this,item ,position,4));
        }

    }

    public static void dispatchMoreClick(MusicBangListAdapter musicAdapter, HashMap item,int position, View it) {
        musicAdapter.notifyMoreClick(item,position, it);
    }

    // Decodes an encoded string constant; returns an empty string on failure.
    public static String stringDecrypt(String stringToDecode, int method) {
        try {
            // Same pairwise decoding as MusicAdapter.stringDecrypt; only the mask constants
            // differ.
            int length = stringToDecode.length() / 2;
            char[] chars = stringToDecode.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(chars[index]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            // With method 77 the key is 55 ^ 77 = 122, which is mixed into every byte after the
            // first.
            byte k = (byte) (55 ^ method);
            byte btmp = (byte) (bytes[0] ^ '\u005B');
            bytes[0] = btmp;
            for (int i = 1; i < length; i++) {
                btmp = (byte) (btmp ^ bytes[i] ^ k);
                bytes[i] = btmp;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            // Errors are printed and an empty string is returned instead.
            e.printStackTrace();

        }
        return "";
    }

    private void notifyMoreClick(HashMap item,int position, View it) {
        // Requires the registered listener to be a MusicPlayClickListener, or this cast throws
        // ClassCastException; its host fragment supplies the context and the activity.
        MusicListFragment fragment = ((MusicPlayClickListener) onMoreClickListener).host.fragment;
        // The dialog gets the row value stored under the key from BangListCallback.decode and the
        // MusicActivity root view; the activity cast fails if the fragment sits in another
        // activity.
        AppUtils.showDownloadDialog(fragment.context, String.valueOf(item.get(BangListCallback.decode(""))),
                ((MusicActivity) fragment.requireActivity()).getBinding().getRoot());
    }
    public int getSelection() {
        return selected;
    }

    /**
     * An unchanged index is ignored; otherwise the old row and then the new row are redrawn.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setSelection(int selected) {
        if(this.selected!=selected){
            notifyItemChanged(this.selected);
            this.selected = selected;
            notifyItemChanged(this.selected);
        }
    }

    public void setOnMoreClickListener(ListCallback listener){
        this.onMoreClickListener = listener;
    }
}
