/*
 * Shows a ranked list of row maps in ItemMusicBangListBinding rows and wires each row's more
 * button to a song request. On a click, handleMoreClick gets the handler and activity behind the
 * stored listener and shows a loading dialog. It then builds a URL from the activity's base URL,
 * the song id and a suffix, and sends it with the device's default web user agent. The reply goes
 * to a ResultHandler with code 1 and that handler. setSelection keeps one selected position by
 * refreshing the old and new rows.
 */
package com.dradadex.xk.adapter;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBinding;

import com.dradadex.sdlypro.R;
import com.dradadex.app.activity.tools.MusicNeteaseActivity;
import com.dradadex.app.activity.tools.NeteaseMoreClickHandler;
import com.dradadex.app.activity.tools.ResultHandler;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ItemMusicBangListBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MusicNeteaseAdapter extends BaseAdapter<HashMap<String, Object>> {
    /**
     * Selected row position; -1 until setSelection is first called.
     */
    private int selected = -1;
    private PlaceholderMarker onMoreClickListener;
    
    public MusicNeteaseAdapter(ArrayList<HashMap<String, Object>> data) {
        super(data);
    }
    
    /**
     * Decodes hex pairs into bytes, then XORs the first byte with a constant and each later byte
     * with the previous result and a key byte. Too-short input or any exception returns an empty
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

            // Key 90 gives 90 ^ 49 = 107.
            byte keyByte = (byte) (key ^ 0x31);
            byte prev = (byte) (0x3B ^ byteArray[0]);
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
        // An unchanged position is skipped; otherwise both the old and the new row are notified to
        // rebind.
        if (selected != position) {
            notifyItemChanged(selected);
            this.selected = position;
            notifyItemChanged(selected);
        }
    }
    
    public void setOnMoreClickListener(PlaceholderMarker listener) {
        this.onMoreClickListener = listener;
    }
    
    private void handleMoreClick(HashMap<String, Object> bean, int position, View v) {
        if (onMoreClickListener != null) {
            // The listener must be a SharedListener whose target is a NeteaseMoreClickHandler, or
            // this cast throws ClassCastException.
            NeteaseMoreClickHandler handler = (NeteaseMoreClickHandler) ((androidx.core.view.inputmethod.SharedListener) onMoreClickListener).target;
            MusicNeteaseActivity activity = handler.activity;
            // The request is made only when AppUtils reports no VPN connection; otherwise the
            // click has no effect.
            if (!AppUtils.isVpnConnected()) {
                AppUtils.showLoadingDialog(activity.context);
                Object songIdObj = bean.get(NeteaseMoreClickHandler.decodeHex(""));
                // The id may arrive as a Double or an Integer. A Double such as 1234567.0 becomes
                // 1234567, and any other type or a missing value leaves 0 in the URL.
                long songId = 0;
                if (songIdObj instanceof Double) {
                    songId = ((Double) songIdObj).longValue();
                } else if (songIdObj instanceof Integer) {
                    songId = (Integer) songIdObj;
                }
                
                NetworkApi.HttpRequest2 request = new NetworkApi.HttpRequest2();
                String url = MusicNeteaseActivity.getBaseUrl(activity) +
                                    NeteaseMoreClickHandler.decodeHex("") + songId +
                                    NeteaseMoreClickHandler.decodeHex("") + MusicNeteaseActivity.getUrlSuffix(activity);
                request.url = url;
                // The header value is the platform's default WebView user agent for the activity's
                // context.
                request.addHeader(NeteaseMoreClickHandler.decodeHex(""), WebSettings.getDefaultUserAgent(activity.context));
                request.build().execute(new ResultHandler(1, handler));
            }
        }
    }

    @Override
    public void onBindView(ViewBinding binding, HashMap<String, Object> bean, int position, int viewType, ArrayList<HashMap<String, Object>> data) {
        ItemMusicBangListBinding v = (ItemMusicBangListBinding) binding;
        v.name.setText(String.valueOf(bean.get(stringDecrypt("", 90))));
        v.content.setText(String.valueOf(bean.get(stringDecrypt("", 90))));
        v.text.setText(String.valueOf(position + 1));
        v.name.setTextColor(ContextCompat.getColor(context, R.color.color_onBackground));
        v.content.setTextColor(ContextCompat.getColor(context, R.color.gray));
        // The click listener captures this row's bean and position at bind time.
        v.more.setOnClickListener(view -> handleMoreClick(bean, position, view));
    }

    /**
     * Lets code outside the class trigger the private more-click path for a given adapter.
     */
    public static void dispatchMoreClick(MusicNeteaseAdapter adapter, HashMap<String, Object> bean, int position, View v) {
        adapter.handleMoreClick(bean, position, v);
    }
}
