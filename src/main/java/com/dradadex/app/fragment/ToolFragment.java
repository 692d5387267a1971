/*
 * Shows a list of twelve tool entries and opens a matching activity when one is tapped. onInitView
 * builds each entry as a map of three decoded strings plus an icon, then hands the list to
 * Tool2Adapter and registers a WallListener. onToolItemClick is the static bridge to the private
 * handleItemClick. handleItemClick matches one field of the tapped entry against decoded labels
 * and starts the first activity whose label equals it. Every key and label comes from the local
 * stringDecrypt with key 104.
 */
package com.dradadex.app.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.dradadex.sdlypro.R;
import com.dradadex.app.BuyerWeifareActivity;
import com.dradadex.app.GameActivity;
import com.dradadex.app.QqBindingActivity;
import com.dradadex.app.RandomBeautiesActivity;
import com.dradadex.app.ShortVideoActivity;
import com.dradadex.app.VideoParseActivity;
import com.dradadex.app.activity.tools.MusicKgActivity;
import com.dradadex.app.activity.tools.MusicNeteaseActivity;
import com.dradadex.app.activity.tools.MusicQqActivity;
import com.dradadex.app.activity.tools.NewsActivity;
import com.dradadex.xk.adapter.Tool2Adapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentToolBinding;
import com.dradadex.xk.movie.activity.MovieActivity;
import com.dradadex.xk.music.activity.MusicActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class ToolFragment extends BaseFragment<FragmentToolBinding> {

    // Decodes a hex string whose bytes are chained with XOR.
    public static String stringDecrypt(String input, int key) {
        // Any exception while decoding is caught, its stack trace printed and an empty string
        // returned, so a bad input never escapes as an exception.
        try {
            byte[] encryptedBytes = new byte[input.length() / 2];
            char[] hexChars = input.toCharArray();
            for (int i = 0; i < encryptedBytes.length; i++) {
                // Each pair of characters becomes one byte: the first character's position in the
                // lookup string supplies the high four bits, the second's the low four bits.
                int b = "".indexOf(hexChars[i * 2]) << 4;
                b |= "".indexOf(hexChars[i * 2 + 1]);
                encryptedBytes[i] = (byte) b;
            }

            // Key 104 gives the seed 0x68 ^ 0x64 = 0x0C, and the first byte is unmasked with the
            // fixed 0x3C. Each later byte depends on the decoded byte before it, so the loop must
            // run front to back. For raw bytes 0x50, 0x20 the result is 0x6C, then 0x6C ^ 0x20 ^
            // 0x0C = 0x40.
            byte seed = (byte) (key ^ 0x64);
            byte prev = (byte) (encryptedBytes[0] ^ 0x3c);
            encryptedBytes[0] = prev;
            for (int i = 1; i < encryptedBytes.length; i++) {
                prev = (byte) (prev ^ encryptedBytes[i] ^ seed);
                encryptedBytes[i] = prev;
            }

            return new String(encryptedBytes, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override
    public void onInitView(Bundle savedInstanceState, FragmentToolBinding binding, FragmentActivity requireActivity) {

        // Entries are added in a fixed order, which is the order Tool2Adapter receives them in.
        ArrayList<HashMap<String, Object>> _data = new ArrayList<>();
        {
            // Each braced block declares its own _item, so every tool gets a fresh map and no two
            // rows share one.
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            // The icon is resolved against the fragment's context and stored as an Object value
            // beside the three strings.
            _item.put(stringDecrypt("", 104), ContextCompat.getDrawable(context, R.drawable.icon_kw));

            _data.add(_item);
        }
        {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), ContextCompat.getDrawable(context, R.drawable.icon_kg));

            _data.add(_item);
        }
        {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), ContextCompat.getDrawable(context, R.drawable.icon_qq_music));

            _data.add(_item);
        }
        {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), ContextCompat.getDrawable(context, R.drawable.icon_netease_music));

            _data.add(_item);
        }
        {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), ContextCompat.getDrawable(context, R.drawable.icon_mnsp));

            _data.add(_item);
        }
        {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), ContextCompat.getDrawable(context, R.drawable.icon_movie));

            _data.add(_item);
        }
        {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), ContextCompat.getDrawable(context, R.drawable.icon_game));

            _data.add(_item);
        }
        {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), ContextCompat.getDrawable(context, R.drawable.icon_short));

            _data.add(_item);
        }
        {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), ContextCompat.getDrawable(context, R.drawable.icon_video));

            _data.add(_item);
        }
        {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), ContextCompat.getDrawable(context, R.drawable.icon_news));

            _data.add(_item);
        }
        {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), ContextCompat.getDrawable(context, R.drawable.icon_qbcx));

            _data.add(_item);
        }
        {
            HashMap<String, Object> _item = new HashMap<>();
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            _item.put(stringDecrypt("", 104), stringDecrypt("", 104));
            // For a tap on this last entry to do anything, handleItemClick needs a branch whose
            // decoded label equals this entry's compared field.
            _item.put(stringDecrypt("", 104), ContextCompat.getDrawable(context, R.drawable.icon_flx));
            _data.add(_item);
        }
        // WallListener is given this fragment and the host activity, the same two things
        // onToolItemClick needs.
        final BaseAdapter<HashMap<String, Object>> adapter = new Tool2Adapter(_data);
        adapter.setOnItemClickListener(new WallListener(ToolFragment.this, requireActivity));
        // A cache of 999 is far above the twelve rows, so RecyclerView keeps off-screen rows built
        // instead of rebinding them on scroll.
        binding.rv.setItemViewCacheSize(999);
        binding.rv.setAdapter(adapter);
    }

    /**
     * Compares one string field of the tapped item with decoded labels in a fixed order. The first
     * equal label decides which activity starts, and later branches are not tried. An item that
     * matches none starts nothing, including a missing field, which String.valueOf turns into
     * "null".
     */
    private void handleItemClick(FragmentActivity requireActivity, View view, HashMap<String, Object> item, int position) {
        if (String.valueOf(item.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
            // Each Intent is explicit, naming the activity class with the host activity as
            // context. It uses the fragment's own startActivity, so the fragment must still be
            // attached.
            startActivity(new Intent(requireActivity, MusicActivity.class));
        } else if (String.valueOf(item.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
            startActivity(new Intent(requireActivity, MusicKgActivity.class));
        } else if (String.valueOf(item.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
            startActivity(new Intent(requireActivity, MusicQqActivity.class));
        } else if (String.valueOf(item.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
            startActivity(new Intent(requireActivity, MusicNeteaseActivity.class));
        } else if (String.valueOf(item.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
            startActivity(new Intent(requireActivity, MovieActivity.class));
        } else if (String.valueOf(item.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
            startActivity(new Intent(requireActivity, VideoParseActivity.class));
        } else if (String.valueOf(item.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
            startActivity(new Intent(requireActivity, ShortVideoActivity.class));
        } else if (String.valueOf(item.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
            startActivity(new Intent(requireActivity, NewsActivity.class));
        } else if (String.valueOf(item.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
            startActivity(new Intent(requireActivity, GameActivity.class));
        } else if (String.valueOf(item.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
            startActivity(new Intent(requireActivity, QqBindingActivity.class));
        } else if (String.valueOf(item.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
            startActivity(new Intent(requireActivity, BuyerWeifareActivity.class));
        } else if (String.valueOf(item.get(stringDecrypt("", 104))).equals(stringDecrypt("", 104))) {
            // There are twelve branches for twelve entries. Adding a tool needs both a map block
            // in onInitView and a branch here with the same decoded label.
            startActivity(new Intent(requireActivity, RandomBeautiesActivity.class));
        }
    }

    /**
     * Nothing is deferred: the whole list is built in onInitView.
     */
    @Override
    public void lazyLoad() {

    }

    /**
     * Static entry point so outside click code can reach the private handler; all arguments are
     * passed through unchanged.
     */
    public static void onToolItemClick(ToolFragment fragment, FragmentActivity requireActivity, View view, HashMap<String, Object> _data, int _position) {
        fragment.handleItemClick(requireActivity, view, _data, _position);
    }
}
