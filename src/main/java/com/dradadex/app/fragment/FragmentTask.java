package com.dradadex.app.fragment;

import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.google.android.material.tabs.TabLayout;
import com.dradadex.app.SearchActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import detector.MediaDetector;

/**
 * Work that a page's WebView hands to a background thread. Kind 2: a resource that the page of a
 * SniffWebFragment loaded (arg, its address) is looked at; an image, video or audio is added, with
 * its name and size, to the fragment's list and to the matching page of the search screen, whose
 * tab then shows the count.
 */
public final class FragmentTask implements Runnable {
    private static final int TIMEOUT = 10000;

    public final int kind;
    public final Object target;
    public final Object arg;

    public FragmentTask(int kind, Object target, Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public void run() {
        switch (kind) {
            default:
                sniff((SniffWebClient) target, (String) arg);
        }
    }

    private static void sniff(SniffWebClient client, String url) {
        if (url == null || !url.startsWith("http") || MediaDetector.isStatic(url)) {
            return;
        }
        String media = MediaDetector.kindOf(url);
        long size = -1;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("HEAD");
            connection.setConnectTimeout(TIMEOUT);
            connection.setReadTimeout(TIMEOUT);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() < 400) {
                size = connection.getContentLengthLong();
                if (media == null) {
                    media = MediaDetector.kindOfContentType(connection.getContentType());
                }
            }
            connection.disconnect();
        } catch (IOException | RuntimeException e) {
            // The size stays unknown; an address that names no media is dropped below.
        }
        if (media == null) {
            return;
        }
        SniffWebFragment fragment = (SniffWebFragment) client.owner;
        FragmentActivity activity = fragment.getActivity();
        if (activity == null) {
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        HashMap<String, Object> item = new HashMap<>();
        item.put(stringDecrypt("", 61), name == null ? url : name);
        item.put(stringDecrypt("", 61), url);
        item.put(stringDecrypt("", 61), String.valueOf(Math.max(size, 0)));
        String found = media;
        activity.runOnUiThread(() -> add(fragment, found, url, item));
    }

    private static void add(SniffWebFragment fragment, String media, String url, HashMap<String, Object> item) {
        if (!fragment.isAdded() || !(fragment.getActivity() instanceof SearchActivity)) {
            return;
        }
        SearchActivity activity = (SearchActivity) fragment.getActivity();
        ArrayList<HashMap<String, Object>> list;
        int tab;
        String label;
        if (MediaDetector.IMAGE.equals(media)) {
            list = SniffWebFragment.getImageList(fragment);
            tab = 1;
            label = SniffWebClient.decodeString("ee7328546303");
        } else if (MediaDetector.VIDEO.equals(media)) {
            list = SniffWebFragment.getVideoList(fragment);
            tab = 2;
            label = SniffWebClient.decodeString("e3422c62463e");
        } else {
            list = SniffWebFragment.getAudioList(fragment);
            tab = 3;
            label = SniffWebClient.decodeString("e27b2157463e");
        }
        for (HashMap<String, Object> known : list) {
            if (known.containsValue(url)) {
                return;
            }
        }
        list.add(item);
        if (tab == 1) {
            activity.sniffImageFragment.addImages(item);
        } else if (tab == 2) {
            activity.sniffVideoFragment.addImages(item);
        } else {
            activity.sniffAudioFragment.addImages(item);
        }
        TabLayout.Tab tabView = activity.getBinding().tabs.getTabAt(tab);
        if (tabView != null) {
            tabView.setText(label + "(" + list.size() + ")");
        }
    }

    public static String stringDecrypt(String data, int seed) {
        try {
            byte[] b = new byte[data.length() / 2];
            char[] d = data.toCharArray();
            for (int i = 0; i < b.length; i++) {
                b[i] = (byte) (("".indexOf(d[i * 2]) << 4) | "".indexOf(d[i * 2 + 1]));
            }
            byte key = (byte) (seed ^ 0x3c);
            byte temp = (byte) (b[0] ^ 0x55);
            b[0] = temp;
            for (int i = 1; i < b.length; i++) {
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
