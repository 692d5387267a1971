/*
 * Builds a home screen of tool cards: onInitView paints each card background, sets a few texts and
 * attaches click listeners that call back into this fragment through the public static bridge
 * methods. The navigation handlers each open one tool activity. The horoscope handler shows a
 * loading dialog and fetches data through AppHelper.createParser. lazyLoad reads a stored url from
 * private SharedPreferences and starts the same parser-based load with HomeToolsLoadCallback. The
 * texts, preference keys, intent extras and gradient arguments used here all come from
 * stringDecrypt with key 121.
 */
package com.dradadex.app.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.app.ShortVideoActivity;
import com.dradadex.app.activity.tools.AvatarActivity;
import com.dradadex.app.activity.tools.BrowserHideActivity;
import com.dradadex.app.activity.tools.GameSearchActivity;
import com.dradadex.app.activity.tools.IptvActivity;
import com.dradadex.app.activity.tools.ToolsActivity;
import com.dradadex.app.activity.tools.VideoSearchActivity;
import com.dradadex.app.activity.tools.VideoWallpaperOneActivity;
import com.dradadex.app.activity.tools.WallpaperOneActivity;
import com.dradadex.app.AppHelper;
import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentHomeToolsBinding;
import com.dradadex.app.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class HomeToolsFragment extends BaseFragment<FragmentHomeToolsBinding> {


    private ArrayList<HashMap<String, Object>> listmap = new ArrayList<>();

    /**
     * Builds a parser for url with the other two arguments null and hands the result to a
     * HomeToolsLoadCallback tagged 1 that holds this fragment; lazyLoad and the loadHoroscope
     * bridge both start loads here.
     */
    private void horoscope(String url) {
        AppHelper.createParser(url, null, null).execute(new HomeToolsLoadCallback(1, this));
    }

    private void onHoroscopeClick(View v) {
        // The loading dialog is shown before the request starts, so it is already visible while
        // HoroscopeDialogCallback waits; nothing in this method dismisses it.
        AppUtils.showLoadingDialog(requireContext());
        AppHelper.createParser(stringDecrypt("", 121), null, null).execute(new HoroscopeDialogCallback(this));
    }

    /**
     * Each handler from here to onIptvClick starts one activity with an explicit Intent built on
     * the inherited context field and adds no extras.
     */
    private void onToolsClick(View v) {
        startActivity(new Intent(context, ToolsActivity.class));
    }

    private void onVideoWallpaperClick(View v) {
        startActivity(new Intent(context, VideoWallpaperOneActivity.class));
    }

    private void onVideoSearchClick(View v) {
        startActivity(new Intent(context, VideoSearchActivity.class));
    }

    private void onAvatarClick(View v) {
        startActivity(new Intent(context, AvatarActivity.class));
    }

    private void onGameSearchClick(View v) {
        startActivity(new Intent(context, GameSearchActivity.class));
    }

    private void onWallpaperClick(View v) {
        startActivity(new Intent(context, WallpaperOneActivity.class));
    }

    private void onShortVideoClick(View v) {
        startActivity(new Intent(context, ShortVideoActivity.class));
    }

    private void onIptvClick(View v) {
        startActivity(new Intent(context, IptvActivity.class));
    }

    static void onNoOpClick(View v) {
        // 不执行任何操作
    }

    private void onBrowserClick(View v) {

        // Unlike the other handlers, this Intent is built from the clicked view's context rather
        // than the fragment's context field.
        Intent browserIntent = new Intent(v.getContext(), BrowserHideActivity.class);
        // Both the extra's key and its value come from stringDecrypt, so BrowserHideActivity
        // always receives the same single string extra.
        browserIntent.putExtra(stringDecrypt("", 121), stringDecrypt("", 121));
        startActivity(browserIntent);
    }
    // Decodes a hex string, undoing a chained XOR keyed by the given number.
    public static String stringDecrypt(String str, int key) {
        try {
            // Two hex characters make one byte, so an odd final character is dropped; a null str,
            // or one shorter than two characters, throws inside the try (at length() or at b[0])
            // and ends in the catch block.
            int len = str.length() / 2;
            char[] hex = str.toCharArray();
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++) {
                int pos = i * 2;
                // The first character of each pair supplies the high four bits and the second the
                // low four bits, each taken as its position in the alphabet string.
                b[i] = (byte) ("".indexOf(hex[pos]) << 4 | "".indexOf(hex[pos + 1]));
            }
            // k is the mask mixed into every byte after the first; with key 121 it is 121 ^ 78 =
            // 55.
            byte k = (byte) (key ^ 78);
            // The first byte is unmasked with the fixed value 68 alone and seeds the chain.
            byte last = (byte) (b[0] ^ 68);
            b[0] = last;
            for (int i = 1; i < len; i++) {
                // Each output byte is the previous output XOR the current input XOR k, so one
                // changed input byte alters every byte after it; for example last 0x10, input 0x20
                // and k 0x37 give 0x07.
                last = (byte) (last ^ b[i] ^ k);
                b[i] = last;
            }
            return new String(b, "");
        } catch (Exception e) {
            // Failures are printed and swallowed, so callers always get a String back and never
            // see an exception.
            e.printStackTrace();
            return "";
        }
    }
    @Override
    public void lazyLoad() {
        // Falls back to the given default when the key is absent, then starts the horoscope load
        // with that url.
        horoscope(context.getSharedPreferences(stringDecrypt("", 121), Context.MODE_PRIVATE).getString(stringDecrypt("", 121), stringDecrypt("", 121)));
    }

    @SuppressLint("")
    @Override
    public void onInitView(Bundle savedInstanceState, FragmentHomeToolsBinding binding, FragmentActivity activity) {
        // requireContext() fails early if the fragment is not attached
        requireContext();
        // Each of the eleven backgrounds gets a gradient from two stringDecrypt values; the calls
        // differ only in the target view.
        AppUtils.setGradientBackground(binding.toolsBack, stringDecrypt("", 121), stringDecrypt("", 121));
        requireContext();
        AppUtils.setGradientBackground(binding.musicBack, stringDecrypt("", 121), stringDecrypt("", 121));
        requireContext();
        AppUtils.setGradientBackground(binding.headBack, stringDecrypt("", 121), stringDecrypt("", 121));
        requireContext();
        AppUtils.setGradientBackground(binding.horoscopeBack, stringDecrypt("", 121), stringDecrypt("", 121));
        requireContext();
        AppUtils.setGradientBackground(binding.gameBack, stringDecrypt("", 121), stringDecrypt("", 121));
        requireContext();
        AppUtils.setGradientBackground(binding.wallBack, stringDecrypt("", 121), stringDecrypt("", 121));
        requireContext();
        AppUtils.setGradientBackground(binding.videoBack, stringDecrypt("", 121), stringDecrypt("", 121));
        requireContext();
        AppUtils.setGradientBackground(binding.wykjBack, stringDecrypt("", 121), stringDecrypt("", 121));
        requireContext();
        AppUtils.setGradientBackground(binding.wyypBack, stringDecrypt("", 121), stringDecrypt("", 121));
        requireContext();
        AppUtils.setGradientBackground(binding.zyjBack, stringDecrypt("", 121), stringDecrypt("", 121));
        requireContext();
        AppUtils.setGradientBackground(binding.mnxzBack, stringDecrypt("", 121), stringDecrypt("", 121));
        // The integer given to each HomeToolsClickListener selects which action it runs; indices 0
        // through 9 are each used exactly once here, so a new card needs an unused index.
        binding.horoscope.setOnClickListener(new HomeToolsClickListener(this,0));
        binding.tools.setOnClickListener(new HomeToolsClickListener(this,3));
        binding.musicTitle.setText(stringDecrypt("", 121));
        binding.musicSubtitle.setText(stringDecrypt("", 121));
        binding.music.setOnClickListener(new HomeToolsClickListener(this,4));
        binding.head.setOnClickListener(new HomeToolsClickListener(this,5));
        binding.game.setOnClickListener(new HomeToolsClickListener(this,6));
        binding.wall.setOnClickListener(new HomeToolsClickListener(this,7));
        binding.video.setOnClickListener(new HomeToolsClickListener(this,8));
        binding.wykj.setOnClickListener(new HomeToolsClickListener(this,9));
        binding.wyypTitle.setText(stringDecrypt("", 121));
        // The wyyp card alone uses MusicControlClickListener, built with index 0 and no fragment
        // reference.
        binding.wyyp.setOnClickListener(new MusicControlClickListener(0));
        binding.zyj.setOnClickListener(new HomeToolsClickListener(this,1));
        binding.mnxz.setOnClickListener(new HomeToolsClickListener(this,2));
    }

    // Static entry points used by the listener and adapter classes.
    public static void loadHoroscope(HomeToolsFragment fragment, String url) {
        fragment.horoscope(url);
    }

    public static void onHoroscopeClick(HomeToolsFragment fragment, View view) {
        fragment.onHoroscopeClick(view);
    }

    public static void onBrowserClick(HomeToolsFragment fragment, View view) {
        fragment.onBrowserClick(view);
    }

    public static void onVideoWallpaperClick(HomeToolsFragment fragment, View view) {
        fragment.onVideoWallpaperClick(view);
    }

    public static void onToolsClick(HomeToolsFragment fragment, View view) {
        fragment.onToolsClick(view);
    }

    public static void onVideoSearchClick(HomeToolsFragment fragment, View view) {
        fragment.onVideoSearchClick(view);
    }

    public static void onAvatarClick(HomeToolsFragment fragment, View view) {
        fragment.onAvatarClick(view);
    }

    public static void onGameSearchClick(HomeToolsFragment fragment, View view) {
        fragment.onGameSearchClick(view);
    }

    public static void onWallpaperClick(HomeToolsFragment fragment, View view) {
        fragment.onWallpaperClick(view);
    }

    public static void onShortVideoClick(HomeToolsFragment fragment, View view) {
        fragment.onShortVideoClick(view);
    }

    public static void onIptvClick(HomeToolsFragment fragment, View view) {
        fragment.onIptvClick(view);
    }
}
