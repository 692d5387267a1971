/*
 * Handles the first search response for SearchAppActivity. It cuts a section from the returned
 * page and builds a follow-up request from three things: the activity's URL, a value taken from
 * that section, and the text in the search box. SearchAppCallback receives the reply to that
 * request. A failure while building the request closes the loading dialog, and so does a failed
 * response.
 */
package com.dradadex.app;

import android.content.Context;
import android.webkit.WebSettings;

import com.dradadex.xk.databinding.ActivitySearchAppBinding;
import com.dradadex.app.utils.AppUtils;
import com.dradadex.app.utils.ResponseReader;

public final class SearchRequestCallback extends ResponseReader {
    public final SearchAppActivity activity;
    public final int kind;

    public SearchRequestCallback(SearchAppActivity searchAppActivity, int i) {
        super(1);
        this.activity = searchAppActivity;
        this.kind = i;
    }

    // Decodes a hex string whose bytes are chained with XOR.
    public static String decodeHex(String str) {
        try {
            int length = str.length() / 2;
            char[] charArray = str.toCharArray();
            byte[] bytes = new byte[length];
            String digits = "0123456789abcdef";
            for (int i = 0; i < length; i++) {
                bytes[i] = (byte) (digits.indexOf(charArray[i * 2]) << 4 | digits.indexOf(charArray[(i * 2) + 1]));
            }
            // Same chained scheme as the other decoders, with key 56 and first-byte constant 'A'.
            byte key = (byte) 56;
            byte prev = (byte) (bytes[0] ^ 'A');
            bytes[0] = prev;
            for (int i = 1; i < length; i++) {
                prev = (byte) ((prev ^ bytes[i]) ^ key);
                bytes[i] = prev;
            }
            return new String(bytes, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    @Override // com.dradadex.app.utils.ResponseReader
    public final void onResult(Object obj) {
        String body = (String) obj;
        SearchAppActivity searchAppActivity = this.activity;
        try {
            Context context = searchAppActivity.context;
            // Only the parameter value below is taken from this section, found between two encoded
            // markers.
            String section = AppUtils.substringBetween(body, decodeHex("272b23352f253e39766b141727243f64396a"), decodeHex("a4792d616429"));
            NetworkApi.HttpRequest request = Networks.RequestFactory.newRequest();
            String urlPrefix = decodeHex("2924383c");
            Context context1 = searchAppActivity.context;
            // Keeps the part of the activity URL between the prefix and an encoded end marker,
            // then appends that marker and a fixed path, so getUrl must contain both.
            request.url = urlPrefix + AppUtils.substringBetween(SearchAppActivity.getUrl(searchAppActivity), decodeHex("2924383c"), decodeHex("6f75343a7a")) + decodeHex("6f75343a7a642e3c2b29337f6465662020");
            String paramKey = decodeHex("32223631");
            Context context2 = searchAppActivity.context;
            // The value is cut from the section, and every occurrence of one encoded character is
            // removed from it.
            request.addParam(paramKey, AppUtils.substringBetween(section, decodeHex("666c2236317125"), decodeHex("6633")).replace(decodeHex("66"), ""));
            // The search box text is sent as typed; String.valueOf turns a null text into the
            // string null.
            request.addParam(decodeHex("362b"), String.valueOf(searchAppActivity.binding.searchText.getText()));
            request.addHeader(decodeHex("343e2e2f67743e3a3322"), WebSettings.getDefaultUserAgent(searchAppActivity.context));
            request.build().enqueue(new SearchAppCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
            AppUtils.loadingDialog.dismiss();
        }
    }

    @Override // com.dradadex.app.utils.ResponseReader
    public final void onError(Exception exc) {
        exc.printStackTrace();
        AppUtils.loadingDialog.dismiss();
    }
}
