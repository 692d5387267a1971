/*
 * Shows a header row followed by song-list rows. getItemViewType returns the position, so only
 * position 0 gets view type 0 and the header binding, and every later position uses the song-list
 * binding. Binding the header wires its newGo button through ClickDispatcher, while the static
 * dispatchNewGoClick leads into openNewGo, which switches the MusicActivity pager. The header bind
 * also starts an HTTP request handled by MusicPlayListCallback. Song rows show a name, a formatted
 * play count and a Glide image, all read from map keys produced by stringDecrypt.
 */
package com.dradadex.xk.music.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.MiscUtils;
import com.dradadex.app.activity.tools.ClickDispatcher;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicHeaderBinding;
import com.dradadex.xk.databinding.ItemMusicSonglistBinding;
import com.dradadex.xk.music.activity.MusicActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicPlayListAdapter extends BaseAdapter<HashMap<String , Object>> {


    public MusicPlayListAdapter(ArrayList<HashMap<String, Object>> dataList) {
        super(dataList);
    }

    @Override
    public int getItemViewType(int position, HashMap<String, Object> hashMap) {
        // Each position becomes its own view type, e.g. position 3 has type 3, so RecyclerView
        // pools views per position.
        return position;
    }

    @Override
    public Class<? extends ViewBinding> onCreateView(ViewGroup parent, int viewType) {
        if (viewType==0){
            return ItemMusicHeaderBinding.class;
        }
        return ItemMusicSonglistBinding.class;
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> item, int position, int viewType, ArrayList<HashMap<String, Object>> datas) {
        if (viewType==0){
            ItemMusicHeaderBinding itemBinding = (ItemMusicHeaderBinding) binding;
            itemBinding.newGo.setOnClickListener(new ClickDispatcher(7, this));
            NetworkApi.HttpRequest2 request = new NetworkApi.HttpRequest2();
            request.url = stringDecrypt("",41);
            // The header value is the device's default WebView user agent, read from the adapter's
            // context.
            request.addHeader(stringDecrypt("",41) , WebSettings.getDefaultUserAgent(context));
            // The request is sent each time the header is bound, and MusicPlayListCallback
            // receives this adapter and the header binding.
            request.build().enqueue(new MusicPlayListCallback(this,itemBinding));
        }else{
            ItemMusicSonglistBinding itemBinding = (ItemMusicSonglistBinding) binding;
            itemBinding.name.setText(String.valueOf(item.get(stringDecrypt("",41))));
            // Integer.parseInt throws NumberFormatException when the count is not a plain integer,
            // including a missing value, which String.valueOf turns into "null".
            itemBinding.listencnt.setText(MiscUtils.formatPlayCount(Integer.parseInt(String.valueOf(item.get(stringDecrypt("",41))))));
            android.support.v4.media.SharedHelpers.crossFade(Glide.with(context).load(String.valueOf(item.get(stringDecrypt("",41)))).centerCrop().override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).priority(Priority.IMMEDIATE)).into(itemBinding.image);
        }

    }

    // Decodes an encoded string constant; returns an empty string on failure.
    public static String stringDecrypt(String stringToDecode, int method) {
        try {
            int length = stringToDecode.length() / 2;
            char[] chars = stringToDecode.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int index = i * 2;
                int high = "".indexOf(chars[index]) << 4;
                bytes[i] = (byte) ("".indexOf(chars[index + 1]) | high);
            }
            // With method 41 the key is 48 ^ 41 = 25.
            byte k = (byte) (48 ^ method);
            byte btmp = (byte) (bytes[0] ^ '\u0052');
            bytes[0] = btmp;
            for (int i = 1; i < length; i++) {
                btmp = (byte) (btmp ^ bytes[i] ^ k);
                bytes[i] = btmp;
            }
            return new String(bytes, "");
        } catch (Exception e) {
            e.printStackTrace();

        }
        return "";
    }

    /**
     * Jumps the MusicActivity pager to page index 2; context must be a MusicActivity or the cast
     * fails.
     */
    private void openNewGo(View view) {
        ((MusicActivity)context).getBinding().viewPager.setCurrentItem(2);
    }

    /**
     * Static route to the private openNewGo for a given adapter.
     */
    public static void dispatchNewGoClick(MusicPlayListAdapter musicPlayListAdapter, View view) {
        musicPlayListAdapter.openNewGo(view);
    }
}
