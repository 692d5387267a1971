/*
 * Handles a search response. It closes the shared loading dialog, parses the JSON into a map,
 * takes one entry as a list of app rows and installs a new AppListAdapter with a slide-in
 * transition. A parse failure or a null map or list returns early, which leaves the previous
 * adapter in place. Item clicks go to a listener built from the host's kind and this callback.
 */
package com.dradadex.app;


import android.view.Gravity;
import androidx.transition.Slide;
import androidx.transition.TransitionManager;

import com.google.gson.Gson;
import com.dradadex.xk.adapter.AppListAdapter;
import com.dradadex.xk.base.BaseAdapter;
import com.dradadex.xk.databinding.ActivitySearchAppBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;

public final class SearchAppCallback extends ResponseReader {
    public final SearchRequestCallback host;

    /**
     * Each hex pair becomes a byte, and the bytes are then chained through XOR: the first with a
     * constant, each later one with the previous output and a fixed key. Characters outside
     * lowercase hex make indexOf return -1 and corrupt that byte. An odd-length input drops its
     * last character. Empty input throws on bytes[0], which is caught, and the method returns "".
     */
    public static String decodeHex(String hex) {
        try {
            int length = hex.length() / 2;
            char[] hexChars = hex.toCharArray();
            byte[] bytes = new byte[length];
            for (int i = 0; i < length; i++) {
                int pos = i * 2;
                bytes[i] = (byte) ((("0123456789abcdef".indexOf(hexChars[pos]) << 4)
                        | "0123456789abcdef".indexOf(hexChars[pos + 1])));
            }
            byte startKey = (byte) 100;
            byte prevByte = (byte) (bytes[0] ^ 6);
            bytes[0] = prevByte;
            for (int i = 1; i < length; i++) {
                byte decryptedByte = (byte) (prevByte ^ bytes[i] ^ startKey);
                bytes[i] = decryptedByte;
                prevByte = decryptedByte;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public SearchAppCallback(SearchRequestCallback searchRequestCallback) {
        super(1);
        this.host = searchRequestCallback;
    }

    @Override
    public final void onResult(Object o) {
        String str = (String) o;
        // The dialog is dismissed first, so it closes even when the response cannot be parsed.
        AppUtils.loadingDialog.dismiss();
        SearchRequestCallback searchRequestCallback = host;
        SearchAppActivity searchAppActivity = searchRequestCallback.activity;
        try {
            SearchAppActivity.setMap(searchAppActivity, (HashMap) new Gson().fromJson(str, new SearchAppActivity$1$1$1().getType()));
            // Gson returns null for an empty body, so this guard stops before the entry lookup
            // would throw.
            if (SearchAppActivity.getMap(searchAppActivity) == null) {
                return;
            }
            SearchAppActivity.setListmap(searchAppActivity, (ArrayList) new Gson().fromJson(new Gson().toJson(SearchAppActivity.getMap(searchAppActivity).get(decodeHex("6f79756c"))), new SearchAppActivity$1$1$2().getType()));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // A missing entry gives a null list here, and nothing is shown.
        if (SearchAppActivity.getListmap(searchAppActivity) == null) {
            return;
        }
        // New items slide in from the bottom over 400 ms.
        TransitionManager.beginDelayedTransition(searchAppActivity.binding.rv, new Slide(Gravity.BOTTOM).setDuration(400L));
        // A new adapter replaces the old one, so each search shows only its own results instead of
        // adding to earlier ones.
        BaseAdapter<HashMap<String, Object>> appListAdapter = new AppListAdapter(SearchAppActivity.getListmap(searchAppActivity));
        appListAdapter.setOnItemClickListener(new com.google.android.material.sidesheet.MergedListener(searchRequestCallback.kind, this));
        searchAppActivity.binding.rv.setAdapter(appListAdapter);
    }

    @Override
    public final void onError(Exception exception) {
        // On a request error only the dialog closes, and the list keeps its previous contents.
        AppUtils.loadingDialog.dismiss();
    }
}
