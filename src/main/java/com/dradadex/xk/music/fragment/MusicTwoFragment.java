/*
 * Fetches a playlist the first time the fragment is lazily loaded and passes the response to
 * MusicTwoCallback. The request is made with HttpRequest2, and a request header is set to the
 * system's default WebView user agent. The URL is a decoded prefix followed by the given path.
 */
package com.dradadex.xk.music.fragment;

import android.os.Bundle;
import android.webkit.WebSettings;

import androidx.fragment.app.FragmentActivity;

import com.dradadex.xk.base.BaseFragment;
import com.dradadex.xk.databinding.FragmentMusicTwoBinding;
import com.dradadex.app.utils.AppUtils;

import http.HttpRequest2;

public class MusicTwoFragment extends BaseFragment<FragmentMusicTwoBinding> {

    @Override
    public void lazyLoad() {
        AppUtils.showLoadingDialog(context);
        // The loading dialog is shown here rather than in getPlayList, so direct calls to
        // getPlayList show no dialog.
        getPlayList(stringDecrypt("", 32));
    }

    @Override
    public void onInitView(Bundle bundle, FragmentMusicTwoBinding binding, FragmentActivity activity) {
        // Caches up to 9999 off-screen item views to avoid rebinding while scrolling.
        binding.rv.setItemViewCacheSize(9999);
    }

    public void getPlayList(String url) {
        HttpRequest2 request = new HttpRequest2();
        request.url = stringDecrypt("", 32) + url;
        request.setRequestHeader(stringDecrypt("", 32), WebSettings.getDefaultUserAgent(context));
        request.build().enqueue(new MusicTwoCallback(this));
    }

    public static String stringDecrypt(String data, int seed) {
        try {
            int s = (data.length() / 2);
            char[] d = data.toCharArray();
            byte[] b = new byte[s];
            for (int i = 0; i < s; i++) {
                b[i] = (byte) ((("").indexOf(d[i * 2]) << 4) | ("").indexOf(d[i * 2 + 1]));
            }
            // The key is seed XOR 5. Every call here passes 32, so the key is 37, and the first
            // byte is XORed with 53.
            byte key = (byte) (seed ^ 5);
            byte temp = (byte) (b[0] ^ 53);
            b[0] = temp;
            for (int i = 1; i < s; i++) {
                b[i] ^= temp ^ key;
                temp = b[i];
            }
            return new String(b, "");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
